package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.AccountEntity;

import java.util.List;

public class AccountListRsp extends BaseRsp {

	@SerializedName("data")
	public List<AccountEntity> data;

}
