package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TableMenuEntity;

import java.util.List;

public class TableMenuRsp extends BaseRsp {

	@SerializedName("data")
	public List<TableMenuEntity> data;

}
