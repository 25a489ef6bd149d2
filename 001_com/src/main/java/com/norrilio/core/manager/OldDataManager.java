/*
 * Runs an upgrade cleanup of local bill data, then records the running app version. When
 * BaseConst.mUseWindows is false and the stored "appVersion" is below 41, it drops upload-tracking
 * rows whose data is gone, and removes archived bills that no tracking row refers to. The version
 * is written whether or not the cleanup ran, so the check depends on the value saved by the
 * previous call.
 */
package com.norrilio.core.manager;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.data.upload.TableKeyDao;
import com.norrilio.core.data.upload.TableKeyEntity;
import com.norrilio.core.db.dao.AccountPaymentDao;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;

import java.util.List;

public class OldDataManager {

    private static OldDataManager mInstance;

    private OldDataManager() {
        super();
    }

    public static OldDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new OldDataManager();
        }
        return mInstance;
    }

    public void clearOldData() {
        Logger.e("clearOldData start............");
        SettingDao settingDao = new SettingDao();
        // Example: a stored version of 40 with a current version of 41 runs the cleanup and stores
        // 41, so the next call skips it.
        int lastversion = ParseUtil.parseInt(settingDao.get("appVersion"));
        int currentversion = ParseUtil.parseInt(BaseConst.mAppVersion);
        if (!BaseConst.mUseWindows && (lastversion < 41)) {
            Logger.e("clearOldData enter..........");
            TableKeyDao tableKeyDao = new TableKeyDao();
            BillDao billDao = new BillDao();
            PaymentDao paymentDao = new PaymentDao();
            AccountPaymentDao acDao = new AccountPaymentDao();
            BillItemDao billItemDao = new BillItemDao();

            // Every tracking row for bi_BillItem is dropped first, so the loop below handles only
            // the other tables.
            tableKeyDao.deleteByTableName("bi_BillItem");

            // Only firstLoad and bi_Bill entries remove the tracking row itself; for
            // bi_BillPayment and ac_Payment entries whose record is not found, the code deletes
            // data rows keyed by KeyId and leaves the tracking row.
            List<TableKeyEntity> tableKeyList = tableKeyDao.findAll();
            if (!EmptyUtils.isEmpty(tableKeyList)) {
                for (TableKeyEntity tableKey : tableKeyList) {
                    if (tableKey.KeyId.equalsIgnoreCase("firstLoad")) {
                        tableKeyDao.deleteByKeyId("firstLoad");
                    } else if (tableKey.TableName.equals("bi_Bill") && billDao.findByBillID(tableKey.KeyId) == null) {
                        tableKeyDao.deleteByKeyId(tableKey.TableName, tableKey.KeyId);
                    } else if (tableKey.TableName.equals("bi_BillPayment") && paymentDao.findBy("", tableKey.KeyId) == null) {
                        paymentDao.deleteByBillId(tableKey.KeyId);
                    } else if (tableKey.TableName.equals("ac_Payment") && acDao.findBy(tableKey.KeyId, "") == null) {  //业务单
                        acDao.delete(tableKey.KeyId);
                    }

                    Logger.e("delete old tableKey:" + tableKey);
                }
            }

            // An archived bill with no bi_Bill tracking row is deleted together with its items,
            // payments and account payments, so none of its child rows outlive it.
            List<BillEntity> billList = billDao.findByIsArchived("1", "2");
            if (!EmptyUtils.isEmpty(billList)) {
                for (BillEntity billEntity : billList) {
                    if (!tableKeyDao.isExist("bi_Bill", billEntity.BillID)) {
                        billDao.delete(billEntity.BillID);
                        billItemDao.deleteByBillId(billEntity.BillID);
                        paymentDao.deleteByBillId(billEntity.BillID);
                        acDao.deleteByBillId(billEntity.BillID);
                        Logger.e("delete old bill:" + billEntity);
                    }
                }
            }
        }
        // Written on every call, so once an app of version 41 or later has run this, later calls
        // skip the cleanup.
        settingDao.put("appVersion", currentversion + "");
    }
}
