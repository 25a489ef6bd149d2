/*
 * A BaseRsp reply whose JSON data array binds to the field list, which holds MenuUnitEntity
 * records.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenuUnitEntity;

import java.util.List;

public class MenuUnitRsp extends BaseRsp {
	@SerializedName("data") 
	public List<MenuUnitEntity> list;

	@Override
	public String toString() {
		return "MenuUnitRsp [list=" + list + "]";
	}
	
}
