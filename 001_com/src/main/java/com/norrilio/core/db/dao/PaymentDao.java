/*
 * Reads and writes payment rows of bi_BillPayment, each tying a bill to a subject with PaySum and
 * SumPaid amounts. DeByBillId and repay reverse a bill's payments by inserting negated copies
 * instead of deleting rows. DeByBillId works from per-subject sums given by findByGroup, and repay
 * works from each raw row; both give the inserted row a fresh ID from IDUtils. Other lookups,
 * deletes and updates pass one or two columns to BaseDao, or use raw SQL through DBUtils for
 * multi-bill and grouped queries.
 */
package com.norrilio.core.db.dao;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.entity.AccountServer;
import com.norrilio.core.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

import jvc.util.LogUtils;

public class PaymentDao extends BaseDao<PaymentEntity> {
	public static final String TABLE_NAME = "bi_BillPayment";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = PaymentEntity.class;
	}

	/**
	 * 删除某帐单各科目的付款情况（增加一条反结账记录
	 */
	public boolean DeByBillId(String BillId) {
		// Works on per-subject sums, so a single reversing row is written per subject rather than
		// one per payment.
		List<PaymentEntity> list = findByGroup(BillId);
		if (EmptyUtils.isEmpty(list)) {
			return true;
		}
		Logger.e("list:" + list);
		for (PaymentEntity info : list) {
			// Float.parseFloat throws on a null or non-numeric SumPaid, which ends the loop after
			// any rows already inserted.
			float sumPaid = Float.parseFloat(info.getSumPaid());

			// Example: subject A paid 30 and 20 sums to 50, and a -50 row is added. A repeat call
			// then sums A to 0 and skips it, so no second reversal is written.
			if (sumPaid == 0) {
				continue;
			}

			// Float-to-string gives a decimal form, e.g. 30 becomes "-30.0". PaySum gets the
			// negated PaySum sum, not this value.
			info.setSumPaid(-sumPaid + "");
			info.setPaySum(-ParseUtil.parseFloat(info.getPaySum()) + "");
			// Grouped rows carry the constant PayMentID 1 from findByGroup, so a new ID is needed
			// before the row can be stored as its own payment.
			info.setPayMentID(IDUtils.newBillPaymentID());
			boolean b = insert(info);
			LogUtils.error("反结账：" + BillId + "  " + info.getSubjectName() + "  " + b);
		}
		// Returns true whatever each insert reported; a failed insert shows only in the log line
		// above.
		return true;

	}

	public List<PaymentEntity> findById(String billId) {
		return findList("BillID", billId);

	}

	// 反接账接口
	public boolean repay(String billID) {
		// Unlike DeByBillId, this works on raw rows, so payments of 30 and 20 on one subject get
		// two reversing rows, -30 and -20, each keeping its own ExchangeRate.
		List<PaymentEntity> list = findList("BillID", billID);
		if (EmptyUtils.isEmpty(list)) {
			// A bill with no rows gives false here, while DeByBillId returns true in that case.
			return false;
		}

		for (PaymentEntity entity : list) {
			if (ParseUtil.parseFloat(entity.getSumPaid()) == 0) {
				continue;
			}
			entity.setPayMentID(IDUtils.newBillPaymentID());
			entity.setPaySum(-ParseUtil.parseFloat(entity.getPaySum()) + "");
			entity.setSumPaid(-ParseUtil.parseFloat(entity.getSumPaid()) + "");
			// The insert result is ignored, so true only means the bill had rows.
			insert(entity);
		}
		return true;

	}

	/**
	 * 根据付款Id删除付款记录
	 */
	public boolean deleteByPaymentId(String PaymentId) {
		return delete("PayMentID", PaymentId);
	}

	/**
	 * 根据科目ID删除付款记录
	 */
	public boolean deleteBySubjectId(String SubjectID) {
		return delete("SubjectID", SubjectID);
	}

	public boolean deleteByBillId(String billId) {
		return delete("BillID", billId);
	}

	public List<PaymentEntity> findBy(String SubjectID, String BillId) {
		return andFind("SubjectID", SubjectID, "BillId", BillId);

	}

	public boolean hasPaymentItem(String subjectId, String billid) {
		// True if at least one row for this subject and bill has SumPaid comparing above the text
		// '0'.
		String sql = "select * from bi_billPayment where " + "SubjectID=?"
				+ " and BillID=?" + " and " + "SumPaid>'0'";
		List<PaymentEntity> found = DBUtils.queryList(sql, new String[] {
				String.valueOf(subjectId), String.valueOf(billid) }, mClazz);
		return !EmptyUtils.isEmpty(found);
	}

	public List<PaymentEntity> findByBillID(List<BillEntity> list) {
		// Null or empty input returns null rather than an empty list.
		if (EmptyUtils.isEmpty(list)) {
			return null;
		}

		if (list.size() == 0) {
			return null;
		}

		List<PaymentEntity> payList = new ArrayList<PaymentEntity>();

		StringBuffer sb = new StringBuffer();
		String[] args = new String[list.size()];

		// Adds one placeholder per bill, joined by OR in list order. Three bills give "BillID=? or
		// BillID=? or BillID=?", with args holding their three IDs in the same order.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				sb.append("BillID=?");
			} else {
				sb.append(" or BillID=?");
			}
			args[i] = String.valueOf(list.get(i).getBillID());
		}

		String sql = "select * from bi_BillPayment where " + sb.toString();
		payList = DBUtils.queryList(sql, args, mClazz);
		return payList;
	}

	public List<PaymentEntity> findByGroup(String BillId) {
		// Sums PaySum and SumPaid per subject of the bill. PayMentID and ExchangeRate are filled
		// with the constant 1 so each grouped row still maps onto PaymentEntity.
		return DBUtils
				.queryList(
						"select 1 as PayMentID,BillID,SubjectID,SubjectName,1 as ExchangeRate,sum(PaySum) as PaySum,sum(SumPaid)as SumPaid from bi_BillPayment where BillID=? group by BillID,SubjectID,SubjectName",
						new String[] { String.valueOf(BillId) },
						PaymentEntity.class);
	}

	public List<PaymentEntity> findByGroup(String SubjectID, String BillId) {
		return DBUtils
				.queryList(
						"select 1 as PayMentID,BillID,SubjectID,SubjectName,1 as ExchangeRate,sum(PaySum) as PaySum,sum(SumPaid)as SumPaid from bi_BillPayment where BillID=? and SubjectID=? group by BillID,SubjectID,SubjectName",
						new String[] { BillId, SubjectID },
						PaymentEntity.class);

	}

	public String getSubjectName(String SubjectID) {
		return getString("SubjectID", SubjectID, "SubjectName");
	}

	public boolean update(String SubjectID, String SubjectName) {
		return update("SubjectID", SubjectID, "SubjectName", SubjectName);
	}

	public AccountServer getAccountServer() {

		AccountServer accountServer = new AccountServer();
		DepartTypeDao dtd = new DepartTypeDao();
		BillDao mn_bd = new BillDao();
		BillItemDao mn_bItemd = new BillItemDao();
		PaymentDao pd = new PaymentDao();
		SubjectDao sd = new SubjectDao();
		// Each list comes from a fresh DAO instance. Bills are filtered through findByIsArchived
		// with "0" and "2", while payments, subjects and depart types are loaded unfiltered.
		accountServer.bill_List = mn_bd.findByIsArchived("0", "2");
		accountServer.dpType_List = dtd.findAll();
		accountServer.rc_List = mn_bItemd.findAllCount();
		accountServer.pay_List = pd.findAll();
		accountServer.sub_List = sd.findAll();

		return accountServer;
	}

}
