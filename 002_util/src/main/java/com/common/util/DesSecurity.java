package com.common.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import java.security.Key;
import java.util.Base64;

/**
 * DES/CBC/PKCS5Padding，密文为单行Base64
 */
public class DesSecurity {
	private final Key mKey;
	private final IvParameterSpec mIv;

	public DesSecurity(String key, String iv) throws Exception {
		mKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
		mIv = new IvParameterSpec(iv.getBytes("UTF-8"));
	}

	public String encrypt64(byte[] plain) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, mKey, mIv);
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
	}

	public byte[] decrypt64(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, mKey, mIv);
		return cipher.doFinal(Base64.getDecoder().decode(base64.trim()));
	}
}
