/*
 * Links a table type to a menu item and an amount, read from JSON by Gson. It supplies a
 * two-column key, TableTypeID plus MenuID, that whereClause, whereArgs and isPrimaryKeyEqual
 * share, while equals also needs the amount to match.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TableMenuEntity implements IDbObject {

	@SerializedName("TableTypeID")
	public String TableTypeID;
	@SerializedName("MenuID")
	public String MenuID;
	/**
	 * The amount is kept as a String, so equals compares its text and "1" and "1.0" differ.
	 */
	@SerializedName("MenuAmount")
	public String MenuAmount;
	
	public String getTableTypeID() {
		return TableTypeID;
	}
	public void setTableTypeID(String tableTypeID) {
		TableTypeID = tableTypeID;
	}
	public String getMenuID() {
		return MenuID;
	}
	public void setMenuID(String menuID) {
		MenuID = menuID;
	}
	public String getMenuAmount() {
		return MenuAmount;
	}
	public void setMenuAmount(String menuAmount) {
		MenuAmount = menuAmount;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableMenu_Entity [TableTypeID=");
		builder.append(TableTypeID);
		builder.append(", MenuID=");
		builder.append(MenuID);
		builder.append(", MenuAmount=");
		builder.append(MenuAmount);
		builder.append("]");
		return builder.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		// Any null among this object's three fields throws, is swallowed, and leaves only identity
		// equality; unlike isPrimaryKeyEqual, MenuAmount must match too.
		if (o != null && o instanceof TableMenuEntity) {
			TableMenuEntity temp = (TableMenuEntity) o;
			try {
				if (this.TableTypeID.equals(temp.TableTypeID)
						&& this.MenuID.equals(temp.MenuID)
						&& this.MenuAmount.equals(temp.MenuAmount)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return super.equals(o);
	}
	


	@Override
	public String whereClause() {
		// The row is keyed by TableTypeID and MenuID together, so the same menu under two table
		// types matches two different conditions.
		return "TableTypeID = ? AND MenuID = ?";
	}
	
	@Override
	public String[] whereArgs() {
		// The order matches the placeholders in whereClause: TableTypeID first, then MenuID.
		return new String[]{this.TableTypeID, this.MenuID};
	}
	
	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof TableMenuEntity) {
			TableMenuEntity temp = (TableMenuEntity) o;
			try {
				// Two rows that differ only in MenuAmount count as the same key here, while equals
				// says they differ.
				return this.TableTypeID.equals(temp.TableTypeID) && this.MenuID.equals(temp.MenuID);
			} catch (Exception e) {
			}
		}
		return false;
	}
	
}
