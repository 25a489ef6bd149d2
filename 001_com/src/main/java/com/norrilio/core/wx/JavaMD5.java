package com.norrilio.core.wx;

import com.common.util.HashEncrypt;

/**
 * MD5，32 位小写十六进制；调用方只传 utf-8，即 HashEncrypt 所用的编码
 */
public class JavaMD5 {

	public static String encrypt(String text, String charset) {
		return HashEncrypt.encode(HashEncrypt.CryptType.MD5, text);
	}
}
