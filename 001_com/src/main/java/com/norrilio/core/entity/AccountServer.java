/*
 * Gathers the bill, payment, subject and stock-count lists used at checkout, caching each in a
 * public field after its first query. The constructor fills the shift payment summary, remain
 * counts, subjects and open bills at once, while department types and the full payment list wait
 * until their getters run. No shown code reloads a list once set, so later calls return the same
 * instance; setting a field back to null makes its getter query again.
 */
package com.norrilio.core.entity;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.DepartTypeEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.RemainCountEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;
import com.norrilio.core.api.entity.SubjectEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartTypeDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SubjectDao;

import java.util.ArrayList;
import java.util.List;

public class AccountServer {

	public List<SubjectEntity> sub_List;
	public List<BillEntity> bill_List;
	public List<RemainCountEntity> rc_List;

	public List<DepartTypeEntity> dpType_List;
	public List<PaymentEntity> pay_List;
	/**
	 * Holds the per-subject totals built by getPay_List, not pay_List, which getPayList fills.
	 */
	public List<ShiftPaymentEntity> shift_pay_List;

	public AccountServer() {

		getPay_List();
		getRc_List();
		getSub_List();
		getBill_List();
	}

	public List<RemainCountEntity> getRc_List() {
		if (rc_List == null) {

			BillItemDao mn_bItemd = new BillItemDao();
			rc_List = mn_bItemd.findAllCount();
		}
		return rc_List;
	}

	public List<ShiftPaymentEntity> getPay_List() {
		if (shift_pay_List == null) {
			// Joins bills to their payment rows, keeps bills with isCheckouting 2 and IsArchived
			// 0, and sums per subject; billCount counts each bill once even when it has several
			// payment rows for that subject.
			String sql = "select bi_BillPayment.subjectID,bi_BillPayment.subjectName,"
					+ "sum(bi_BillPayment.PaySum) as PaySum,sum(bi_BillPayment.SumPaid) as SumPaid,"
					+ "count(distinct bi_Bill.billId)as billCount "
					+ "from bi_Bill,bi_BillPayment "
					+ "where bi_Bill.billId=bi_BillPayment.billId "
					+ "and bi_Bill.isCheckouting=2 and IsArchived=0 "
					+ "group by bi_BillPayment.subjectID,bi_BillPayment.subjectName";
			shift_pay_List = DBUtils.queryList(sql, ShiftPaymentEntity.class);
		}
		return shift_pay_List;
	}

	public List<SubjectEntity> getSub_List() {
		if (sub_List == null) {
			SubjectDao sd = new SubjectDao();
			sub_List = sd.findAll();
		}
		// Runs on every call, cached or not: two fixed subjects with IDs 012 and 013 are appended
		// unless contains, which relies on SubjectEntity.equals, already finds them, so whether
		// repeated calls add copies depends on that equals.
		SubjectEntity object = new SubjectEntity();
		object.setSubjectID("012");
		object.setSubjectName("会员现金充值");
		if (!sub_List.contains(object)) sub_List.add(object);
		object = new SubjectEntity();
		object.setSubjectID("013");
		object.setSubjectName("会员信用卡充值");
		if (!sub_List.contains(object)) sub_List.add(object);
		return sub_List;
	}

	public List<BillEntity> getBill_List() {
		if (bill_List == null) {

			BillDao mn_bd = new BillDao();
			bill_List = mn_bd.findByIsArchived("0", "2");
		}
		return bill_List;
	}

	public List<DepartTypeEntity> getDpType_List() {
		if (dpType_List == null) {
			DepartTypeDao dtd = new DepartTypeDao();
			dpType_List = dtd.findAll();
		}

		return dpType_List;
	}

	/**
	 * Filters the cached full payment list, with an empty argument meaning no filter on that
	 * field; when both are empty the result is an empty list, not every payment. For example,
	 * SubjectID empty and BillId B1 returns each payment whose billID equals B1, and both set
	 * require both to match.
	 */
	public List<PaymentEntity> getPayList(String SubjectID, String BillId) {
		if (pay_List == null) {
			PaymentDao pd = new PaymentDao();
			pay_List = pd.findAll();
		}
		Logger.e("see menuType_Entities:" + pay_List);

		Logger.e("SubjectID:" + SubjectID + "     " + "BillId:" + BillId);
		List<PaymentEntity> list = new ArrayList<PaymentEntity>();
		// 1.全不选
		if (EmptyUtils.isEmpty(SubjectID) && EmptyUtils.isEmpty(BillId)) {
			return list;
		} else if (EmptyUtils.isEmpty(SubjectID)) {
			for (PaymentEntity pay : pay_List) {
				Logger.e("see menuType:" + pay);
				// Calling equals on the non-empty argument keeps a payment with a null billID from
				// throwing.
				if (BillId.equals(pay.getBillID())) {
					list.add(pay);
				}
			}
			return list;
		} else if (EmptyUtils.isEmpty(BillId)) {
			for (PaymentEntity pay : pay_List) {
				Logger.e("see menuType:" + pay);
				if (SubjectID.equals(pay.getSubjectID())) {
					list.add(pay);
				}
			}
			return list;
		} else {
			// 2.全选中
			for (PaymentEntity pay : pay_List) {
				Logger.e("see menuType:" + pay);
				if (SubjectID.equals(pay.getSubjectID())
						&& BillId.equals(pay.getBillID())) {
					list.add(pay);
				}
			}
			return list;
		}

	}

}
