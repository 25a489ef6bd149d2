/*
 * Receives DbInformer table events: a name alone, inserted values, or updated values with their
 * where clause and arguments.
 */
package com.norrilio.core.observer;

import android.content.ContentValues;

public interface DbObserver {

	public void onObserve(String tableName);
	
	public void onObserveInsert(String tableName, ContentValues values);
	
	public void onObserveUpdate(String tableName, ContentValues values, String selections, String[] selectionArgs);
}
