package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TableAreaEntity;

import java.util.List;

public class TableAreaRsp extends BaseRsp {

	@SerializedName("data")
	public List<TableAreaEntity> data;

}
