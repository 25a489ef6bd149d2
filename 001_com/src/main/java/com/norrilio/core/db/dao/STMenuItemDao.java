/*
 * Manages st_menuItem rows, mapped to STMenuItemEntity, that pair an ItemID with a MenuID and an
 * Amount. It finds rows by item or menu, deletes them and updates ItemName. checkColumnExist tests
 * for a column through the given SQLiteDatabase.
 */
package com.norrilio.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.api.entity.STMenuItemEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

import jvc.util.LogUtils;

public class STMenuItemDao extends BaseDao<STMenuItemEntity> {
	public static final String TABLE_NAME = "st_menuItem";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = STMenuItemEntity.class;
	}

	public boolean delete(String ItemID) {
		return delete("ItemID", ItemID);
	}

	// 根据物品ID、菜品ID和数量删除
	public boolean deleteItemIdAndMenuId(String ItemID, String MenuID,
			String amount) {
		// All three values must match, Amount included as text, so a row with the same item and
		// menu but another amount is kept.
		return DBUtils.delete(TABLE_NAME, "ItemID=?"
				+ " and " + "MenuID=?" + " and " + "Amount=?",
				new String[] { String.valueOf(ItemID), String.valueOf(MenuID),
						String.valueOf(amount) });

	}

	public List<STMenuItemEntity> findByMenuId(String MenuID) {
		return findList("MenuID", MenuID);
	}

	public List<STMenuItemEntity> findBy(String ItemID) {
		return findList("ItemID", ItemID);
	}

	public String getItemName(String ItemID) {
		return getString("ItemID", ItemID, "ItemName");
	}

	public boolean update(String ItemID, String ItemName) {
		return update("ItemID", ItemID, "ItemName", ItemName);
	}

	public boolean checkColumnExist(SQLiteDatabase db, String columnName) {
		boolean result = false;
		Cursor cursor = null;

		try {
			// A zero-row query still carries the column names, which is all getColumnIndex needs;
			// -1 means the column is missing. Errors are logged and give false, and the cursor is
			// closed in finally.
			String sql = "SELECT * FROM " + TABLE_NAME + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			result = cursor != null && cursor.getColumnIndex(columnName) != -1;

		} catch (Exception e) {
			LogUtils.log("checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return result;

	}

}
