/*
 * Serves table, menu, bill, checkout and print-monitor data, reading local DAOs on the main device
 * and DataProxy otherwise, according to ConstCore.mIsMain. Table and menu results are kept in
 * static fields that later calls either overwrite or reuse.
 */
package com.norrilio.core;

import com.common.util.EmptyUtils;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.entity.AccountServer;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.MenuList;
import com.norrilio.core.entity.OrderFoodData;
import com.norrilio.core.entity.PrintMoniteEntity;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.entity.TablesLoad;
import com.norrilio.core.manager.PrintMoniteManager;
import com.norrilio.core.proxy.DataProxy;

import java.util.ArrayList;
import java.util.List;

public class DataCore {

	/**
	 * Last loaded table snapshot; getTablesLoad replaces it even with null, while the background
	 * refresh keeps the old one.
	 */
	public static TablesLoad mTablesLoad;
	/**
	 * Loaded from MenuDao once and reused for every bill afterwards; each call changes only
	 * billEntity and the item flags.
	 */
	public static MenuList mMenuList;
	public static List<TableView> tableViews;
	public static TablesLoad getTablesLoad() {
		if(ConstCore.mIsMain){
			mTablesLoad=new TableDao().getLoadTable();
		}else{
			mTablesLoad = DataProxy.getTablesLoad();
		}
		
		return mTablesLoad;
	}
	public static List<TableView> getTableViews(){
		TablesLoad load = getTablesLoad();
		// A null load leaves tableViews null rather than empty.
		tableViews = load != null ? load.getTableViews() : null;
		return tableViews;
	}

	/**
	 * Returns at once and fills mTablesLoad later on a new thread, so callers may still see the
	 * previous snapshot.
	 */
	public static void updateTablesLoadAsyn() {
		new Thread() {
			@Override
			public void run() {
				TablesLoad loadTable=null;
				if(ConstCore.mIsMain){
					loadTable=new TableDao().getLoadTable();
				}else{
					loadTable=DataProxy.getTablesLoad();
				}
				
				if(loadTable!=null){
					mTablesLoad=loadTable;
				}
			}
		}.start();
	}

	/**
	 * The first call loads the menu with its billId and caches it, and later calls reuse that list
	 * whatever billId they pass. If the proxy has no order data, this returns null and leaves the
	 * cached menu as it was.
	 */
	public static MenuList getMenuList(String billId) {
		if(mMenuList==null){
			mMenuList=new MenuDao().getAllMenu(billId);
		}
		if (!ConstCore.mIsMain) {
			OrderFoodData orderData = DataProxy.getOrderFoodData(billId);
			
			if (orderData == null) {
				return null;
			}
			mMenuList.billEntity = orderData.billEntity;
			List<MenuEntity> isNullList = orderData.isNullList;
			List<MenuEntity> menu_Entities = mMenuList.menu_Entities;
			
			// Clears every flag first so an earlier bill's flags do not carry over, then sets 1 on
			// each item whose MenuID matches an isNullList entry ignoring case, e.g. "m1" marks
			// item "M1".
			for(MenuEntity entity:mMenuList.menu_Entities){
				entity.setMIsNull(0);
			}
			if(!EmptyUtils.isEmpty(isNullList)){
				for(MenuEntity entity:isNullList){
					for(MenuEntity e:menu_Entities){
						if(entity.MenuID.equalsIgnoreCase(e.MenuID)){
							e.setMIsNull(1);
						}
					}
				}
			}
			
		} else {
			// On the main device the flags are not reset; only the bill is reloaded.
			mMenuList.billEntity = new BillDao().query(billId);
		}
		return mMenuList;
	}
	
	public static List<MenuEntity> getAllIsNull(){
		return new MenuDao().findAllIsNull();
	}
	
	public static AccountServer getAccountServer() {
		if (ConstCore.mIsMain) {
			PaymentDao dao = new PaymentDao();
			return dao.getAccountServer();

		} else {
			return DataProxy.getAccountServer();
		}
	}

	public static TableInfoData getTableInfoData(String billId, String tableId) {
		TableInfoData infoData = null;
		if (ConstCore.mIsMain) {
			BillDao dao = new BillDao();
			infoData = dao.getTableInfoData(billId, tableId);
		} else {
			infoData = DataProxy.getTableInfoData(billId, tableId);
		}
		return infoData;
	}

	public static CheckOutData getCheckOutData(String subTableID) {
		CheckOutData data = null;
		if (ConstCore.mIsMain) {
			BillDao dao = new BillDao();
			data = dao.getCheckOutData(subTableID);
		} else {
			data = DataProxy.getCheckOutData(subTableID);
		}
		return data;
	}

	/**
	 * On the main device, selects unarchived bills with IsCheckOuting 2 and nonzero consumption,
	 * newest first, and attaches each bill's items. An empty result is returned as it is.
	 */
	public static List<BillEntity> getCheckOutList() {
		if (ConstCore.mIsMain) {
			List<BillEntity> list = new ArrayList<BillEntity>();
			String sqls = "select * from bi_Bill where (IsArchived=0 and IsCheckOuting=2 and "
					+ "SumOfConsume<>0 ) order by CreateTime desc";
			list = DBUtils.queryList(sqls, BillEntity.class);
			BillItemDao bd = new BillItemDao();
			if (!EmptyUtils.isEmpty(list)) {
				for (BillEntity b : list) {
					b.itemList = bd.findByBillID(b.BillID);
				}
				return list;
			}
			return list;
		} else {
			return DataProxy.getCheckOutList();
		}

	}

	public static List<PrintMoniteEntity> getPrintMoniteList(long lastTime) {
		if (ConstCore.mIsMain) {
			return PrintMoniteManager.getInstance().getPrintMoniteList(lastTime);
		} else {
			return DataProxy.getPrintMoniteList(lastTime);
		}

	}
}
