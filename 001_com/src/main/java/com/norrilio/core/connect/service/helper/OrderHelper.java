/*
 * Turns ordered dishes into bill item rows and hands them on for sending, saving and printing.
 * sendOrder builds items from MenuBean entries, expanding set menus into zero-priced child rows,
 * then passes them to OrderCore. When the bill's BranchName is not this machine's local IP, it
 * also prints a total order through PrintCore. Save handles takeaway orders: insertBill writes a
 * new bill row, buildBillItemListByMenuGroup builds items priced from the takeaway data, and
 * SavaTakeBill stores them, recounts the bill total and prints on a background thread. Creator
 * fields on every row come from UserCore's current user.
 */
package com.norrilio.core.connect.service.helper;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.OrderCore;
import com.norrilio.core.PrintCore;
import com.norrilio.core.UserCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.CustomMenuEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.MenuUnitEntity;
import com.norrilio.core.api.entity.TakeAwayBillEntity;
import com.norrilio.core.api.entity.TakeAwayMenu;
import com.norrilio.core.connect.service.bean.MenuBean;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartTypeDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.db.dao.MenuUnitDao;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jvc.util.LogUtils;

public class OrderHelper {
	/**
	 * Returns false without doing anything for a null bill or an empty menu list; otherwise the
	 * result is that of the last OrderCore or PrintCore call made.
	 */
	public static boolean sendOrder(BillEntity billEntity, List<MenuBean> menuList ,boolean printCount){
		if(billEntity==null||EmptyUtils.isEmpty(menuList)){
			return false;
		}
		Logger.e("look menuList:"+menuList);
		List<BillItemEntity> billItemList = buildBillItemList(billEntity, menuList);
		// isNew is true only when the bill already holds items, and only then is its itemList
		// replaced with the freshly built rows; the same flag is passed on to OrderCore and
		// PrintCore.
		boolean isNew=!EmptyUtils.isEmpty(billEntity.itemList);
		if(isNew){
			billEntity.itemList=billItemList;
			}
		Logger.e("testtype:"+billEntity.BranchName);
		LogUtils.debug("微信：billEntity.BranchName："+billEntity.BranchName+"   billEntity:"+billEntity);
		// When BranchName matches the local IP, OrderCore is called with its seventh argument true
		// and nothing more is printed here; otherwise that argument is false and the total order
		// is printed separately, but only if sending succeeded.
		if(SystemUtils.getLocalIp().equals(billEntity.BranchName)){
			Logger.e("testtype    true:");
			return OrderCore.sendOrder(billEntity, billItemList, isNew, true, true, true, true,printCount);
		}else{
			Logger.e("testtype     false:");
			if(OrderCore.sendOrder(billEntity, billItemList, isNew, true, true, true, false,printCount)){
				Logger.e("testtype     false2:");
				return PrintCore.printTotalOrder(billEntity, 3, isNew, true, printCount);
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Builds one row per MenuBean, plus one child row per custom entry for set menus, in input
	 * order with each child directly after its parent. Each DAO is created once and reused across
	 * the loop.
	 */
	private static List<BillItemEntity> buildBillItemList(
			BillEntity billEntity, List<MenuBean> menuList) {
		List<BillItemEntity> billItemList=new ArrayList<BillItemEntity>();
		MenuDao menuDao=new MenuDao();
		MenuUnitDao unitDao=new MenuUnitDao();
		DepartTypeDao departTypeDao=new DepartTypeDao();
		MenuTypeDao menuTypeDao=new MenuTypeDao();
		for(MenuBean menuBean:menuList){
			Logger.e("look menuBean:"+menuBean);
			MenuEntity menu=menuDao.findBy(menuBean.menuId);
			// An explicit unit in the bean overrides the stored unit and all three prices; failing
			// that, a non-empty MenuPrice1 is used to find a matching unit record for this menu,
			// and if none matches the menu keeps its stored unit and prices.
			if(!EmptyUtils.isEmpty(menuBean.MenuUnit)){
				menu.setMenuUnit(menuBean.MenuUnit);
				menu.setMenuPrice1(ParseUtil.parseFloat(menuBean.MenuPrice1));
				menu.setMenuPrice2(ParseUtil.parseFloat(menuBean.MenuPrice2));
				menu.setMenuPrice3(ParseUtil.parseFloat(menuBean.MenuPrice3));
			}else if(!EmptyUtils.isEmpty(menuBean.MenuPrice1)){
				MenuUnitEntity unitEntity = unitDao.findBy(menuBean.menuId, ParseUtil.parseFloat(menuBean.MenuPrice1));
				if(unitEntity!=null){
					menu.setMenuUnit(unitEntity.getMenuUnit());
					menu.setMenuPrice1(ParseUtil.parseFloat(unitEntity.getMenuPrice1()));
					menu.setMenuPrice2(ParseUtil.parseFloat(unitEntity.getMenuPrice2()));
					menu.setMenuPrice3(ParseUtil.parseFloat(unitEntity.getMenuPrice3()));
				}
			}
			BillItemEntity bi_entity = new BillItemEntity();  
			bi_entity.setBillItemID(IDUtils.newBillItemId(billEntity.getTableID()));
			bi_entity.setMenuID(menu.getMenuID());					
			bi_entity.setIsService(menu.IsService);
			bi_entity.setAmountOrder(menuBean.amountOrder);
			bi_entity.setRemark(menu.IsMenuSets==1?"套餐":"");
			bi_entity.setMenuPrice(menu.getMenuPrice1());
			bi_entity.setMenuPrice2(menu.getMenuPrice3());
			// Line total is quantity times the first price, e.g. 2 of a dish at 18.5 gives 37.
			bi_entity.setSumOfConsume(1f*menuBean.amountOrder*menu.getMenuPrice1());				
			bi_entity.setBillID(billEntity.BillID);
			bi_entity.setDiscountRate(billEntity.getDiscountRate());
			// Service and discount amounts derive from that total: with total 37, service rate 0.1
			// and discount rate 0.9, service is 3.7 and the discount amount is 37 × (1 − 0.9) =
			// 3.7.
			bi_entity.setSumOfService(bi_entity.getSumOfConsume()*billEntity.getServiceRate());
			bi_entity.setSumForDiscount(bi_entity.getSumOfConsume()*(1-bi_entity.getDiscountRate()));
			bi_entity.setMenuTypeID(menu.MenuTypeID);
			bi_entity.setMenuName(menu.getMenuName());
			bi_entity.setMenuUnitName(menu.getMenuUnit());
			bi_entity.setIsDiscount((menu.IsDiscount));
			bi_entity.setIsTimeMenu(menu.IsTimeMenu);
			bi_entity.setMeasureMin(menu.MeasureMin);
			bi_entity.setTasteType(menuBean.taste);
			bi_entity.setStartMin(menu.StartMin);
			bi_entity.setHasPrintedTotal(0);
			// A menu with NeedToPrint 0 gets an item that starts out flagged as printed.
			if(menu.getNeedToPrint()==0){
				bi_entity.setIsPrinted(1);
			}else {
				bi_entity.setIsPrinted(0);
			}
			bi_entity.setCreatePersonID(UserCore.mUserId);
			bi_entity.setCreatePerson(UserCore.mUserName);
			bi_entity.setCreateTime(TimeUtils.getCurrentTimeInString());
			// Department type ID and name are filled only when the menu type record exists;
			// otherwise they stay unset.
			MenuTypeEntity menutype=menuTypeDao.find("MenuTypeID", menu.getMenuTypeID());
			if(menutype!=null){
				String departtypeId=menutype.getDepartTypeID();
				bi_entity.setDepartTypeID(departtypeId);
				bi_entity.setDepartTypeName(departTypeDao.getDepartTypeName(departtypeId));
			}
			//设置出品部门
			bi_entity.setDepartID(menu.getDepartID());
			
			billItemList.add(bi_entity);
			
			// Children are added only when the parent is a set menu and the bean carries custom
			// entries.
			if(menu.IsMenuSets==1&&!EmptyUtils.isEmpty(menuBean.customMenuList)){
				for (CustomMenuEntity customMenu : menuBean.customMenuList) {
					MenuEntity subMenu=menuDao.findBy(customMenu.getSubMenuID());
					// Children carry no price, service or discount, so only the parent row carries
					// money; they are tied back through MenuSetID and a remark holding the
					// parent's BillItemID.
					BillItemEntity sub_bi_entity=new BillItemEntity();
					sub_bi_entity.setBillItemID(IDUtils.newBillItemId(billEntity.getTableID()));
					sub_bi_entity.setMenuID(subMenu.getMenuID());
					sub_bi_entity.setIsService(0);
					sub_bi_entity.setAmountOrder(ParseUtil.parseFloat(customMenu.getAmount()));
					sub_bi_entity.setMenuPrice(0);
					sub_bi_entity.setMenuPrice2(0);
					sub_bi_entity.setMenuSetID(menu.getMenuID());
					sub_bi_entity.setSumOfConsume(0);
					sub_bi_entity.setBillID(billEntity.getBillID());
					sub_bi_entity.setDiscountRate(0);
					sub_bi_entity.setSumOfService(0);
					sub_bi_entity.setSumForDiscount(0);
					sub_bi_entity.setMenuTypeID(subMenu.MenuTypeID);
					sub_bi_entity.setMenuName(subMenu.getMenuName()+"("+menu.getMenuName()+")");
					sub_bi_entity.setMenuUnitName(subMenu.getMenuUnit());
					sub_bi_entity.setIsDiscount(0);
					sub_bi_entity.setRemark(bi_entity.getBillItemID()+",子菜品");
					sub_bi_entity.setHasPrintedTotal(0);
					//套餐子菜品不作为单品厨打,否则将直接厨打出来
					MenuEntity selectMenu=menuDao.findBy(customMenu.getMenuID());
					if(selectMenu.getNeedToPrint()==0){
						sub_bi_entity.setIsPrinted(1);
					}else {
						sub_bi_entity.setIsPrinted(0);
					}
					sub_bi_entity.setCreatePersonID(UserCore.mUserId);
					sub_bi_entity.setCreatePerson(UserCore.mUserName);
					sub_bi_entity.setCreateTime(TimeUtils.getCurrentTimeInString());
					MenuTypeEntity menutype2=menuTypeDao.find("MenuTypeID", subMenu.getMenuTypeID());
					if(menutype2!=null){
						String departtypeId=menutype2.getDepartTypeID();
						sub_bi_entity.setDepartTypeID(departtypeId);
						sub_bi_entity.setDepartTypeName(departTypeDao.getDepartTypeName(departtypeId));
					}
					//设置出品部门
					sub_bi_entity.setDepartID(subMenu.getDepartID());
					
					billItemList.add(sub_bi_entity);
				}
			}
		}
		Logger.e("billItemList:"+billItemList);
		return billItemList;
	}
	/**
	 * Creates and stores a takeaway bill with fixed table values; returns null when insertOrUpdate
	 * reports failure.
	 */
	private static BillEntity insertBill(TakeAwayBillEntity takeaway) {
		BillEntity bill_Entity = new BillEntity();
		bill_Entity.setBillID(takeaway.getBillId());
		// Today's date is formatted as yyyy-MM-dd and split on '-' so the three parts become the
		// year, month and day numbers.
		String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
		bill_Entity.setBillYear(Integer.parseInt(dateParts[0]));
		bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));
		bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));
		bill_Entity.setTableAreaName(takeaway.getAddress());
		bill_Entity.setTableID("1001");			
		// 开单时间
		bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString());
		bill_Entity.setOriginalID("1001");
		bill_Entity.setServiceRate(0);
		//0表示在线交易结束，2表示在线交易未结束
		if(takeaway.getPayType().equals("4"))bill_Entity.setIsCheckOuting(0);
		else bill_Entity.setIsCheckOuting(2);
		// Discount rate 1 is copied onto each item later built from this bill.
		bill_Entity.DiscountRate=1;

		// 操作人
		bill_Entity.setCreatePersonID(UserCore.mUserId);
		bill_Entity.setCreatePerson(UserCore.mUserName);
		bill_Entity.setBillFrom(3);
		bill_Entity.setTableAreaID("");
		bill_Entity.setTableName("外卖");
		bill_Entity.setTableTypeID("");
		bill_Entity.setPeopleCount(1);
		bill_Entity.setRemark(takeaway.getRemark());
		BillDao billDao=new BillDao();
		if(billDao.insertOrUpdate(bill_Entity)){
			return bill_Entity;
		}
		return null;
		
	}
	/**
	 * Runs the whole takeaway flow in order: insert the bill, build items from the menu group,
	 * then store and print them.
	 */
	public static void Save(TakeAwayBillEntity takeaway) {
		BillEntity billEntity=insertBill(takeaway);
		List<BillItemEntity> billItemList = buildBillItemListByMenuGroup(billEntity, takeaway.getMenuGroup());
		// Same itemList rule as sendOrder; SavaTakeBill itself works from the billItemList
		// argument.
		boolean isNew=!EmptyUtils.isEmpty(billEntity.itemList);
		if(isNew){
			billEntity.itemList=billItemList;
		}		
		SavaTakeBill( billEntity, billItemList);
	}
	/**
	 * Stores the items, refreshes the bill total from the database and starts printing; returns
	 * the same bill object it was given.
	 */
	public static BillEntity SavaTakeBill(BillEntity billEntity,
			List<BillItemEntity> billItemList) {		
		if(!EmptyUtils.isEmpty(billItemList)){		
			BillItemDao billItemDao=new BillItemDao();
			for (BillItemEntity info : billItemList) {
				// If any item's BillItemID already exists, the method returns at once: items saved
				// before it stay saved, and the recount and printing are skipped.
				if(billItemDao.find("BillItemID", info.getBillItemID())!=null){
					return billEntity;
				}
				billItemDao.inertOrUpdate(info);
			}	
		}
		// 重新统计金额
		BillUtils.reCountBillMoney(billEntity.BillID);
		billEntity.SumOfConsume=new BillDao().findByBillID(billEntity.BillID).SumOfConsume;
		// Final copies let the anonymous thread capture the bill and list.
		final BillEntity dish=billEntity;
		final List<BillItemEntity> list=billItemList;
		
		// Printing runs on its own thread so the caller returns without waiting; locking on
		// OrderCore.class keeps the two prints back to back and serializes them with any other
		// code holding that lock.
		new Thread() {
			public void run(){
				synchronized(OrderCore.class){
					PrintCore.printTransOrder(dish, list, 1);
					PrintCore.printPartOrder(dish, list);
					}
			}
		}.start();

		return billEntity;
	
	}
	/**
	 * Builds one row per takeaway menu entry, with no set-menu expansion, taking quantity and
	 * price from the takeaway data rather than the stored menu.
	 */
	public static List<BillItemEntity> buildBillItemListByMenuGroup(
			BillEntity billEntity, List<TakeAwayMenu> menuList) {
		List<BillItemEntity> billItemList = new ArrayList<BillItemEntity>();
		MenuDao menuDao = new MenuDao();
		DepartTypeDao departTypeDao = new DepartTypeDao();
		MenuTypeDao menuTypeDao = new MenuTypeDao();
		for (TakeAwayMenu menuBean : menuList) {
			Logger.e("look menuBean:" + menuBean);
			MenuEntity menu = menuDao.findBy(menuBean.getMenuId());
			BillItemEntity bi_entity = new BillItemEntity();
			bi_entity.setBillItemID(IDUtils.newBillItemId(billEntity
					.getTableID()));
			bi_entity.setMenuID(menu.getMenuID());
			bi_entity.setIsService(menu.IsService);
			bi_entity.setAmountOrder(menuBean.getMenuNum());
			bi_entity.setRemark(menu.IsMenuSets == 1 ? "套餐" : "");
			bi_entity.setMenuPrice(menuBean.getMenuPrice());
			bi_entity.setMenuPrice2(menu.getMenuPrice3());
			// Total is quantity times the takeaway price, e.g. 3 at 12 gives 36; service and
			// discount amounts are left at zero.
			bi_entity.setSumOfConsume(menuBean.getMenuNum()
					* menuBean.getMenuPrice());
			bi_entity.setBillID(billEntity.BillID);
			bi_entity.setDiscountRate(billEntity.getDiscountRate());
			bi_entity.setSumOfService(0);
			bi_entity.setSumForDiscount(0);
			bi_entity.setMenuTypeID(menu.MenuTypeID);
			bi_entity.setMenuName(menu.getMenuName());
			bi_entity.setMenuUnitName(menu.getMenuUnit());
			bi_entity.setIsDiscount((menu.IsDiscount));
			bi_entity.setIsTimeMenu(menu.IsTimeMenu);
			bi_entity.setMeasureMin(menu.MeasureMin);
			// The bill's remark, which insertBill takes from the takeaway order, is copied to each
			// item's cook way.
			bi_entity.setCookWay(billEntity.getRemark());
			bi_entity.setStartMin(menu.StartMin);
			bi_entity.setHasPrintedTotal(0);
			if(menu.getNeedToPrint()==0){
				bi_entity.setIsPrinted(1);
			}else {
				bi_entity.setIsPrinted(0);
			}
			bi_entity.setCreatePersonID(UserCore.mUserId);
			bi_entity.setCreatePerson(UserCore.mUserName);
			bi_entity.setCreateTime(TimeUtils.getCurrentTimeInString());
			MenuTypeEntity menutype = menuTypeDao.find(
					"MenuTypeID", menu.getMenuTypeID());
			if (menutype != null) {
				String departtypeId = menutype.getDepartTypeID();
				bi_entity.setDepartTypeID(departtypeId);
				bi_entity.setDepartTypeName(departTypeDao
						.getDepartTypeName(departtypeId));
			}
			// 设置出品部门
			bi_entity.setDepartID(menu.getDepartID());

			billItemList.add(bi_entity);
		}
		return billItemList;
	}
	
}
