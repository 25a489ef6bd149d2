package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.UpServiceEntity;

public class UpServiceRsp extends BaseRsp {

	@SerializedName("data")
	public UpServiceEntity data;

}
