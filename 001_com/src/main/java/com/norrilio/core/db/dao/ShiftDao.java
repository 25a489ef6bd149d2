/*
 * Manages shift records in bi_Shift, mapped to ShiftEntity. BaseDao helpers read or set single
 * columns by ShiftID: person, upload state, checkout state and commission.
 * updateIsArchivedAndShiftTime writes the archive flag, the time and the shift totals together,
 * and checkColumnExist probes for a column through a given SQLiteDatabase.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

import jvc.util.LogUtils;

public class ShiftDao extends BaseDao<ShiftEntity> {
	public static final String TABLE_NAME = "bi_Shift";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = ShiftEntity.class;
	}

	public boolean delete(String ShiftID) {
		return delete("ShiftID", ShiftID);
	}

	public List<ShiftEntity> findBy(String ShiftID, String ShiftPersonID) {
		return andFind("ShiftID", ShiftID, "ShiftPersonID", ShiftPersonID);
	}

	public List<ShiftEntity> findByIsArchived(String ShiftPersonID,
			String IsArchived) {
		// Matches rows where both ShiftPersonID and IsArchived equal the given values.
		return andFind("ShiftPersonID", ShiftPersonID, "IsArchived", IsArchived);
	}

	public List<ShiftEntity> findByIsUploaded(String IsUploaded) {
		return andFind("IsUploaded", IsUploaded);

	}

	public String getShiftPersonID(String ShiftID) {
		return getString("ShiftID", ShiftID, "ShiftPersonID");
	}

	public String getIsUploadedState(String ShiftID) {
		return getString("ShiftID", ShiftID, "IsUploaded");

	}

	public boolean updateShiftPersonID(String ShiftID, String ShiftPersonID) {
		return update("ShiftID", ShiftID, "ShiftPersonID", ShiftPersonID);
	}

	public boolean updateCheckOutState(String ShiftID, String IsCheckOuting) {
		return update("ShiftID", ShiftID, "IsCheckOuting", IsCheckOuting);
	}

	public boolean updateCheckOutUploadState(String ShiftID, String IsUploaded) {
		return update("ShiftID", ShiftID, "IsUploaded", IsUploaded);
	}

	/**
	 * 更新本次班次提成
	 */
	public boolean updateShiftCommission(String ShiftID, String ShiftCommission) {
		return update("ShiftID", ShiftID, "ShiftCommission", ShiftCommission);
	}

	/**
	 * 交班后修改状态信息
	 */
	public boolean updateIsArchivedAndShiftTime(String ShiftID,
			String IsArchived, String ShiftTime, String SumOfConsume,
			String SumOfService, String SumPaid, String SumForDiscount,
			String BillCount, String PaymentCount) {
		String whereClause = "ShiftID=?";
		String whereArgs[] = { String.valueOf(ShiftID) };
		// All eight columns go into one ContentValues, so they are written by a single update for
		// this ShiftID. Values are stored as the given strings.
		ContentValues cv = new ContentValues();
		cv.put("IsArchived", IsArchived);
		cv.put("ShiftTime", ShiftTime);
		cv.put("SumOfConsume", SumOfConsume);
		cv.put("SumOfService", SumOfService);
		cv.put("SumPaid", SumPaid);
		cv.put("SumForDiscount", SumForDiscount);
		cv.put("BillCount", BillCount);
		cv.put("PaymentCount", PaymentCount);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean checkColumnExist(SQLiteDatabase db, String columnName) {
		boolean result = false;
		Cursor cursor = null;

		try {
			// The zero-row query's cursor still exposes the column names, and getColumnIndex gives
			// -1 for a missing column. Errors are logged and give false, and the cursor is closed
			// in finally.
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
