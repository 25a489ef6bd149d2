package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenuTypeEntity;

import java.util.List;

public class MenuTypeRsp extends BaseRsp {

	@SerializedName("data")
	public List<MenuTypeEntity> data;

}
