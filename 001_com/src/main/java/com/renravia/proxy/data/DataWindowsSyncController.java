/*
 * Runs a full local data sync: a start stops any earlier run, clears old data, syncs device info,
 * then builds the task list from DataWindowsSyncBuilder and starts every task, on a nine-thread
 * pool or inline. Each task reports to one shared observer, which counts finishes and successes
 * and, once all have reported, declares success or failure. Events reach the listener through a
 * main-looper handler when a context was given, or otherwise directly on the thread that reports.
 */
package com.renravia.proxy.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.data.sync.DeviceInfoDataSync;
import com.norrilio.core.data.sync.IDataSync;
import com.norrilio.core.manager.OldDataManager;
import com.norrilio.core.observer.DataInformer;
import com.norrilio.core.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataWindowsSyncController extends DataInformer {
	
	/**
	 * Created on the first getInstance call and reused afterwards; the private constructor makes
	 * this the only way to get the controller.
	 */
	private static DataWindowsSyncController mInstance;
	public static DataWindowsSyncController getInstance() {
		if(mInstance == null){
			mInstance = new DataWindowsSyncController();
		}
		return mInstance;
	}
	
	/**
	 * Rebuilt on each run; its size is the total that onDataFinish counts against, and
	 * stopSyncToLocal stops the tasks it holds.
	 */
	private List<IDataSync> mDataSyncList;
	private Executor mExecutor;
	private Context mContext;
	private Handler mMainHandler;
	private boolean mHasSyncData;
	public boolean hasSyncData() {
		return mHasSyncData;
	}
	public void setHasSyncData(boolean hasSyncData) {
		this.mHasSyncData = hasSyncData;
	}

	/**
	 * Replaced on every start, so only the latest caller's listener is notified; null means events
	 * are dropped.
	 */
	private OnDataSyncToLocalListener mDataSyncToLocalListener;
	/**
	 * Class of each task as it reports finishing, and of each that reported success; their sizes
	 * drive progress and the final outcome.
	 */
	private List<Class<?>> mFinishList;
	private List<Class<?>> mSuccessList;

	private DataWindowsSyncController() {
		// Nine worker threads: with the 19 tasks of a run, at most nine run at once and the rest
		// wait in the executor's queue.
		mExecutor = Executors.newFixedThreadPool(9);
	}
	
	public interface OnDataSyncToLocalListener {
		void onDataSyncToLocalStart();
		void onDataSyncToLocalProgress(int max, int currPos);
		void onDataSyncToLocalSuccess();
		void onDataSyncTolocalFailed();
	}
	
	public class MethodType {
		public static final int START = 1;
		public static final int PROGRESS = 2;
		public static final int SUCCESS = 3;
		public static final int FAILED = 4;
	}
	
	public void startSyncToLocal(Context c) {
		startSyncToLocal(c, null);
	}
	
	/**
	 * Without a context, callbacks are called on whichever thread reports, which in async mode is
	 * a pool thread; overloads that omit isAsync pass true.
	 */
	public void startSyncToLocal(OnDataSyncToLocalListener l) {
		startSyncToLocal(null, l);
	}

	public void startSyncToLocal(boolean isAsync, OnDataSyncToLocalListener l) {
		startSyncToLocal(null, isAsync, l);
	}
	
	public void startSyncToLocal(Context c, OnDataSyncToLocalListener l) {
		startSyncToLocal(c, true, l);
	}

	/**
	 * With isAsync false, startLocal runs every task's runnable on the calling thread, so this call
	 * returns only after that loop ends. With isAsync true, the runnables go to the executor.
	 */
	public void startSyncToLocal(Context c, boolean isAsync, OnDataSyncToLocalListener l) {
		// Only whether this is null matters below: it decides if events go through the main
		// handler or straight to the listener.
		mContext = c == null ? null : c.getApplicationContext();
		mDataSyncToLocalListener = l;
		initMainHandler(c);

		stopSyncToLocal();
		startLocal(isAsync);
	}
	
	/**
	 * Order matters: old data is cleared and device info fetched before the task list and the
	 * finish and success lists are rebuilt. If any of that throws, the run is reported failed.
	 */
	private synchronized void startLocal(boolean isAsync) {
		stopSyncToLocal();
		try{
			OldDataManager.getInstance().clearOldData();
			new DeviceInfoDataSync().run();	
			mDataSyncList = new DataWindowsSyncBuilder().buildAll();
			mDataSyncList.addAll(new DataWindowsSyncBuilder().buildAsyncAll());
			mFinishList = new ArrayList<Class<?>>();
			mSuccessList = new ArrayList<Class<?>>();
			
			onLocalStart();
		}catch (Exception e) {
			Logger.e("startLocal:" + e);
			onLocalFailed();
			return;
		}
		// Reporting 1 of 1 rather than 0 of 0 gives the listener a full progress bar before
		// success.
		if(EmptyUtils.isEmpty(mDataSyncList)) {	// 没有需要同步的数据，直接判断成功
			onLocalProgress(1, 1);
			onLocalSuccess();
		} else {
			for(IDataSync call : mDataSyncList) {
				// The observer is attached before each runnable starts, so a task that finishes at
				// once still reaches onDataFinish.
				call.setOnDataObserver(mDataSyncObserver);
				//异步还是同步？
				if(isAsync) {
					mExecutor.execute(call.getRunnable());
				} else {
					call.getRunnable().run();
				}
			}
			Logger.d("start end...");
		}
	}
	
	/**
	 * Each task's observer is cleared before stop is called; the next run attaches
	 * mDataSyncObserver only to its newly built tasks.
	 */
	public void stopSyncToLocal() {
		if(!EmptyUtils.isEmpty(mDataSyncList)){
			for(IDataSync call : mDataSyncList) {
				call.setOnDataObserver(null);
				call.stop();
			}
		}
	}
	
	/**
	 * All four onLocal methods follow one rule: with a context the event is posted to the main
	 * looper and the listener is read when the message is handled; without one the listener runs
	 * at once.
	 */
	private void onLocalStart() {
		if(mContext != null) {
			mMainHandler.sendEmptyMessage(MethodType.START);
		} else {
			if(mDataSyncToLocalListener != null) {
				mDataSyncToLocalListener.onDataSyncToLocalStart();
			}
		}
	}
	
	private void onLocalProgress(int max, int currPos) {
		if(mContext != null) {
			mMainHandler.sendMessage(mMainHandler.obtainMessage(MethodType.PROGRESS, max, currPos));
		} else {
			if(mDataSyncToLocalListener != null) {
				mDataSyncToLocalListener.onDataSyncToLocalProgress(max, currPos);
			}
		}
	}
	
	private void onLocalSuccess() {
		if(mContext != null) {
			mMainHandler.sendEmptyMessage(MethodType.SUCCESS);
		} else {
			if(mDataSyncToLocalListener != null) {
				mDataSyncToLocalListener.onDataSyncToLocalSuccess();
			}
		}
	}

	private void onLocalFailed() {
		if(mContext != null) {
			mMainHandler.sendEmptyMessage(MethodType.FAILED);
		} else {
			if(mDataSyncToLocalListener != null) {
				mDataSyncToLocalListener.onDataSyncTolocalFailed();
			}
		}
	}

	private DataObserver mDataSyncObserver = new DataObserver(){

		@Override
		public void onStart() {
		}

		// Each finished task adds one entry, so with 19 tasks, progress goes 1/19 up to 19/19.
		// Success needs every task to succeed; a single failure reports failed.
		@Override
		public synchronized void onDataFinish(Class<?> clazz, boolean isSuccess) {
			Logger.d("clazz:" + clazz.getName() + "  isSuccess:" + isSuccess);
			mFinishList.add(clazz);
			if(isSuccess) {
				mSuccessList.add(clazz);
			}
			onLocalProgress(mDataSyncList.size(), mFinishList.size());
			//所有的数据是否都同步完成
			Logger.d("mDataSyncList.size():" + mDataSyncList.size()
					+ "  mFinishList.size():" + mFinishList.size()
					+ "  mSuccessList.size():" + mSuccessList.size());
			// The checks use <= and >=, so after the count reaches the total, any further finish
			// report sends success or failed again. Example: 19 tasks, 18 succeeded and one
			// failed; the 19th report gives 19 <= 19 and 18 < 19, so failed.
			if(mDataSyncList.size() <= mFinishList.size()) {//是不是所有列表的数据都取完了
				if(mSuccessList.size() >= mDataSyncList.size()) {	//如果所有列表数据都取成功了
					onLocalSuccess();
				} else {
					onLocalFailed();
				}
			}

			// Passed on through the inherited notifyObserverSuccess after progress and any outcome
			// are sent, once per report.
			notifyObserverSuccess(clazz, isSuccess);
		}

	};
	
	private void initMainHandler(Context c) {
		// Built once, on the first call that has a context; it is bound to the main looper, not
		// the context, so a later, different context keeps the same handler.
		if(mMainHandler == null && c != null) {
			mMainHandler = new Handler(Looper.getMainLooper()) {
				public void handleMessage(Message msg) {
					Logger.d("what:" + msg.what);
					switch (msg.what) {
					case MethodType.START:
						if(mDataSyncToLocalListener != null ) {
							mDataSyncToLocalListener.onDataSyncToLocalStart();
						}
						break;
					case MethodType.PROGRESS:
						if(mDataSyncToLocalListener != null ) {
							mDataSyncToLocalListener.onDataSyncToLocalProgress(msg.arg1, msg.arg2);
						}
						break;
					case MethodType.SUCCESS:
						if(mDataSyncToLocalListener != null ) {
							mDataSyncToLocalListener.onDataSyncToLocalSuccess();

						}
						break;
					case MethodType.FAILED:
						if(mDataSyncToLocalListener != null ) {
							mDataSyncToLocalListener.onDataSyncTolocalFailed();
						}
						break;
					}
				};
			};
		}
	}
}
