/*
 * Reads and writes tb_TableType rows keyed on TableTypeID. ServiceRate and PriceRate are read back
 * as strings, and rows are updated or deleted through BaseDao helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.db.BaseDao;

public class TableTypeDao extends BaseDao<TableTypeEntity>{
	public static final String TABLE_NAME = "tb_TableType"; 

	
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}

	public void setClass(){
		this.mClazz = TableTypeEntity.class;
	} 

	public String getServiceRate(String TableTypeID){
		return getString("TableTypeID", TableTypeID, "ServiceRate");
	}
	
	public TableTypeEntity findBy(String TableTypeID){
		return find("TableTypeID", TableTypeID);
	}
	/*
	 * @param TableTypeID 根据TableTypeID更新服务费率
	 */
	public boolean update(String TableTypeID, String ServiceRate) {
		// Only ServiceRate is written here; PriceRate has a reader in this class but no writer.
		return update("TableTypeID", TableTypeID, "ServiceRate", ServiceRate);
	}
	
	/*
	 * @param TableTypeID 根据TableTypeID删除
	 */
	public boolean delete(String TableTypeID) {
		return delete("TableTypeID", TableTypeID);
	}
	
	public String getPriceRate(String TableTypeID){
		return getString("TableTypeID", TableTypeID, "PriceRate");
	}
	

}
