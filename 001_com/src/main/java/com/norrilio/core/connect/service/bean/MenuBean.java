/*
 * Carries one ordered dish into OrderHelper.sendOrder: the menu is looked up by menuId, and the
 * unit, prices, taste and custom entries adjust or extend the bill item built from it.
 */
package com.norrilio.core.connect.service.bean;

import com.norrilio.core.api.entity.CustomMenuEntity;

import java.util.List;

public class MenuBean {
	
	public float amountOrder;
	public String menuId;
	
	public String MenuUnit;
	public String MenuPrice1;
	public String MenuPrice2;
	public String MenuPrice3;
	
	public String taste;
	
	public List<CustomMenuEntity> customMenuList;

	@Override
	public String toString() {
		return "MenuBean [amountOrder=" + amountOrder + ", menuId=" + menuId
				+ ", MenuUnit=" + MenuUnit + ", MenuPrice1=" + MenuPrice1
				+ ", MenuPrice2=" + MenuPrice2 + ", MenuPrice3=" + MenuPrice3
				+ ", taste=" + taste + ", customMenuList=" + customMenuList
				+ "]";
	}

    
}
