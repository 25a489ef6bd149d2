package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.TablePolicyEntity;

import java.util.List;

public class TablePolicyListRsp extends BaseRsp {

	@SerializedName("data")
	public List<TablePolicyEntity> data;

}
