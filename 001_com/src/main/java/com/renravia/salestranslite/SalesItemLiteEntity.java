/*
 * One item line of a KKONE document, stored as plain fields with no validation in the accessors.
 * Gson serializes the private fields under their own names. PrintKKONE fills one of these for each
 * bill item.
 */
package com.renravia.salestranslite;

public class SalesItemLiteEntity
{
	/**
	 * PrintKKONE sets this to "1" on every line.
	 */
	private String salesLineNumber;
	/**
	 * 业务员 1~5位
	 */
	private String[] salesman = new String[5];
	/**
	 * 商品编号
	 */
	private String itemCode;

	/**
	 * 组织编号
	 */
	private String itemOrgId;

	/**
	 * 批次号
	 */
	private String itemLotNum;

	/**
	 * 序列号
	 */
	private String serialNumber;
	/**
	 * 记录类型,0:销售 1:退货
	 */
	private int inventoryType;

	/**
	 * 销售数量
	 */
	private float qty;

	/**
	 * 优惠金额
	 */
	private float itemDiscountLess;
	/***
	 * 优惠金额
	 */
	private float totalDiscountLess;

	/**
	 * 销售金额(基币)
	 */
	private float netAmount;
	/**
	 * 行附注
	 */
	private String salesItemRemark;
	/**
	 * 扩展字段
	 */
	private String extendParameter;
	public String getSalesLineNumber () {
		return salesLineNumber ;
	}
	public void setSalesLineNumber (String salesLineNumber) {
		this . salesLineNumber = salesLineNumber ;
	}
	public String getItemCode () {
		return itemCode ;
	}
	public void setItemCode (String itemCode) {
		this . itemCode = itemCode ;
	}
	public String getItemOrgId () {
		return itemOrgId ;
	}
	public void setItemOrgId (String itemOrgId) {
		this . itemOrgId = itemOrgId ;
	}
	public String getItemLotNum () {
		return itemLotNum ;
	}
	public void setItemLotNum (String itemLotNum) {
		this . itemLotNum = itemLotNum ;
	}
	public String getSerialNumber () {
		return serialNumber ;
	}
	public void setSerialNumber (String serialNumber) {
		this . serialNumber = serialNumber ;
	}
	public int getInventoryType () {
		return inventoryType ;
	}
	public void setInventoryType (int inventoryType) {
		this . inventoryType = inventoryType ;
	}
	public float getQty () {
		return qty ;
	}
	/**
	 * PrintKKONE passes the ordered amount minus the cancelled amount, which is a float and can be
	 * fractional.
	 */
	public void setQty (float qty) {
		this . qty = qty ;
	}
	public float getItemDiscountLess () {
		return itemDiscountLess ;
	}
	/**
	 * PrintKKONE fills this from the item's getSumForDiscount, while totalDiscountLess is always
	 * set to 0.
	 */
	public void setItemDiscountLess (float itemDiscountLess) {
		this . itemDiscountLess = itemDiscountLess ;
	}
	public float getTotalDiscountLess () {
		return totalDiscountLess ;
	}
	public void setTotalDiscountLess (float totalDiscountLess) {
		this . totalDiscountLess = totalDiscountLess ;
	}
	public float getNetAmount () {
		return netAmount ;
	}
	public void setNetAmount (float netAmount) {
		this . netAmount = netAmount ;
	}
	/**
	 * Returns the stored array itself, so changing its elements changes this entity.
	 */
	public String[] getSalesman () {
		return salesman ;
	}
	/**
	 * Replaces the default five-slot array of nulls with the caller's array. Its length is not
	 * checked, so Gson writes however many entries it holds.
	 */
	public void setSalesman (String salesman[]) {
		this . salesman = salesman ;
	}
	public String getSalesItemRemark () {
		return salesItemRemark ;
	}
	public void setSalesItemRemark (String salesItemRemark) {
		this . salesItemRemark = salesItemRemark ;
	}
	public String getExtendParameter () {
		return extendParameter ;
	}
	public void setExtendParameter (String extendParameter) {
		this . extendParameter = extendParameter ;
	}

	/**
	 * salesman is concatenated as an array, so the output shows Java's default array text rather
	 * than its elements.
	 */
	@Override
	public String toString() {
		return "SalesItemLiteEntity [salesLineNumber=" + salesLineNumber + ", salesman=" + salesman + ", itemCode="
				+ itemCode + ", itemOrgId=" + itemOrgId + ", itemLotNum=" + itemLotNum + ", serialNumber="
				+ serialNumber + ", inventoryType=" + inventoryType + ", qty=" + qty + ", itemDiscountLess="
				+ itemDiscountLess + ", totalDiscountLess=" + totalDiscountLess + ", netAmount=" + netAmount
				+ ", salesItemRemark=" + salesItemRemark + ", extendParameter=" + extendParameter + "]";
	}




}
