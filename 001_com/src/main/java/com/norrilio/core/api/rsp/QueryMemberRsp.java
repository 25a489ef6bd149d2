/*
 * A BaseRsp reply whose data key binds to one MenberInfo record, where SerchMemberRsp binds the
 * same key to a list.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenberInfo;

public class QueryMemberRsp extends BaseRsp{

	@SerializedName("data") 
	public MenberInfo data;

	@Override
	public String toString() {
		return "QueryMemberRsp [data=" + data + "]";
	}
	
	
}
