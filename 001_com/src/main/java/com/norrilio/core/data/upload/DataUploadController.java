/*
 * Keeps a queue of changed records in cm_TableKey and drives a background loop that uploads them.
 * The class is created lazily as a single instance and registers itself with DbInformer. Inserts
 * and updates on the watched tables then become key rows with Flag 0, or lower the Flag of an
 * existing row, through TableKeyDao. startUploadToServer builds the uploaders and hands each the
 * current first-load flag. It then starts a thread that submits every uploader's runnable to an
 * 8-thread pool each cycle and sleeps 2000 or 10000 ms. setFirstLoad only affects uploaders built
 * by a later startUploadToServer call.
 */
package com.norrilio.core.data.upload;

import android.content.ContentValues;
import android.content.Context;

import com.common.util.CommonThread;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.observer.DbInformer;
import com.norrilio.core.observer.DbObserver;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataUploadController implements DbObserver {

    private static DataUploadController mInstance;
    private List<IDataUpload> mDataUploadList;
    private LoopUploadThread mLoopUploadThread;
    private static final int UPLOAD_DELAY = 2000;
    /**
     * Rewritten at the end of every loop cycle from the pending-key check, so its value only
     * reflects the last cycle.
     */
    private int mUploadDelay = UPLOAD_DELAY;
    /**
     * Copied into each uploader when startUploadToServer builds the list, so changing it later
     * does not reach uploaders that are already running.
     */
    private boolean mFirstLoad = true;
    private TableKeyDao mTableKeyDao;
    private Executor mExecutor;

    public static DataUploadController getInstance() {
        if (mInstance == null) {
            mInstance = new DataUploadController();
        }
        return mInstance;
    }

    private DataUploadController() {
        // Each cycle submits every runnable again without waiting for the previous submission to
        // finish, so with 8 threads a slow upload can still be running when its next copy is
        // queued.
        mExecutor = Executors.newFixedThreadPool(8);
        // Attaching in the constructor means observer callbacks start as soon as getInstance is
        // first called, before any upload is started.
        attachDb();
        mTableKeyDao = new TableKeyDao();
    }

    public void attachDb() {
        DbInformer.getInstance().attach(this);
    }

    public void dettachDb() {
        DbInformer.getInstance().dettach(this);
    }

    public void startUploadToServer(Context context) {
        // Suspends any earlier loop thread and stops its uploaders before the list and thread
        // fields are replaced.
        this.stopUploadToServer();
        Logger.d("start now...");

        DataUploadBuilder dataUploadBuilder = new DataUploadBuilder();
        mDataUploadList  = dataUploadBuilder.buildAll();
        for (IDataUpload dataUpload : mDataUploadList) {
            dataUpload.setFirstLoad(mFirstLoad);
        }
        // The loop thread only starts when the builder produced at least one uploader; otherwise
        // mLoopUploadThread keeps the previous, already suspended, thread.
        if (!EmptyUtils.isEmpty(mDataUploadList)) {
            mLoopUploadThread = new LoopUploadThread();
            mLoopUploadThread.start();
        }
        Logger.d("end now...");
    }

    public void setFirstLoad(boolean isFirstLoad) {
        mFirstLoad = isFirstLoad;
    }

    public void stopUploadToServer() {
        if (mLoopUploadThread != null) {
            mLoopUploadThread.suspendExecute();
        }

        if (EmptyUtils.isEmpty(mDataUploadList)) {
            return;
        }

        for (IDataUpload dataUpload : mDataUploadList) {
            dataUpload.stop();
        }
    }

    /**
     * Runs until suspendExecute is called, reading mDataUploadList on every cycle. With n
     * uploaders a cycle takes about n*100 ms of submission plus the chosen delay.
     */
    private class LoopUploadThread extends CommonThread {
        @Override
        public void run() {
            while (!isSuspendExecute()) {
                Logger.d("LoopUploadThread start upload now...");

                for (IDataUpload dataUpload : mDataUploadList) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mExecutor.execute(dataUpload.getRunnable());
                }

                // Once no cm_TableKey row with Flag<=0 remains, the pause grows from 2000 ms to
                // 10000 ms. It returns to 2000 ms when such a row appears again.
                if (!mTableKeyDao.findNotUploadSize()) {
                    mUploadDelay = 10000;
                } else {
                    mUploadDelay = UPLOAD_DELAY;
                }

                SystemUtils.sleep(mUploadDelay);
            }
        }
    }

    /**
     * Only acts when ConstCore.mIsMain is true. Each watched table maps to the column holding its
     * business key. bi_BillItem rows are queued under bi_Bill with their BillID, so changing a
     * bill item re-sends the whole bill.
     */
    @Override
    public void onObserveInsert(String tableName, ContentValues values) {

        if (!ConstCore.mIsMain) {
            return;
        }
        Logger.e("table:" + tableName + "  values:" + values);
        // 新增或更新table_key
        if (tableName.equals("bi_Bill")|| tableName.equals("bi_BillItem")) {
            mTableKeyDao.updateAgain(new TableKeyEntity("bi_Bill", values.getAsString("BillID"), 0));
        } else if (tableName.equals("bi_BillPayment")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, values.getAsString("BillID"), 0));
        } else if (tableName.equals("ac_Payment")) {
            String paymentID = values.getAsString("PaymentID");
            // Payments whose PaymentID contains "reverse" get no key row, so this path never
            // queues them for upload.
            if (!paymentID.contains("reverse")) {
                mTableKeyDao.updateAgain(new TableKeyEntity(tableName, values.getAsString("PaymentID"), 0));
            }
        } else if (tableName.equals("bi_Shift")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, values.getAsString("ShiftID"), 0));
        } else if (tableName.equals("bi_backcount")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, values.getAsString("backID"), 0));
        }
    }

    @Override
    public void onObserveUpdate(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        if (!ConstCore.mIsMain || EmptyUtils.isEmpty(whereArgs)) {
            return;
        }
        Logger.e("table:" + tableName + "  whereClause:" + whereClause + " :" + whereArgs[0]);

        // 修改table_key,如果已存在之前的,则更新flag,否则新增一条
        if (tableName.equals("bi_Bill")) {
            mTableKeyDao.updateAgain(new TableKeyEntity("bi_Bill", whereArgs[0], 0));
        } else if (tableName.equals("bi_BillPayment")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, whereArgs[0], 0));
        } else if (tableName.equals("ac_Payment")) {
            String paymentID = whereArgs[0];
            if (!paymentID.contains("reverse")) {
                mTableKeyDao.updateAgain(new TableKeyEntity(tableName, whereArgs[0], 0));
            }
        } else if (tableName.equals("bi_Shift")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, whereArgs[0], 0));
        } else if (tableName.equals("bi_backcount")) {
            mTableKeyDao.updateAgain(new TableKeyEntity(tableName, values.getAsString("backID"), 0));
        }

    }

    /**
     * Table-level notifications are ignored; only insert and update events queue keys.
     */
    @Override
    public void onObserve(String table) {
        
    }
}
