/*
 * Carries one take-away order as Gson reads it: customer, address, timing, payment, price and
 * status fields, plus the ordered items as TakeAwayMenu objects. Every field is private and every
 * field but that list is a String, so callers reach the data only through the getters and setters
 * and must parse any price or time themselves. It holds no key or equality logic. toString is its
 * only behaviour beyond the accessors and prints the nested items through their own toString.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * take away entity bill
 */
public class TakeAwayBillEntity implements Serializable{

	/**
	 * These JSON keys are camelCase, unlike the capitalised keys of the table entities, and Gson
	 * matches them case-sensitively.
	 */
	@SerializedName("systime")
	private String systime;
	@SerializedName("remark")
	private String remark;
	@SerializedName("orderMan")
	private String orderMan;
	/** transport price */
	@SerializedName("transportPrice")
	private String transportPrice;
	/** Address serial no */
	@SerializedName("addressId")
	private String addressId;
	/**
	 * billDesc and remark are both free text; nothing here limits their length or content.
	 */
	@SerializedName("billDesc")
	private String billDesc;
	/** pay in store */
	@SerializedName("isPayinStore")
	private String isPayinStore;
	/** order username */
	@SerializedName("userName")
	private String userName;
	/** bill id */
	@SerializedName("billId")
	private String billId;
	/** order userphone*/
	@SerializedName("userPhone")
	private String userPhone;
	/**
	 * serialNum, orderId, billId and payId are separate identifiers, and the class never checks
	 * them against each other.
	 */
	@SerializedName("serialNum")
	private String serialNum;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("fromType")
	private String fromType;
	@SerializedName("billType")
	private String billType;
	/**
	 * orderTime, transportTime and deliveryTime stay unparsed Strings, so comparing them as text
	 * orders them correctly only if all values share one format.
	 */
	@SerializedName("orderTime")
	private String orderTime;
	/**
	 * orderStatus, fromType, billType and payType are String codes whose values are not checked
	 * here.
	 */
	@SerializedName("orderStatus")
	private String orderStatus;
	@SerializedName("transportTime")
	private String transportTime;
	@SerializedName("payId")
	private String payId;
	@SerializedName("deliveryTime")
	private String deliveryTime;
	/** order address */
	@SerializedName("address")
	private String address;
	@SerializedName("payType")
	private String payType;
	/**
	 * orderPrice and salePrice are text; Gson stores a JSON number here as its string form, and a
	 * caller adding prices must parse each value first.
	 */
	@SerializedName("orderPrice")
	private String orderPrice;
	@SerializedName("salePrice")
	private String salePrice;
	@SerializedName("cityAddress")
	private String cityAddress;
	@SerializedName("storeId")
	private String storeId;
	/**
	 * The JSON key is "takelist"; Gson builds one TakeAwayMenu per array element and leaves the
	 * list null when the key is absent.
	 */
	@SerializedName("takelist")
	private List<TakeAwayMenu> menuGroup;
	
	
	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getOrderMan() {
		return orderMan;
	}
	public void setOrderMan(String orderMan) {
		this.orderMan = orderMan;
	}
	public String getTransportPrice() {
		return transportPrice;
	}
	public void setTransportPrice(String transportPrice) {
		this.transportPrice = transportPrice;
	}
	public String getAddressId() {
		return addressId;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public String getBillDesc() {
		return billDesc;
	}
	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}
	public String getIsPayinStore() {
		return isPayinStore;
	}
	public void setIsPayinStore(String isPayinStore) {
		this.isPayinStore = isPayinStore;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public String getSerialNum() {
		return serialNum;
	}
	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getFromType() {
		return fromType;
	}
	public void setFromType(String fromType) {
		this.fromType = fromType;
	}
	public String getBillType() {
		return billType;
	}
	public void setBillType(String billType) {
		this.billType = billType;
	}
	
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getTransportTime() {
		return transportTime;
	}
	public void setTransportTime(String transportTime) {
		this.transportTime = transportTime;
	}
	public String getPayId() {
		return payId;
	}
	public void setPayId(String payId) {
		this.payId = payId;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getCityAddress() {
		return cityAddress;
	}
	public void setCityAddress(String cityAddress) {
		this.cityAddress = cityAddress;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this bill.
	 */
	public List<TakeAwayMenu> getMenuGroup() {
		return menuGroup;
	}
	/**
	 * Keeps the given list reference rather than a copy.
	 */
	public void setMenuGroup(List<TakeAwayMenu> menuGroup) {
		this.menuGroup = menuGroup;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TakeAwayBillEntity [systime=");
		builder.append(systime);
		builder.append(", remark=");
		builder.append(remark);
		builder.append(", orderMan=");
		builder.append(orderMan);
		builder.append(", transportPrice=");
		builder.append(transportPrice);
		builder.append(", addressId=");
		builder.append(addressId);
		builder.append(", billDesc=");
		builder.append(billDesc);
		builder.append(", isPayinStore=");
		builder.append(isPayinStore);
		builder.append(", userName=");
		builder.append(userName);
		builder.append(", billId=");
		builder.append(billId);
		builder.append(", userPhone=");
		builder.append(userPhone);
		builder.append(", serialNum=");
		builder.append(serialNum);
		builder.append(", orderId=");
		builder.append(orderId);
		builder.append(", fromType=");
		builder.append(fromType);
		builder.append(", billType=");
		builder.append(billType);

		builder.append(", orderTime=");
		builder.append(orderTime);
		builder.append(", orderStatus=");
		builder.append(orderStatus);
		builder.append(", transportTime=");
		builder.append(transportTime);
		builder.append(", payId=");
		builder.append(payId);
		builder.append(", deliveryTime=");
		builder.append(deliveryTime);
		builder.append(", address=");
		builder.append(address);
		builder.append(", payType=");
		builder.append(payType);
		builder.append(", orderPrice=");
		builder.append(orderPrice);
		builder.append(", salePrice=");
		builder.append(salePrice);
		builder.append(", cityAddress=");
		builder.append(cityAddress);
		builder.append(", storeId=");
		builder.append(storeId);
		builder.append(", menuGroup=");
		// StringBuilder appends the list's own text, which calls toString on each TakeAwayMenu, or
		// "null" when no list was set.
		builder.append(menuGroup);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
