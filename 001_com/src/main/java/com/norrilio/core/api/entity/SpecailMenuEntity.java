/*
 * Links a SpecailTypeID to a MenuID, both read from JSON through Gson. Equality uses both fields,
 * but the database key and isPrimaryKeyEqual use SpecailTypeID alone. So two links of one type to
 * different menus are unequal yet share a key.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class SpecailMenuEntity implements IDbObject{
	
	@SerializedName("SpecailTypeID")
	public String SpecailTypeID;
	@SerializedName("MenuID")
	public String MenuID;
	
	public String getSpecailTypeID() {
		return SpecailTypeID;
	}
	public void setSpecailTypeID(String specailTypeID) {
		SpecailTypeID = specailTypeID;
	}
	public String getMenuID() {
		return MenuID;
	}
	public void setMenuID(String menuID) {
		MenuID = menuID;
	}
	@Override
	public String toString() {
		return "SpecailMenuEntity [SpecailTypeID=" + SpecailTypeID
				+ ", MenuID=" + MenuID + "]";
	}
	
	/**
	 * When either side has a null field, the NullPointerException is swallowed and Object's
	 * identity check decides, so an instance still equals itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof SpecailMenuEntity) {
			SpecailMenuEntity temp = (SpecailMenuEntity) obj;
			try {
				if (this.SpecailTypeID.equals(temp.SpecailTypeID)
						&& this.MenuID.equals(temp.MenuID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return super.equals(obj);
	}
	/**
	 * Falls back to the identity hash when a field is null, which matches the identity fallback in
	 * equals. For "A" and "B" it gives 31*65+66 = 2081.
	 */
	@Override
	public int hashCode() {
		if (SpecailTypeID == null || MenuID == null) {
			return System.identityHashCode(this);
		}
		return 31 * SpecailTypeID.hashCode() + MenuID.hashCode();
	}
	@Override
	public String whereClause() {
		return "SpecailTypeID = ?";
	}
	@Override
	public String[] whereArgs() {
		return new String[]{SpecailTypeID};
	}
	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		if (obj != null && obj instanceof SpecailMenuEntity) {
			SpecailMenuEntity temp = (SpecailMenuEntity) obj;
			try {
				if (this.SpecailTypeID.equals(temp.SpecailTypeID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
	
}
