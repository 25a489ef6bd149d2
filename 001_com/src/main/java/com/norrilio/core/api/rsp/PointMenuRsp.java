package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.PointMenuEntity;

import java.util.List;

public class PointMenuRsp extends BaseRsp {

	@SerializedName("data")
	public List<PointMenuEntity> data;

}
