package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.UserEntity;

import java.util.List;

public class UserListRsp extends BaseRsp {

	@SerializedName("data")
	public List<UserEntity> data;

}
