/*
 * Plain holder for one payment-status record: ten String fields for record number, bill,
 * IsArchived, creation time, amount, subject ID and name, isUpload, and charge person ID and name,
 * each with a getter and setter. It implements no interface, overrides neither equals nor
 * hashCode, and has no Gson annotations, so two instances are equal only when they are the same
 * object.
 */
package com.norrilio.core.api.entity;

public class PaymentStatus {

	/**
	 * The fields are package-private, so classes in this package can read and write them without
	 * the accessors. amount and createTime are Strings, so no number or date format is enforced
	 * here.
	 */
	String RecNo;
	String BillID;
	String IsArchived;
	String createTime;
	String amount;
	String SubjectID;
	String SubjectName;
	String isUpload;
	String ChargePersonID;
	String ChargePerson;
	public String getRecNo() {
		return RecNo;
	}
	public void setRecNo(String recNo) {
		RecNo = recNo;
	}
	public String getBillID() {
		return BillID;
	}
	public void setBillID(String billID) {
		BillID = billID;
	}
	public String getIsArchived() {
		return IsArchived;
	}
	public void setIsArchived(String isArchived) {
		IsArchived = isArchived;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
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
	public String getIsUpload() {
		return isUpload;
	}
	public void setIsUpload(String isUpload) {
		this.isUpload = isUpload;
	}
	public String getChargePersonID() {
		return ChargePersonID;
	}
	public void setChargePersonID(String chargePersonID) {
		ChargePersonID = chargePersonID;
	}
	public String getChargePerson() {
		return ChargePerson;
	}
	public void setChargePerson(String chargePerson) {
		ChargePerson = chargePerson;
	}
	/**
	 * Prints all ten fields in declaration order, with null fields shown as "null".
	 */
	@Override
	public String toString() {
		return "PaymentStatus [RecNo=" + RecNo + ", BillID=" + BillID
				+ ", IsArchived=" + IsArchived + ", createTime=" + createTime
				+ ", amount=" + amount + ", SubjectID=" + SubjectID
				+ ", SubjectName=" + SubjectName + ", isUpload=" + isUpload
				+ ", ChargePersonID=" + ChargePersonID + ", ChargePerson="
				+ ChargePerson + "]";
	}
	
	
}
