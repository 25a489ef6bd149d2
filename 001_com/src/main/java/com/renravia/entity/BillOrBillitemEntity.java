/*
 * Carries a bill together with a list of its items in one object, so both can be handed on at
 * once. It has only getters, setters and a toString.
 */
package com.renravia.entity;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;

import java.util.List;

/**
 * @ClassName: BillOrBillitemEntity
 * @Description 订单或者订单产品实体类 ，用于传值
 */
public class BillOrBillitemEntity {

	private List<BillItemEntity> itemlist;
	private BillEntity bill;

	public BillOrBillitemEntity() {

	}

	/**
	 * Keeps the list reference as given, so later changes the caller makes to that list show
	 * through getItemlist.
	 */
	public BillOrBillitemEntity(List<BillItemEntity> itemlist, BillEntity bill) {
		super();
		this.itemlist = itemlist;
		this.bill = bill;
	}

	public List<BillItemEntity> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<BillItemEntity> itemlist) {
		this.itemlist = itemlist;
	}

	public BillEntity getBill() {
		return bill;
	}

	public void setBill(BillEntity bill) {
		this.bill = bill;
	}

	@Override
	public String toString() {
		return "BillOrBillitemEntity [itemlist=" + itemlist + ", bill=" + bill + "]";
	}

}
