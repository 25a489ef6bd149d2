package com.norrilio.core.connect;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 长连接处理结果：1成功，0失败，1000队列已满，2000无连接，2001发送失败，2002超时
 */
public class ConnectResult {

	public static boolean isSuccess(int code) {
		return code == 1;
	}

	public static String getMessage(int code) {
		switch (code) {
		case 1000:
			return "请求过多，请稍候再试";
		case 2000:
			return "未连接服务器";
		case 2001:
			return "发送失败";
		case 2002:
			return "请求超时";
		default:
			return "";
		}
	}

	public static String buildResultJson(int code, String token) {
		return buildResultJson(code, getMessage(code), token);
	}

	public static String buildResultJson(int code, String message, String token) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(EGRespone.CODE_KEY, String.valueOf(code));
		map.put(EGRespone.MESSAGE_KEY, message);
		map.put(EGRespone.TOKEN_KEY, token);
		return new Gson().toJson(map);
	}
}
