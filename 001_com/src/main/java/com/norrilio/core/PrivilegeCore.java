/*
 * Answers whether a user holds a given right. Each static method builds a new PrivilegeDao and
 * passes the user id with one fixed privilege key to getPrivilege, then returns that answer. The
 * methods share no state and can be called in any order.
 */
package com.norrilio.core;

import com.norrilio.core.db.dao.PrivilegeDao;

public class PrivilegeCore {
	
	//退菜
	public static boolean hasBackMenu(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.back");
	}
	//赠菜
	public static boolean hasGiveMenu(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.present");
	}
	
	//单品折扣
	public static boolean hasSingleDiscount(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.singlediscount");
	}
	//整体折扣
	public static boolean hasDiscount(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.discount");
	}
	//Buy 1 For Free
	public static boolean hasBFFDiscount(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.bffeidiscount");
	}
	//清台
	public static boolean hasCleanTable(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "table.clear");
	}
	
	//反结
	public static boolean hasReverseOrder(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "member.rpay");
	}

	/**
	 * Price and quantity changes each use their own "menu." key and are checked the same way.
	 */
	public static boolean hasChangePrice(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.price");
	}
	public static boolean hasChangeMenuNum(String userId) {
		PrivilegeDao dao = new PrivilegeDao();
		return dao.getPrivilege(userId, "menu.number");
	}
	

}
