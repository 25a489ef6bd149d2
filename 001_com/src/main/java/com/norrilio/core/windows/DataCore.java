/*
 * Saves terminal data into the local database through DAOs. It stores the store and device ids as
 * settings and then runs two sync tasks. It records a member top-up as a payment row plus a
 * matching payment-status row. It also copies payment-feature flags into settings. One shared
 * instance is handed out, and each method creates its own DAOs, so no database state is held
 * between calls.
 */
package com.norrilio.core.windows;

import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.PaymentStatus;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.rsp.MemberCreditRsp;
import com.norrilio.core.api.rsp.QuerySubjectRsp;
import com.norrilio.core.data.sync.CookWaySetSync;
import com.norrilio.core.data.sync.CookwayTypeSync;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.PaymentStatusDao;
import com.norrilio.core.db.dao.SettingDao;

import java.text.SimpleDateFormat;

import jvc.util.LogUtils;

public class DataCore {

	private static DataCore mInstance;

	private DataCore() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DataCore getInstance() {
		if (mInstance == null) {
			mInstance = new DataCore();
		}
		return mInstance;
	}

	//门店号，设备号
	public void saveBaseDataToDB(String storeId, String devId) {

		// Each value is stored as its own settings row under data type sys, keyed by its attribute
		// name.
		SettingDao settingDao = new SettingDao();
		SettingEntity se = new SettingEntity();
		se.setDataType("sys");
		se.setAttribute("StoreId");
		se.setContent(storeId);

		settingDao.insertOrUpdate(se);

		// A fresh entity is built for the device id instead of changing the one already passed to
		// the DAO.
		se = new SettingEntity();
		se.setDataType("sys");
		se.setAttribute("devId");
		se.setContent(devId);

		settingDao.insertOrUpdate(se);

		// run() is called directly, so both syncs execute on the caller's thread, one after the
		// other, only after both settings are written.
		new CookWaySetSync().run();
		new CookwayTypeSync().run();
	}

	/**
	 * result.data must be non-null. Its serial number becomes the bill id that links the payment
	 * row to the status row.
	 */
	public void saveMemberCreditToDB(String amount, String payType, MemberCreditRsp result) {

		//payType 0 现结  1信用卡充值
		String seriaNo = result.data.getSerialNO();
		LogUtils.log("流水号：：：：：：：：：：：："+seriaNo);
		PaymentEntity pe = new PaymentEntity();
		// The payment id is the current time to the second, for example twelve digits, so two
		// calls within the same second produce the same id.
		pe.setPayMentID(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyMMddHHmmss")));
		pe.setBillID(seriaNo);

		pe.setPaySum(amount + "");
		pe.setSumPaid(amount + "");
		// Any payType other than "0", including null, is filed under the 013 credit-card subject.
		if ("0".equals(payType)) {
			pe.setSubjectID("012");
			pe.setSubjectName("会员现金充值");
		} else {
			pe.setSubjectID("013");
			pe.setSubjectName("会员信用卡充值");
		}
		PaymentDao payDao = new PaymentDao();
		payDao.insert(pe);


		PaymentStatus cs = new PaymentStatus();
		cs.setBillID(seriaNo);
		cs.setAmount(amount);
		cs.setCreateTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		// "0" marks the new status row as neither archived nor uploaded.
		cs.setIsArchived("0");
		cs.setIsUpload("0");
		// The subject is copied from the payment so that both rows agree.
		cs.setSubjectID(pe.getSubjectID());
		cs.setSubjectName(pe.getSubjectName());
		PaymentStatusDao ps = new PaymentStatusDao();
		ps.insert(cs);
	}


	/**
	 * Writes the same two rows as the overload above, without the log line. It also records who
	 * took the charge on the status row.
	 */
	public void saveMemberCreditToDB(String amount, String payType, MemberCreditRsp result, String ChargePerson, String ChargePersonID) {

		//payType 0 现结  1信用卡充值
		String seriaNo = result.data.getSerialNO();
		PaymentEntity pe = new PaymentEntity();
		pe.setPayMentID(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyMMddHHmmss")));
		pe.setBillID(seriaNo);

		pe.setPaySum(amount + "");
		pe.setSumPaid(amount + "");
		if ("0".equals(payType)) {
			pe.setSubjectID("012");
			pe.setSubjectName("会员现金充值");
		} else {
			pe.setSubjectID("013");
			pe.setSubjectName("会员信用卡充值");
		}
		PaymentDao payDao = new PaymentDao();
		payDao.insert(pe);

		PaymentStatus cs = new PaymentStatus();
		cs.setBillID(seriaNo);
		cs.setAmount(amount);
		cs.setCreateTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		cs.setIsArchived("0");
		cs.setIsUpload("0");
		cs.setSubjectID(pe.getSubjectID());
		cs.setSubjectName(pe.getSubjectName());
		cs.setChargePerson(ChargePerson);
		cs.setChargePersonID(ChargePersonID);
		PaymentStatusDao ps = new PaymentStatusDao();
		ps.insert(cs);
	}

	/**
	 * Stores five payment-option flags from the response, each under a settings key named after
	 * its field.
	 */
	public void saveSubjectPoint(QuerySubjectRsp.SubjectRsp rsp) {
		LogUtils.log("看看怎么样：：：：：："+rsp);
		SettingDao sd = new SettingDao();
		sd.put("isPoint", rsp.isPoint);
		sd.put("isWeChatPay", rsp.isWeChatPay);
		sd.put("isNeCardPay", rsp.isNeCardPay);
		sd.put("isBrushID", rsp.isBrushID);
		sd.put("isZhiFuBaoPay", rsp.isZhiFuBaoPay);
	}
}
