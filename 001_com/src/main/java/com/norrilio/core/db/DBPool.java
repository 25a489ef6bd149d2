/*
 * Holds one lazily created, process-wide database helper. init(Context) must run before getReadDb
 * or getWriteDb, which open a database from the helper and cap its SQL statement cache at 50.
 * destroy closes and drops the helper so a later init builds a new one.
 */
package com.norrilio.core.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBPool {

	private DBPool() {
	}
	
	private static DBPool mInstance;
	
	public static DBPool getInstance() {
		if (null == mInstance) {
			mInstance = new DBPool();
		}
		return mInstance;
	}
	
	private DbHelper mDb;
	
	public DbHelper init(Context c){
		if(null == mDb){
			mDb = new DbHelper(c);
		}
		return mDb;
	}
	
	public void destroy(){
		if(null != mDb){
			mDb.close();
			mDb = null;
		}
	}

	@SuppressLint("NewApi")
	public synchronized SQLiteDatabase getReadDb(){
		SQLiteDatabase db = mDb.getReadableDatabase();
		db.setMaxSqlCacheSize(50);
		return db;
	}
	
	@SuppressLint("NewApi")
	public synchronized SQLiteDatabase getWriteDb(){
		SQLiteDatabase db = mDb.getWritableDatabase();
		db.setMaxSqlCacheSize(50);
		return db;
	}

}
