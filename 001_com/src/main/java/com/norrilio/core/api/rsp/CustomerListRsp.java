/*
 * A BaseRsp reply whose JSON data key binds, through the annotation, to a Java field named list
 * that holds AccountEntity records.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.AccountEntity;

import java.util.List;

public class CustomerListRsp extends BaseRsp {

	@SerializedName("data") 
	public List<AccountEntity> list;

	@Override
	public String toString() {
		return "CustomerListRsp [list=" + list + "]";
	}
	
	
}
