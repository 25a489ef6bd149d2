package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.CreditsEntity;

public class CreditsRsp extends BaseRsp {

	@SerializedName("data")
	public CreditsEntity data;

}
