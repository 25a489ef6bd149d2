package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.WxBookEntity;

import java.util.List;

public class WxBookListRsp extends BaseRsp {
	@SerializedName("data")
	public List<WxBookEntity> data;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WxBookListRsp [data=");
		builder.append(data);
		builder.append("]");
		return builder.toString();
	}
}
