package com.common.util;

import android.database.Cursor;

/**
 * 游标相关
 */
public class CursorUtils {
	public static void close(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
