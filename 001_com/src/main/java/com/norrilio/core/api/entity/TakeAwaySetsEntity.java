/*
 * Holds a store's take-away settings as read from JSON through Gson, with one mapped field per key
 * and a getter and setter for each. Every field is kept as a String, including the is-prefixed
 * flags, the order times and the three price values, so any number or yes/no reading happens in
 * the caller. No validation, defaults or equality are defined here. toString prints all fifteen
 * fields.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TakeAwaySetsEntity {
	@SerializedName("transportRange")
	private String transportRange;
	@SerializedName("afternoonOrdersTime")
	private String afternoonOrdersTime;
	@SerializedName("isOpenTakeAway")
	private String isOpenTakeAway;
	@SerializedName("morningOrdersTime")
	private String morningOrdersTime;
	@SerializedName("isProvideInvoice")
	private String isProvideInvoice;
	/**
	 * noTransportPrice, minTransportPrice and transportPrice are separate Strings with no link
	 * between them in this class. An absent key leaves the field null rather than zero, so callers
	 * that parse these must handle null.
	 */
	@SerializedName("noTransportPrice")
	private String noTransportPrice;
	@SerializedName("payLimitTime")
	private String payLimitTime;
	/**
	 * morningOrdersTime2 and afternoonOrdersTime2 are stored beside their unsuffixed partners as
	 * independent values. Nothing here checks how a pair relates, for example which one comes
	 * first.
	 */
	@SerializedName("morningOrdersTime2")
	private String morningOrdersTime2;
	@SerializedName("minTransportPrice")
	private String minTransportPrice;
	@SerializedName("transportPrice")
	private String transportPrice;
	@SerializedName("storeId")
	private String storeId;
	@SerializedName("afternoonOrdersTime2")
	private String afternoonOrdersTime2;
	@SerializedName("isAutoReceive")
	private String isAutoReceive;
	@SerializedName("isPayinStore")
	private String isPayinStore;
	@SerializedName("takeAwayModel")
	private String takeAwayModel;

	/**
	 * The accessors are not in field order, and nothing relies on that order.
	 */
	public String getIsPayinStore() {
		return isPayinStore;
	}

	public void setIsPayinStore(String isPayinStore) {
		this.isPayinStore = isPayinStore;
	}

	public String getTransportRange() {
		return transportRange;
	}

	public void setTransportRange(String transportRange) {
		this.transportRange = transportRange;
	}

	public String getAfternoonOrdersTime() {
		return afternoonOrdersTime;
	}

	public String getTakeAwayModel() {
		return takeAwayModel;
	}

	public void setTakeAwayModel(String takeAwayModel) {
		this.takeAwayModel = takeAwayModel;
	}

	public void setAfternoonOrdersTime(String afternoonOrdersTime) {
		this.afternoonOrdersTime = afternoonOrdersTime;
	}

	public String getIsOpenTakeAway() {
		return isOpenTakeAway;
	}

	public void setIsOpenTakeAway(String isOpenTakeAway) {
		this.isOpenTakeAway = isOpenTakeAway;
	}

	public String getMorningOrdersTime() {
		return morningOrdersTime;
	}

	public void setMorningOrdersTime(String morningOrdersTime) {
		this.morningOrdersTime = morningOrdersTime;
	}

	public String getIsProvideInvoice() {
		return isProvideInvoice;
	}

	public void setIsProvideInvoice(String isProvideInvoice) {
		this.isProvideInvoice = isProvideInvoice;
	}

	public String getNoTransportPrice() {
		return noTransportPrice;
	}

	public void setNoTransportPrice(String noTransportPrice) {
		this.noTransportPrice = noTransportPrice;
	}

	public String getPayLimitTime() {
		return payLimitTime;
	}

	public void setPayLimitTime(String payLimitTime) {
		this.payLimitTime = payLimitTime;
	}

	public String getMorningOrdersTime2() {
		return morningOrdersTime2;
	}

	public void setMorningOrdersTime2(String morningOrdersTime2) {
		this.morningOrdersTime2 = morningOrdersTime2;
	}

	public String getMinTransportPrice() {
		return minTransportPrice;
	}

	public void setMinTransportPrice(String minTransportPrice) {
		this.minTransportPrice = minTransportPrice;
	}

	public String getTransportPrice() {
		return transportPrice;
	}

	public void setTransportPrice(String transportPrice) {
		this.transportPrice = transportPrice;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getAfternoonOrdersTime2() {
		return afternoonOrdersTime2;
	}

	public void setAfternoonOrdersTime2(String afternoonOrdersTime2) {
		this.afternoonOrdersTime2 = afternoonOrdersTime2;
	}

	public String getIsAutoReceive() {
		return isAutoReceive;
	}

	public void setIsAutoReceive(String isAutoReceive) {
		this.isAutoReceive = isAutoReceive;
	}

	/**
	 * Concatenates every field in declaration order, so a null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "TakeAwaySetsEntity [transportRange=" + transportRange + ", afternoonOrdersTime="
				+ afternoonOrdersTime + ", isOpenTakeAway=" + isOpenTakeAway + ", morningOrdersTime="
				+ morningOrdersTime + ", isProvideInvoice=" + isProvideInvoice + ", noTransportPrice="
				+ noTransportPrice + ", payLimitTime=" + payLimitTime + ", morningOrdersTime2=" + morningOrdersTime2
				+ ", minTransportPrice=" + minTransportPrice + ", transportPrice=" + transportPrice + ", storeId="
				+ storeId + ", afternoonOrdersTime2=" + afternoonOrdersTime2 + ", isAutoReceive=" + isAutoReceive
				+ ", isPayinStore=" + isPayinStore + ", takeAwayModel=" + takeAwayModel + "]";
	}

}
