/*
 * Applies order edits to a bill's line items: returning, gifting, discounting, repricing, changing
 * quantities, moving items to another table, cook ways, sold-out flags, coupons and hurry
 * requests. Every public method first returns false on empty input, then, when ConstCore.mIsMain
 * is false, hands the whole request to MenuProxy instead of touching local data. On the main side
 * each method writes through the DAOs and, for money-affecting edits, ends with
 * BillUtils.reCountBillMoney so bill totals follow the item changes. Return and hurry edits also
 * trigger kitchen printing through PrintCore.
 */
package com.norrilio.core;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.entity.TicketEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.entity.MenuCoreEntity;
import com.norrilio.core.proxy.MenuProxy;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.PrintUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MenuCore {

	/**
	 * Returns the requested quantities of items, cancelling whole sets when a set or its child is
	 * involved, and returns true after processing.
	 */
	public static boolean backMenu(final List<MenuCoreEntity> backMenuList, final List<BillItemEntity> allItemList) {
		if (EmptyUtils.isEmpty(backMenuList) || EmptyUtils.isEmpty(allItemList)) {
			return false;
		}
		Logger.e("backMenu.....................");
		if (!ConstCore.mIsMain) {
			return MenuProxy.backMenu(backMenuList, allItemList);
		}
		BillItemDao mBillItemDao = new BillItemDao();
		// Deduplicates the request through a HashSet, using whatever equality MenuCoreEntity
		// defines; the caller's list is rewritten in place and may come back in a different order.
		Set<MenuCoreEntity> menuSet = new HashSet<MenuCoreEntity>();
		menuSet.addAll(backMenuList);
		backMenuList.clear();
		backMenuList.addAll(menuSet);

		for (MenuCoreEntity menuCoreEntity : backMenuList) {
			// Child items are skipped because checkMainMenu cancels every child fully once its
			// main item is returned.
			if (isChildMenu(menuCoreEntity.itemEntity)) {
				continue;
			}
			BillItemEntity itemEntity = checkMainMenu(allItemList, menuCoreEntity.itemEntity, menuCoreEntity.num, menuCoreEntity.reason);
			float leaveCount = itemEntity.getAmountOrder() - itemEntity.getAmountCancel();
			// Clamps the returned amount to what is still open: ordered 5, cancelled 3, requested
			// 4 gives leaveCount 2, so num becomes 2 and the cancel total becomes 5.
			menuCoreEntity.num = leaveCount < menuCoreEntity.num ? leaveCount : menuCoreEntity.num;
			itemEntity.setAmountCancel(itemEntity.getAmountCancel() + menuCoreEntity.num);

			// The reason is appended to the existing remark, so repeated returns accumulate
			// reasons.
			mBillItemDao.updateAmountCancle(itemEntity.getBillItemID(), itemEntity.getAmountCancel() + "", itemEntity.getRemark() + " " + menuCoreEntity.reason);

			// Only items whose IsPrinted flag is 0 get a return slip; the department printer is
			// used asynchronously, then an extra synchronous slip goes to the transfer printer
			// when the "sendMenuSet" setting contains "1".
			if (itemEntity.getIsPrinted() == 0) {
				PrintCore.printBackMenuAsync(itemEntity, menuCoreEntity.num);
				SettingDao settingDao = new SettingDao();
				SettingEntity settingEntity = settingDao.findByAttribute("sendMenuSet");
				if (settingEntity != null) {
					String content = settingEntity.getContent();
					if (!EmptyUtils.isEmpty(content)) {
						if (content.contains("1")) {
							int printerType = 0;
							String printerPort = ConstCore.mTransPrintIP;
							// A port value of "usb", compared without case, selects printer type
							// 2; any other value uses type 0 with the value as the address.
							if (printerPort.equalsIgnoreCase("usb")) {
								printerType = 2;
							}
							BillEntity billEntity = new BillDao().findByBillID(itemEntity.getBillID());
							new PrintUtil().PrintBackMSG(printerType, printerPort, itemEntity, billEntity, menuCoreEntity.num);
						}
					}
				}
			}

		}

		// Only the bill of the first entry is recounted, so all entries are expected to belong to
		// one bill.
		BillUtils.reCountBillMoney(backMenuList.get(0).itemEntity.getBillID());

		return true;
	}

	public static boolean giveMenu(List<MenuCoreEntity> giveMenuList) {
		if (EmptyUtils.isEmpty(giveMenuList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.giveMenu(giveMenuList);
		}
		BillItemDao billDao = new BillItemDao();
		for (MenuCoreEntity menuCoreEntity : giveMenuList) {
			// Stores the gifted quantity, passed as a string, for each line item.
			billDao.updateIsSentMenu(menuCoreEntity.itemEntity.getBillItemID(), menuCoreEntity.num + "");
		}
		String billID = giveMenuList.get(0).itemEntity.getBillID();
		BillUtils.reCountBillMoney(billID);
		return true;
	}

	public static boolean singleDiscountMenu(List<MenuCoreEntity> discountList) {
		if (EmptyUtils.isEmpty(discountList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.singleDiscountMenu(discountList);
		}
		BillItemDao billDao = new BillItemDao();
		for (MenuCoreEntity discountEntity : discountList) {
			// Each item keeps its own rate from the request.
			billDao.updateDiscountRate(discountEntity.itemEntity.getBillItemID(), discountEntity.rate);
		}
		String billID = discountList.get(0).itemEntity.getBillID();
		BillUtils.reCountBillMoney(billID);
		return true;
	}

	/**
	 * Applies one rate to every line of the given menu on the given bill in a single DAO call;
	 * only menuID is checked for emptiness.
	 */
	public static boolean bffDiscountMenu(String billID, String menuID, String rate) {
		if (EmptyUtils.isEmpty(menuID)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.bffDiscountMenu(billID, menuID, rate);
		}
		BillItemDao billDao = new BillItemDao();
		billDao.updatebffDiscountRate(billID, menuID, rate);
		BillUtils.reCountBillMoney(billID);
		return true;
	}

	public static boolean changePrice(List<MenuCoreEntity> changePriceList) {
		if (EmptyUtils.isEmpty(changePriceList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.changePrice(changePriceList);
		}
		BillItemDao billDao = new BillItemDao();
		for (MenuCoreEntity menuCoreEntity : changePriceList) {
			// The in-memory item is updated as well as the database, so callers holding these
			// entities see the new prices without reloading.
			menuCoreEntity.itemEntity.setMenuPrice(ParseUtil.parseFloat(menuCoreEntity.price));
			menuCoreEntity.itemEntity.setMenuPrice2(ParseUtil.parseFloat(menuCoreEntity.price2));
			billDao.updatePrice(menuCoreEntity.itemEntity.getBillItemID(), menuCoreEntity.price, menuCoreEntity.price2);
		}
		String billID = changePriceList.get(0).itemEntity.getBillID();
		BillUtils.reCountBillMoney(billID);
		return true;
	}

	public static boolean changeNumber(List<MenuCoreEntity> changeNumList) {
		if (EmptyUtils.isEmpty(changeNumList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.changeNumber(changeNumList);
		}
		BillItemDao billDao = new BillItemDao();
		for (MenuCoreEntity menuCoreEntity : changeNumList) {
			// Lines with menu ID "t_001" are the coupon lines created by addTicketMenu and keep
			// their quantity of 1.
			if (menuCoreEntity.itemEntity.getMenuID().equals("t_001")) {
				continue;
			}
			// num is the wanted open quantity, so the stored order is num plus what is already
			// cancelled: num 3 with 2 cancelled stores 5.
			menuCoreEntity.itemEntity.setAmountOrder(menuCoreEntity.num + menuCoreEntity.itemEntity.getAmountCancel());
			billDao.updateAmountOrder(menuCoreEntity.itemEntity.getBillItemID(), menuCoreEntity.itemEntity.getAmountOrder() + "");
		}
		String billID = changeNumList.get(0).itemEntity.getBillID();
		BillUtils.reCountBillMoney(billID);
		return true;
	}

	/**
	 * Moves items from their current bill to newBillEntity, either whole or by splitting off part
	 * of a line, and recounts both bills.
	 */
	public static boolean changeTable(BillEntity newBillEntity, List<MenuCoreEntity> changeTableList) {
		if (null == newBillEntity || EmptyUtils.isEmpty(changeTableList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.changeTable(newBillEntity, changeTableList);
		}
		String oldBillID = changeTableList.get(0).itemEntity.getBillID();
		BillItemDao billDao = new BillItemDao();
		for (MenuCoreEntity menuCoreEntity : changeTableList) {
			// Open quantity is truncated to an int, so fractional remainders are dropped before
			// comparing.
			int left = (int) (menuCoreEntity.itemEntity.getAmountOrder() - menuCoreEntity.itemEntity.getAmountCancel());
			// Moving at least the open amount reassigns the existing line to the new bill;
			// otherwise the line is split. Example: ordered 5, cancelled 1, left 4, moving 2
			// reduces the old line to 3 and inserts a new line of 2 with no cancellations.
			if (menuCoreEntity.num >= left) {
				billDao.updateBillItemID(menuCoreEntity.itemEntity.getBillItemID(), newBillEntity.BillID);

			} else {
				billDao.updateAmountOrder(menuCoreEntity.itemEntity.getBillItemID(), (menuCoreEntity.itemEntity.getAmountOrder() - menuCoreEntity.num) + "");
				//减出
				menuCoreEntity.itemEntity.setBillItemID(IDUtils.newBillItemId(newBillEntity.getTableID()));
				menuCoreEntity.itemEntity.setBillID(newBillEntity.BillID);
				menuCoreEntity.itemEntity.setAmountOrder(menuCoreEntity.num < 0 ? 0 : menuCoreEntity.num);
				menuCoreEntity.itemEntity.setAmountCancel(0);
				billDao.inertOrUpdate(menuCoreEntity.itemEntity);
			}
		}
		BillUtils.reCountBillMoney(newBillEntity.getBillID());
		BillUtils.reCountBillMoney(oldBillID);
		return true;
	}

	/**
	 * Sets the cook way on the entity and persists it; the DAO result is returned directly.
	 */
	public static boolean addCookWay(BillItemEntity billItemEntity, String cookWay) {
		if (null == billItemEntity) {
			return false;
		}
		if (EmptyUtils.isEmpty(cookWay)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.addCookWay(billItemEntity, cookWay);
		}
		billItemEntity.setCookWay(cookWay);
		BillItemDao billDao = new BillItemDao();
		return billDao.updateCookWay(billItemEntity.getBillItemID(), cookWay);
	}

	/**
	 * Sets or clears the sold-out flag ("1" or "0") locally, then reports it through a synchronous
	 * API call whose outcome is only logged; the return value reflects the local update alone.
	 */
	public static boolean cleanMenu(String menuID, boolean clean) {
		if (!ConstCore.mIsMain) {
			return MenuProxy.cleanMenu(menuID, clean);
		}
		MenuDao menuDao = new MenuDao();

		boolean rlt = menuDao.updateIsNull(menuID, clean ? "1" : "0");
		ApiCore.clearMenuList(menuID, clean ? "1" : "0", BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {

			@Override
			public void onSuccess(BaseRsp result) {
				Logger.e("result>" + result);
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.e("result  onFailure>" + errorCode);
			}
		});
		return rlt;
	}

	/**
	 * Adds a coupon as a line item: quantity 1, a negative price equal to the coupon's cash value
	 * so recounting lowers the bill total, and the minimum spend kept in the remark.
	 */
	public static boolean addTicketMenu(String userID, String userName, BillEntity billEntity, TicketEntity ticketEntity) {
		if (ticketEntity == null) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.addTicketMenu(userID, userName, billEntity, ticketEntity);
		}
		BillItemEntity billItemEntity = new BillItemEntity();
		billItemEntity.setBillItemID(IDUtils.newBillItemId(billEntity.getTableID()));
		billItemEntity.setMenuID("t_001");
		billItemEntity.setIsService(0);
		billItemEntity.setAmountOrder(1);
		billItemEntity.setMenuPrice(-ParseUtil.parseFloat(ticketEntity.getDiscountCash()));
		billItemEntity.setSumOfConsume(billItemEntity.getMenuPrice());
		billItemEntity.setRemark(ticketEntity.getLeastCost());
		billItemEntity.setBillID(billEntity.getBillID());
		billItemEntity.setDiscountRate(1f);
		billItemEntity.setSumOfService(0);
		billItemEntity.setSumForDiscount(0);
		billItemEntity.setMenuTypeID("");
		billItemEntity.setMenuName(ticketEntity.getCouponTitle());
		billItemEntity.setMenuUnitName("张");
		billItemEntity.setIsDiscount(0);
		// Marked as printed so that print paths, which skip items with IsPrinted 1, never send the
		// coupon to a kitchen printer.
		billItemEntity.setIsPrinted(1);
		billItemEntity.setCreatePersonID(userID);
		billItemEntity.setCreatePerson(userName);
		billItemEntity.setCreateTime(TimeUtils.getCurrentTimeInString());
		BillItemDao billItemDao = new BillItemDao();
		boolean rlt = billItemDao.inertOrUpdate(billItemEntity);
		BillUtils.reCountBillMoney(billEntity.getBillID());
		return rlt;
	}

	/**
	 * Records a hurry (state true, stored as 2) or a cancelled hurry (false, stored as 3) for each
	 * item, both in the database and on the entity, and prints a notice for items not flagged as
	 * printed; bill money is not recounted.
	 */
	public static boolean hurryMenu(List<MenuCoreEntity> hurryMenuList) {
		if (EmptyUtils.isEmpty(hurryMenuList)) {
			return false;
		}
		if (!ConstCore.mIsMain) {
			return MenuProxy.hurryMenu(hurryMenuList);
		}
		BillItemDao dao = new BillItemDao();
		for (MenuCoreEntity menuCoreEntity : hurryMenuList) {

			dao.updateServingState(menuCoreEntity.itemEntity.getBillItemID(), menuCoreEntity.state ? "2" : "3");

			menuCoreEntity.itemEntity.setServingState(menuCoreEntity.state ? 2 : 3);

			if (menuCoreEntity.itemEntity.getIsPrinted() == 0) {
				// 打印催菜
				PrintCore.printHurryMenu(menuCoreEntity.itemEntity, menuCoreEntity.state);
			}
		}
		return true;
	}

	/**
	 * Resolves the item whose return drives the set: an item with neither marker in its remark is
	 * returned unchanged, a set item is its own main, and a child finds its main as the item whose
	 * ID appears in the child's remark. Every item whose remark contains the main item's ID is
	 * then cancelled in full and persisted with the reason appended.
	 */
	private static BillItemEntity checkMainMenu(List<BillItemEntity> allItemList, BillItemEntity billItemEntity, float backNum, String reason) {
		Logger.e("entity:" + billItemEntity + "  backNum:" + backNum + "  reason:" + reason);

		BillItemEntity returnEntity = billItemEntity;
		if (!EmptyUtils.isEmpty(billItemEntity.getRemark())) {
			if (!billItemEntity.getRemark().contains("套餐") && !billItemEntity.getRemark().contains("子菜品")) {
				return returnEntity;
			}
			BillItemEntity mainMenu = billItemEntity.getRemark().contains("套餐") ? billItemEntity : null;
			BillItemEntity childMenu = billItemEntity.getRemark().contains("子菜品") ? billItemEntity : null;

			if (childMenu != null) {
				for (BillItemEntity temp : allItemList) {
					if (childMenu.getRemark().contains(temp.getBillItemID())) {
						mainMenu = temp;
						break;
					}
				}
			}
			Logger.e("mainItem:" + mainMenu + "  childItem:" + childMenu);

			BillItemDao billItemDao = new BillItemDao();
			for (BillItemEntity temp : allItemList) {
				if (mainMenu != null) {
					if (!EmptyUtils.isEmpty(temp.getRemark()) && temp.getRemark().contains(mainMenu.getBillItemID())) {
						temp.setAmountCancel(temp.getAmountOrder());
						billItemDao.updateAmountCancle(temp.getBillItemID(), temp.getAmountCancel() + "", temp.getRemark() + " " + reason);
						Logger.e("childItem:" + temp);
					}
				}

			}

			returnEntity = mainMenu;
		}

		return returnEntity;
	}

	/**
	 * True only when the remark is non-empty and contains the child marker used by checkMainMenu.
	 */
	private static boolean isChildMenu(BillItemEntity billItemEntity) {
		if (!EmptyUtils.isEmpty(billItemEntity.getRemark())) {
			if (billItemEntity.getRemark().contains("子菜品")) {
				return true;
			}
		}
		return false;
	}
}
