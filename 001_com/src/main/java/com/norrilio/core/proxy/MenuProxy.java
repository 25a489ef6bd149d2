/*
 * Static wrappers for MenuService operations on menu items and bills. Each builds a request named
 * after its method, serializes entity lists or single entities to JSON with Gson, adds plain
 * string parameters unchanged, and sends it through HttpProxy, which targets the main server and
 * returns the boolean result. No method checks its arguments; a null list is serialized as the
 * JSON text null.
 */
package com.norrilio.core.proxy;

import com.google.gson.Gson;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TicketEntity;
import com.norrilio.core.entity.MenuCoreEntity;

import java.util.List;

/**
 * 菜单代理
 * 
 */
public class MenuProxy {

	public static boolean backMenu(List<MenuCoreEntity> backMenuList, List<BillItemEntity> allItemList) {
		BaseReq req = new BaseReq("MenuService", "backMenu");
		// Sends the selected entries and the full bill item list as two separate JSON parameters.
		req.addParam("backMenuList", new Gson().toJson(backMenuList));
		req.addParam("allItemList", new Gson().toJson(allItemList));
		return HttpProxy.request(req);
	}

	public static boolean giveMenu(List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "giveMenu");
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

	public static boolean singleDiscountMenu(List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "singleDiscountMenu");
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

	/**
	 * Sends billId, menuId and rate instead of a JSON list.
	 */
	public static boolean bffDiscountMenu(String currentBillId,String menuId,String rate) {
		BaseReq req = new BaseReq("MenuService", "bffDiscountMenu");
		// The key is billId, not currentBillId, and rate is passed as the text given.
		req.addParam("billId", currentBillId);
		req.addParam("menuId", menuId);
		req.addParam("rate", rate);
		return HttpProxy.request(req);
	}
	
	public static boolean changePrice(List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "changePrice");
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

	public static boolean changeNumber(List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "changeNumber");
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

	public static boolean changeTable(BillEntity billEntity, List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "changeTable");
		// The bill and the item list travel as two separate JSON parameters.
		req.addParam("billEntity", new Gson().toJson(billEntity));
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

	public static boolean addCookWay(BillItemEntity billItemEntity, String otherRemarks) {
		BaseReq req = new BaseReq("MenuService", "addCookWay");
		// Parameter keys differ from the argument names: the item goes as itemEntity and
		// otherRemarks as cookWay.
		req.addParam("itemEntity", new Gson().toJson(billItemEntity));
		req.addParam("cookWay", otherRemarks);
		return HttpProxy.request(req);
	}

	public static boolean addTicketMenu(String loginId, String loginName, BillEntity billEntity, TicketEntity ticketEntity) {
		BaseReq req = new BaseReq("MenuService", "addTicketMenu");
		// The login id and name are sent as userId and userName alongside the bill and ticket
		// JSON.
		req.addParam("userId", loginId);
		req.addParam("userName", loginName);
		req.addParam("billEntity", new Gson().toJson(billEntity));
		req.addParam("ticketEntity", new Gson().toJson(ticketEntity));
		return HttpProxy.request(req);
	}

	public static boolean cleanMenu(String itemId, boolean isClean) {
		BaseReq req = new BaseReq("MenuService", "cleanMenu");
		// itemId goes under the key menuId, and the flag as "1" for true or "0" for false.
		req.addParam("menuId", itemId);
		req.addParam("isClean", isClean ? "1" : "0");
		return HttpProxy.request(req);
	}

	public static boolean hurryMenu(List<MenuCoreEntity> list) {
		BaseReq req = new BaseReq("MenuService", "hurryMenu");
		req.addParam("list", new Gson().toJson(list));
		return HttpProxy.request(req);
	}

}
