/*
 * Holds one shift statement row: shift ID, hand-over time and person, expected and actual income
 * totals, a sort number and the ShiftPaymentEntity lines paid in that shift. Values come in
 * through the seven-argument constructor or the setters and are read back through the matching
 * getters. The payment list is the only structured field; all other values are display strings.
 */
package com.norrilio.core.api.entity.windows;

import java.util.List;

/**
 * 班次查询实体类（对账单查询）
 *
 */
public class ShiftQueryEntity {
	/**
	 * incomeReal and incomeShould are kept as display text, so nothing here compares them or
	 * checks that they are numbers.
	 */
	private String incomeReal;	//实收合计：显示具体数字
	private String ShiftID;	//班次ID
	private String incomeShould;	//应收合计：显示具体数字
	private String ShiftTime;	//交班时间：到时分秒
	private String ShiftPerson;		//	交班人（店员名称）
	private String row;	//排序编号
	/**
	 * The list reference is stored and returned as given, so a caller's later changes to that list
	 * show through this object. It stays null when the no-argument constructor is used and
	 * setPayments is never called.
	 */
	private List<ShiftPaymentEntity> payments;	//支付项
	public ShiftQueryEntity(String incomeReal, String shiftID,
			String incomeShould, String shiftTime, String shiftPerson,
			String row, List<ShiftPaymentEntity> payments) {
		super();
		this.incomeReal = incomeReal;
		ShiftID = shiftID;
		this.incomeShould = incomeShould;
		ShiftTime = shiftTime;
		ShiftPerson = shiftPerson;
		this.row = row;
		this.payments = payments;
	}
	public ShiftQueryEntity() {
		super();
	}
	public String getIncomeReal() {
		return incomeReal;
	}
	public void setIncomeReal(String incomeReal) {
		this.incomeReal = incomeReal;
	}
	public String getShiftID() {
		return ShiftID;
	}
	public void setShiftID(String shiftID) {
		ShiftID = shiftID;
	}
	public String getIncomeShould() {
		return incomeShould;
	}
	public void setIncomeShould(String incomeShould) {
		this.incomeShould = incomeShould;
	}
	public String getShiftTime() {
		return ShiftTime;
	}
	public void setShiftTime(String shiftTime) {
		ShiftTime = shiftTime;
	}
	public String getShiftPerson() {
		return ShiftPerson;
	}
	public void setShiftPerson(String shiftPerson) {
		ShiftPerson = shiftPerson;
	}
	public String getRow() {
		return row;
	}
	public void setRow(String row) {
		this.row = row;
	}
	public List<ShiftPaymentEntity> getPayments() {
		return payments;
	}
	public void setPayments(List<ShiftPaymentEntity> payments) {
		this.payments = payments;
	}

	@Override
	public String toString() {
		// Appends the payments list through its own toString, so each payment's text is nested
		// inside this one.
		return "ShiftQueryEntity [incomeReal=" + incomeReal + ", ShiftID="
				+ ShiftID + ", incomeShould=" + incomeShould + ", ShiftTime="
				+ ShiftTime + ", ShiftPerson=" + ShiftPerson + ", row=" + row
				+ ", payments=" + payments + "]";
	}
	
}
