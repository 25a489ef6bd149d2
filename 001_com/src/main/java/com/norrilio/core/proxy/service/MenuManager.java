/*
 * Serves menu data to proxy callers. Every list method ignores params, reads all rows through its
 * DAO's findAll, and returns them as Gson JSON wrapped in a CodeEntity with code 1 and "操作成功".
 * getMenu instead reports, through the inner MData holder, whether one menu is flagged as absent.
 */
package com.norrilio.core.proxy.service;

import com.google.gson.Gson;
import com.norrilio.core.api.entity.CustomMenuEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.MenuUnitEntity;
import com.norrilio.core.api.entity.SpecailMenuEntity;
import com.norrilio.core.api.entity.SpecailTypeEntity;
import com.norrilio.core.db.dao.CustomMenuDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuSetDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.db.dao.MenuUnitDao;
import com.norrilio.core.db.dao.SpecailMenuDao;
import com.norrilio.core.db.dao.SpecailTypeDao;
import com.norrilio.core.proxy.CodeEntity;

import java.util.List;
import java.util.Map;

public class MenuManager {
	
	
	public String customMenuList(Map<String,String> params){
		List<CustomMenuEntity> list = new CustomMenuDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	
	public String menuList(Map<String,String> params){
		List<MenuEntity> list = new MenuDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	/**
	 * When MIsNull is 1, isNull becomes "1"; any other value gives "0". If findBy returns null,
	 * isNull stays null and Gson omits the field, while the response still carries code 1.
	 */
	public String getMenu(Map<String,String> params){
		String menuId = params.get("menuId");
		MenuEntity menu = new MenuDao().findBy(menuId);
		MData data = new MData();
		if (menu!=null) {
			if (menu.getMIsNull()==1) {//1标识无此菜单
				data.setIsNull("1");
			}else{
				data.setIsNull("0");
			}
		}
		return new Gson().toJson(new CodeEntity(data, 1, "操作成功"));
	}
	
	/**
	 * Holds the result that getMenu serializes; isNull is the string "1" or "0", or null when no
	 * menu was found.
	 */
	class MData{
		/**
		 * 1标识无此菜单    0 反之
		 */
		String isNull;

		public String getIsNull() {
			return isNull;
		}

		public void setIsNull(String isNull) {
			this.isNull = isNull;
		}

		@Override
		public String toString() {
			return "data [isNull=" + isNull + "]";
		}
		
	}
	
	public String menuSetList(Map<String,String> params){
		List<MenuSetEntity> list = new MenuSetDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	
	public String menuTypeList(Map<String,String> params){
		List<MenuTypeEntity> list = new MenuTypeDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	
	public String menuUnitList(Map<String,String> params){
		List<MenuUnitEntity> list = new MenuUnitDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	
	public String specailMenuList(Map<String,String> params){
		List<SpecailMenuEntity> list = new SpecailMenuDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
	
	public String specailTypeList(Map<String,String> params){
		List<SpecailTypeEntity> list = new SpecailTypeDao().findAll();
		return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
	}
}
