package com.norrilio.core.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.common.util.EmptyUtils;
import com.common.util.HashEncrypt;
import com.common.util.ParseUtil;
import com.common.util.SystemUtils;
import com.common.util.UintUtils;
import com.norrilio.core.api.entity.BillItemEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 通用工具：金额格式、MD5、语言、IP、文件读写
 */
public class Utils {

	/**
	 * 元，两位小数，不分组，如 12.50
	 */
	public static String parseYuan(float yuan) {
		return new DecimalFormat("0.00").format(yuan);
	}

	public static String parseYuan1(float yuan) {
		return UintUtils.parseYuanAgile(yuan);
	}

	public static String md5(String text) {
		return HashEncrypt.encode(HashEncrypt.CryptType.MD5, text);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage().startsWith("zh") ? "cn" : "en";
	}

	public static String getIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return SystemUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress());
	}

	/**
	 * 套餐子菜：MenuSetID非空且不等于MenuID
	 */
	public static boolean isChildMenu(BillItemEntity item) {
		return !EmptyUtils.isEmpty(item.getMenuSetID())
				&& !item.getMenuSetID().equals(item.getMenuID());
	}

	/**
	 * 时段报表的时段名，如 9 -> 09:00-10:00
	 */
	public static String showTime(String times) {
		if (times == null || !times.trim().matches("\\d{1,2}")) {
			return times;
		}
		int hour = ParseUtil.parseInt(times.trim());
		return String.format(Locale.US, "%02d:00-%02d:00", hour, (hour + 1) % 24);
	}

	public static String txt2String(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int len = 0;
			while (len < data.length) {
				int n = in.read(data, len, data.length - len);
				if (n < 0) {
					break;
				}
				len += n;
			}
			return new String(data, 0, len, "UTF-8").trim();
		} finally {
			in.close();
		}
	}

	public static void writeByFileWrite(String path, String content) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(path, false);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
