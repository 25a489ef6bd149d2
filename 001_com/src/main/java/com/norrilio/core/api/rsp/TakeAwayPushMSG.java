package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;

public class TakeAwayPushMSG {
	@SerializedName("orderCode")
	private String orderCode;
	@SerializedName("orderNum")
	private String orderNum;
	@SerializedName("isAutoReceive")
	private String isAutoReceive;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getIsAutoReceive() {
		return isAutoReceive;
	}

	public void setIsAutoReceive(String isAutoReceive) {
		this.isAutoReceive = isAutoReceive;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TakeAwayPushRsp [orderCode=");
		builder.append(orderCode);
		builder.append(", orderNum=");
		builder.append(orderNum);
		builder.append(", isAutoReceive=");
		builder.append(isAutoReceive);
		builder.append("]");
		return builder.toString();
	}
}
