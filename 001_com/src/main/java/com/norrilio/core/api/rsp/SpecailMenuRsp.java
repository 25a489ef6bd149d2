package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.SpecailMenuEntity;

import java.util.List;

public class SpecailMenuRsp extends BaseRsp {

	@SerializedName("data")
	public List<SpecailMenuEntity> data;

}
