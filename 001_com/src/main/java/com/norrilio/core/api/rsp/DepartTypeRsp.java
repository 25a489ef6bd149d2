package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.DepartTypeEntity;

import java.util.List;

public class DepartTypeRsp extends BaseRsp {

	@SerializedName("data")
	public List<DepartTypeEntity> data;

}
