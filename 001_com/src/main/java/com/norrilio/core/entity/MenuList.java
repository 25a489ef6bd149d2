/*
 * Holds the catalogue lists for menus, departments, menu types, special types and menus, sets,
 * units and custom menus, plus a bill, and answers lookups by linear scans over them.
 * Single-entity lookups return a new empty entity when the id is null or unmatched, and the last
 * match wins when several entries match. List lookups build a fresh list that is empty for a null
 * id. The search methods fill each MenuEntity's searchWord and searchNumber through
 * CharacterParser on first use and store them on the entity, so later searches reuse them. The
 * public lists are never initialised here and must be assigned before any method that scans them
 * is called.
 */
package com.norrilio.core.entity;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.CustomMenuEntity;
import com.norrilio.core.api.entity.DepartTypeEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.MenuUnitEntity;
import com.norrilio.core.api.entity.SpecailMenuEntity;
import com.norrilio.core.api.entity.SpecailTypeEntity;
import com.norrilio.core.utils.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class MenuList {
	public List<MenuEntity> menu_Entities;
	public List<DepartTypeEntity> departType_Entities;
	public List<SpecailTypeEntity> specailTypeEntities;
	public List<MenuTypeEntity> menuType_Entities;
	public List<SpecailMenuEntity> specailMenu_Entities;
	public List<MenuSetEntity> menuSets;
	public List<MenuUnitEntity> menuUnitEntities;
	public List<CustomMenuEntity> customMenuEntities;
	public BillEntity billEntity;
	private CharacterParser mCharacterParser = new CharacterParser();
	/**
	 * 获取菜品类表
	 * @param departTypeId
	 * @return
	 */
	public List<MenuTypeEntity> getMenuType(String departTypeId) {
		List<MenuTypeEntity> list = new ArrayList<MenuTypeEntity>();
		if(departTypeId==null)return list;
		for(MenuTypeEntity e : menuType_Entities){
			if(departTypeId.equals(e.getDepartTypeID()))list.add(e);
		}
		
		return list;
	}
	/**
	 * 获取菜品类表
	 * @param menuTypeId
	 * @return
	 */
	public MenuTypeEntity getMenuTypeEntity(String menuTypeId) {
		MenuTypeEntity menuType_Entity = new MenuTypeEntity();
		if(menuTypeId==null)return menuType_Entity;
		for(MenuTypeEntity e : menuType_Entities){
			// The loop keeps scanning after a hit, so with duplicate ids the last matching entry
			// is returned.
			if(menuTypeId.equals(e.getMenuTypeID()))menuType_Entity=e;
		}
		
		return menuType_Entity;
	}
	
	
	/**
	 * 获取菜品类表
	 * @param departTypeId
	 * @param menuTypeId
	 * @return
	 */
	public List<MenuTypeEntity> getMenuType(String departTypeId,String menuTypeId) {
		Logger.e("see menuType_Entities:"+menuType_Entities);
		Logger.e("departTypeId:"+departTypeId+"     menuTypeId:"+menuTypeId);
		List<MenuTypeEntity> list = new ArrayList<MenuTypeEntity>();
		// Both ids empty (as judged by EmptyUtils) gives an empty list; otherwise an empty id
		// works as a wildcard, so an empty departTypeId with menuTypeId X returns every type whose
		// MenuTypeID is X, across all departments.
		if(EmptyUtils.isEmpty(departTypeId)&&EmptyUtils.isEmpty(menuTypeId))return list;
		if(EmptyUtils.isEmpty(departTypeId)){
			for(MenuTypeEntity e : menuType_Entities){
				Logger.e("see menuType:"+e);
				if(menuTypeId.equals(e.getMenuTypeID()))list.add(e);
			}
			return list;
		}else if(EmptyUtils.isEmpty(menuTypeId)){
			for(MenuTypeEntity e : menuType_Entities){
				Logger.e("see menuType:"+e);
				if((departTypeId.equals(e.getDepartTypeID())))list.add(e);
			}
			return list;
		}else {
			for(MenuTypeEntity e : menuType_Entities){
				Logger.e("see menuType:"+e);
				if((departTypeId.equals(e.getDepartTypeID()))&&(menuTypeId.equals(e.getMenuTypeID())))list.add(e);
			}
		}
		
		return list;
	}
	/**
	 * 获取特色菜名单
	 * @param specailTypeId
	 * @return
	 */
	public List<SpecailMenuEntity> getSpecailMenu_Entities(String specailTypeId) {
		List<SpecailMenuEntity> list = new ArrayList<SpecailMenuEntity>();
		if(specailTypeId==null)return list;
		for(SpecailMenuEntity e : specailMenu_Entities){
			if(specailTypeId.equals(e.getSpecailTypeID()))list.add(e);
		}
		return list;
	}
	
	public List<SpecailTypeEntity> getSpecailTypeEntities() {
		return specailTypeEntities;
	}
	
	/**
	 * 获取菜品名单
	 * @param meneTypeId
	 * @return
	 */
	public List<MenuEntity> getMenu_Entities(String meneTypeId) {
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		if(meneTypeId==null)return list;
		for(MenuEntity e : menu_Entities){
			if(meneTypeId.equals(e.getMenuTypeID()))list.add(e);
		}
		return list;
	}
	
	/**
	 * 获取搜索的菜单-模糊查找
	 * @return
	 */
	public List<MenuEntity> getSerchMenu_Entities(String str) {
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		// A null query returns the menu_Entities list object itself rather than a new list, so
		// changes to the result change the catalogue.
		if(str==null)return menu_Entities;
		for(MenuEntity e : menu_Entities){
			// Computes searchWord from the name, and searchNumber from searchWord, only when
			// searchWord is still empty and the name is not, then keeps both on the entity for
			// later calls.
			if(EmptyUtils.isEmpty(e.searchWord)&&!EmptyUtils.isEmpty(e.getMenuName())){
				e.searchWord=mCharacterParser.getSellingHead(e.getMenuName());
				e.searchNumber=mCharacterParser.getSellingToNumber(e.searchWord);
			}
			// Exact matches, ignoring case, on id, name, searchWord or searchNumber are inserted
			// at index 0, while case-sensitive substring matches, which also check ToSpell, are
			// appended. Exact hits therefore come first, and the later-scanned exact hit ends up
			// frontmost; for query 12, a menu with id 12 goes to the front and one with id 120
			// goes to the end.
			if(e.getMenuID().equalsIgnoreCase(str)||e.getMenuName().equalsIgnoreCase(str)||e.searchWord.equalsIgnoreCase(str)||e.searchNumber.equalsIgnoreCase(str)){
				list.add(0, e);
			}else if(e.getMenuID().contains(str)||e.getMenuName().contains(str)||e.searchWord.contains(str)||e.searchNumber.contains(str)||(!EmptyUtils.isEmpty(e.getToSpell())&&e.getToSpell().contains(str))){
				list.add(e);
			}
		}
		return list;
	}
	/**
	 * 获取搜索的菜单id
	 * @return
	 */
	public List<MenuEntity> getSerchIdMenu_Entities(String str) {
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		// Like the fuzzy search, a null query returns the shared list itself; otherwise the test
		// is a case-sensitive substring check on MenuID only.
		if(str==null)return menu_Entities;
		for(MenuEntity e : menu_Entities){
			if(e.getMenuID().contains(str))list.add(e);
		}
		return list;
	}
	/**
	 * 获取菜名与编号
	 * @return
	 */
	public MenuEntity getMN_Menu_Entity(String menuId) {
		MenuEntity menu_Entity = new MenuEntity();
		if(menuId==null)return menu_Entity;
		for(MenuEntity e : menu_Entities){
			// The last entry whose MenuID equals menuId wins; no match leaves the new empty
			// MenuEntity.
			if(menuId.equals(e.getMenuID()))menu_Entity=e;
		}
		
		return menu_Entity;
	}
	
	/**
	 * 获取菜品部门
	 * @return
	 */
	public List<DepartTypeEntity> getDepartType_Entities() {
		return departType_Entities;
	}
	/**
	 * 获取菜品部门
	 * @return
	 */
	public DepartTypeEntity getDepartTypeEntity(String departTypeId) {
		DepartTypeEntity departType_Entity = new DepartTypeEntity();
		if(departTypeId==null)return departType_Entity;
		for(DepartTypeEntity e : departType_Entities){
			// The last matching department wins; no match returns the new empty DepartTypeEntity.
			if(departTypeId.equals(e.getDepartTypeID()))departType_Entity=e;
		}
		return departType_Entity;
	}
	/**
	 * 获取菜品单位
	 * @param menuId
	 * @return
	 */
	public List<MenuUnitEntity> getMenuUnitEntities(String menuId) {
		List<MenuUnitEntity> list = new ArrayList<MenuUnitEntity>();
		if(menuId==null)return list;
		for(MenuUnitEntity e : menuUnitEntities){
			if(menuId.equals(e.getMenuID()))list.add(e);
		}
		return list;
	}

	/**
	 * Collects every set entry whose MenuID equals menuId, in list order; a null menuId gives an
	 * empty list without touching menuSets.
	 */
	public List<MenuSetEntity> getMenuSetEntities(String menuId) {
		List<MenuSetEntity> list = new ArrayList<MenuSetEntity>();
		if(menuId==null)return list;
		for(MenuSetEntity e : menuSets){
			if(menuId.equals(e.getMenuID()))list.add(e);
		}
		return list;
	}

	/**
	 * Same filtering as getMenuSetEntities, applied to customMenuEntities.
	 */
	public List<CustomMenuEntity> getCustomMenuEntities(String menuId) {
		List<CustomMenuEntity> list = new ArrayList<CustomMenuEntity>();
		if(menuId==null)return list;
		for(CustomMenuEntity e : customMenuEntities){
			if(menuId.equals(e.getMenuID()))list.add(e);
		}
		return list;
	}
}
