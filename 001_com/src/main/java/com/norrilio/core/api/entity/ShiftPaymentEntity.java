/*
 * Holds one row of per-subject payment totals for a shift: the subject's ID and name, two sums
 * kept as text, and a bill count. billCount starts at 0 and is the only field with an explicit
 * default; every String stays null until set.
 */
package com.norrilio.core.api.entity;

import com.norrilio.core.db.DbFieldTransient;

/**
 * 交班付款明细统计表
 */
public class ShiftPaymentEntity {
	@DbFieldTransient
	private static final long serialVersionUID = 1L;

	String SubjectID;
	String SubjectName;
	String PaySum;
	String SumPaid;

	int billCount = 0;

	public ShiftPaymentEntity() {

	}

	public int getBillCount() {
		return billCount;
	}

	public void setBillCount(int billCount) {
		this.billCount = billCount;
	}

	public String getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(String subjectID) {
		SubjectID = subjectID;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getPaySum() {
		return PaySum;
	}

	public void setPaySum(String paySum) {
		PaySum = paySum;
	}

	public String getSumPaid() {
		return SumPaid;
	}

	public void setSumPaid(String sumPaid) {
		SumPaid = sumPaid;
	}
	
	
}
