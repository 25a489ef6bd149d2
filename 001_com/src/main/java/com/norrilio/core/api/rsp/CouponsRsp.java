/*
 * A BaseRsp reply whose JSON data array Gson binds to a list of Coupons; toString prints only that
 * list.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.Coupons;

import java.util.List;

public class CouponsRsp extends BaseRsp{

	@SerializedName("data") 
	public List<Coupons> data;

	@Override
	public String toString() {
		return "CouponsRsp [data=" + data + "]";
	}
	
	
}
