/*
 * Reads and writes the mn_SpecailType table on top of BaseDao. setTableName and setClass fill
 * mTableName and mClazz, which the inherited helpers and the queries below read, so both must have
 * run before any lookup. Most methods only pass column names and the caller's values to inherited
 * helpers. hasUser and the one-argument findBy build their own SQL text instead, after doubling
 * single quotes in the value.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.SpecailTypeEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class SpecailTypeDao extends BaseDao<SpecailTypeEntity>{
	public static final String TABLE_NAME = "mn_SpecailType";
	
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}

	public void setClass(){
		this.mClazz = SpecailTypeEntity.class;
	}  
	
	// 转义单引号，防止SQL注入
	private static String escape(String value) {
		// Each single quote is doubled so it cannot end the SQL string literal: O'Neil becomes
		// O''Neil. A null value stays null, and the string concatenation below then writes it as
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*
	 * @param SpecailTypeID 特殊类型ID或名称
	 * @return 是否存在
	 */
	public boolean hasUser(String SpecailTypeID) {
		String id = escape(SpecailTypeID);
		// The same escaped value is compared with both the ID column and the name column, so a
		// caller may pass either one.
		String sql = "select * from mn_SpecailType where SpecailTypeID='" + id + "' or SpecailTypeName='" + id + "'";
		return DBUtils.isExist(sql);
	}
	
	public SpecailTypeEntity findBy(String SpecailTypeID) {
		String id = escape(SpecailTypeID);
		String sql = "select * from mn_SpecailType where SpecailTypeID='" + id + "' or SpecailTypeName='" + id + "'";
		// queryObject maps the row to mClazz, so setClass must have run first. Because of the OR
		// condition, the value can match one row by ID and another by name.
		return DBUtils.queryObject(sql, mClazz);
	}
	
	public String getSpecailTypeName(String SpecailTypeID){
		return getString("SpecailTypeID",SpecailTypeID, "SpecailTypeName");
	}
	
	/*
	 * @param SpecailTypeID 根据SpecailTypeID更新名称
	 */
	public boolean update(String SpecailTypeID, String SpecailTypeName) {
		return update("SpecailTypeID", SpecailTypeID, "SpecailTypeName", SpecailTypeName);
	}
	
	/*
	 * @param SpecailTypeID 根据SpecailTypeID删除
	 */
	public boolean delete(String SpecailTypeID) {
		return delete("SpecailTypeID", SpecailTypeID);
	}
	
	/*
	 * @param SpecailTypeID 特殊类型ID
	 * @param SpecailTypeName 特殊类型名称
	 * @return 符合条件的列表
	 */
	public List<SpecailTypeEntity> findBy(String SpecailTypeID,  String SpecailTypeName) {
		// Both conditions go to andFind, so a row must match the ID and the name together.
		return andFind("SpecailTypeID",SpecailTypeID, "SpecailTypeName", SpecailTypeName);
	}
	
}
