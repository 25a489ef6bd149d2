/*
 * Wraps the mn_DepartType table for DepartTypeEntity, giving delete, list, name read and rename
 * keyed by DepartTypeID through the inherited BaseDao helpers. MenuTypeDao.getDepartTypeID yields
 * the ids used here.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.DepartTypeEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 菜品分类表
 * @des DepartTypeDao
 */
public class DepartTypeDao extends BaseDao<DepartTypeEntity>{
	public static final String TABLE_NAME = "mn_DepartType";

	public boolean delete(String DepartTypeID) {
		return delete("DepartTypeID", DepartTypeID);
	}

	public List<DepartTypeEntity> findBy(String DepartTypeID) {
		return findList("DepartTypeID", DepartTypeID);
	}

	public String getDepartTypeName(String DepartTypeID) {
		// Reads the DepartTypeName column for the given DepartTypeID.
		return getString("DepartTypeID", DepartTypeID, "DepartTypeName");
	}

	public boolean update(String DepartTypeID, String DepartTypeName) {
		// DepartTypeID is the key column and DepartTypeName is the column written.
		return update("DepartTypeID", DepartTypeID, "DepartTypeName",
				DepartTypeName);
	}

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = DepartTypeEntity.class;
	}
}
