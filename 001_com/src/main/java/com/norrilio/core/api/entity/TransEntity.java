/*
 * A plain holder that pairs a transId with a billId and an isPrinted marker, with accessors and a
 * toString and no logic.
 */
package com.norrilio.core.api.entity;

public class TransEntity {
	private String transId;
	private String billId;
	/**
	 * isPrinted is a String, not a boolean, so callers compare its text to decide whether a record
	 * counts as printed.
	 */
	private String isPrinted;
	public String getTransId() {
		return transId;
	}
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getIsPrinted() {
		return isPrinted;
	}
	public void setIsPrinted(String isPrinted) {
		this.isPrinted = isPrinted;
	}
	
	@Override
	public String toString() {
		return "TransEntity [transId=" + transId + ", billId=" + billId + ", isPrinted=" + isPrinted + "]";
	}
	

}
