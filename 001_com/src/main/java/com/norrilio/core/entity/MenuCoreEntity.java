/*
 * Pairs a BillItemEntity with per-order values: quantity, order state, discount rate and reason,
 * and current and original price. Equality and hashing depend only on the item's BillItemID, so
 * two instances for the same bill item are equal whatever their quantity or prices.
 */
package com.norrilio.core.entity;

import com.norrilio.core.api.entity.BillItemEntity;

public class MenuCoreEntity {
	public BillItemEntity itemEntity;
	
	public float num;//数量
	
	public boolean state;//是否下单状态，默认为false
	
	public String rate;//折扣率
	
	public String price;//当次价格
	
	public String price2;//原始价格
	
	public String reason;//折扣原因
	
	
	
	

	@Override
	public String toString() {
		return "MenuCoreEntity [itemEntity=" + itemEntity + ", num=" + num
				+ ", state=" + state + ", rate=" + rate + ", price=" + price
				+ ", price2=" + price2 + ", reason=" + reason + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof MenuCoreEntity))
			return false;

		MenuCoreEntity mMenuCoreEntity = (MenuCoreEntity) o;

		// Both itemEntity references, and this side's BillItemID, are dereferenced here, so they
		// must be non-null before equals is called.
		if (!itemEntity.getBillItemID().equals(mMenuCoreEntity.itemEntity.getBillItemID()))
			return false;
		return itemEntity.getBillItemID() != null ? itemEntity.getBillItemID().equals(mMenuCoreEntity.itemEntity.getBillItemID()) : mMenuCoreEntity.itemEntity != null;

	}

	@Override
	public int hashCode() {
		int result = itemEntity.getBillItemID().hashCode();
		// Mixes the same ID hash in twice, so the result is 31*h + h = 32*h, wrapping on int
		// overflow; this stays consistent with equals, which compares only that ID.
		result = 31 * result + itemEntity.getBillItemID().hashCode();
		return result;
	}
}
