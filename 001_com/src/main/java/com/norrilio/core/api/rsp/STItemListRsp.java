package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.STItemEntity;

import java.util.List;

public class STItemListRsp extends BaseRsp {

	@SerializedName("data")
	public List<STItemEntity> data;

}
