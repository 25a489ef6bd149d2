/*
 * Models one taste type with up to five taste names and five prices, read from JSON through Gson
 * and stored through the IDbObject methods. The fields are public and can also be reached through
 * getters and setters. For storage, a row is identified by TasteTypeID alone: whereClause and
 * whereArgs build the selection, and isPrimaryKeyEqual compares that key. equals, by contrast,
 * compares every field.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TasteEntity implements IDbObject {
	@SerializedName("TasteTypeID")
	public String TasteTypeID;
	@SerializedName("TasteTypeName")
	public String TasteTypeName;
	/**
	 * Taste n pairs with Price n by its number, and both are held as text, not numbers.
	 */
	@SerializedName("Taste1")
	public String Taste1;
	@SerializedName("Price1")
	public String Price1;
	@SerializedName("Taste2")
	public String Taste2;
	@SerializedName("Price2")
	public String Price2;
	@SerializedName("Taste3")
	public String Taste3;
	@SerializedName("Price3")
	public String Price3;
	@SerializedName("Taste4")
	public String Taste4;
	@SerializedName("Price4")
	public String Price4;
	@SerializedName("Taste5")
	public String Taste5;
	@SerializedName("Price5")
	public String Price5;
	/**
	 * MultiSelect is an int, so a missing JSON key leaves it at 0 instead of null.
	 */
	@SerializedName("MultiSelect")
	public int MultiSelect;

	public String getPrice1() {
		return Price1;
	}

	public void setPrice1(String price1) {
		Price1 = price1;
	}

	public String getPrice2() {
		return Price2;
	}

	public void setPrice2(String price2) {
		Price2 = price2;
	}

	public String getPrice3() {
		return Price3;
	}

	public void setPrice3(String price3) {
		Price3 = price3;
	}

	public String getPrice4() {
		return Price4;
	}

	public void setPrice4(String price4) {
		Price4 = price4;
	}

	public String getPrice5() {
		return Price5;
	}

	public void setPrice5(String price5) {
		Price5 = price5;
	}

	public String getTasteTypeID() {
		return TasteTypeID;
	}

	public void setTasteTypeID(String tasteTypeID) {
		TasteTypeID = tasteTypeID;
	}

	public String getTasteTypeName() {
		return TasteTypeName;
	}

	public void setTasteTypeName(String tasteTypeName) {
		TasteTypeName = tasteTypeName;
	}

	public String getTaste1() {
		return Taste1;
	}

	public void setTaste1(String taste1) {
		Taste1 = taste1;
	}

	public String getTaste2() {
		return Taste2;
	}

	public void setTaste2(String taste2) {
		Taste2 = taste2;
	}

	public String getTaste3() {
		return Taste3;
	}

	public void setTaste3(String taste3) {
		Taste3 = taste3;
	}

	public String getTaste4() {
		return Taste4;
	}

	public void setTaste4(String taste4) {
		Taste4 = taste4;
	}

	public String getTaste5() {
		return Taste5;
	}

	public void setTaste5(String taste5) {
		Taste5 = taste5;
	}

	public int getMultiSelect() {
		return MultiSelect;
	}

	public void setMultiSelect(int multiSelect) {
		MultiSelect = multiSelect;
	}

	@Override
	public String toString() {
		return "TasteEntity [TasteTypeID=" + TasteTypeID + ", TasteTypeName=" + TasteTypeName + ", Taste1=" + Taste1
				+ ", Price1=" + Price1 + ", Taste2=" + Taste2 + ", Price2=" + Price2 + ", Taste3=" + Taste3
				+ ", Price3=" + Price3 + ", Taste4=" + Taste4 + ", Price4=" + Price4 + ", Taste5=" + Taste5
				+ ", Price5=" + Price5 + ", MultiSelect=" + MultiSelect + "]";
	}

	/**
	 * Equal when all twelve text fields and MultiSelect match. A null field matches only a null
	 * field in the same slot.
	 */
	@Override
	public boolean equals(Object o) {
		// A null or non-TasteEntity argument goes to Object.equals, which tests identity and so
		// returns false for both.
		if (o == null || !(o instanceof TasteEntity))
			return super.equals(o);
		TasteEntity tempEntity = (TasteEntity) o;
		try {
			if (!eq(tempEntity.TasteTypeID, TasteTypeID) || !eq(tempEntity.TasteTypeName, TasteTypeName)
					|| !eq(tempEntity.Taste1, Taste1) || !eq(tempEntity.Taste2, Taste2)
					|| !eq(tempEntity.Taste3, Taste3) || !eq(tempEntity.Taste4, Taste4)
					|| !eq(tempEntity.Taste5, Taste5) || !eq(tempEntity.Price1, Price1)
					|| !eq(tempEntity.Price2, Price2) || !eq(tempEntity.Price3, Price3)
					|| !eq(tempEntity.Price4, Price4) || !eq(tempEntity.Price5, Price5)
					|| tempEntity.MultiSelect != MultiSelect)
				return false;
			return true;
		} catch (Exception e) {
			return super.equals(o);
		}
	}

	/**
	 * Compares two strings and tolerates null. eq(null, null) is true; eq(null, "5") and eq("5",
	 * null) are false.
	 */
	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String whereClause() {
		// The single placeholder matches the one-element array from whereArgs, so the two must
		// change together if the key changes.
		return "TasteTypeID=?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { TasteTypeID };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o == null || !(o instanceof TasteEntity))
			return false;
		TasteEntity temp = (TasteEntity) o;
		try {
			// If this object's TasteTypeID is null, the call throws inside the try and returns
			// false. So two rows with null IDs never match by key, even though equals treats them
			// as equal when their other fields match.
			return TasteTypeID.equals(temp.TasteTypeID);
		} catch (Exception e) {
			return false;
		}
	}
}
