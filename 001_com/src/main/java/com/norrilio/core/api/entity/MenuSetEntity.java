/*
 * Links a set menu (MenuID) to one of its sub-menus (SubMenuID), with amount and price held as
 * strings. The two IDs together form the composite database key used by whereClause, whereArgs and
 * isPrimaryKeyEqual.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class MenuSetEntity implements IDbObject {

	@SerializedName("MenuID")
	private String MenuID; // 菜单主键

	@SerializedName("SubMenuID")
	private String SubMenuID; // 子菜单主键

	@SerializedName("Amount")
	private String Amount;

	@SerializedName("Price")
	private String Price; // 价格

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getSubMenuID() {
		return SubMenuID;
	}

	public void setSubMenuID(String subMenuID) {
		SubMenuID = subMenuID;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	@Override
	public String toString() {
		return "MenuSet [MenuID=" + MenuID + ", SubMenuID=" + SubMenuID
				+ ", Amount=" + Amount + ", Price=" + Price + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof MenuSetEntity) {
			MenuSetEntity temp = (MenuSetEntity) o;
			try {
				// All four strings must match exactly, with case counting. A null field on this
				// side throws, and the exception is caught, so the object then equals only the
				// same instance.
				if (this.MenuID.equals(temp.MenuID)
						&& this.Amount.equals(temp.Amount)
						&& this.Price.equals(temp.Price)
						&& this.SubMenuID.equals(temp.SubMenuID)) {
					return true;
				}
			} catch (Exception e) {
				// a null field falls back to identity comparison below
			}
		}
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		// The placeholders bind in the same order as whereArgs: first MenuID, then SubMenuID.
		return "MenuID=? and SubMenuID=?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { this.MenuID, this.SubMenuID };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		try {
			// Here the IDs match ignoring case, unlike equals, so "A1" matches "a1". A null or
			// non-MenuSetEntity argument throws, and the catch returns Object.equals, which is
			// false for both.
			return (((MenuSetEntity) o).MenuID.equalsIgnoreCase(MenuID) && ((MenuSetEntity) o).SubMenuID
					.equalsIgnoreCase(SubMenuID));
		} catch (Exception e) {
			return super.equals(o);
		}
	}

}
