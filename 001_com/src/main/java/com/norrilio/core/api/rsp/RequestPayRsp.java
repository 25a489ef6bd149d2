/*
 * A BaseRsp reply whose data object carries one string bound from the key payUrl.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class RequestPayRsp extends BaseRsp {
	@SerializedName("data")
	public Pay data;

	public class Pay {
		@SerializedName("payUrl")
		public String payUrl;
	}

	@Override
	public String toString() {
		return "RequestPayRsp [data=" + data + "]";
	}
	
}
