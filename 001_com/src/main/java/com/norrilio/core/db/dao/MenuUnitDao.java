/*
 * Reads and deletes mn_MenuUnit rows for each dish MenuID as MenuUnitEntity objects, and can look
 * one up by dish and first price.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.MenuUnitEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

/**
 * 功能：菜品单位
 * 
 * @des MenuUnitDao
 */
public class MenuUnitDao extends BaseDao<MenuUnitEntity>
{
	public static final String TABLE_NAME = "mn_MenuUnit";

	public boolean delete(String MenuID)
	{
		return delete("MenuID", MenuID);
	}

	public List<MenuUnitEntity> findByMenuID(String MenuID)
	{
		return findList("MenuID", MenuID);
	}
	
	public MenuUnitEntity findBy(String menuID,float menuPrice1)
	{
		// menuID is bound as a ? argument, while menuPrice1 is appended as Java float text, so 12f
		// becomes MenuPrice1=12.0. Only a stored price that equals it exactly matches.
		return DBUtils.queryObject("select * from "+TABLE_NAME+" where MenuID=? and MenuPrice1="+menuPrice1, 
				new String[]{menuID}, MenuUnitEntity.class);
	}

	@Override
	public void setTableName()
	{
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass()
	{
		mClazz = MenuUnitEntity.class;
	}
}
