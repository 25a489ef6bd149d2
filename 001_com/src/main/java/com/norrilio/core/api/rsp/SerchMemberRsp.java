/*
 * A BaseRsp reply with a list of MenberInfo records bound from data, the list form of
 * QueryMemberRsp.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenberInfo;

import java.util.List;

public class SerchMemberRsp extends BaseRsp{

	@SerializedName("data") 
	public List<MenberInfo> data;

	@Override
	public String toString() {
		return "SerchMemberRsp [data=" + data + "]";
	}
	
}
