/*
 * Downloads the bill list from the server and inserts each bill, with its items, payments and
 * account payments, into the local tables. run sends ApiCore.billListReq as a SYNC_CALL and keeps
 * the handle so stop can cancel it. The listener's start, success and failure callbacks map onto
 * the base class notifications. Success is reported only after saveBillList returns.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.rsp.BillListRsp;
import com.norrilio.core.db.dao.AccountPaymentDao;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;

import java.util.List;

public class BillListDataSync extends AbsDataSync{

	@Override
	public void run() {
		Logger.e("BillListDataSync");
		TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.billListReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<BillListRsp>() {
			
			@Override
			public void onSuccess(BillListRsp result) {
				System.out.println("deviceLogin-billList:"+result);
				saveBillList(result.data);
				onSyncSuccess(BillListDataSync.class);
			}
			
			@Override
			public void onStart() {
				onSyncStart();
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.e("error result:" + errorMsg);
				onSyncFailure(BillListDataSync.class);
			}
		});
	}
	
	/**
	 * Uses plain DAO inserts rather than saveListResult, so no local rows are deleted or
	 * reconciled. Each bill's ShiftID is set to an empty string before it is stored. Null or empty
	 * child lists are skipped.
	 */
	protected void saveBillList(List<BillEntity> data){
		BillDao billDao = new BillDao();
		BillItemDao billItemDao = new BillItemDao();
		PaymentDao paymentDao=new PaymentDao();
		AccountPaymentDao acDao= new AccountPaymentDao();
		if(!EmptyUtils.isEmpty(data)){
			for (BillEntity bill : data) {
				bill.setShiftID("");
				billDao.insert(bill);
				if(!EmptyUtils.isEmpty(bill.itemList)){
					for (BillItemEntity billItem : bill.itemList) {
						billItemDao.insert(billItem);
					}
				}
				if(!EmptyUtils.isEmpty(bill.paymentList)){
					for (PaymentEntity paymentEntity : bill.paymentList) {
						paymentDao.insert(paymentEntity);
					}
				}
				if(!EmptyUtils.isEmpty(bill.acPaymentList)){
					for (AccountPaymentEntity accountPaymentEntity : bill.acPaymentList) {
						acDao.insert(accountPaymentEntity);
					}
				}
				
				
				Logger.e("paymentList:"+bill.paymentList);
				Logger.e("acPaymentList:"+bill.acPaymentList);
			}
		}
	}
}
