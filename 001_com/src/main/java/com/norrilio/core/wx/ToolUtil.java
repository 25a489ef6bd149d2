package com.norrilio.core.wx;

import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付签名：非空字段按键名升序拼接，加上 key 后取 MD5 大写
 */
public class ToolUtil {

	public static String map2Str(SortedMap<String, String> params, String partnerKey) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null && !"".equals(entry.getValue())) {
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}
		sb.append("key=").append(partnerKey);
		return JavaMD5.encrypt(sb.toString(), "utf-8").toUpperCase();
	}
}
