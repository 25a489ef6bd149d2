/*
 * Looks up, updates and deletes mn_PointMenu rows keyed by MenuID, each through a one-column
 * BaseDao helper.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.PointMenuEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class PointMenuDao extends BaseDao<PointMenuEntity> {
	public static final String TABLE_NAME = "mn_PointMenu";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = PointMenuEntity.class;
	}

	public boolean delete(String MenuID) {
		return delete("MenuID", MenuID);
	}

	public List<PointMenuEntity> findBy(String MenuID) {
		return findList("MenuID", MenuID);
	}

	public String getDepartName(String MenuID) {
		// Returns the MenuName column of the row with this MenuID.
		return getString("MenuID", MenuID, "MenuName");
	}

	public PointMenuEntity find(String MenuID) {
		// Returns a single entity, while findBy returns every matching row as a list.
		return find("MenuID", MenuID);
	}

	public boolean update(String MenuID, String MenuName) {
		return update("MenuID", MenuID, "MenuName", MenuName);
	}

}
