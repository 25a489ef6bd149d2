/*
 * Synchronous fetches from the main server: each method builds a DataService request, points it at
 * ConstCore.mMainHttpServer, and lets ApiCore.requestSync parse the reply into a response class of
 * its own. A result is returned only when a response arrives with code 1; otherwise the caller
 * gets null, or false for the delete call. getTablesLoad also stores the loaded table data in the
 * shared DataCore when this device is not the main one.
 */
package com.norrilio.core.proxy;

import com.common.util.Logger;
import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.DataCore;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.entity.AccountServer;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.MenuList;
import com.norrilio.core.entity.OrderFoodData;
import com.norrilio.core.entity.PrintMoniteEntity;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.entity.TablesLoad;
import com.norrilio.core.proxy.service.rsp.AccountServerRsp;
import com.norrilio.core.proxy.service.rsp.CheckOutDataRsp;
import com.norrilio.core.proxy.service.rsp.CheckOutListRsp;
import com.norrilio.core.proxy.service.rsp.MenuListRsp;
import com.norrilio.core.proxy.service.rsp.OrderFoodDataRsp;
import com.norrilio.core.proxy.service.rsp.PrintFileDataRsp;
import com.norrilio.core.proxy.service.rsp.PrintMoniteRsp;
import com.norrilio.core.proxy.service.rsp.TableInfoDataRsp;
import com.norrilio.core.proxy.service.rsp.TablesLoadRsp;

import java.util.List;

/**
 * 从服务端获取数据
 */
public class DataProxy {

	public static TablesLoad getTablesLoad() {
		BaseReq req = new BaseReq("DataService", "getTablesLoad");
		req.setUrl(ConstCore.mMainHttpServer);
		TablesLoadRsp rsp = (TablesLoadRsp) ApiCore.requestSync(req, TablesLoadRsp.class);
		// A missing response or missing data returns early, before the log line and the caching
		// below touch rsp.data.
		if (rsp == null || rsp.data == null) {
			return null;
		}
		Logger.e("getTablesLoad-rsp:" + rsp.data.billEntities);
		// Only a non-main device stores the result in DataCore.mTablesLoad, and it does so even
		// when the code is not 1, because the code is checked only afterwards.
		if (!ConstCore.mIsMain) {
			DataCore.mTablesLoad = rsp.data;
			DataCore.mTablesLoad.billEntities = rsp.data.billEntities;
			DataCore.mTablesLoad.bookEntities = rsp.data.bookEntities;
			DataCore.mTablesLoad.tableEntities = rsp.data.tableEntities;
			DataCore.mTablesLoad.tableViews = rsp.data.tableViews;
			DataCore.mTablesLoad.settingEntities = rsp.data.settingEntities;
			DataCore.mTablesLoad.areaEntities = rsp.data.areaEntities;
		}
		// rsp is known to be non-null here; a code other than 1 returns null even though the data
		// may already have been cached above.
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static MenuList getMenuList(String billId) {
		BaseReq req = new BaseReq("DataService", "getMenuList");
		req.addParam("billId", billId);
		req.setUrl(ConstCore.mMainHttpServer);
		MenuListRsp rsp = (MenuListRsp) ApiCore.requestSync(req, MenuListRsp.class);
		// Same rule as the other getters: null when no response arrives or the code differs from
		// 1, so a caller cannot tell a failed request from a refusal.
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static OrderFoodData getOrderFoodData(String billId) {
		BaseReq req = new BaseReq("DataService", "getOrderFoodData");
		req.setUrl(ConstCore.mMainHttpServer);
		req.addParam("billId", billId);
		OrderFoodDataRsp rsp = (OrderFoodDataRsp) ApiCore.requestSync(req, OrderFoodDataRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}

	public static AccountServer getAccountServer() {
		BaseReq req = new BaseReq("DataService", "getAccountServer");
		req.setUrl(ConstCore.mMainHttpServer);
		AccountServerRsp rsp = (AccountServerRsp) ApiCore.requestSync(req, AccountServerRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static TableInfoData getTableInfoData(String billId, String tableId) {
		BaseReq req = new BaseReq("DataService", "getTableInfoData");
		req.addParam("billId", billId);
		req.addParam("tableId", tableId);
		req.setUrl(ConstCore.mMainHttpServer);
		TableInfoDataRsp rsp = (TableInfoDataRsp) ApiCore.requestSync(req, TableInfoDataRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static CheckOutData getCheckOutData(String subTableID) {
		BaseReq req = new BaseReq("DataService", "getCheckOutData");
		req.addParam("subTableID", subTableID);
		req.setUrl(ConstCore.mMainHttpServer);
		CheckOutDataRsp rsp = (CheckOutDataRsp) ApiCore.requestSync(req, CheckOutDataRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static List<BillEntity> getCheckOutList() {
		BaseReq req = new BaseReq("DataService", "getCheckOutList");
		req.setUrl(ConstCore.mMainHttpServer);
		CheckOutListRsp rsp = (CheckOutListRsp) ApiCore.requestSync(req, CheckOutListRsp.class);
		// A list received with code 1 is returned as parsed, so an empty list comes back empty,
		// not null.
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static List<PrintMoniteEntity> getPrintMoniteList(long lastTime) {
		BaseReq req = new BaseReq("DataService", "getPrintMoniteList");
		req.setUrl(ConstCore.mMainHttpServer);
		// lastTime is sent as its decimal text, for example 1500 becomes "1500".
		req.addParam("lastTime", lastTime + "");
		PrintMoniteRsp rsp = (PrintMoniteRsp) ApiCore.requestSync(req, PrintMoniteRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static List<String> getPrintFileData(List<String> fileList) {
		BaseReq req = new BaseReq("DataService", "getPrintFileData");
		req.setUrl(ConstCore.mMainHttpServer);
		// The file names travel as one JSON array string, for example ["a.txt","b.txt"].
		req.addParam("fileList", new Gson().toJson(fileList));
		PrintFileDataRsp rsp = (PrintFileDataRsp) ApiCore.requestSync(req, PrintFileDataRsp.class);
		return rsp != null && rsp.code == 1 ? rsp.data : null;
	}
	
	public static boolean deleteMainPrintFile(List<String> fileList) {
		BaseReq req = new BaseReq("DataService", "deleteMainPrintFile");
		req.setUrl(ConstCore.mMainHttpServer);
		req.addParam("fileList", new Gson().toJson(fileList));
		// Plain BaseRsp is enough because only the code is read: 1 gives true, any other code or
		// no response gives false.
		BaseRsp rsp = ApiCore.requestSync(req, BaseRsp.class);
		return rsp != null && rsp.code == 1;
	}
}
