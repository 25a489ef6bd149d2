package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.DepartEntity;

import java.util.List;

public class DepartRsp extends BaseRsp {

	@SerializedName("data")
	public List<DepartEntity> data;

}
