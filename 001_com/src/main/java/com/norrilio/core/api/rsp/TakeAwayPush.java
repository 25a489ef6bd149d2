/*
 * Holds one takeaway push message as six strings: bill count, order ids, auto-receive flag, order
 * status, order id and print data, each with a getter and setter. There are no @SerializedName
 * annotations, so under Gson's default naming the JSON keys must match the field names.
 */
package com.norrilio.core.api.rsp;

/**
 * 
 * 外卖推送的数据格式
 * 
 *
 */
public class TakeAwayPush {
	private String billCount;
	/**
	 * orderIds and orderId are separate fields, and nothing here relates them or splits orderIds
	 * into parts.
	 */
	private String orderIds;
	/**
	 * The auto-receive flag is kept as text, so no true or false conversion happens here.
	 */
	private String isAutoReceive;
	private String orderStatus;
	private String orderId;
	private String printData;

	public String getBillCount() {
		return billCount;
	}

	public void setBillCount(String billCount) {
		this.billCount = billCount;
	}

	public String getOrderIds() {
		return orderIds;
	}

	public void setOrderIds(String orderIds) {
		this.orderIds = orderIds;
	}

	public String getIsAutoReceive() {
		return isAutoReceive;
	}

	public void setIsAutoReceive(String isAutoReceive) {
		this.isAutoReceive = isAutoReceive;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPrintData() {
		return printData;
	}

	public void setPrintData(String printData) {
		this.printData = printData;
	}

	@Override
	public String toString() {
		return "TakeAwayPush [billCount=" + billCount + ", orderIds="
				+ orderIds + ", isAutoReceive=" + isAutoReceive
				+ ", orderStatus=" + orderStatus + ", orderId=" + orderId
				+ ", printData=" + printData + "]";
	}

}
