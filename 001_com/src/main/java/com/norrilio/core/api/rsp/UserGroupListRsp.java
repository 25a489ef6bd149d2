package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.UserGroupEntity;

import java.util.List;

public class UserGroupListRsp extends BaseRsp {

	@SerializedName("data")
	public List<UserGroupEntity> data;

}
