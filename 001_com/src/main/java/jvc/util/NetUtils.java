package jvc.util;

import com.common.util.HashEncrypt;
import com.common.util.HttpUtils;
import com.norrilio.core.api.BaseUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从设备把请求转发到主设备的HTTP服务（DES的d参数）
 */
public class NetUtils {

	/**
	 * 加checkCode后以d参数POST，返回解密后的应答；超时或出错时返回""。
	 * 主设备按BaseConst.DES_KEY/DES_IV解密（ProxyUtils.getDesMap），故加解密都经BaseUtil。
	 */
	public static String queryDataServerDes(String url, Map<String, String> params, String checkKey,
			String desKey, String key2) {
		HttpURLConnection conn = null;
		try {
			Map<String, String> map = new HashMap<String, String>(params);
			map.remove("checkCode");
			map.put("checkCode", checkCode(map, checkKey));
			String body = "d=" + URLEncoder.encode(BaseUtil.encodeDes(HttpUtils.joinParas(map), true), "UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			in.close();
			return BaseUtil.decodeDesJson(bos.toString("UTF-8").trim(), true);
		} catch (Exception e) {
			LogUtils.error("queryDataServerDes():" + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String checkCode(Map<String, String> map, String checkKey) {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			list.add(entry.getKey() + "=" + entry.getValue());
		}
		Collections.sort(list);
		StringBuilder sb = new StringBuilder();
		for (String str : list) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(str);
		}
		return HashEncrypt.encode(HashEncrypt.CryptType.MD5, sb + checkKey);
	}
}
