/*
 * Reads and edits the ItemType table as ItemTypeEntity rows. Keyed operations use the inherited
 * BaseDao helpers with ItemTypeID. findAll is replaced by a plain select over the whole table,
 * handed to DBUtils.queryList.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.ItemTypeEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

/**
 * 部门表
 * @des ItemTypeDao
 */
public class ItemTypeDao extends BaseDao<ItemTypeEntity> {
	public static final String TABLE_NAME = "ItemType";

	public boolean delete(String ItemTypeID) {
		return delete("ItemTypeID", ItemTypeID);
	}

	public ItemTypeEntity findByItemTypeId(String ItemTypeID) {
		// Returns a single entity from the inherited find rather than a list.
		return find("ItemTypeID", ItemTypeID);
	}

	public String getItemName(String ItemTypeID) {
		return getString("ItemTypeID", ItemTypeID, "ItemTypeName");
	}

	public boolean update(String ItemTypeID, String ItemTypeName) {
		return update("ItemTypeID", ItemTypeID, "ItemTypeName", ItemTypeName);
	}
	
	@Override
	public List<ItemTypeEntity> findAll() {
		// There is no where clause and no ordering, so every row comes back in whatever order the
		// database yields.
		String sql = "select * from " + TABLE_NAME;
		return DBUtils.queryList(sql, ItemTypeEntity.class);
	}
	
	@Override
	public void setTableName() {
		// mTableName here is TABLE_NAME, the same ItemType table that findAll above
		// queries.
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = ItemTypeEntity.class;
	}

}
