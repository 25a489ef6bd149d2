package com.common.util;

import java.security.MessageDigest;

/**
 * 摘要，结果为小写十六进制
 */
public class HashEncrypt {
	public enum CryptType {
		MD5("MD5");

		private final String algorithm;

		CryptType(String algorithm) {
			this.algorithm = algorithm;
		}
	}

	public static String encode(CryptType type, String src) {
		try {
			byte[] digest = MessageDigest.getInstance(type.algorithm).digest(src.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Logger.e("encode():" + e.getMessage());
			return "";
		}
	}
}
