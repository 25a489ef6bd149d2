/*
 * Accesses mn_MenuPriceItem rows as MenuPriceItemEntity, keyed by MenuPriceID. The table name
 * appears only inside setTableName, since the class has no TABLE_NAME constant.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.MenuPriceItemEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 菜单价钱
 * @des MenuPriceItemDao
 */
public class MenuPriceItemDao extends BaseDao<MenuPriceItemEntity> {

	public boolean delete(String MenuPriceID) {
		return delete("MenuPriceID", MenuPriceID);
	}

	public List<MenuPriceItemEntity> findBy(String MenuPriceID, String MenuID) {
		return andFind("MenuPriceID", MenuPriceID, "MenuID", MenuID);
	}

	public String getMenuTypeName(String MenuPriceID) {
		// Returns the value of the PriceForDefault column for the given MenuPriceID, not a type
		// name.
		return getString("MenuPriceID", MenuPriceID, "PriceForDefault");
	}

	public boolean update(String MenuPriceID, String MenuID) {
		// The second argument is written to the MenuID column of the row keyed by MenuPriceID.
		return update("MenuPriceID", MenuPriceID, "MenuID", MenuID);
	}

	@Override
	public void setTableName() {
		mTableName = "mn_MenuPriceItem";
	}

	@Override
	public void setClass() {
		mClazz = MenuPriceItemEntity.class;
	}

}
