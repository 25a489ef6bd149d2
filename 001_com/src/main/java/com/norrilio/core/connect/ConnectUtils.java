package com.norrilio.core.connect;

import com.common.util.EmptyUtils;
import com.common.util.HashEncrypt;
import com.common.util.Logger;
import com.common.util.Socketer;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConnectUtils {
	private static long mIndex = 0;

	public static synchronized String newToken() {
		return TimeUtils.getCurrentTimeInLong() + "" + ++mIndex;
	}

	public static String createCheckCode(List<String> params, String key) {
		String srcCode = "";
		if (EmptyUtils.isEmpty(params)) {
			return srcCode;
		}
		Collections.sort(params);
		for (String param : params) {
			srcCode += param + "&";
		}
		srcCode = srcCode.substring(0, srcCode.length() - 1);
		srcCode += key;
		return HashEncrypt.encode(HashEncrypt.CryptType.MD5, srcCode);
	}

	public static Map<String, Object> decodeData(String data) {
		Logger.d("data:" + data);
		Gson gson = new GsonBuilder().create();
		Map<String, Object> dataMap = gson.fromJson(data, new TypeToken<Map<String, Object>>() {
		}.getType());
		Logger.d("dataMap:" + dataMap);
		return dataMap;
	}

	/**
	 * 判断是否是前置机请求包，前置机请求，action不为""，且cmd不为""
	 * 
	 * @param data
	 * @return
	 */
	public static boolean isRequest(Map<String, Object> data) {
		if (EmptyUtils.isEmpty(data)) {
			return false;
		}
		String action = (String) data.get("action");
		String cmd = (String) data.get("cmd");
		if (EmptyUtils.isEmpty(action) || EmptyUtils.isEmpty(cmd)) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否是服务器处理的回应包，code不为空，且message不为空
	 * 
	 * @param data
	 * @return
	 */
	public static boolean isRespone(Map<String, Object> data) {
		if (EmptyUtils.isEmpty(data)) {
			return false;
		}
		String code = data.get("code") == null ? null : String.valueOf(data.get("code"));
		String message = (String) data.get("message");
		if (EmptyUtils.isEmpty(code) || EmptyUtils.isEmpty(message)) {
			return false;
		}
		return true;
	}

	public static boolean isHeart(Map<String, Object> data) {
		if (EmptyUtils.isEmpty(data)) {
			return false;
		}
		String action = (String) data.get("action");
		String cmd = (String) data.get("cmd");
		if (EmptyUtils.isEmpty(action) || EmptyUtils.isEmpty(cmd) || !cmd.equals("heart")) {
			return false;
		}
		return true;
	}

	public static String getToken(Map<String, Object> message) {
		if (EmptyUtils.isEmpty(message)) {
			return "";
		}
		String token = (String) message.get("token");
		return token;
	}

	public static boolean send(Socketer target, String data) {
		if (target == null || !target.isConnected()) {
			return false;
		}
		try {
			target.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
