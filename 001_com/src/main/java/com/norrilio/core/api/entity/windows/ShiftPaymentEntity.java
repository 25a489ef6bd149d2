/*
 * Holds one payment line of a shift statement: an accounting subject's ID and name, how many
 * payments used it, their total and a sort number. All five values are strings, set through the
 * five-argument constructor or the setters. ShiftQueryEntity keeps a list of these for each shift.
 */
package com.norrilio.core.api.entity.windows;

/**
 * 班次查询实体类（会计: 支付项）
 *
 */
public class ShiftPaymentEntity {
	private String SubjectName;	//会计科目名称
	/**
	 * count and totalMoney stay text, so nothing here parses, sums or checks them as numbers.
	 */
	private String count;	//支付笔数，显示具体数字
	private String SubjectID;	//会计科目ID
	private String totalMoney;	//支付合计：显示具体数字
	private String row;	//排序编号
	public ShiftPaymentEntity() {
		super();
	}
	/**
	 * @param subjectName	//会计科目名称
	 * @param count	//支付笔数，显示具体数字
	 * @param subjectID	//会计科目ID
	 * @param totalMoney	//支付合计：显示具体数字
	 * @param row	//排序编号
	 */
	public ShiftPaymentEntity(String subjectName, String count,
			String subjectID, String totalMoney, String row) {
		super();
		SubjectName = subjectName;
		this.count = count;
		SubjectID = subjectID;
		this.totalMoney = totalMoney;
		this.row = row;
	}
	public String getRow() {
		return row;
	}
	public void setRow(String row) {
		this.row = row;
	}
	public String getSubjectName() {
		return SubjectName;
	}
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getSubjectID() {
		return SubjectID;
	}
	public void setSubjectID(String subjectID) {
		SubjectID = subjectID;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and a null field appears as the word null.
		return "ShiftPaymentEntity [SubjectName=" + SubjectName + ", count="
				+ count + ", SubjectID=" + SubjectID + ", totalMoney="
				+ totalMoney + ", row=" + row + "]";
	}
	
}
