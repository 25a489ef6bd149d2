/*
 * A BaseRsp reply whose JSON data array binds to levels, a list of MemberLevel records that
 * toString prints.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MemberLevel;

import java.util.List;

public class QueryMemberLevelRsp extends BaseRsp{
	
	@SerializedName("data") 
	public List<MemberLevel> levels;

	@Override
	public String toString() {
		return "QueryMemberLevelRsp [levels=" + levels + "]";
	}
	
}
