/*
 * Reads and writes taste types in the mn_TasteType table, keyed on TasteTypeID. Every method
 * forwards to a BaseDao helper, once the setters have supplied the table name and entity class.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TasteEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class TasteDao extends BaseDao<TasteEntity>{
	public static final String TABLE_NAME = "mn_TasteType";

	
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}

	public void setClass(){
		this.mClazz = TasteEntity.class;
	}   
	
	/*
	 * @param TasteTypeID 根据TasteTypeID更新口味名称
	 */
	public boolean update(String TasteTypeID, String TasteTypeName) {
		return update("TasteTypeID", TasteTypeID, "TasteTypeName", TasteTypeName);
	}
	
	/*
	 * @param TasteTypeID 根据TasteTypeID删除
	 */
	public boolean delete(String TasteTypeID) {
		return delete("TasteTypeID", TasteTypeID);
	}
	
	public List<TasteEntity> findBy(String TasteTypeID){
		// Returns, as a list, every row carrying this TasteTypeID.
		return findList("TasteTypeID",TasteTypeID);
	}

}
