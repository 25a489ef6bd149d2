package com.norrilio.core.wx;

import com.norrilio.core.api.HttpQuery;

/**
 * POST 数据并读取返回
 */
public class NetUtil {

	public static String PostJsonDataToServer(String url, String body) {
		try {
			return HttpQuery.getHtmlSourcePost(url, body, 20000, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
