/*
 * Holds one payment made against a bill: payment and bill IDs, subject ID and name, exchange rate,
 * and two amounts, all as Strings. The seven plain fields carry the row, while the
 * serialVersionUID and four public linked objects for member, account and coupon data are marked
 * DbFieldTransient. Row lookup and isPrimaryKeyEqual key on PayMentID, which neither constructor
 * sets.
 */
package com.norrilio.core.api.entity;

import com.norrilio.core.db.DbFieldTransient;

import java.io.Serializable;

public class PaymentEntity implements Serializable, IDbObject {

	/**
	 * Serialized instances record this value; changing it makes data serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	@DbFieldTransient
	private static final long serialVersionUID = 1L;

	/**
	 * 付款ID
	 */
	String PayMentID;
	/**
	 * 开单ID
	 */
	String BillID;
	/**
	 * 付款方式ID
	 */
	String SubjectID;
	/**
	 * 付款方式
	 */
	String SubjectName;
	/**
	 * 汇率
	 */
	String ExchangeRate;
	/**
	 * 支付金额
	 */
	String PaySum;
	/**
	 * 实收金额
	 */
	String SumPaid;

	/**
	 * The four linked objects are public and assigned directly by other code; they have no
	 * accessors and are not touched by either constructor.
	 */
	@DbFieldTransient
	public MenberInfo menberInfo;

	@DbFieldTransient
	public AccountPaymentEntity accountPayment;

	@DbFieldTransient
	public CardCouponsEntity couponsEntity;

	@DbFieldTransient
	public Coupons coupons;

	public PaymentEntity() {

	}

	/**
	 * PayMentID is not a parameter, so it stays null until setPayMentID is called, and whereArgs
	 * and isPrimaryKeyEqual depend on it.
	 */
	public PaymentEntity(String billID, String subjectID, String subjectName,
			String exchangeRate, String paySum, String sumPaid) {
		BillID = billID;
		SubjectID = subjectID;
		SubjectName = subjectName;
		ExchangeRate = exchangeRate;
		PaySum = paySum;
		SumPaid = sumPaid;
	}

	public String getPayMentID() {
		return PayMentID;
	}

	public void setPayMentID(String payMentID) {
		PayMentID = payMentID;
	}

	public String getBillID() {
		return BillID;
	}

	public void setBillID(String billID) {
		BillID = billID;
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

	public String getExchangeRate() {
		return ExchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		ExchangeRate = exchangeRate;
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

	@Override
	public String toString() {
		// Includes the member, account and coupon-card objects through their own toString, but not
		// the coupons field.
		return "PaymentEntity [PayMentID=" + PayMentID + ", BillID=" + BillID
				+ ", SubjectID=" + SubjectID + ", SubjectName=" + SubjectName
				+ ", ExchangeRate=" + ExchangeRate + ", PaySum=" + PaySum
				+ ", SumPaid=" + SumPaid + ", menberInfo=" + menberInfo
				+ ", accountPayment=" + accountPayment + ", couponsEntity="
				+ couponsEntity + "]";
	}

	@Override
	public String whereClause() {
		// Besides the PayMentID placeholder, the clause adds fixed conditions on SubjectID and
		// SumPaid written as literals. A row with a matching ID that fails them is not selected,
		// and only the one argument is bound.
		return "PayMentID = ? and (SubjectID != 011 and SumPaid>0)";
	}

	@Override
	public String[] whereArgs() {
		return new String[]{PayMentID};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		// A null PayMentID on this object throws inside the try and ends as false; a null on the
		// other side just makes equals return false.
		if(o!=null && o instanceof PaymentEntity) {
			PaymentEntity temp = (PaymentEntity)o;
			
			try {
				if(!this.PayMentID.equals(temp.PayMentID)) {
					return false;
				}
				
				return true;
			} catch (Exception e) {
			}
			
			
		}
		return false;
	}
}
