package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TakeAwayBillEntity;

import java.util.List;

public class TakeAwayBillRsp extends BaseRsp {

	@SerializedName("data")
	public List<TakeAwayBillEntity> data;

}
