package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.PrivilegeEntity;

import java.util.List;

public class PrivilegeListRsp extends BaseRsp {

	@SerializedName("data")
	public List<PrivilegeEntity> data;

}
