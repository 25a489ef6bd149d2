/*
 * One ordered item inside a take-away bill, read by Gson from lowercase keys such as "menuname",
 * with accessors and a toString that the bill's toString uses when printing its item list.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TakeAwayMenu {
	@SerializedName("menuId")
	private String menuId;
	@SerializedName("menuname")
	private String menuName;
	/**
	 * Price and quantity are floats, so a quantity such as 0.5 fits and a missing key leaves 0.0;
	 * the class computes no line total.
	 */
	@SerializedName("menuprice")
	private float menuPrice;
	@SerializedName("menunum")
	private float menuNum;
	@SerializedName("menuunit")
	private String menuUnit;
	/**
	 * groups is kept as one String, which the class never splits or interprets.
	 */
	@SerializedName("groups")
	private String groups;
	public String getMenuId() {
		return menuId;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public float getMenuPrice() {
		return menuPrice;
	}
	public void setMenuPrice(float menuPrice) {
		this.menuPrice = menuPrice;
	}
	public float getMenuNum() {
		return menuNum;
	}
	public void setMenuNum(float menuNum) {
		this.menuNum = menuNum;
	}
	public String getMenuUnit() {
		return menuUnit;
	}
	public void setMenuUnit(String menuUnit) {
		this.menuUnit = menuUnit;
	}
	
	public String getGroups() {
		return groups;
	}
	public void setGroups(String groups) {
		this.groups = groups;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TakeAwayMenu [menuId=");
		builder.append(menuId);
		builder.append(", menuName=");
		builder.append(menuName);
		builder.append(", menuPrice=");
		builder.append(menuPrice);
		builder.append(", menuNum=");
		builder.append(menuNum);
		builder.append(", menuUnit=");
		builder.append(menuUnit);
		builder.append(", groups=");
		builder.append(groups);
		builder.append("]");
		return builder.toString();
	}
	
}
