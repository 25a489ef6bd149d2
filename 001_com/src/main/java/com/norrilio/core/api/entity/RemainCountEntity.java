package com.norrilio.core.api.entity;

/**
 * 已结账未交班账单中单个菜品的销售数量
 */
public class RemainCountEntity {
	private String menuId;
	private String menuName;
	private String MenuUnitName;
	private float MenuPrice;
	private float count;
	private float costPrice;
	private float amountOrder;

	public RemainCountEntity() {
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUnitName() {
		return MenuUnitName;
	}

	public void setMenuUnitName(String menuUnitName) {
		MenuUnitName = menuUnitName;
	}

	public float getMenuPrice() {
		return MenuPrice;
	}

	public void setMenuPrice(float menuPrice) {
		MenuPrice = menuPrice;
	}

	public float getCount() {
		return count;
	}

	public void setCount(float count) {
		this.count = count;
	}

	public float getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(float costPrice) {
		this.costPrice = costPrice;
	}

	public float getAmountOrder() {
		return amountOrder;
	}

	public void setAmountOrder(float amountOrder) {
		this.amountOrder = amountOrder;
	}
}
