/*
 * Purges old archived bills and their dependent rows from the local database each time the
 * controller runs this task. run first does the purge and then continues with AbsDataUpload.run.
 * getTableNames returns null, so the base class is given no table names. A bill qualifies when its
 * bi_Bill entry in cm_TableKey has Flag=1, the bill has IsArchived=1, and its CreateTime is at
 * least 39 days old when BaseConst.mUseWindows is set, or at least 6 days old otherwise.
 */
package com.norrilio.core.data.delete;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.data.upload.AbsDataUpload;
import com.norrilio.core.data.upload.TableKeyDao;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.AccountPaymentDao;
import com.norrilio.core.db.dao.BillDao;

import java.util.ArrayList;
import java.util.List;

public class DeleteDataService extends AbsDataUpload {

	BillDao billDao = new BillDao();
	TableKeyDao tableKeyDao = new TableKeyDao();
	
	@Override
	public void run() {
		accessUploadFinishList();
		super.run();
	}

	@Override
	protected String[] getTableNames() {
		return null;
	}

	/**
	 * The two queries differ only in the day offset passed to SQLite's datetime. For example, a
	 * bill created 10 days ago qualifies only on the 6-day path.
	 */
	protected void accessUploadFinishList() {
		List<BillEntity> deleteBillList = new ArrayList<BillEntity>();
		if(BaseConst.mUseWindows){
			List<BillEntity> deleteList = DBUtils.queryList("select bi_Bill.* from cm_TableKey left join bi_Bill "
					+ "where cm_TableKey.KeyId=bi_Bill.BillID and cm_TableKey.TableName='bi_Bill' "
					+ "and bi_Bill.IsArchived=1 "
					+ "and bi_Bill.CreateTime <=datetime('now','-39 day')"
					+ "and cm_TableKey.Flag=1", BillEntity.class);
			deleteBillList.addAll(deleteList);
		}else {
			List<BillEntity> deleteList = DBUtils.queryList("select bi_Bill.* from cm_TableKey left join bi_Bill "
					+ "where cm_TableKey.KeyId=bi_Bill.BillID and cm_TableKey.TableName='bi_Bill' "
					+ "and bi_Bill.IsArchived=1 "
					+ "and bi_Bill.CreateTime <=datetime('now','-6 day')"
					+ "and cm_TableKey.Flag=1", BillEntity.class);
			deleteBillList.addAll(deleteList);
		}

		Logger.e("deleteBillList:"+deleteBillList);

		AccountPaymentDao accountPaymentDao = new AccountPaymentDao();
		if(!EmptyUtils.isEmpty(deleteBillList)){
			// For each bill the deletes run in this order: the bill row, its items, its bill
			// payments, then its two cm_TableKey entries keyed by BillID (bi_Bill and
			// bi_BillPayment), then its account payments.
			for (BillEntity billEntity : deleteBillList) {
				billDao.delete(billEntity.BillID);
				DBUtils.delete("bi_BillItem", "BillID=?", new String[]{billEntity.BillID});
				DBUtils.delete("bi_BillPayment", "BillID=?", new String[]{billEntity.BillID});
				DBUtils.delete("cm_TableKey", "TableName=? and KeyId=?", new String[]{"bi_Bill", billEntity.BillID});
				DBUtils.delete("cm_TableKey", "TableName=? and KeyId=?", new String[]{"bi_BillPayment", billEntity.BillID});
				// The account payments are read before they are deleted so their table-key entries
				// can still be removed by PaymentID. Reversing the two steps would find no
				// payments and leave those entries behind.
				List<AccountPaymentEntity> accountPaymentEntities = accountPaymentDao.findList("BillID", billEntity.BillID);
				accountPaymentDao.delete("BillID", billEntity.BillID);
				if(!EmptyUtils.isEmpty(accountPaymentEntities)){
					for (AccountPaymentEntity accountPaymentEntity : accountPaymentEntities) {
						tableKeyDao.deleteByKeyId(accountPaymentEntity.getPaymentID());
					}
				}
			}
		}
	}
}
