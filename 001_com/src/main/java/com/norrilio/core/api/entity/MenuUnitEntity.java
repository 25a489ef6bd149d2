/*
 * Holds one menu-unit row: a dish ID, a unit and three sale prices, all Strings bound to JSON by
 * Gson. The pair MenuID plus MenuUnit serves as the key: whereClause and whereArgs match on both,
 * and isPrimaryKeyEqual compares both, while equals also compares the three prices. Only the
 * implicit no-argument constructor exists, so objects are filled through setters or Gson.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class MenuUnitEntity implements IDbObject {

	/**
	 * 菜品ID
	 */
	@SerializedName("MenuID")
	private String MenuID;
	/**
	 * 菜品单位
	 */
	@SerializedName("MenuUnit")
	private String MenuUnit;
	/**
	 * 售价1
	 */
	@SerializedName("MenuPrice1")
	private String MenuPrice1;
	/**
	 * 售价2
	 */
	@SerializedName("MenuPrice2")
	private String MenuPrice2;
	/**
	 * 售价3
	 */
	@SerializedName("MenuPrice3")
	private String MenuPrice3;

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getMenuUnit() {
		return MenuUnit;
	}

	public void setMenuUnit(String menuUnit) {
		MenuUnit = menuUnit;
	}

	public String getMenuPrice1() {
		return MenuPrice1;
	}

	public void setMenuPrice1(String menuPrice1) {
		MenuPrice1 = menuPrice1;
	}

	public String getMenuPrice2() {
		return MenuPrice2;
	}

	public void setMenuPrice2(String menuPrice2) {
		MenuPrice2 = menuPrice2;
	}

	public String getMenuPrice3() {
		return MenuPrice3;
	}

	public void setMenuPrice3(String menuPrice3) {
		MenuPrice3 = menuPrice3;
	}

	@Override
	public String toString() {
		return "MenuUnitEntity [MenuID=" + MenuID + ", MenuUnit=" + MenuUnit
				+ ", MenuPrice1=" + MenuPrice1 + ", MenuPrice2=" + MenuPrice2
				+ ", MenuPrice3=" + MenuPrice3 + "]";
	}

	@Override
	public String whereClause() {
		// Two placeholders, bound by whereArgs in the order MenuID, then MenuUnit.
		return "MenuID = ? and MenuUnit=?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { MenuID, MenuUnit };
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MenuUnitEntity) {
			MenuUnitEntity temp = (MenuUnitEntity) o;

			// All five fields are compared with plain equals. A null in any field on this object
			// throws, is caught, and leaves the result to identity, so two instances that both
			// have a null MenuPrice3 are not equal unless they are the same object.
			try {
				if (!this.MenuID.equals(temp.MenuID)) {
					return false;
				}
				if (!this.MenuUnit.equals(temp.MenuUnit)) {
					return false;
				}
				if (!this.MenuPrice1.equals(temp.MenuPrice1)) {
					return false;
				}
				if (!this.MenuPrice2.equals(temp.MenuPrice2)) {
					return false;
				}
				if (!this.MenuPrice3.equals(temp.MenuPrice3)) {
					return false;
				}
				return true;
			} catch (Exception e) {
			}

		}
		return super.equals(o);
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof MenuUnitEntity) {
			MenuUnitEntity temp = (MenuUnitEntity) o;

			// Prices are ignored here. Example: the same MenuID with units "bowl" and "plate"
			// returns false, and the same MenuID and unit with different MenuPrice1 values returns
			// true.
			try {
				if (!this.MenuID.equals(temp.MenuID)) {
					return false;
				}
				if (!this.MenuUnit.equals(temp.MenuUnit)) {
					return false;
				}

				return true;
			} catch (Exception e) {
			}

		}
		return false;
	}

}
