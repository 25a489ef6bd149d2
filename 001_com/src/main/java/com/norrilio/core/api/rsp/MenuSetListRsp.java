/*
 * A BaseRsp reply whose JSON data array Gson binds to the field menuSet, a list of MenuSetEntity
 * records.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.MenuSetEntity;

import java.util.List;

public class MenuSetListRsp extends BaseRsp {

	@SerializedName("data") 
	public List<MenuSetEntity> menuSet;

	@Override
	public String toString() {
		return "MenuSetListRsp [menuSet=" + menuSet + "]";
	}
	
}
