/*
 * Bundles one table's identity, state, booking contact, bill id, running total and two flags,
 * isCalling and isPause. It carries no Gson keys and no key or equality methods. It is filled
 * field by field through its setters and read back through the getters, and toString prints every
 * field. Being Serializable, it can be passed whole wherever Java serialization is used.
 */
package com.norrilio.core.api.entity;

import java.io.Serializable;

public class TableView implements Serializable{
	/**
	 * Fields are package-private, so code outside this package must go through the accessors;
	 * IsStop is the exception, public with no getter or setter.
	 */
	String tableId;
	int tableState;
	/**
	 * isBook is an int flag, while the booking contact fields below are Strings; nothing in this
	 * class ties them together or checks one against the other.
	 */
	int isBook;
	String createTime;
	String billId;
	String tableName;
	String TableAreaID;
	String BookPerson;
	String BookPhone;
	String ArriveTime;
	/**
	 * A second table id kept beside tableId; this class does not relate the two.
	 */
	String subTableId;
	public int IsStop;
	/**
	 * A float running total that starts at 0; outside this package it changes only through
	 * setSumOfConsume.
	 */
	float sumOfConsume;
	/**
	 * Both flags start false on every new instance and are never derived from tableState.
	 */
	boolean isCalling = false;
	boolean isPause = false;
	
	String TableTypeID;
	public String getSubTableId() {
		return subTableId;
	}
	public void setSubTableId(String subTableId) {
		this.subTableId = subTableId;
	}
	public boolean isPause() {
		return isPause;
	}
	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
	public boolean isCalling() {
		return isCalling;
	}
	public void setCalling(boolean isCalling) {
		this.isCalling = isCalling;
	}
	public String getArriveTime() {
		return ArriveTime;
	}
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}
	public String getTableAreaID() {
		return TableAreaID;
	}
	public void setTableAreaID(String tableAreaID) {
		TableAreaID = tableAreaID;
	}
	public String getTableTypeID() {
		return TableTypeID;
	}
	public void setTableTypeID(String tableTypeID) {
		TableTypeID = tableTypeID;
	}
	public String getBookPerson() {
		return BookPerson;
	}
	public void setBookPerson(String bookPerson) {
		BookPerson = bookPerson;
	}
	public String getBookPhone() {
		return BookPhone;
	}
	public void setBookPhone(String bookPhone) {
		BookPhone = bookPhone;
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public int getTableState() {
		return tableState;
	}
	public void setTableState(int tableState) {
		this.tableState = tableState;
	}
	public int getIsBook() {
		return isBook;
	}
	public void setIsBook(int isBook) {
		this.isBook = isBook;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}

	public float getSumOfConsume() {
		return sumOfConsume;
	}
	public void setSumOfConsume(float sumOfConsume) {
		this.sumOfConsume = sumOfConsume;
	}
	
	/**
	 * Prints every field, including the flags and the float total; a sumOfConsume of 12.5 appears
	 * as "sumOfConsume=12.5".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableView [tableId=");
		builder.append(tableId);
		builder.append(", tableState=");
		builder.append(tableState);
		builder.append(", isBook=");
		builder.append(isBook);
		builder.append(", createTime=");
		builder.append(createTime);
		builder.append(", billId=");
		builder.append(billId);
		builder.append(", tableName=");
		builder.append(tableName);
		builder.append(", TableAreaID=");
		builder.append(TableAreaID);
		builder.append(", BookPerson=");
		builder.append(BookPerson);
		builder.append(", BookPhone=");
		builder.append(BookPhone);
		builder.append(", ArriveTime=");
		builder.append(ArriveTime);
		builder.append(", subTableId=");
		builder.append(subTableId);
		builder.append(", IsStop=");
		builder.append(IsStop);
		builder.append(", sumOfConsume=");
		builder.append(sumOfConsume);
		builder.append(", isCalling=");
		builder.append(isCalling);
		builder.append(", isPause=");
		builder.append(isPause);
		builder.append(", TableTypeID=");
		builder.append(TableTypeID);
		builder.append("]");
		return builder.toString();
	}
	
}
