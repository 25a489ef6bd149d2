/*
 * Reads and writes the tb_TableArea table. The setters supply the table name and entity class.
 * Lookups, renames and deletes are keyed on TableAreaID and forwarded to BaseDao helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class TableAreaDao extends BaseDao<TableAreaEntity> {
	public static final String TABLE_NAME = "tb_TableArea";

	public void setTableName() {
		this.mTableName = TABLE_NAME;
	}

	public void setClass() {
		this.mClazz = TableAreaEntity.class;
	}

	public String getValue(String TableAreaID) {
		return getString("TableAreaID", TableAreaID, "tableAreaName");
	}

	/*
	 * @param TableAreaID 根据TableAreaID更新区域名称
	 */
	public boolean update(String TableAreaID, String TableAreaName) {
		return update("TableAreaID", TableAreaID, "TableAreaName", TableAreaName);
	}

	/*
	 * @param TableAreaID 根据TableAreaID删除
	 */
	public boolean delete(String TableAreaID) {
		return delete("TableAreaID", TableAreaID);
	}

	public TableAreaEntity findBy(String TableAreaID) {
		// find is declared to return a single entity. findAllbyid below returns every row with
		// this ID as a list, through findList.
		return find("TableAreaID", TableAreaID);
	}

	public List<TableAreaEntity> findAllbyid(String TableAreaID) {
		return findList("TableAreaID", TableAreaID);
	}
}
