package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TableEntity;

import java.util.List;

public class TableListRsp extends BaseRsp {

	@SerializedName("data")
	public List<TableEntity> data;

}
