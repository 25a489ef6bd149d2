package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenuEntity;

import java.util.List;

public class MenuRsp extends BaseRsp {

	@SerializedName("data")
	public List<MenuEntity> data;

}
