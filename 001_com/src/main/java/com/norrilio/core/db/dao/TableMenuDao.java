/*
 * Reads and writes tb_TableMenu rows keyed on TableTypeID. The setters give BaseDao its table name
 * and entity class. Each method then passes TableTypeID and the caller's value to an inherited
 * helper.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TableMenuEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class TableMenuDao extends BaseDao<TableMenuEntity>{
	public static final String TABLE_NAME = "tb_TableMenu"; 

	
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}

	public void setClass(){
		this.mClazz = TableMenuEntity.class;
	}  
	
	public String getMenuID(String TableTypeID){
		return getString("TableTypeID", TableTypeID, "MenuID");
	}
	
	/*
	 * @param TableTypeID 根据TableTypeID更新TableAreaName
	 */
	public boolean update(String TableTypeID, String TableAreaName) {
		// The new value is written to the TableAreaName column of every tb_TableMenu row with this
		// TableTypeID.
		return update("TableTypeID", TableTypeID, "TableAreaName", TableAreaName);
	}
	
	/*
	 * @param TableTypeID 根据TableTypeID删除
	 */
	public boolean delete(String TableTypeID) {
		return delete("TableTypeID", TableTypeID);
	}
	
	public List<TableMenuEntity> findAllbyid(String TableTypeID){
		return findList("TableTypeID",TableTypeID);
	}
}
