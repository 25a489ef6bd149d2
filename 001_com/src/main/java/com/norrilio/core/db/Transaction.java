/*
 * Binds to the writable database at construction; call begin, then success only if the work
 * succeeded, then end, which commits or rolls back.
 */
package com.norrilio.core.db;

import android.database.sqlite.SQLiteDatabase;

public class Transaction {

	private SQLiteDatabase mDb;

	public Transaction() {
		mDb = DBUtils.getWriteDb();
	}

	public SQLiteDatabase getDb() {
		return mDb;
	}

	public void begin() {
		mDb.beginTransaction();
	}

	public void success() {
		mDb.setTransactionSuccessful();
	}

	public void end() {
		mDb.endTransaction();
	}

}
