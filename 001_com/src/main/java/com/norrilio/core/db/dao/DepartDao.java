/*
 * Maps the mn_Depart department table to DepartEntity and gives lookup, delete, name read and
 * rename by DepartID through the inherited BaseDao helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class DepartDao extends BaseDao<DepartEntity> {
	public static final String TABLE_NAME = "mn_Depart";

	public boolean delete(String DepartID) {
		return delete("DepartID", DepartID);
	}

	public List<DepartEntity> findBy(String DepartID) {
		return findList("DepartID", DepartID);
	}

	public String getDepartName(String DepartID) {
		// Reads only the DepartName column of the row whose DepartID matches.
		return getString("DepartID", DepartID, "DepartName");
	}

	public DepartEntity find(String DepartID) {
		return find("DepartID", DepartID);
	}

	public boolean update(String DepartID, String DepartName) {
		// Passes DepartID as the key and DepartName as the column to write to the inherited
		// update; the id itself is not written.
		return update("DepartID", DepartID, "DepartName", DepartName);
	}

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = DepartEntity.class;
	}

}
