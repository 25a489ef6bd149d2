/*
 * A BaseRsp reply whose JSON data array Gson binds to a list of BillEntity; toString shows only
 * that list.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;

import java.util.List;

/**
 * 账单查询列表
 *
 */
public class BillListRsp extends BaseRsp{
	@SerializedName("data") 
	public List<BillEntity> data;

	@Override
	public String toString() {
		return "BillListRsp [data=" + data + "]";
	}
	
	
}
