/*
 * Carries one shift record with its bill range, the shift and check persons, counters, money
 * totals, dates, status ints, and branch and workstation data. Counters are int and money totals
 * are String, so this class does no arithmetic and callers parse the sums themselves. The record
 * is keyed by ShiftID alone. whereClause and whereArgs together give a parameterised selection on
 * that column, and isPrimaryKeyEqual compares only that field. equals and hashCode are not
 * overridden, so collections compare instances by identity.
 */
package com.norrilio.core.api.entity;

/**
 * 交班表数据
 */
public class ShiftEntity implements IDbObject {

	/**
	 * ShiftID is the only field read by whereArgs and isPrimaryKeyEqual. If it is null,
	 * isPrimaryKeyEqual returns false and whereArgs puts null into its array.
	 */
	String ShiftID;
	String MinBillID;
	String MaxBillID;
	String ShiftTime;
	String ShiftPersonID;
	String ShiftPerson;
	String CheckTime;
	String CheckPersonID;
	String CheckPerson;
	/**
	 * These counters are int, so an instance made by the empty constructor reports 0 for each
	 * until it is set.
	 */
	int BillCount;
	int NullCount;
	int PaymentCount;
	int InCashCount;
	int PeopleCount;
	/**
	 * Money totals are held as text exactly as received, with no format check or rounding in this
	 * class.
	 */
	String SumOfConsume;
	String SumOfService;
	String SumForDiscount;
	String SumPaid;
	String SumInCash;
	String BillDate;
	String BillPeriod;
	/**
	 * These ints start at 0 like the counters; the class gives no meaning to particular values and
	 * does not check their range.
	 */
	int IsArchived;
	int IsUploaded;
	int IsDeleted;
	int PrintCount;
	String BranchID;
	String BranchName;
	String WorkStationID;
	String WorkStationName;
	String ShiftCommission;
	String Remark;

	/**
	 * Leaves every String field null and every int field 0.
	 */
	public ShiftEntity() {
	}

	public String getShiftID() {
		return ShiftID;
	}

	public void setShiftID(String shiftID) {
		ShiftID = shiftID;
	}

	public String getMinBillID() {
		return MinBillID;
	}

	public void setMinBillID(String minBillID) {
		MinBillID = minBillID;
	}

	public String getMaxBillID() {
		return MaxBillID;
	}

	public void setMaxBillID(String maxBillID) {
		MaxBillID = maxBillID;
	}

	public String getShiftTime() {
		return ShiftTime;
	}

	public void setShiftTime(String shiftTime) {
		ShiftTime = shiftTime;
	}

	public String getShiftPersonID() {
		return ShiftPersonID;
	}

	public void setShiftPersonID(String shiftPersonID) {
		ShiftPersonID = shiftPersonID;
	}

	public String getShiftPerson() {
		return ShiftPerson;
	}

	public void setShiftPerson(String shiftPerson) {
		ShiftPerson = shiftPerson;
	}

	public String getCheckTime() {
		return CheckTime;
	}

	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}

	public String getCheckPersonID() {
		return CheckPersonID;
	}

	public void setCheckPersonID(String checkPersonID) {
		CheckPersonID = checkPersonID;
	}

	public String getCheckPerson() {
		return CheckPerson;
	}

	public void setCheckPerson(String checkPerson) {
		CheckPerson = checkPerson;
	}

	public int getBillCount() {
		return BillCount;
	}

	public void setBillCount(int billCount) {
		BillCount = billCount;
	}

	public int getNullCount() {
		return NullCount;
	}

	public void setNullCount(int nullCount) {
		NullCount = nullCount;
	}

	public int getPaymentCount() {
		return PaymentCount;
	}

	public void setPaymentCount(int paymentCount) {
		PaymentCount = paymentCount;
	}

	public int getInCashCount() {
		return InCashCount;
	}

	public void setInCashCount(int inCashCount) {
		InCashCount = inCashCount;
	}

	public int getPeopleCount() {
		return PeopleCount;
	}

	public void setPeopleCount(int peopleCount) {
		PeopleCount = peopleCount;
	}

	public String getSumOfConsume() {
		return SumOfConsume;
	}

	public void setSumOfConsume(String sumOfConsume) {
		SumOfConsume = sumOfConsume;
	}

	public String getSumOfService() {
		return SumOfService;
	}

	public void setSumOfService(String sumOfService) {
		SumOfService = sumOfService;
	}

	public String getSumForDiscount() {
		return SumForDiscount;
	}

	public void setSumForDiscount(String sumForDiscount) {
		SumForDiscount = sumForDiscount;
	}

	public String getSumPaid() {
		return SumPaid;
	}

	public void setSumPaid(String sumPaid) {
		SumPaid = sumPaid;
	}

	public String getSumInCash() {
		return SumInCash;
	}

	public void setSumInCash(String sumInCash) {
		SumInCash = sumInCash;
	}

	public String getBillDate() {
		return BillDate;
	}

	public void setBillDate(String billDate) {
		BillDate = billDate;
	}

	public String getBillPeriod() {
		return BillPeriod;
	}

	public void setBillPeriod(String billPeriod) {
		BillPeriod = billPeriod;
	}

	public int getIsArchived() {
		return IsArchived;
	}

	public void setIsArchived(int isArchived) {
		IsArchived = isArchived;
	}

	public int getIsUploaded() {
		return IsUploaded;
	}

	public void setIsUploaded(int isUploaded) {
		IsUploaded = isUploaded;
	}

	public int getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		IsDeleted = isDeleted;
	}

	public int getPrintCount() {
		return PrintCount;
	}

	public void setPrintCount(int printCount) {
		PrintCount = printCount;
	}

	public String getBranchID() {
		return BranchID;
	}

	public void setBranchID(String branchID) {
		BranchID = branchID;
	}

	public String getBranchName() {
		return BranchName;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	public String getWorkStationID() {
		return WorkStationID;
	}

	public void setWorkStationID(String workStationID) {
		WorkStationID = workStationID;
	}

	public String getWorkStationName() {
		return WorkStationName;
	}

	public void setWorkStationName(String workStationName) {
		WorkStationName = workStationName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getShiftCommission() {
		return ShiftCommission;
	}

	public void setShiftCommission(String shiftCommission) {
		ShiftCommission = shiftCommission;
	}


	/**
	 * Lists every field in declaration order and prints null for unset Strings.
	 */
	@Override
	public String toString() {
		return "ShiftEntity [ShiftID=" + ShiftID + ", MinBillID=" + MinBillID
				+ ", MaxBillID=" + MaxBillID + ", ShiftTime=" + ShiftTime
				+ ", ShiftPersonID=" + ShiftPersonID + ", ShiftPerson="
				+ ShiftPerson + ", CheckTime=" + CheckTime
				+ ", CheckPersonID=" + CheckPersonID + ", CheckPerson="
				+ CheckPerson + ", BillCount=" + BillCount + ", NullCount="
				+ NullCount + ", PaymentCount=" + PaymentCount
				+ ", InCashCount=" + InCashCount + ", PeopleCount="
				+ PeopleCount + ", SumOfConsume=" + SumOfConsume
				+ ", SumOfService=" + SumOfService + ", SumForDiscount="
				+ SumForDiscount + ", SumPaid=" + SumPaid + ", SumInCash="
				+ SumInCash + ", BillDate=" + BillDate + ", BillPeriod="
				+ BillPeriod + ", IsArchived=" + IsArchived + ", IsUploaded="
				+ IsUploaded + ", IsDeleted=" + IsDeleted + ", PrintCount="
				+ PrintCount + ", BranchID=" + BranchID + ", BranchName="
				+ BranchName + ", WorkStationID=" + WorkStationID
				+ ", WorkStationName=" + WorkStationName + ", ShiftCommission="
				+ ShiftCommission + ", Remark=" + Remark + "]";
	}

	/**
	 * The single ? placeholder pairs with the one-element array from whereArgs, so adding a
	 * placeholder here needs a matching entry there. For ShiftID "S1" the pair is "ShiftID = ?"
	 * and ["S1"].
	 */
	@Override
	public String whereClause() {
		return "ShiftID = ?";
	}
	
	/**
	 * Builds a new array on each call, so a caller may change it without touching this entity.
	 */
	@Override
	public String[] whereArgs() {
		return new String[] {ShiftID};
	}

	/**
	 * Returns true only when obj is a ShiftEntity whose ShiftID equals this one's. A null ShiftID
	 * on this side throws NullPointerException, which the empty catch swallows, giving false.
	 * Examples: "S1" against "S1" gives true, "S1" against null gives false, and null against "S1"
	 * gives false.
	 */
	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		if (obj != null && obj instanceof ShiftEntity) {
			ShiftEntity temp = (ShiftEntity) obj;
			try {
				if (this.ShiftID.equals(temp.ShiftID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
}
