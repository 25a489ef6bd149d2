package com.common.util;

/**
 * 格式校验
 */
public class CheckUtils {
	public static boolean isValidIP(String ip) {
		if (EmptyUtils.isBlank(ip)) {
			return false;
		}
		return ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}
}
