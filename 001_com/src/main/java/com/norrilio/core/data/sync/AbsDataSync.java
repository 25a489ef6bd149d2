/*
 * Base for tasks that pull a data set from the server and store it locally. A subclass implements
 * run, usually by sending a request whose handle it keeps in mRequestHandle. It then reports
 * through onSyncStart, onSyncSuccess and onSyncFailure to the DataObserver set by
 * setOnDataObserver. startLoopDataSync repeats the task on a background thread every mLoopDelay,
 * startForce runs it once on a new thread, and stop cancels the stored request. saveListResult
 * reconciles a server list against a whole local table.
 */
package com.norrilio.core.data.sync;

import com.common.util.CommonThread;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.observer.DataObserver;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动同步业务数据抽象类
 * */
public abstract class AbsDataSync implements Runnable,IDataSync {

	/**
	 * 30 * 60 * 1000 ms is 30 minutes.
	 */
	protected static final long LOOP_DELAY = 30 * 60 * 1000;
	protected long mLoopDelay = LOOP_DELAY;
	
	protected LoopThread mLoopThread;
	protected SettingDao mSettingDao;
	protected DataObserver mDataListener;
	protected RequestHandle mRequestHandle;
	
	public AbsDataSync() {
		mSettingDao = new SettingDao();
	}
	
	@Override
	public void setOnDataObserver(DataObserver listener) {
		mDataListener = listener;
	}
	
	@Override
	public void setLoopDelay(long delay) {
		mLoopDelay = delay;
	}

	@Override
	public void startLoopDataSync() {
		stopLoopDataSync();
		mLoopThread = new LoopThread();
		mLoopThread.start();
	}

	@Override
	public void stopLoopDataSync() {
		if(mLoopThread != null){
			mLoopThread.suspendExecute();
		}
	}
	
	@Override
	public void startForce() {
		new Thread(this).start();
	}
	
	private class LoopThread extends CommonThread {
		@Override
		public void run() {
			// Each pass sleeps first, so the first run comes one mLoopDelay after the start. An
			// interrupt during the sleep is logged and the task still runs on that pass.
			while (!isInterrupted()) {
				Logger.d("start now...");
				try {
					sleep(mLoopDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// getRunnable returns this object, so the task runs on the loop thread itself.
				getRunnable().run();
			} 
		}
	}
	
	@Override
	public Runnable getRunnable() {
		return this;
	}

	@Override
	public void stop() {
		if(mRequestHandle != null){
			mRequestHandle.cancel(true);
		}
	}
	
	/**
	 * Hook for subclasses to merge a local row into the server row before it is saved. localData
	 * is the matching local row, or resultData itself when no key matches. The base class returns
	 * the server row unchanged.
	 */
	protected <T extends IDbObject> T accessData(T localData, T resultData){
		
		return resultData;
	}
	
	/**
	 * There are four cases. An empty server list deletes all local rows. An empty local table gets
	 * every server row inserted. A server list at least as long as the local one upserts only the
	 * rows that the local list does not contain, by equals, and deletes nothing. A shorter server
	 * list deletes the local rows it lacks and then upserts every server row. For example, 5 local
	 * rows and 3 server rows, 2 of them equal to local ones, give 3 deletes and 3 upserts.
	 */
	protected <T extends IDbObject> void saveListResult(String tableName,
			Class<T> clz, List<T> resultList){
		String sql="select * from "+tableName;
		List<T> localList=DBUtils.queryList(sql, clz);
		if(!EmptyUtils.isEmpty(resultList)){
			if(EmptyUtils.isEmpty(localList)){
				for(T data: resultList){
					DBUtils.insert(tableName, data);
				}
			}else{
				if(resultList.size() >= localList.size()){
					for (T table : resultList) {
						if(!localList.contains(table)){
							T localData = findByPrimaryKey(localList, table);
							table = accessData(localData, table);
							DBUtils.insertOrUpdate(tableName, table, 
									table.whereClause(), table.whereArgs());
						}
					}
				}else{
					List<T> deleteList = new ArrayList<T>();
					for (T table : localList) {
						if(!resultList.contains(table)){
							deleteList.add(table);
						}
					}
					
					if(!EmptyUtils.isEmpty(deleteList)){
						for(T delete : deleteList){
							DBUtils.delete(tableName,
									delete.whereClause(), delete.whereArgs());
						}
					}
					
					for (T table : resultList) {
						T localData = findByPrimaryKey(localList, table);
						table = accessData(localData, table);
						DBUtils.insertOrUpdate(tableName, table,
								table.whereClause(), table.whereArgs());
					}
				}
			}
		}else{
			if(!EmptyUtils.isEmpty(localList)){
				DBUtils.delete(tableName, null, null);
			}
		}
	}
	
	/**
	 * Matches on isPrimaryKeyEqual and falls back to data itself, so accessData is never given
	 * null when data is non-null.
	 */
	private <T extends IDbObject> T findByPrimaryKey(List<T> list, T data){
		if(EmptyUtils.isEmpty(list)){
			return data;
		}
		
		for (T t : list) {
			if(t.isPrimaryKeyEqual(data)){
				return t;
			}
		}
		
		return data;
	}
	
	protected String getStoreId(){
		return ConstCore.mStoreId;
	}
	
	protected void onSyncStart(){
		if(mDataListener != null){
			mDataListener.onStart();
		}
	}
	
	protected void onSyncSuccess(Class<?> clazz){
		if(mDataListener != null){
			mDataListener.onDataFinish(clazz, true);
		}
	}
	
	protected void onSyncFailure(Class<?> cls){
		if(mDataListener != null){
			mDataListener.onDataFinish(cls, false);
		}
	}
}
