/*
 * Holds one downloaded stock-item row, which the Javadoc calls the storage download entity. Its
 * eighteen String fields are filled by Gson from matching JSON keys and cover store, item and type
 * IDs, name, price, LowAmount and HighAmount, a chain of three units with two conversion rates,
 * barcode, RemainAmount and StockID. Although it implements IDbObject, its three key methods
 * return null, null and false, so it supplies no row condition and reports no key match. It is
 * Serializable without a declared serialVersionUID, so the JVM computes one from the class shape.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 存仓下载实体类
 *
 */
public class STItemEntity implements Serializable, IDbObject {

	/**
	 * storeId is the only key in lowercase. JSON must spell it exactly "storeId" for Gson to fill
	 * it, while the other keys are expected capitalized, such as "ItemID".
	 */
	@SerializedName("storeId")
	private String storeId;
	@SerializedName("ItemID")
	private String ItemID;
	@SerializedName("ItemName")
	private String ItemName;
	@SerializedName("ItemTypeID")
	private String ItemTypeID;
	@SerializedName("Unit")
	private String Unit;
	@SerializedName("Price")
	private String Price;
	/**
	 * Kept as text; this class neither parses LowAmount and HighAmount nor compares them with each
	 * other.
	 */
	@SerializedName("LowAmount")
	private String LowAmount;
	@SerializedName("HighAmount")
	private String HighAmount;
	@SerializedName("ToSpell")
	private String ToSpell;
	@SerializedName("IsMenu")
	private String IsMenu;
	@SerializedName("Unit1")
	private String Unit1;
	@SerializedName("Unit2")
	private String Unit2;
	@SerializedName("Unit3")
	private String Unit3;
	/**
	 * The two rates are Strings, and nothing here parses them or checks that Unit1, Unit2, Unit3
	 * and the rates are filled together, so any conversion between units has to parse and check
	 * them elsewhere.
	 */
	@SerializedName("RateUnit1ToUnit2")
	private String RateUnit1ToUnit2;
	@SerializedName("RateUnit2ToUnit3")
	private String RateUnit2ToUnit3;
	@SerializedName("BarCode")
	private String BarCode;
	@SerializedName("RemainAmount")
	private String RemainAmount;
	@SerializedName("StockID")
	private String StockID;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getItemID() {
		return ItemID;
	}

	public void setItemID(String itemID) {
		ItemID = itemID;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemTypeID() {
		return ItemTypeID;
	}

	public void setItemTypeID(String itemTypeID) {
		ItemTypeID = itemTypeID;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getLowAmount() {
		return LowAmount;
	}

	public void setLowAmount(String lowAmount) {
		LowAmount = lowAmount;
	}

	public String getHighAmount() {
		return HighAmount;
	}

	public void setHighAmount(String highAmount) {
		HighAmount = highAmount;
	}

	public String getToSpell() {
		return ToSpell;
	}

	public void setToSpell(String toSpell) {
		ToSpell = toSpell;
	}

	public String getIsMenu() {
		return IsMenu;
	}

	public void setIsMenu(String isMenu) {
		IsMenu = isMenu;
	}

	public String getUnit1() {
		return Unit1;
	}

	public void setUnit1(String unit1) {
		Unit1 = unit1;
	}

	public String getUnit2() {
		return Unit2;
	}

	public void setUnit2(String unit2) {
		Unit2 = unit2;
	}

	public String getUnit3() {
		return Unit3;
	}

	public void setUnit3(String unit3) {
		Unit3 = unit3;
	}

	public String getRateUnit1ToUnit2() {
		return RateUnit1ToUnit2;
	}

	public void setRateUnit1ToUnit2(String rateUnit1ToUnit2) {
		RateUnit1ToUnit2 = rateUnit1ToUnit2;
	}

	public String getRateUnit2ToUnit3() {
		return RateUnit2ToUnit3;
	}

	public void setRateUnit2ToUnit3(String rateUnit2ToUnit3) {
		RateUnit2ToUnit3 = rateUnit2ToUnit3;
	}

	public String getBarCode() {
		return BarCode;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public String getRemainAmount() {
		return RemainAmount;
	}

	public void setRemainAmount(String remainAmount) {
		RemainAmount = remainAmount;
	}

	public String getStockID() {
		return StockID;
	}

	public void setStockID(String stockID) {
		StockID = stockID;
	}

	/**
	 * Prints all eighteen fields in declaration order, with null fields shown as "null".
	 */
	@Override
	public String toString() {
		return "STItemEntity [storeId=" + storeId + ", ItemID=" + ItemID
				+ ", ItemName=" + ItemName + ", ItemTypeID=" + ItemTypeID
				+ ", Unit=" + Unit + ", Price=" + Price + ", LowAmount="
				+ LowAmount + ", HighAmount=" + HighAmount + ", ToSpell="
				+ ToSpell + ", IsMenu=" + IsMenu + ", Unit1=" + Unit1
				+ ", Unit2=" + Unit2 + ", Unit3=" + Unit3
				+ ", RateUnit1ToUnit2=" + RateUnit1ToUnit2
				+ ", RateUnit2ToUnit3=" + RateUnit2ToUnit3 + ", BarCode="
				+ BarCode + ", RemainAmount=" + RemainAmount + ", StockID="
				+ StockID + "]";
	}

	@Override
	public String whereClause() {
		// Returns null instead of a clause; whereArgs also returns null, so there is no
		// placeholder and no argument to bind.
		return null;
	}

	@Override
	public String[] whereArgs() {
		return null;
	}

	/**
	 * Returns false for every argument, even this same instance, so no two items are ever reported
	 * as sharing a key. equals is not overridden either, so ordinary equality is identity.
	 */
	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		return false;
	}

}
