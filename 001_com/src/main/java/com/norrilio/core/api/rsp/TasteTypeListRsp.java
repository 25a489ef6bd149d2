package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TasteEntity;

import java.util.List;

public class TasteTypeListRsp extends BaseRsp {

	@SerializedName("data")
	public List<TasteEntity> data;

}
