package com.norrilio.core.api.entity;

/**
 * 单个菜品的点菜数量累计(数量为文本)
 */
public class OrderAmountEntity {
	private String menuId;
	private String menuName;
	private String amountOrder;
	private String menuPrice;

	public OrderAmountEntity(String menuId, String menuName, String amountOrder, String menuPrice) {
		this.menuId = menuId;
		this.menuName = menuName;
		this.amountOrder = amountOrder;
		this.menuPrice = menuPrice;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getAmountOrder() {
		return amountOrder;
	}

	public void setAmountOrder(String amountOrder) {
		this.amountOrder = amountOrder;
	}
}
