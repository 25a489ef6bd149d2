package jvc.util;

import com.common.util.DesSecurity;
import com.common.util.EmptyUtils;
import com.common.util.Logger;

/**
 * 字符串：空白判断与DES加密
 */
public class StringUtils {

	public static boolean isBlank(String str) {
		return EmptyUtils.isBlank(str);
	}

	/**
	 * DES/CBC/PKCS5加密为单行Base64，失败时返回原文
	 */
	public static String des64(String plain, String key, String iv) {
		try {
			return new DesSecurity(key, iv).encrypt64(plain.getBytes("UTF-8"));
		} catch (Exception e) {
			Logger.e("des64():" + e.getMessage());
			return plain;
		}
	}
}
