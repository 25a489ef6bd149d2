package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.ItemTypeEntity;

import java.util.List;

public class ItemTypeRsp extends BaseRsp {

	@SerializedName("data")
	public List<ItemTypeEntity> data;

}
