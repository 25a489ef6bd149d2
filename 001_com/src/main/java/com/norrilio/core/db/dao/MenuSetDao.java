/*
 * Handles mn_MenuSet, where each row links a set-meal dish MenuID to one SubMenuID. Keyed reads
 * and deletes use the inherited BaseDao helpers. hasItem and findMenuSetByMenuId build SQL with
 * escapeSql and pass it to DBUtils; the latter joins mn_Menu to fill in each sub item's name,
 * depart and unit.
 */
package com.norrilio.core.db.dao;

import com.renravia.entity.ComboMenuEntity;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

/**
 * 功能：菜品套餐分类表
 * 
 * @des MenuSetDao
 */
public class MenuSetDao extends BaseDao<MenuSetEntity> {
	public static final String TABLE_NAME = "mn_MenuSet";

	public boolean delete(String MenuID) {
		return delete("MenuID", MenuID);
	}

	public List<MenuSetEntity> findBy(String MenuID, String SubMenuID) {
		return andFind("MenuID", MenuID, "SubMenuID", SubMenuID);
	}
	
	/**
	 * @des 根据菜品id查找套餐
	 * @param menuID
	 * @return
	 */
	public List<MenuSetEntity> findByMenuID(String menuID) {
		List<MenuSetEntity> mMenuEntities = findList("MenuID", menuID);
		return mMenuEntities;
	}
	
	/**
	 * 根据菜品id判断是否有套餐子项
	 * 
	 * @param menuId
	 * @return
	 */
	public boolean hasItem(String menuId) {
		// Puts the escaped id in quotes and reports whether any set row exists for the dish.
		String sql = "select * from " + TABLE_NAME + " where " + "MenuID" + "=" + "'" + escapeSql(menuId) +"'";
		return DBUtils.isExist(sql);
	}
	
	//根据菜品id查找套餐 获取子项
	public List<ComboMenuEntity> findMenuSetByMenuId(String menuId) {
		// Alias m is the set dish's own mn_Menu row and serves only as a filter, while ml is the
		// sub dish's row and supplies MenuName, DepartID and MenuUnit. The where on m drops set
		// rows that have no matching parent menu row. A sub item missing from mn_Menu still comes
		// back, with null name fields. The as aliases match the result columns to ComboMenuEntity.
		String sql = "select s.MenuID as MenuID,s.Amount as Amount,s.subMenuID as SubMenuID,s.Price as Price,ml.MenuName as MenuName,ml.DepartID as DepartID,ml.MenuUnit as MenuUnit from " + TABLE_NAME + " s"
				+ " left join mn_Menu m on s.menuId=m.menuId"
				+ " left join mn_Menu ml on ml.menuId=s.subMenuid"
				+ " where m.menuId='" + escapeSql(menuId) +"'";
		List<ComboMenuEntity> list = DBUtils.queryList(sql, ComboMenuEntity.class);
		return list;
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = MenuSetEntity.class;
	}

}
