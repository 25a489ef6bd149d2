/*
 * Reads policy rows from tb_TablePolicy through BaseDao's andFind and findAll, after the setters
 * supply the table name and entity class. Rows can be fetched for one table area, for an area and
 * week together, or all at once.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TablePolicyEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class TablePolicyDao extends BaseDao<TablePolicyEntity> {  
	public static final String TABLE_NAME = "tb_TablePolicy"; 
	  
		
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}

	public void setClass(){
		this.mClazz = TablePolicyEntity.class;
	}

	/**
	 * Rows must match both the area and the week value.
	 */
	public List<TablePolicyEntity> getPolicyByTableAreaID(String TableAreaID,String week)
	{
		List<TablePolicyEntity> mEntities = andFind("TableAreaID", TableAreaID, "week", week); 
		 
		return mEntities;
	}
	public List<TablePolicyEntity> getPolicyByTableAreaID(String TableAreaID)
	{
		// With the single condition, every policy row for the area is returned, whatever its week
		// value.
		List<TablePolicyEntity> mEntities = andFind("TableAreaID", TableAreaID);
		 
		return mEntities;
	} 
	public List<TablePolicyEntity> getAll()
	{
		List<TablePolicyEntity> mEntities = findAll();
		return mEntities;
	}
	
}
