/*
 * Null-or-empty tests for strings, Android sparse arrays, collections, maps, object arrays and
 * database cursors; each returns true for null. The cursor variants also treat a closed cursor or
 * a count of zero or less as empty, and can close the cursor through CursorUtils.
 */
package com.common.util;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collection;
import java.util.Map;

/**
 * 相关数据是否空值判断
 */
public class EmptyUtils {
	// 字符串相关
	public static boolean isBlank(String str) {
		// Whitespace-only text counts too: "  " is blank here but not empty for isEmpty(String).
		return null == str || 0 == str.trim().length();
	}

	public static boolean isEmpty(String str) {
		return null == str || 0 == str.length();
	}

	// <数组相关>

	public static <E> boolean isEmpty(SparseArray<E> sparseArray) {
		return sparseArray == null || sparseArray.size() == 0;
	}

	public static boolean isEmpty(SparseIntArray sparseIntArray) {
		return sparseIntArray == null || sparseIntArray.size() == 0;
	}

	public static boolean isEmpty(SparseBooleanArray sparseBooleanArray) {
		return sparseBooleanArray == null || sparseBooleanArray.size() == 0;
	}

	// <集合相关>
	public static boolean isEmpty(@SuppressWarnings("rawtypes") Collection collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(@SuppressWarnings("rawtypes") Map map) {
		return map == null || map.isEmpty();
	}
	
	public static <V> boolean isEmpty(V[] sourceArray) {
		return sourceArray == null || sourceArray.length == 0;
	}

	// <数据库相关>

	public static boolean isEmpty(Cursor cursor) {
		return isEmpty(cursor, false);
	}

	public static boolean isEmpty(Cursor cursor, boolean isClose) {
		boolean isEmpty = (null == cursor || cursor.isClosed()
				|| 0 >= cursor.getCount());
		// Only an empty cursor is closed on request, so a non-empty one stays open for reading.
		if (isEmpty && isClose) {
			CursorUtils.close(cursor);
		}
		return isEmpty;
	}
	
	public static boolean isEmpty(Cursor cursor, boolean isClose, boolean alwaysClose) {
		boolean isEmpty = (null == cursor || cursor.isClosed()
				|| 0 >= cursor.getCount());
		// alwaysClose closes even a non-empty cursor, so the caller gets only the result and not
		// the rows; isClose then has no effect.
		if (alwaysClose) {
			CursorUtils.close(cursor);
		} else {
			if (isEmpty && isClose) {
				CursorUtils.close(cursor);
			}
		}
		return isEmpty;
	}
}
