/*
 * Sends payments queued in cm_TableKey under ac_Payment. findUploadList and getUploadKeyList from
 * AbsDataUpload supply the rows and their keys. The payments go to the server as one Gson JSON
 * array in a synchronous request. On success the keys are passed to updateSuccessKeyList. On
 * failure each key's Flag is lowered by one, so keys that keep failing stay pending but sort
 * later.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.AccountPaymentDao;

import java.text.SimpleDateFormat;
import java.util.List;

public class PaymentDataUpload extends AbsDataUpload {

    @Override
    public void run() {
        super.run();
        List<AccountPaymentEntity> list = findUploadList(AccountPaymentEntity.class, "PaymentID", "ac_Payment");
        final List<TableKeyEntity> keyList = getUploadKeyList();
        Logger.d("list:" + list);
        Logger.d("keyList:" + keyList);

        String paymentArray = "";
        // With nothing queued, success is reported without contacting the server.
        if (EmptyUtils.isEmpty(list)) {
            onSyncSuccess(PaymentDataUpload.class);
            return;
        }
        Gson gson = new GsonBuilder().create();
        paymentArray = gson.toJson(list);

        mRequestHandle = ApiCore.paymentUploadReq(paymentArray, BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
            @Override
            public void onSuccess(BaseRsp result) {
                updateSuccessKeyList(keyList);
                onSyncSuccess(PaymentDataUpload.class);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Matches by KeyId alone. Each failure walks the Flag down, for example 0 to -1 to
                // -2. Since it stays at or below 0, the key is retried on later runs.
                for (TableKeyEntity entity : keyList) {
                    String sql = "update cm_TableKey set Flag=Flag-1 where KeyId=?";
                    DBUtils.execSql(sql, new String[]{entity.getKeyId()});
                }
                onSyncFailure(PaymentDataUpload.class);
            }

            @Override
            public void onStart() {
                onSyncStart();
            }
        });
    }

    @Override
    protected String[] getTableNames() {
        return new String[]{"ac_Payment"};
    }

    /**
     * Registers every existing payment with Flag 0 and the current time, so a first load queues
     * the whole ac_Payment table for upload.
     */
    @Override
    protected void loadFirstData(String tableName) {
        AccountPaymentDao dao = new AccountPaymentDao();
        List<AccountPaymentEntity> list = dao.findAll();
        if (!EmptyUtils.isEmpty(list)) {
            for (AccountPaymentEntity entity : list) {

                TableKeyEntity keyEntity = new TableKeyEntity(tableName, entity.getPaymentID(), TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), 0);
                insertOrUpdateKeyEntity(keyEntity);
            }
        }
    }


    @Override
    public void startForceUpload() {
        super.startForceUpload();
        new Thread(this).start();
    }
}
