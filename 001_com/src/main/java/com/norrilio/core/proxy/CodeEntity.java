package com.norrilio.core.proxy;

/**
 * 返回给终端的JSON外壳：{"data":…,"code":n,"message":"…"}
 */
public class CodeEntity<T> {

	T data;
	int code;
	String message;

	public CodeEntity(T data, int code, String message) {
		this.data = data;
		this.code = code;
		this.message = message;
	}
}
