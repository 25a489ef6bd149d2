/*
 * Reads and deletes rows of the mn_CustomMenuSet table, keyed by MenuID and SubMenuID. Simple
 * lookups go through the inherited BaseDao helpers. hasItem and findByMenuID1 instead build SQL
 * text themselves, pass each id through escapeSql first, and hand the SQL to DBUtils. setTableName
 * and setClass fill the inherited mTableName and mClazz with this table and CustomMenuEntity.
 */
package com.norrilio.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renravia.entity.CustomMenuJsonEntity;
import com.norrilio.core.api.entity.CustomMenuEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

import jvc.util.LogUtils;

/**
 * 功能：定制菜（根据菜品id）
 * @des CustomMenuDao
 */
public class CustomMenuDao extends BaseDao<CustomMenuEntity> {
	public static final String TABLE_NAME = "mn_CustomMenuSet";

	public boolean delete(String MenuID) {
		return delete("MenuID", MenuID);
	}

	public List<CustomMenuEntity> findBy(String MenuID, String SubMenuID) {
		return andFind("MenuID", MenuID, "SubMenuID", SubMenuID);
	}

	/**
	 * 根据菜品id查询出被定制的菜品
	 * 
	 * @param menuID
	 * @return
	 */
	public List<CustomMenuEntity> findByMenuID(String menuID) {
		List<CustomMenuEntity> mMenuEntities = findList("MenuID", menuID);
		return mMenuEntities;
	}
	
	/**
	 * 根据菜品id判断是否有定制菜品
	 * 
	 * @param menuId
	 * @return
	 */
	public boolean hasItem(String menuId) {
		// The id goes inside single quotes after escapeSql, so an id such as a'b becomes 'a''b'. A
		// null id becomes the text null inside the quotes and matches only a stored value of null
		// text.
		String sql = "select * from " + TABLE_NAME + " where " + "MenuID" + "=" + "'" + escapeSql(menuId) +"'";
		return DBUtils.isExist(sql);
	}
	
	/**
	 * 根据菜品id查询出被定制的菜品
	 * 
	 * @param menuID
	 * @return
	 */
	public List<CustomMenuJsonEntity> findByMenuID1(String menuID) {
		
		// Runs the same query as hasItem, but maps the rows to CustomMenuJsonEntity instead of
		// CustomMenuEntity.
		String sql = "select * from " + TABLE_NAME + " where " + "MenuID" + "=" + "'" + escapeSql(menuID) +"'";
		
		List<CustomMenuJsonEntity> list = DBUtils.queryList(sql, CustomMenuJsonEntity.class);
		return list;
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside its quoted literal; null passes
		// through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = CustomMenuEntity.class;
	}
	
	/**
	 * 检查表字段是否存在
	 * @param db
	 * @param columnName
	 * @return
	 */
	public boolean checkColumnExist(SQLiteDatabase db,String columnName) {  
        boolean result = false;  
        Cursor cursor = null;  
        try {        
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names,
            // which is all getColumnIndex needs. A missing table throws, the error is logged, and
            // the result stays false.
            cursor = db.rawQuery("SELECT * FROM mn_CustomMenuSet LIMIT 0", null);          
            result = cursor != null && cursor.getColumnIndex(columnName) != -1 ? true : false;         
        }catch (Exception e) {  
            LogUtils.log("checkColumnExists..." + e.getMessage());  
        }finally{  
            if (null != cursor && !cursor.isClosed()) {  
                cursor.close();  
            }
        }       
        return result;  
    }  

}
