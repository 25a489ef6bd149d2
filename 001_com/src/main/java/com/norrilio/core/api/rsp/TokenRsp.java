package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class TokenRsp extends BaseRsp {

	@SerializedName("data")
	public Token data;

	public static class Token {

		@SerializedName("token")
		String token;

		public String getToken() {
			return token;
		}
	}
}
