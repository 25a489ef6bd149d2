package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TableTypeEntity;

import java.util.List;

public class TableTypeRsp extends BaseRsp {

	@SerializedName("data")
	public List<TableTypeEntity> data;

}
