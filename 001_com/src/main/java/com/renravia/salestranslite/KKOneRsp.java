/*
 * Gson target that reads a response's errorCode and errorMessage into code and message.
 */
package com.renravia.salestranslite;

import com.google.gson.annotations.SerializedName;

public class KKOneRsp {

	@SerializedName("errorCode")
	public int code;
	@SerializedName("errorMessage")
	public String message;

	@Override
	public String toString() {
		return "BaseResponse [code=" + code + ", message=" + message;
	}

}
