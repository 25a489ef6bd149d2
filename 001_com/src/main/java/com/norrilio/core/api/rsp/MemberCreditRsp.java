package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class MemberCreditRsp extends BaseRsp {

	@SerializedName("data")
	public SerialNO data;

	public static class SerialNO {

		@SerializedName("serialNO")
		String serialNO;

		public String getSerialNO() {
			return serialNO;
		}
	}
}
