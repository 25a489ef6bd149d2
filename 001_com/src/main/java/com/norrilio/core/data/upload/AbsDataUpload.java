/*
 * Base class for uploaders that track the upload state of each row in the cm_TableKey table, one
 * row per (TableName, KeyId) with a Flag. When first load is enabled, run() seeds key rows for
 * each table that has no firstLoad marker and then writes that marker. Subclasses call
 * findUploadList to get a batch of pending keys and their rows, then getUploadKeyList to get the
 * keys that actually matched rows. After the server replies they call updateSuccessKeyList or
 * deleteUploadFinishList. findUploadList must run before getUploadKeyList, because it replaces the
 * key list.
 */
package com.norrilio.core.data.upload;

import android.content.ContentValues;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.data.sync.AbsDataSync;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.SettingDao;
import com.loopj.android.http.RequestHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsDataUpload extends AbsDataSync implements Runnable, IDataUpload {
    protected RequestHandle mRequestHandle;
    /**
     * Stays false until setFirstLoad(true) is called, and only then does run() seed key rows.
     */
    protected boolean mFirstLoad = false;  // 是否第一次加载
    protected SettingDao mSettingDao = new SettingDao();
    protected TableKeyDao mTableKeyDao = new TableKeyDao();
    /**
     * Holds only the keys from the most recent findUploadList call whose rows were found; it is
     * null before the first call.
     */
    protected List<TableKeyEntity> mUploadKeyList;

    @Override
    public void run() {
        // Subclasses call super.run() before querying, so a table's key rows exist before its
        // first batch is picked.
        if (mFirstLoad) {
            String[] tableNameS = getTableNames();
            // A subclass that returns null or an empty array, such as BookStatusUpload, skips
            // seeding entirely.
            if (EmptyUtils.isEmpty(tableNameS)) {
                return;
            }
            for (String tableName : tableNameS) {
                if (isTableKeyFirstLoad(tableName)) {
                    loadFirstData(tableName);
                    setTableKeyHasLoad(tableName);
                }
            }
        }
    }

    @Override
    public Runnable getRunnable() {
        return this;
    }

    protected abstract String[] getTableNames();

    protected void loadFirstData(String tableName) {
    }

    private boolean isTableKeyFirstLoad(String tableName) {
        Logger.d("start tableName:" + tableName);
        String sql = "select * from cm_TableKey where TableName='" + tableName + "'" + " and KeyId='firstLoad'";
        TableKeyEntity mTableKeyEntity = DBUtils.queryObject(sql, TableKeyEntity.class);
        // A table counts as not yet loaded when it has no firstLoad marker or its marker's Flag is
        // 0; any other Flag means it is already seeded.
        return mTableKeyEntity != null ? mTableKeyEntity.Flag == 0 : true;
    }

    private void setTableKeyHasLoad(String tableName) {
        Logger.d("start tableName:" + tableName);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The marker is written with Flag 1, so the next isTableKeyFirstLoad check for this table
        // returns false.
        TableKeyEntity mTableKeyEntity = new TableKeyEntity(tableName, "firstLoad", TimeUtils.getCurrentTimeInString(dateFormat), 1);
        DBUtils.insert("cm_TableKey", mTableKeyEntity);
    }

    @Override
    public void stop() {
        if (mRequestHandle != null) {
            // Passing true to cancel allows a request that is already running to be interrupted.
            mRequestHandle.cancel(true);
        }
    }

    @Override
    public void startForceUpload() {
    }

    @Override
    public void setFirstLoad(boolean firstLoad) {
        this.mFirstLoad = firstLoad;
    }

    @Override
    protected String getStoreId() {
        return ConstCore.mStoreId;
    }

    protected <T> List<T> findUploadList(Class<T> clazz, String KeyName, String tableName) {
        mUploadKeyList = new ArrayList<TableKeyEntity>();
        // Batch size in keys per call: 3 by default, 10 for bi_backcount and 100 for
        // bi_BillPayment.
        int iLimitCount = 3;

        if (tableName.equals("bi_backcount")) {
            iLimitCount = 10;
        }

        if (tableName.equals("bi_BillPayment")) {
            iLimitCount = 100;
        }
        List<TableKeyEntity> keyList = mTableKeyDao.findNotUpload(tableName, iLimitCount);
        List<T> tempList = null;
        List<T> returnList = new ArrayList<T>();
        if (!EmptyUtils.isEmpty(keyList)) {
            for (TableKeyEntity key : keyList) {
                // Runs one query per key, matching the KeyName column of the key's own table
                // against its KeyId.
                String sql = "select * from " + key.TableName + " where " + KeyName + "='" + key.KeyId + "'";
                tempList = DBUtils.queryList(sql, clazz);
                if (tempList != null && tempList.size() != 0) {
                    returnList.addAll(tempList);
                    mUploadKeyList.add(key);
                } else {
                    // A key whose row is gone has its Flag lowered in the database and in memory,
                    // and is deleted once it reaches -2 or below. For example, Flag 0 becomes -1
                    // on the first miss and -2 on the second, and the key is then deleted. The SQL
                    // update matches on KeyId alone, so it changes every table's key row with that
                    // id.
                    DBUtils.execSql("update cm_TableKey set Flag=Flag-1 where KeyId=?", new String[]{key.KeyId});
                    key.Flag--;
                    if (key.Flag <= -2){
                        mTableKeyDao.deleteByKeyId(key.TableName, key.KeyId);
                    }
                }
            }
        }

        return returnList;
    }

    protected List<TableKeyEntity> getUploadKeyList() {
        return mUploadKeyList;
    }

    protected void deleteUploadFinishList(String tableName, List<? extends IDbObject> list) {
        if (!EmptyUtils.isEmpty(list)) {
            for (IDbObject entity : list) {
                DBUtils.delete(tableName, entity.whereClause(), entity.whereArgs());
            }
        }
    }

    /**
     * Passes each key to updateAgainFlag with no explicit flag value.
     */
    protected void updateSuccessKeyList(List<TableKeyEntity> list) {
        if (!EmptyUtils.isEmpty(list)) {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("Flag", 1);
            for (TableKeyEntity key : list) {
                mTableKeyDao.updateAgainFlag(key);
            }
        }
    }

    /**
     * Windows-mode variant that compares each uploaded bill's Remark with the bill now in the
     * database, treating empty on either side as "0". If the remark changed since the upload was
     * built, the bill's key gets updateAgainFlag(key, 0); if it is unchanged, the key gets the
     * normal updateAgainFlag(key). For example, a null uploaded Remark and a "0" stored Remark
     * count as equal. findByBillID is expected to return the bill, since dbBill is dereferenced
     * directly.
     */
    protected void updateSuccessKeyList(List<TableKeyEntity> list, List<BillEntity> billList) {
        BillDao dao = new BillDao();
        for (BillEntity bill : billList) {

            BillEntity dbBill = dao.findByBillID(bill.BillID);
            if (EmptyUtils.isEmpty(bill.Remark))
                bill.Remark = "0";
            if (EmptyUtils.isEmpty(dbBill.Remark))
                dbBill.Remark = "0";
            if (!bill.Remark.equals(dbBill.Remark)) {
                if (!EmptyUtils.isEmpty(list)) {
                    ContentValues mContentValues = new ContentValues();
                    mContentValues.put("Flag", 0);
                    for (TableKeyEntity key : list) {
                        if (key.KeyId.equals(bill.getBillID())) {
                            mTableKeyDao.updateAgainFlag(key, 0);
                        }
                    }
                }
                continue;
            }
            if (!EmptyUtils.isEmpty(list)) {
                ContentValues mContentValues = new ContentValues();
                mContentValues.put("Flag", 1);
                for (TableKeyEntity key : list) {
                    if (key.KeyId.equals(bill.getBillID())) {
                        mTableKeyDao.updateAgainFlag(key);
                    }
                }
            }
        }
    }

    /**
     * Updates the key row matched by the entity's where clause, or inserts it if no row matches.
     */
    protected void insertOrUpdateKeyEntity(TableKeyEntity entity) {
        DBUtils.insertOrUpdate("cm_TableKey", entity, entity.whereClause(), entity.whereArgs());
    }

}
