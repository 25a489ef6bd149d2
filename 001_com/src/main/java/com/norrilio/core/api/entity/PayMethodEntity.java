/*
 * Holds one payment-method summary line, with subject name, bill count and paid sum kept as
 * Strings. Identity is defined by subjectName alone, so hash-based collections keep one entry per
 * name. It implements no IDbObject and carries no Gson annotations.
 */
package com.norrilio.core.api.entity;

public class PayMethodEntity {

	private String subjectName;
	private String billIdCount;
	private String sumPaid;
	
	public PayMethodEntity() {
	}

	public PayMethodEntity(String subjectName, String billIdCount,
			String sumPaid) {
		this.subjectName = subjectName;
		this.billIdCount = billIdCount;
		this.sumPaid = sumPaid;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getBillIdCount() {
		return billIdCount;
	}

	public void setBillIdCount(String billIdCount) {
		this.billIdCount = billIdCount;
	}

	public String getSumPaid() {
		return sumPaid;
	}

	public void setSumPaid(String sumPaid) {
		this.sumPaid = sumPaid;
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails instanceof and returns false.
		if (!(obj instanceof PayMethodEntity)) {
			return false;
		}
		PayMethodEntity s=(PayMethodEntity) obj;  
		  // billIdCount and sumPaid are ignored. subjectName must be non-null on this instance, or
		  // NullPointerException is thrown.
		  return  this.subjectName.equals(s.subjectName);  
	}

	@Override
	public int hashCode() {
		// Agrees with equals: the same subjectName gives the same hash, as HashMap and HashSet
		// require. A null subjectName throws here too.
		String in=this.subjectName;  
		return in.hashCode();
	}

	@Override
	public String toString() {
		return "PayMethodEntity [subjectName=" + subjectName + ", billIdCount="
				+ billIdCount + ", sumPaid=" + sumPaid + "]";
	}
	
	
	
}
