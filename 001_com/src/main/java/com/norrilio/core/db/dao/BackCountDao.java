/*
 * Data access for the bi_backcount table. findAll reads every row through a raw select, and
 * isTableExist checks whether the table is present in a given database handle.
 */
package com.norrilio.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.api.entity.BackCountEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

import jvc.util.LogUtils;

public class BackCountDao extends BaseDao<BackCountEntity> {
	
	public final static String TABLE_NAME = "bi_backcount";
	
	public BackCountDao() {
		super();
	}		
	
	@Override
	public List<BackCountEntity> findAll() {
		String sql = "select * from " + TABLE_NAME;
		return DBUtils.queryList(sql, BackCountEntity.class);
	}
	
	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}
	
	@Override
	public void setClass() {
		mClazz = BackCountEntity.class;
	}
	
    public boolean isTableExist(SQLiteDatabase db) {
        boolean result = false;
        Cursor cursor = null;
        // Counts the sqlite_master entries of type table with this name; a count above 0 means the
        // table is present.
        String checkSql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='" + TABLE_NAME + "'";
        try {
            cursor = db.rawQuery(checkSql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
            LogUtils.log("isTableExist..." + e.getMessage());
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return result;
    }
    
}
