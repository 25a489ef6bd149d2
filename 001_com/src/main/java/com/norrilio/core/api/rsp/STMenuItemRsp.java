package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.STMenuItemEntity;

import java.util.List;

public class STMenuItemRsp extends BaseRsp {

	@SerializedName("data")
	public List<STMenuItemEntity> data;

}
