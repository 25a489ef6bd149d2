/*
 * Holds one sub-item row of a menu as six public String fields, reachable both directly and
 * through plain getters and setters, with toString printing all six in declaration order.
 */
package com.norrilio.core.api.entity;

public class CustomMenuListEntity  {

	/** 主键ID */
	public String MenuID;
	/** 批次ID */
	public String RowID;
	/** 子项目ID */
	public String SubMenuID;
	/** 子项目名称 */
	public String SubMenuName;
	/** 子项目数量 */
	public String Amount;
	/** 数量单位 */
	public String MenuUnit;

	/**
	 * Leaves every field null until it is set through a setter or by direct field access.
	 */
	public CustomMenuListEntity() {
	}

	/**
	 * Values are assigned by position, so swapping two String arguments such as menuID and rowID
	 * still compiles but stores them in the wrong fields.
	 */
	public CustomMenuListEntity(String menuID, String rowID, String subMenuID,
			String subMenuName, String amount, String menuUnit) {
		MenuID = menuID;
		RowID = rowID;
		SubMenuID = subMenuID;
		SubMenuName = subMenuName;
		Amount = amount;
		MenuUnit = menuUnit;
	}

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getRowID() {
		return RowID;
	}

	public void setRowID(String rowID) {
		RowID = rowID;
	}

	public String getSubMenuID() {
		return SubMenuID;
	}

	public void setSubMenuID(String subMenuID) {
		SubMenuID = subMenuID;
	}

	public String getSubMenuName() {
		return SubMenuName;
	}

	public void setSubMenuName(String subMenuName) {
		SubMenuName = subMenuName;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getMenuUnit() {
		return MenuUnit;
	}

	public void setMenuUnit(String menuUnit) {
		MenuUnit = menuUnit;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so building this string cannot fail on an unset
		// field.
		return "CustomMenuListEntity [MenuID=" + MenuID + ", RowID=" + RowID
				+ ", SubMenuID=" + SubMenuID + ", SubMenuName=" + SubMenuName
				+ ", Amount=" + Amount + ", MenuUnit=" + MenuUnit + "]";
	}
}
