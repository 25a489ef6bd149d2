/*
 * Runs bill-purging tasks on a repeating schedule and records changed bill, payment and shift rows
 * through TableKeyDao. startUploadToServer builds the task list from DeleteDataBuilder and passes
 * the first-load flag to each task. It then starts a loop thread that submits each task's runnable
 * to an eight-thread pool and sleeps 30 seconds between passes. stopUploadToServer suspends that
 * loop and stops each task, and startUploadToServer calls it before starting again. After attachDb
 * registers the controller, DbInformer insert and update callbacks call TableKeyDao.updateAgain
 * with a TableKeyEntity built from a table name, a row id and 0, but only on the main instance.
 */
package com.norrilio.core.data.delete;

import android.content.ContentValues;
import android.content.Context;

import com.common.util.CommonThread;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.data.upload.IDataUpload;
import com.norrilio.core.data.upload.TableKeyDao;
import com.norrilio.core.data.upload.TableKeyEntity;
import com.norrilio.core.observer.DbInformer;
import com.norrilio.core.observer.DbObserver;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 删除单据控制类
 * */
public class DeleteDataController implements DbObserver {

	/**
	 * Lazily created singleton. Table changes are queued by DataUploadController only, so this one
	 * is not registered with DbInformer (each change would be counted twice).
	 */
	private static DeleteDataController mInstance;
	
	/**
	 * Pause in milliseconds between loop passes: 30000 ms is 30 seconds. The loop reads
	 * mUploadDelay, which starts at this value.
	 */
	private static final int UPLOAD_DELAY = 30000;
	private int mUploadDelay = UPLOAD_DELAY;
	
	private Executor mExecutor;
	
	private List<IDataUpload> mDataUploadList;
	
	private LoopUploadThread mLoopUploadThread;
	private TableKeyDao mTableKeyDao;
	
	/**
	 * Copied into every task by startUploadToServer, so setFirstLoad must be called before a start
	 * to take effect.
	 */
	private boolean mFirstLoad=true;
	
	private DeleteDataController() {
		mExecutor = Executors.newFixedThreadPool(8);
		mTableKeyDao=new TableKeyDao();
	}

	public static DeleteDataController getInstance() {
		if (mInstance == null) {
			mInstance = new DeleteDataController();
		}
		return mInstance;
	}

	public void attachDb() {
		DbInformer.getInstance().attach(this);
	}

	public void dettachDb() {
		DbInformer.getInstance().dettach(this);
	}

	/**
	 * Always stops the previous loop and tasks first, then builds fresh task objects. The loop
	 * thread is created only when the builder returns a non-empty list.
	 */
	public void startUploadToServer(Context c) {
		stopUploadToServer();
		Logger.d("start now...");
		mDataUploadList = new DeleteDataBuilder().buildAll();
		for (IDataUpload upload : mDataUploadList) {
			upload.setFirstLoad(mFirstLoad);
		}
		if(!EmptyUtils.isEmpty(mDataUploadList)){
			mLoopUploadThread = new LoopUploadThread();
			mLoopUploadThread.start();
		}
		Logger.d("end now...");
	}
	
	public void setFirstLoad(boolean isFirstLoad){
		mFirstLoad=isFirstLoad;
	}

	/**
	 * Both checks let this run before the first start. It marks the loop to end and calls stop on
	 * each task from the last start.
	 */
	public void stopUploadToServer() {
		if (mLoopUploadThread != null) {
			mLoopUploadThread.suspendExecute();
		}

		if (!EmptyUtils.isEmpty(mDataUploadList)) {
			for (IDataUpload upload : mDataUploadList) {
				upload.stop();
			}
		}
	}

	private class LoopUploadThread extends CommonThread {
		@Override
		public void run() {
			// The suspend flag is checked only at the top of each pass, so a pass already under
			// way still submits its tasks and sleeps.
			while (!isSuspendExecute()) {
				Logger.d("LoopUploadThread start upload now...");
				for (IDataUpload upload : mDataUploadList) {
					try {
						// Submissions are 100 ms apart and do not wait for the task to finish. A
						// task that runs longer than mUploadDelay can overlap with its next
						// submission.
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mExecutor.execute(upload.getRunnable());
				}

				SystemUtils.sleep(mUploadDelay);
			}
		}
	}

	@Override
	public void onObserve(String tableName) {

	}

	@Override
	public void onObserveInsert(String table, ContentValues values) {
		
		// Only the main instance (ConstCore.mIsMain) records changes.
		if(!ConstCore.mIsMain){
			return;
		}
		
		Logger.e("table:"+table+"  values:"+values);
		// Inserts into bi_BillItem are keyed under bi_Bill with the item's BillID, so an item
		// change marks its parent bill. Payments and shifts use their own table name and id
		// column.
		if (table.equals("bi_Bill")||table.equals("bi_BillItem")) {
			mTableKeyDao.updateAgain(new TableKeyEntity("bi_Bill",values.getAsString("BillID"),0));
		}else if (table.equals("bi_BillPayment")) {
			mTableKeyDao.updateAgain(new TableKeyEntity(table,values.getAsString("BillID"),0));
		}else if (table.equals("ac_Payment")) {
			String paymentId=values.getAsString("PaymentID");
			// Payment ids containing "reverse" are not recorded.
			if(paymentId.contains("reverse"))return;
			mTableKeyDao.updateAgain(new TableKeyEntity(table,values.getAsString("PaymentID"),0));
		}
		else if (table.equals("bi_Shift")) {
			mTableKeyDao.updateAgain(new TableKeyEntity(table,values.getAsString("ShiftID"),0));
		}
		
	}

	@Override
	public void onObserveUpdate(String table, ContentValues values, String whereClause, String[] whereArgs) {
		
		// Updates are keyed by whereArgs[0], so the caller's first where argument must be the row
		// id. Calls with empty whereArgs are ignored. Unlike inserts, bi_BillItem updates are not
		// recorded here.
		if(!ConstCore.mIsMain || EmptyUtils.isEmpty(whereArgs)){
			return;
		}
		
		Logger.e("table:"+table+"  whereClause:"+whereClause+" :"+whereArgs[0]);
		
		if (table.equals("bi_Bill")) {
			mTableKeyDao.updateAgain(new TableKeyEntity("bi_Bill",whereArgs[0],0));
		}else if (table.equals("bi_BillPayment")) {
			mTableKeyDao.updateAgain(new TableKeyEntity(table,whereArgs[0],0));
		}else if (table.equals("ac_Payment")) {
			String paymentId=whereArgs[0];
			if(paymentId.contains("reverse"))return;
			mTableKeyDao.updateAgain(new TableKeyEntity(table,whereArgs[0],0));
		}
		else if (table.equals("bi_Shift")) {
			mTableKeyDao.updateAgain(new TableKeyEntity(table,whereArgs[0],0));
		}
		
	}
	
}
