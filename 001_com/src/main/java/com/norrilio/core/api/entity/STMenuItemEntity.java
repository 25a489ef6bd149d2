/*
 * Holds one menu-item row read from JSON through Gson, with every value kept as a String,
 * including Amount. Each @SerializedName key matches its field name, so renaming a field leaves
 * the JSON key unchanged. The record offers no key: whereClause and whereArgs return null, and
 * isPrimaryKeyEqual always returns false.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class STMenuItemEntity implements Serializable, IDbObject {

	@SerializedName("MenuID")
	private String MenuID;
	@SerializedName("ItemID")
	private String ItemID;
	@SerializedName("Amount")
	private String Amount;
	@SerializedName("MenuUnit")
	private String MenuUnit;
	@SerializedName("StockID")
	private String StockID;

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getItemID() {
		return ItemID;
	}

	public void setItemID(String itemID) {
		ItemID = itemID;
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

	public String getStockID() {
		return StockID;
	}
	public void setStockID(String stockID) {
		StockID = stockID;
	}


	@Override
	public String toString() {
		return "STMenuItemEntity [MenuID=" + MenuID + ", ItemID=" + ItemID
				+ ", Amount=" + Amount + ", MenuUnit=" + MenuUnit
				+ ", StockID=" + StockID + "]";
	}
	/**
	 * Returns false for any argument, even another instance with identical values.
	 */
	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		return false;
	}

	@Override
	public String whereClause() {
		return null;
	}

	@Override
	public String[] whereArgs() {
		return null;
	}
}
