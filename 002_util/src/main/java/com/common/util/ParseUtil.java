/*
 * Lenient conversions from text: each parser returns 0 instead of throwing on null, empty or
 * malformed input, so a real 0 and a failure look the same.
 */
package com.common.util;

/**
 * 数据解析
 * 
 */
public class ParseUtil {

	/**
	 * 字符串转化为整型
	 * @param s
	 * @return
	 */
	public static int parseInt(String s) {
		int result = 0;
		try {
			result = Integer.parseInt(s);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 字符串转化为双精度
	 * @param s
	 * @return
	 */
	public static double parseDouble(String s) {
		double result = 0;
		try {
			result = Double.parseDouble(s);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 字符串转化为浮点型
	 * @param s
	 * @return
	 */
	public static float parseFloat(String s) {
		float result = 0f;
		try {
			result = Float.parseFloat(s);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 字符串转化为长整型
	 * @param s
	 * @return
	 */
	public static long parseLong(String s) {
		long result = 0;
		try {
			result = Long.parseLong(s);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 检查字符串是不是为空，如果为空，则返回默认值
	 * @param s
	 * @param defaultValue
	 * @return
	 */
	public static String parseStr(String s, String defaultValue) {
		// Only null and "" fall back to the default; whitespace such as " " is returned as is.
		if (EmptyUtils.isEmpty(s)) {
			return defaultValue;
		}
		return s;
	}
	
	/**
	 * 解析成HexString字符串
	 * @param str
	 * @return
	 */
	public static String parseHexStr(String str) {
    	if (EmptyUtils.isEmpty(str)) {
			return "";
		}
    	
    	try {
    		// Goes through parseInt, so "10" gives "a", padded below to "0a", and "x" gives 0 and
    		// so "00"; a negative such as "-1" gives "ffffffff".
    		int temp = parseInt(str);
    		String hexStr = Integer.toHexString(temp);
    		if (hexStr.length() == 1) {
        		hexStr = 0 + hexStr;
        	}
    		return hexStr;
		} catch (Exception e) {
			return "";
		}
    }
}
