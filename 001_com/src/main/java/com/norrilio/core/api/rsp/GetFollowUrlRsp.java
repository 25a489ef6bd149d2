/*
 * A BaseRsp reply whose data is a single string; toString labels its output RequestPayRsp.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class GetFollowUrlRsp extends BaseRsp {
	@SerializedName("data")
	public String data;

	@Override
	public String toString() {
		return "RequestPayRsp [data=" + data + "]";
	}
	
}
