package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.ReChargeListEntity;

/**
 * 微信充值
 * 
 */
public class WxRechargeRsp extends BaseRsp {

	@SerializedName("data")
	public ReChargeListEntity data;

	public ReChargeListEntity getData() {
		return data;
	}

	public void setData(ReChargeListEntity data) {
		this.data = data;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WxRechargeRsp [data=");
		builder.append(data);
		builder.append(", code=");
		builder.append(code);
		builder.append(", message=");
		builder.append(message);
		builder.append(", msg=");
		builder.append(msg);
		builder.append("]");
		return builder.toString();
	}

}
