package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.AllDevicesEntity;

public class DeviceLoginRsp extends BaseRsp {

	@SerializedName("data")
	public AllDevicesEntity data;

	/** 账号下的一个门店 */
	public static class Store {

		@SerializedName("storeId")
		public String storeId;
		@SerializedName("storeName")
		public String storeName;
	}
}
