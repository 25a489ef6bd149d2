/*
 * A BaseRsp reply with a list of CustomMenuEntity bound from the JSON data key; toString prints it
 * under the label list.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.CustomMenuEntity;

import java.util.List;

public class CustomMenuListRsp extends BaseRsp {

	@SerializedName("data") 
	public List<CustomMenuEntity> data;

	@Override
	public String toString() {
		return "CustomMenuListRsp [list=" + data + "]";
	}
	
	
}
