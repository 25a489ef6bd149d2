package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.DeviceInfoEntity;

public class DeviceInfoRsp extends BaseRsp {

	@SerializedName("data")
	public DeviceInfoEntity data;

}
