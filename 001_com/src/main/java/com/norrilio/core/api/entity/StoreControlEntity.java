/*
 * Holds store-level settings read from JSON through Gson: an int DisableRealCheck and seven String
 * values covering print count, tax rate and number, two flags, and a begin and end time. None of
 * the strings is parsed or checked here, so callers convert them. The record has no key:
 * whereClause and whereArgs return null, and isPrimaryKeyEqual is false for every argument.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreControlEntity implements Serializable, IDbObject {

	/**
	 * A JSON object without this key leaves the field at its default of 0.
	 */
	@SerializedName("DisableRealCheck")
	private int DisableRealCheck;
	@SerializedName("CheckoutPrintCount")
	private String CheckoutPrintCount;
	/**
	 * From here on the JSON keys are lower camel case, while the first two start with a capital.
	 * An incoming object must spell taxRate, taxNumber, isFlag, beginTime, endTime and isTime
	 * exactly this way.
	 */
	@SerializedName("taxRate")
	private String taxRate;
	@SerializedName("taxNumber")
	private String taxNumber;
	@SerializedName("isFlag")
	private String isFlag;
	@SerializedName("beginTime")
	private String beginTime;
	@SerializedName("endTime")
	private String endTime;
	@SerializedName("isTime")
	private String isTime;

	public int getDisableRealCheck() {
		return DisableRealCheck;
	}

	public void setDisableRealCheck(int disableRealCheck) {
		DisableRealCheck = disableRealCheck;
	}

	public String getCheckoutPrintCount() {
		return CheckoutPrintCount;
	}

	public void setCheckoutPrintCount(String checkoutPrintCount) {
		CheckoutPrintCount = checkoutPrintCount;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public String getIsFlag() {
		return isFlag;
	}

	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIsTime() {
		return isTime;
	}

	public void setIsTime(String isTime) {
		this.isTime = isTime;
	}

	@Override
	public String toString() {
		return "StoreControlEntity [DisableRealCheck=" + DisableRealCheck
				+ ", CheckoutPrintCount=" + CheckoutPrintCount + ", taxRate="
				+ taxRate + ", taxNumber=" + taxNumber + ", isFlag=" + isFlag
				+ ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", isTime=" + isTime + "]";
	}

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
