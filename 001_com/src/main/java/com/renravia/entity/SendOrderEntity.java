/*
 * Bundles a bill with the string flags used when placing an order: takeaway, WeChat member,
 * invoice and print-total. It only carries values between callers; no method reads or checks them.
 */
package com.renravia.entity;

import com.norrilio.core.api.entity.BillEntity;

/**
 * @ClassName: SendOrderEntity
 * @Description:下单用到的实体类 用于传值
 */
public class SendOrderEntity {

	private BillEntity billEntity;
	// 是否是外卖
	private String hasItem;
	//是否使用微信会员
	private String isWX;
	// 是否需要发票
	private String needInvoice;

	/**
	 * Like the other flags it is a String, not a boolean, and this class leaves its allowed values
	 * to callers.
	 */
	private String isPrintTotal;

	public SendOrderEntity() {

	}

	/**
	 * The only constructor that fills fields; the no-arg one leaves every field null until the
	 * setters run.
	 */
	public SendOrderEntity(BillEntity billEntity, String hasItem, String isWX, String needInvoice, String isPrintTotal) {
		super();
		this.billEntity = billEntity;
		this.hasItem = hasItem;
		this.isWX = isWX;
		this.needInvoice = needInvoice;
		this.isPrintTotal = isPrintTotal;
	}

	public BillEntity getBillEntity() {
		return billEntity;
	}

	public void setBillEntity(BillEntity billEntity) {
		this.billEntity = billEntity;
	}

	public String getHasItem() {
		return hasItem;
	}

	public void setHasItem(String hasItem) {
		this.hasItem = hasItem;
	}

	public String getIsWX() {
		return isWX;
	}

	public void setIsWX(String isWX) {
		this.isWX = isWX;
	}

	public String getNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(String needInvoice) {
		this.needInvoice = needInvoice;
	}

	public String getIsPrintTotal() {
		return isPrintTotal;
	}

	public void setIsPrintTotal(String isPrintTotal) {
		this.isPrintTotal = isPrintTotal;
	}

	@Override
	public String toString() {
		return "SendOrderEntity [billEntity=" + billEntity + ", hasItem=" + hasItem + ", isWX=" + isWX
				+ ", needInvoice=" + needInvoice + ", isPrintTotal=" + isPrintTotal + "]";
	}

}
