package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.SpecailTypeEntity;

import java.util.List;

public class SpecailTypeRsp extends BaseRsp {

	@SerializedName("data")
	public List<SpecailTypeEntity> data;

}
