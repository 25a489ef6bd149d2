package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TakeAwaySetsEntity;

public class GetTakeAwaySetsRsp extends BaseRsp {

	@SerializedName("data")
	public TakeAwaySetsEntity takeAwaySets;

}
