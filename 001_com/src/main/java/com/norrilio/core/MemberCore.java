/*
 * Records a member top-up. On the main device it writes a bill and a payment row, and otherwise it
 * passes the same arguments to MemberProxy. Both records use the serial number from the credit
 * response as their bill ID, and the bill copies its subject from the payment.
 */
package com.norrilio.core;

import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.rsp.MemberCreditRsp;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.proxy.MemberProxy;
import com.norrilio.core.utils.IDUtils;

import java.text.SimpleDateFormat;

public class MemberCore {

	/**
	 * 
	 * @param amount
	 *            充值金额
	 */
	public static boolean saveMemberCredit(String amount, int payType,
			MemberCreditRsp result, String chargePerson, String chargePersonID) {
		if (ConstCore.mIsMain) {
			return saveMemberCreditToDb(amount, payType, result, chargePerson, chargePersonID);
		} else {
			return MemberProxy.saveMemberCredit(amount, payType, result, chargePerson, chargePersonID);
		}

	}

	/**
	 * payType 0 maps to "012", 1 to "013", 2 to "029" and 3 to "039", each with its own subject
	 * name. Any other value leaves the subject unset.
	 */
	private static boolean saveMemberCreditToDb(String amount, int payType,
			MemberCreditRsp result, String chargePerson, String chargePersonID) {
		final String seriaNo = result.data.getSerialNO();
		final PaymentEntity pe = new PaymentEntity();
		pe.setPayMentID(IDUtils.newBillPaymentID());
		pe.setBillID(seriaNo);
		// The amount text is stored unchanged as both the payment sum and the paid sum.
		pe.setPaySum(new StringBuilder().append(amount).toString());
		pe.setSumPaid(new StringBuilder().append(amount).toString());
		switch (payType) {
		case 0:
			// 现金
			pe.setSubjectID("012");
			pe.setSubjectName("会员现金充值");
			break;
		case 1:
			// 卡
			pe.setSubjectID("013");
			pe.setSubjectName("会员信用卡充值");
			break;
		case 2:
			// 微信
			pe.setSubjectID("029");
			pe.setSubjectName("微信充值");
			break;
		case 3:
			// 支付宝
			pe.setSubjectID("039");
			pe.setSubjectName("支付宝充值");
			break;
		default:
			break;
		}
		// The bill is written before the payment and its result is ignored, so only the payment
		// insert decides what this method returns.
		insertBillEntity(chargePersonID, chargePerson, seriaNo, pe);
		PaymentDao payDao = new PaymentDao();
		return payDao.insert(pe);

	}
	private static boolean insertBillEntity(String userID, String userName, String seriaNo,
			PaymentEntity pe) {
		final BillEntity bill_Entity = new BillEntity();
		bill_Entity.setBillID(seriaNo);
		// Year, month and day come from one read of the current time, so "07" for the month
		// becomes 7.
		String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
		bill_Entity.setBillYear(Integer.parseInt(dateParts[0]));
		bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));
		bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));
		bill_Entity.setTableID("0");
		bill_Entity.setTableName("会员充值");
		bill_Entity.setTableAreaName("充值");
		bill_Entity.setTableAreaID("0");
		bill_Entity.setTableTypeID("0");
		bill_Entity.setSubjectID(pe.getSubjectID());
		bill_Entity.setSubjectName(pe.getSubjectName());
		// Parsed from the amount text, e.g. "50" gives 50.0, and reused for every non-zero sum
		// below. Non-numeric text throws NumberFormatException here, before anything is written.
		float sumPaid = Float.parseFloat(pe.getSumPaid());
		bill_Entity.setSumForDiscount(0.00f);
		// Only cash top-ups fill SumInCash; other subjects leave it at the entity's default.
		if (pe.getSubjectID().equals("012")) {
			// 现金
			bill_Entity.setSumInCash(sumPaid);
		}

		bill_Entity.setCheckOutNull(0);
		bill_Entity.setDiscountRate(1f);
		bill_Entity.setServiceRate(0f);
		bill_Entity.setReduceMantissa(0f);
		bill_Entity.setSumOfCarry(0f);
		bill_Entity.setSumOfCashPaid(sumPaid);
		bill_Entity.setSumOfConsume(sumPaid);
		bill_Entity.setSumOfInvoice(0f);
		bill_Entity.setSumOfService(0f);
		bill_Entity.setSumPaid(sumPaid);
		bill_Entity.setSumToPay(sumPaid);
		bill_Entity.setSumOfCashBack(0f);
		bill_Entity.setCreatePersonID(userID);
		bill_Entity.setCreatePerson(userName);
		bill_Entity.setPeopleCount(0);
		// Sets IsCheckOuting to 2, which is one of the conditions DataCore.getCheckOutList selects
		// on.
		bill_Entity.setIsCheckOuting(2);
		// Create and checkout times come from two separate reads of the clock.
		bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString());
		bill_Entity.setCheckOutTime(TimeUtils.getCurrentTimeInString());
		
		BillDao billDao = new BillDao();

		return billDao.insertOrUpdate(bill_Entity);
	}
}
