/*
 * Plain holder that pairs one bill item with the number of portions being sent back. It has no
 * logic beyond getters, setters and a toString for logging.
 */
package com.renravia.entity;

import com.norrilio.core.api.entity.BillItemEntity;

public class BackMenuEntity {
	
	//商品名称
	private BillItemEntity mainItem;
	//退菜份数
	private float num;
	
	public BackMenuEntity() {
	}

	public BackMenuEntity(BillItemEntity mainItem, float num) {
		super();
		this.mainItem = mainItem;
		this.num = num;
	}

	public BillItemEntity getMainItem() {
		return mainItem;
	}

	public void setMainItem(BillItemEntity mainItem) {
		this.mainItem = mainItem;
	}

	public float getNum() {
		return num;
	}

	public void setNum(float num) {
		this.num = num;
	}

	@Override
	public String toString() {
		return "BackMenuEntity [mainItem=" + mainItem + ", num=" + num + "]";
	}

}
