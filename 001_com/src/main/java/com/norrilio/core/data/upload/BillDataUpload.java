/*
 * Uploads up to 3 pending bills per run, together with their bill items and payments, as three
 * JSON arrays in one request. On success it marks the bills' keys and flags archived bills as
 * uploaded. In Windows mode the marking goes through the Remark comparison. On failure it reports
 * the failure and lowers the Flag of each key in the batch by one.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.google.gson.GsonBuilder;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;

import java.text.SimpleDateFormat;
import java.util.List;

public class BillDataUpload extends AbsDataUpload {

    BillDao billDao = new BillDao();
    BillItemDao itemDao = new BillItemDao();
    PaymentDao payDao = new PaymentDao();
    TableKeyDao tableKeyDao = new TableKeyDao();


    @Override
    public void run() {
        super.run();
        final List<BillEntity> billList = findUploadList(BillEntity.class, "BillID", "bi_Bill");
        final List<TableKeyEntity> billKeyList = getUploadKeyList();
        // Items and payments are looked up from the bills that findUploadList returned, not from
        // their own key rows.
        List<BillItemEntity> billItemList = itemDao.findByBillID(billList);
        List<PaymentEntity> paymentList = payDao.findByBillID(billList);
        Logger.d("up-billList:" + billList);
        Logger.d("up-billKeyList:" + billKeyList);
        Logger.d("up-billItemList:" + billItemList);
        Logger.d("up-paymentList:" + paymentList);

        // Lists that are empty stay as "[]", so the request always carries all three arrays.
        String billArray = "[]";
        String billItemArray = "[]";
        String paymentArray = "[]";

        GsonBuilder mGsonBuilder = new GsonBuilder();

        if (!EmptyUtils.isEmpty(billList))
            billArray = mGsonBuilder.create().toJson(billList);

        if (!EmptyUtils.isEmpty(billItemList))
            billItemArray = mGsonBuilder.create().toJson(billItemList);

        if (!EmptyUtils.isEmpty(paymentList))
            paymentArray = mGsonBuilder.create().toJson(paymentList);

        // With no bills, success is reported and no request is sent, even if items or payments
        // exist.
        if (EmptyUtils.isEmpty(billArray) || billArray.equals("[]")) {
            onSyncSuccess(BillDataUpload.class);
        } else {
            // If no payments were found, payments are queried a second time just before sending,
            // so any that exist by then are included.
            if (EmptyUtils.isEmpty(paymentArray) || paymentArray.equals("[]")) {
                paymentList = payDao.findByBillID(billList);
                if (!EmptyUtils.isEmpty(paymentList)) {
                    paymentArray = mGsonBuilder.create().toJson(paymentList);
                }
            }
            mRequestHandle = ApiCore.billUploadReq(billArray, billItemArray, paymentArray, BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
                @Override
                public void onSuccess(BaseRsp result) {
                    // Windows mode passes the bills so that a bill whose Remark changed during the
                    // upload has its key set with flag 0 instead of being marked normally.
                    if (BaseConst.mUseWindows) {
                        updateSuccessKeyList(billKeyList, billList);
                    } else {
                        updateSuccessKeyList(billKeyList);
                    }
                    // Runs after the key marking and sets IsUploaded only on archived bills.
                    checkUploaded(billList);
                    onSyncSuccess(BillDataUpload.class);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onSyncFailure(BillDataUpload.class);
                    // The failure is reported before the loop; each key's Flag then drops by one
                    // for every table holding that KeyId.
                    for (TableKeyEntity key : billKeyList) {
                        DBUtils.execSql("update cm_TableKey set Flag=Flag-1 where KeyId=?", new String[]{key.getKeyId()});
                    }
                }
            });
        }
    }

    @Override
    protected String[] getTableNames() {
        return new String[]{"bi_Bill"};
    }

    @Override
    protected void loadFirstData(String tableName) {
        // getTableNames returns only "bi_Bill", so seeding from run() always takes this branch.
        // The item branch is reached only if another table name is passed in.
        if ("bi_Bill".equals(tableName)) {
            BillDao msDao = new BillDao();
            List<BillEntity> billList = msDao.findAll();
            if (!EmptyUtils.isEmpty(billList)) {
                for (BillEntity mDBObject : billList) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Each existing bill gets a key with Flag 0, stamped with the current time.
                    TableKeyEntity key = new TableKeyEntity(tableName, mDBObject.getBillID(), TimeUtils.getCurrentTimeInString(dateFormat), 0);
                    insertOrUpdateKeyEntity(key);
                }
            }
        } else {
            BillItemDao msDao = new BillItemDao();
            List<BillItemEntity> itemList = msDao.findAll();
            if (!EmptyUtils.isEmpty(itemList)) {
                for (BillItemEntity mDBObject : itemList) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    TableKeyEntity key = new TableKeyEntity(tableName, mDBObject.getBillItemID(), TimeUtils.getCurrentTimeInString(dateFormat), 0);
                    insertOrUpdateKeyEntity(key);
                }
            }
        }
    }

    private void checkUploaded(List<BillEntity> billList) {
        for (BillEntity mBillEntity : billList) {
            // Only archived bills not yet marked are updated, in the database and in the in-memory
            // object.
            if (mBillEntity.IsArchived == 1 && mBillEntity.IsUploaded != 1) {
                mBillEntity.IsUploaded = 1;
                billDao.updateCheckOutUploadState(mBillEntity.BillID, "1");
            }
        }
    }


}
