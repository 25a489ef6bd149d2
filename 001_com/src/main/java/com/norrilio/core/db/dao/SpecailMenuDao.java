/*
 * Maps mn_SpecailMenu rows, each linking a SpecailTypeID to a MenuID, onto SpecailMenuEntity, with
 * lookups, deletion and MenuID updates keyed on SpecailTypeID.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.SpecailMenuEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class SpecailMenuDao extends BaseDao<SpecailMenuEntity> {
	public static final String TABLE_NAME = "mn_SpecailMenu";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = SpecailMenuEntity.class;
	}

	public boolean delete(String SpecailTypeID) {
		return delete("SpecailTypeID", SpecailTypeID);
	}

	public List<SpecailMenuEntity> findBy(String SpecailTypeID, String MenuID) {
		return andFind("SpecailTypeID", SpecailTypeID, "MenuID", MenuID);
	}

	// 根据节日id查询
	public SpecailMenuEntity findBy(String SpecailTypeID) {
		// Returns one entity, whereas the two-argument findBy returns a list matching both
		// columns.
		return find("SpecailTypeID", SpecailTypeID);
	}

	public String getMenuID(String SpecailTypeID) {
		return getString("SpecailTypeID", SpecailTypeID, "MenuID");
	}

	// 节日名称是否存在
	public boolean hasSpecail(String SpecailTypeID) {
		// The one argument is tested against both SpecailTypeID and MenuID, so a value matching
		// only a MenuID also makes this true.
		String sql = "select * from mn_SpecailMenu where SpecailTypeID=? "
				+ "or " + "MenuID=?";
		List<SpecailMenuEntity> list = DBUtils.queryList(sql, new String[] {
				String.valueOf(SpecailTypeID), String.valueOf(SpecailTypeID) },
				mClazz);
		return list != null && !list.isEmpty();
	}

	public boolean update(String SpecailTypeID, String MenuID) {
		// Sets MenuID on rows matched by SpecailTypeID.
		return update("SpecailTypeID", SpecailTypeID, "MenuID", MenuID);
	}

}
