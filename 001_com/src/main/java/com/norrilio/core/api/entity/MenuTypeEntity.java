/*
 * Holds one dish-category record, the category named in the Javadoc, as six String fields that
 * Gson fills from JSON keys identical to the field names and that a database layer reaches through
 * the IDbObject methods. whereClause and whereArgs select the row by MenuTypeID alone, and
 * isPrimaryKeyEqual also compares only that field, while equals compares all six. Instances are
 * built empty and filled by setters or Gson, or built in one step by the six-argument constructor.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 菜品类别
 * 
 * 
 */
public class MenuTypeEntity implements IDbObject {

	/**
	 * Each SerializedName key matches its field name exactly, so renaming a Java field does not
	 * change the JSON key it is read from.
	 */
	@SerializedName("MenuTypeID")
	private String MenuTypeID;//String类型
	@SerializedName("MenuTypeName")
	private String MenuTypeName;
	@SerializedName("DepartTypeID")
	private String DepartTypeID;//String类型
	@SerializedName("IsDiscount")
	private String IsDiscount;
	@SerializedName("DiscRate")
	private String DiscRate;//String类型
	@SerializedName("PrintPRI")
	private String PrintPRI;//String类型

	public MenuTypeEntity() {
	}

	/**
	 * Arguments are assigned in the order ID, name, DepartTypeID, IsDiscount, DiscRate, PrintPRI;
	 * all six are Strings, so a caller who swaps two of them gets no compile error.
	 */
	public MenuTypeEntity(String menuTypeID, String menuTypeName,
			String departTypeID, String isDiscount, String discRate,String printPRI) {
		MenuTypeID = menuTypeID;
		MenuTypeName = menuTypeName;
		DepartTypeID = departTypeID;
		IsDiscount = isDiscount;
		DiscRate = discRate;
		PrintPRI=printPRI;
	}

	public String getMenuTypeID() {
		return MenuTypeID;
	}

	public void setMenuTypeID(String menuTypeID) {
		MenuTypeID = menuTypeID;
	}

	public String getMenuTypeName() {
		return MenuTypeName;
	}

	public void setMenuTypeName(String menuTypeName) {
		MenuTypeName = menuTypeName;
	}

	public String getDepartTypeID() {
		return DepartTypeID;
	}

	public void setDepartTypeID(String departTypeID) {
		DepartTypeID = departTypeID;
	}

	public String getIsDiscount() {
		return IsDiscount;
	}

	public void setIsDiscount(String isDiscount) {
		IsDiscount = isDiscount;
	}

	public String getDiscRate() {
		return DiscRate;
	}

	public void setDiscRate(String discRate) {
		DiscRate = discRate;
	}

	public String getPrintPRI() {
		return PrintPRI;
	}

	public void setPrintPRI(String printPRI) {
		PrintPRI = printPRI;
	}

	@Override
	public String toString() {
		return "MN_MenuType_Entity [MenuTypeID=" + MenuTypeID + ", MenuTypeName=" + MenuTypeName + ", DepartTypeID="
				+ DepartTypeID + ", IsDiscount=" + IsDiscount + ", DiscRate=" + DiscRate + ", PrintPRI=" + PrintPRI
				+ "]";
	}

	@Override
	public String whereClause() {
		// The single placeholder is bound by whereArgs, so the clause and the array must keep the
		// same count and order.
		return "MenuTypeID = ?";
	}

	@Override
	public String[] whereArgs() {
		return new String[]{MenuTypeID};
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is already false for null, so a null argument falls through to super.equals.
		if(o!=null && o instanceof MenuTypeEntity) {
			MenuTypeEntity temp = (MenuTypeEntity)o;
			
			try {
				// MenuTypeID, MenuTypeName and DepartTypeID are compared with equals called on
				// this object's value. A null in any of them here throws NullPointerException,
				// which the empty catch swallows, and the result is then left to Object identity.
				if(!this.MenuTypeID.equals(temp.MenuTypeID)) {
					return false;
				}
				if(!this.MenuTypeName.equals(temp.MenuTypeName)) {
					return false;
				}
				if(!this.DepartTypeID.equals(temp.DepartTypeID)) {
					return false;
				}
				// The last three fields tolerate null. The reference test passes when both sides
				// hold the same reference, including both null; otherwise a null on this side or
				// an unequal value means not equal. Example: IsDiscount null here and "1" there
				// returns false.
				if(this.IsDiscount!=temp.IsDiscount && (this.IsDiscount==null || !this.IsDiscount.equals(temp.IsDiscount))) {
					return false;
				}
				if(this.DiscRate!=temp.DiscRate && (this.DiscRate==null || !this.DiscRate.equals(temp.DiscRate))) {
					return false;
				}
				if(this.PrintPRI!=temp.PrintPRI && (this.PrintPRI==null || !this.PrintPRI.equals(temp.PrintPRI))) {
					return false;
				}
				
				return true;
			}catch (Exception e) {
			}
			
		}
		// Reached for arguments that are not MenuTypeEntity, or after a swallowed exception;
		// Object.equals then returns true only for the very same instance.
		return super.equals(o);
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		// Example: two entities with MenuTypeID "A" but different names return true here, while
		// equals returns false for them.
		if(o!=null && o instanceof MenuTypeEntity) {
			MenuTypeEntity temp = (MenuTypeEntity)o;
			
			try {
				if(!this.MenuTypeID.equals(temp.MenuTypeID)) {
					return false;
				}
				
				return true;
			}catch (Exception e) {
			}
			
		}
		// A null argument, another type, or a null MenuTypeID on this object all end here with
		// false.
		return false;
	}

	
	
}
