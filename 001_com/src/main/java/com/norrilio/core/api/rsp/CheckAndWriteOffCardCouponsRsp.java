/*
 * A BaseRsp reply for a card coupon check and write-off. It exposes three strings taken from the
 * JSON keys reduce_cost, lastAmount and res_code.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

public class CheckAndWriteOffCardCouponsRsp extends BaseRsp {
	/**
	 * There are no setters, so these package-private fields are set only by Gson or by code in
	 * this package. toString also prints the inherited code and message.
	 */
	@SerializedName("reduce_cost")
	String reduce_cost;
	@SerializedName("lastAmount")
	String lastAmount;
	@SerializedName("res_code")
	String res_code;

	public String getReduce_cost() {
		return reduce_cost;
	}

	public String getLastAmount() {
		return lastAmount;
	}

	public String getRes_code() {
		return res_code;
	}

	@Override
	public String toString() {
		return "CheckAndWriteOffCardCouponsRsp [reduce_cost=" + reduce_cost
				+ ", lastAmount=" + lastAmount + ", res_code=" + res_code
				+ ", code=" + code + ", message=" + message + "]";
	}
	
	
}
