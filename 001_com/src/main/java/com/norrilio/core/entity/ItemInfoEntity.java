/*
 * Plain data holder for one item: ID, name, remaining count, ordered amount, two unit names and
 * the rate between them, with a getter and setter per field and a toString listing all seven.
 */
package com.norrilio.core.entity;

public class ItemInfoEntity {

	private String itemID;
	private String itemName;
	/**
	 * remainCount is a float and can hold fractions, while amountOrder is a whole int.
	 */
	private float remainCount;
	private int	amountOrder;
	private String Unit2;
	private String Unit3;
	/**
	 * The rate is kept as a String, so arithmetic with it needs parsing first, and the class never
	 * checks its format.
	 */
	private String RateUnit2ToUnit3;
	
	public ItemInfoEntity() {
		super();
	}

	public ItemInfoEntity(String itemID, String itemName, float remainCount,
			int amountOrder, String unit2, String unit3,
			String rateUnit2ToUnit3) {
		super();
		this.itemID = itemID;
		this.itemName = itemName;
		this.remainCount = remainCount;
		this.amountOrder = amountOrder;
		// The three unit fields start with capitals, so they differ from the parameters by case
		// alone and are assigned without this.
		Unit2 = unit2;
		Unit3 = unit3;
		RateUnit2ToUnit3 = rateUnit2ToUnit3;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public float getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(float remainCount) {
		this.remainCount = remainCount;
	}

	public int getAmountOrder() {
		return amountOrder;
	}

	public void setAmountOrder(int amountOrder) {
		this.amountOrder = amountOrder;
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

	public String getRateUnit2ToUnit3() {
		return RateUnit2ToUnit3;
	}

	public void setRateUnit2ToUnit3(String rateUnit2ToUnit3) {
		RateUnit2ToUnit3 = rateUnit2ToUnit3;
	}

	@Override
	public String toString() {
		return "ItemInfoEntity [itemID=" + itemID + ", itemName=" + itemName
				+ ", remainCount=" + remainCount + ", amountOrder="
				+ amountOrder + ", Unit2=" + Unit2 + ", Unit3=" + Unit3
				+ ", RateUnit2ToUnit3=" + RateUnit2ToUnit3 + "]";
	}
	
}
