package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.ShiftEntity;

import java.util.List;

public class ShiftListRsp extends BaseRsp {

	@SerializedName("data")
	public List<ShiftEntity> data;

}
