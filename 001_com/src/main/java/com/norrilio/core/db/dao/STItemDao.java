/*
 * Manages st_Item rows mapped to STItemEntity. It supports lookups by item, by item type or by
 * item-and-stock pair, a two-column delete and an ItemName update. checkColumnExist probes the
 * table's columns through a caller-supplied SQLiteDatabase rather than DBUtils.
 */
package com.norrilio.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.api.entity.STItemEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

import jvc.util.LogUtils;

public class STItemDao extends BaseDao<STItemEntity> {
	public static final String TABLE_NAME = "st_Item";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = STItemEntity.class;
	}

	public boolean delete(String ItemID) {
		return delete("ItemID", ItemID);
	}

	public boolean deleteItemIdAndStockId(String ItemID, String StockID) {
		// Removes only the row for this item in this stock; the item's rows under other StockIDs
		// stay.
		return DBUtils.delete(TABLE_NAME, "ItemID=? and " + "StockID=?",
				new String[] { String.valueOf(ItemID), String.valueOf(StockID) });

	}

	public List<STItemEntity> findBy(String ItemID) {
		return findList("ItemID", ItemID);
	}

	public STItemEntity findByItemID(String ItemID, String StockID) {
		String sql = "select * from st_Item where " + "ItemID=?" + " and "
				+ "StockID=?";
		List<STItemEntity> list = DBUtils.queryList(sql, new String[] {
				String.valueOf(ItemID), String.valueOf(StockID) },
				STItemEntity.class);
		// Returns the first match, or null when the query result is null or empty.
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	public String getItemName(String ItemID) {
		return getString("ItemID", ItemID, "ItemName");
	}

	public boolean update(String ItemID, String ItemName) {
		return update("ItemID", ItemID, "ItemName", ItemName);
	}

	public List<STItemEntity> findByItemType(String ItemTypeID) {
		// A null type returns every st_Item row instead of filtering.
		if (ItemTypeID != null) {
			return findList("ItemTypeID", ItemTypeID);
		} else {
			String sql = "select * from st_Item";
			return DBUtils.queryList(sql, STItemEntity.class);
		}

	}

	public boolean checkColumnExist(SQLiteDatabase db, String columnName) {
		boolean result = false;
		Cursor cursor = null;

		try {
			// LIMIT 0 returns no rows, but the cursor still describes the table's columns, so
			// getColumnIndex returning -1 means the column is absent.
			String sql = "SELECT * FROM " + TABLE_NAME + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			result = cursor != null && cursor.getColumnIndex(columnName) != -1;

		} catch (Exception e) {
			// Any failure is logged and leaves result false; the finally block closes the cursor
			// either way.
			LogUtils.log("checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return result;

	}
}
