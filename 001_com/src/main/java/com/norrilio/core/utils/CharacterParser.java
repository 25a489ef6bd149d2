package com.norrilio.core.utils;

/**
 * 菜名拼音首字母与对应的电话键盘数字，用于搜索
 */
public class CharacterParser {

	/**
	 * 拼音首字母，如 宫保鸡丁 -> gbjd
	 */
	public String getSellingHead(String chineseName) {
		return RouteServerUtil.cn2FirstSpell(chineseName).toLowerCase();
	}

	/**
	 * 字母转为电话键盘数字（abc->2 … wxyz->9），其他字符不变
	 */
	public String getSellingToNumber(String letters) {
		String keys = "22233344455566677778889999";
		StringBuilder sb = new StringBuilder();
		for (char c : letters.toLowerCase().toCharArray()) {
			sb.append(c >= 'a' && c <= 'z' ? keys.charAt(c - 'a') : c);
		}
		return sb.toString();
	}
}
