/*
 * Process-wide singleton that relays database change events (plain, insert, update) to registered
 * DbObserver listeners. An event is dropped unless its table name is in a fixed allow list built
 * in the constructor, so a table missing from that list never reaches observers. Attach skips
 * observers already present and detach skips absent ones. The registration and notification
 * methods all synchronize on the instance, so list changes and notifications never interleave.
 */
package com.norrilio.core.observer;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbInformer {

	private static DbInformer mInstance;
	
	protected List<DbObserver> mObservers;
	protected List<String> mFilterTableList;

	private DbInformer() {
		mFilterTableList = new ArrayList<String>();
		mObservers = Collections.synchronizedList(new ArrayList<DbObserver>());
		
		// Names must match exactly, because contains uses String equals; a different letter case
		// filters the event out.
		mFilterTableList.add("tb_Table");
		mFilterTableList.add("mn_Menu");
		mFilterTableList.add("bi_Bill");
		mFilterTableList.add("bi_BillItem");
		mFilterTableList.add("bi_BillPayment");
		mFilterTableList.add("ac_Payment");
		mFilterTableList.add("bi_Shift");
		mFilterTableList.add("tb_Book");
		mFilterTableList.add("bi_backcount");
		mFilterTableList.add("update");
	}
	
	public static synchronized DbInformer getInstance() {
		if (mInstance == null)
			mInstance = new DbInformer();
		return mInstance;
	}

	public synchronized void attach(DbObserver observer) {
		if (!mObservers.contains(observer))
			mObservers.add(observer);
	}

	public synchronized void dettach(DbObserver observer) {
		if (mObservers.contains(observer))
			mObservers.remove(observer);
	}
	
	public synchronized void notifyObserver(String tableName) {
		// isFilterTable is true for names not in the list, so an unlisted table, and also a null
		// name, is skipped.
		if (isFilterTable(tableName)) {
			return;
		}
		for (DbObserver observer : mObservers) {
			observer.onObserve(tableName);
		}
	}

	/**
	 * 功能简述： 通知数据的插入操作
	 * @param tableName  表名
	 * @param values 插入的数据
	 */
	public synchronized void notifyObserverInsert(String tableName, ContentValues values) {
		if (isFilterTable(tableName)) {
			return;
		}
		for (DbObserver observer : mObservers) {
			observer.onObserveInsert(tableName, values);
		}
	}
	
	/**
	 * 功能简述： 通知数据的修改操作
	 * @param tableName  表名
	 * @param values 更新的数据
	 * @param selections  更新sql语句段
	 * @param selectionArgs 更新语句段参数；例：selections(item = ?)、selectionArgs(new String[]{101})
	 */
	public synchronized void notifyObserverUpdate(String tableName, ContentValues values, String selections, String[] selectionArgs) {
		if (isFilterTable(tableName)) {
			return;
		}
		for (DbObserver observer : mObservers) {
			observer.onObserveUpdate(tableName, values, selections, selectionArgs);
		}
	}

	// Only tables in the list are passed on to observers
	private boolean isFilterTable(String tableName) {
		return !mFilterTableList.contains(tableName);
	}
}
