/*
 * Accesses the member_nextshift table and maps its rows to PaymentStatus, using BaseDao helpers
 * and raw SQL via DBUtils. Rows are looked up by subject, charge person and archive flag. They are
 * removed by payment ID, by subject or by the isArchived/isupload pair, and their isupload or
 * isArchived flag is set by BillID.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.PaymentStatus;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class PaymentStatusDao extends BaseDao<PaymentStatus>
{
	@Override
	public void setTableName()
	{
		mTableName = "member_nextshift";
	}

	@Override
	public void setClass()
	{
		mClazz = PaymentStatus.class;
	}

	/**
	 * 根据付款Id删除付款记录
	 */
	public boolean deleteByPaymentId(String PaymentId)
	{
		return delete("PayMentID", PaymentId);
	}

	/**
	 * 根据科目ID删除付款记录
	 */
	public boolean deleteBySubjectId(String SubjectID)
	{
		return delete("SubjectID", SubjectID);
	}

	public boolean deleteBy(String isArchived, String isupload)
	{
		// Rows must match both flags; each value is bound as text through String.valueOf, so null
		// becomes "null".
		String whereClause = "isArchived=? and isupload=?";
		String whereArgs[] = { String.valueOf(isArchived),
				String.valueOf(isupload) };
		return DBUtils.delete(mTableName, whereClause, whereArgs);
	}

	public List<PaymentStatus> findBy(String SubjectID, String BillId)
	{
		return andFind("SubjectID", SubjectID, "BillId", BillId);
	}

	// 根据ID查找未审核的下一班
	public List<PaymentStatus> findByArchived(String SubjectID)
	{
		// Keeps only this subject's rows whose isArchived is the literal '0'.
		String sql = "select * from member_nextshift where SubjectID=?"
				+ " and " + "isArchived='0'";
		return DBUtils.queryList(sql,
				new String[] { String.valueOf(SubjectID) }, mClazz);
	}

	public List<PaymentStatus> findByArchived()
	{
		// Same '0' filter over every subject, with no arguments to bind.
		String sql = "select * from member_nextshift where isArchived='0'";
		return DBUtils.queryList(sql, mClazz);
	}

	public List<PaymentStatus> findByChargePersonID(String ChargePersonID)
	{
		String sql = "select * from member_nextshift where ChargePersonID=?";
		return DBUtils.queryList(sql,
				new String[] { String.valueOf(ChargePersonID) }, mClazz);
	}

	public String getSubjectName(String SubjectID)
	{
		return getString("SubjectID", SubjectID, "SubjectName");
	}

	public boolean update(String SubjectID, String SubjectName)
	{
		return update("SubjectID", SubjectID, "SubjectName", SubjectName);
	}

	/**
	 * Sets isupload on rows matched by BillID; updateIsArchived below does the same for
	 * isArchived.
	 */
	public boolean updateIsUpload(String BillID, String isupload)
	{
		return update("BillID", BillID, "isupload", isupload);
	}

	public boolean updateIsArchived(String BillID, String isArchived)
	{
		return update("BillID", BillID, "isArchived", isArchived);
	}

	// 根据isArchived获取对象
	public List<PaymentStatus> findByIsArchived(String IsArchived)
	{
		// Single-column match through BaseDao; the two-argument overload adds ChargePersonID
		// through raw SQL.
		return findList("IsArchived", IsArchived);
	}

	// 两个条件
	public List<PaymentStatus> findByIsArchived(String IsArchived,
			String ChargePersonID)
	{
		String sql = "select * from member_nextshift where IsArchived=?"
				+ " and ChargePersonID=?";
		return DBUtils.queryList(sql, new String[] {
				String.valueOf(IsArchived), String.valueOf(ChargePersonID) },
				PaymentStatus.class);
	}
}
