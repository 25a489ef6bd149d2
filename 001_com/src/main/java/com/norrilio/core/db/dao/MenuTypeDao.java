/*
 * Maps mn_MenuType rows to MenuTypeEntity. Through the inherited BaseDao helpers keyed by
 * MenuTypeID, it deletes, filters and renames types, and reads a type's name or the DepartTypeID
 * it belongs to.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 功能：菜品分类
 * 
 * @des MenuTypeDao
 */
public class MenuTypeDao extends BaseDao<MenuTypeEntity> {
	public static final String TABLE_NAME = "mn_MenuType";

	public boolean delete(String MenuTypeID) {
		return delete("MenuTypeID", MenuTypeID);
	}

	public List<MenuTypeEntity> findBy(String MenuTypeID, String DepartTypeID) {
		// Both MenuTypeID and DepartTypeID must match.
		return andFind("MenuTypeID", MenuTypeID, "DepartTypeID", DepartTypeID);
	}

	public String getMenuTypeName(String MenuTypeID) {
		return getString("MenuTypeID", MenuTypeID, "MenuTypeName");
	}

	public boolean update(String MenuTypeID, String MenuTypeName) {
		return update("MenuTypeID", MenuTypeID, "MenuTypeName", MenuTypeName);
	}

	/**
	 * 根据菜品分类id查询菜品大类id
	 * @param MenuTypeID
	 * @return
	 */
	public String getDepartTypeID(String MenuTypeID) {
		// Gives the DepartTypeID stored on the type row, which DepartTypeDao.getDepartTypeName can
		// then resolve to a name.
		return getString("MenuTypeID", MenuTypeID, "DepartTypeID");
	}
	
	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = MenuTypeEntity.class;
	}

}
