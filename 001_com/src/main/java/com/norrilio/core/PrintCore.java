/*
 * Sends bills and line items to receipt and kitchen printers, choosing the printer from the item's
 * department record and delegating formatting and sending to PrintUtil. Methods that report a
 * result turn PrintUtil's integer code into a boolean, where 1 means success. Items whose
 * IsPrinted flag is 1 are not printed by the item-level methods. Async variants start a new thread
 * per call and discard the result.
 */
package com.norrilio.core;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.TableTypeEntity;

import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.proxy.DataProxy;
import com.norrilio.core.utils.PrintUtil;
import com.norrilio.core.utils.Printer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvc.util.LogUtils;

public class PrintCore {

	public static void printBackMenuAsync(final BillItemEntity selectBi, final float backNum) {
		new Thread() {
			@Override
			public void run() {
				printBackMenu(selectBi, backNum);
			}
		}.start();
	}

	/**
	 * Returns false when the item's department is unknown or the item is flagged as printed; the
	 * printer type is parsed from the department with ParseUtil.
	 */
	public static boolean printBackMenu(BillItemEntity selectBi, float backNum) {
		DepartDao mDepartDao = new DepartDao();
		DepartEntity mDepartEntity = mDepartDao.find(selectBi.getDepartID());
		if (mDepartEntity == null) {
			return false;
		}
		String printerIP = mDepartEntity.getPrinterIP();
		int printerType = ParseUtil.parseInt(mDepartEntity.getPrinterType());
		Logger.d("connectWIFI ip:" + printerIP);
		PrintUtil mPrintUtil = new PrintUtil();
		BillDao mBillDao = new BillDao();
		BillEntity mBillEntity = mBillDao.findByBillID(selectBi.getBillID());
		if (selectBi.getIsPrinted() == 1) {
			return false;
		}
		int ret = mPrintUtil.PrintBackMSG(printerType, printerIP, selectBi, mBillEntity, backNum);

		if (ret == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prints the whole bill on the printer PrintUtil chooses; the overload below takes an explicit
	 * printer address.
	 */
	public static boolean printTotalOrder(BillEntity billEntity, int number, boolean isbffmenu, boolean whichprice, boolean isMergeService) {
		LogUtils.error("总单打印内容：：：：" + billEntity);
		PrintUtil mPrintUtil = new PrintUtil();
		int ret = mPrintUtil.PrintTotalMSG(billEntity, number, isbffmenu, whichprice, isMergeService);
		if (ret == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean printTotalOrder(BillEntity billEntity, int number, String ip, boolean isbffmenu, boolean whichprice, boolean isMergeService) {
		LogUtils.error("总单打印内容：：：：" + billEntity);
		PrintUtil mPrintUtil = new PrintUtil();
		int ret = mPrintUtil.PrintTotalMSG(billEntity, number, ip, isbffmenu, whichprice, isMergeService);
		if (ret == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static void printTotalOrderAsync(final BillEntity billEntity, final int number, final boolean isbffmenu, final boolean whichprice, final boolean isMergeService) {
		new Thread() {
			@Override
			public void run() {
				PrintUtil mPrintUtil = new PrintUtil();
				mPrintUtil.PrintTotalMSG(billEntity, number, isbffmenu, whichprice, isMergeService);
			}
		}.start();
	}

	/**
	 * Prints per-item kitchen slips, or groups items for departments that print one combined slip,
	 * returning false as soon as any print fails.
	 */
	public static boolean printPartOrder(BillEntity billEntity, List<BillItemEntity> detailList) {
		PrintUtil mPrintUtil = new PrintUtil();
		Map<String, List<BillItemEntity>> map = new HashMap<String, List<BillItemEntity>>();
		if (null == detailList) {
			return false;
		}
		// Deduplicates through a HashSet, rewriting the caller's list in place and possibly
		// reordering it.
		Set<BillItemEntity> itemSet = new HashSet<BillItemEntity>();
		itemSet.addAll(detailList);
		detailList.clear();
		detailList.addAll(itemSet);

		// Counts the items for which isPrintBillitem returns true; PrintMSG receives this count
		// alongside the running slip number.
		int unprintCount = 0;
		BillItemDao billItemDao = new BillItemDao();
		for (BillItemEntity billItemEntity : detailList) {
			if (billItemDao.isPrintBillitem(billItemEntity.getBillItemID())) {
				unprintCount = unprintCount + 1;
			}
		}
		int count = 1;
		DepartDao departDao = new DepartDao();
		for (int i = 0; i < detailList.size(); i++) {
			DepartEntity de = departDao.find(detailList.get(i).getDepartID());
			String printerIP = "";
			int printerType = 0;
			if (de != null) {
				printerIP = de.getPrinterIP();
				if (!EmptyUtils.isEmpty(de.getPrinterType())) {
					printerType = Integer.parseInt(de.getPrinterType());
				}
				if (EmptyUtils.isEmpty(printerIP)) {
					printerIP = "";
				}
			} else {
				Logger.d("出品部门为空 " + detailList.get(i).getDepartID());
				LogUtils.error("出品部门为空 " + detailList.get(i).getDepartID());
			}
			Logger.d("出品部门：" + de);
			// Departments with IsPrintTotalSingle "1" collect items under a key of department ID,
			// printer type and address joined by "&", so one combined slip per department and
			// printer is printed after the loop.
			if (de != null && de.getIsPrintTotalSingle().equals("1")) {
				Logger.d("depart single" + de.getIsPrintTotalSingle());
				String key = de.DepartID + "&" + printerType + "&" + printerIP;
				// Items already printed, or whose department has no printer address, are skipped
				// in both branches.
				if (detailList.get(i).getIsPrinted() == 1) {

				} else if (printerIP == null || printerIP.length() == 0) {
				} else {
					if (map.containsKey(key)) {
						map.get(key).add(detailList.get(i));
					} else {
						List<BillItemEntity> list = new ArrayList<BillItemEntity>();
						list.add(detailList.get(i));
						map.put(key, list);
					}
				}
			} else {
				LogUtils.error("分单是否打印：：：：" + detailList.get(i).getIsPrinted());
				if (detailList.get(i).getIsPrinted() == 1) {

				} else if (printerIP == null || printerIP.length() == 0) {
				} else {
					LogUtils.error("分单打印内容：：：：" + detailList.get(i));
					int ret = mPrintUtil.PrintMSG(printerType, printerIP, detailList.get(i), billEntity, true, count, unprintCount);
					if (ret == 1) {
						// The slip number only advances on success; a failure returns immediately,
						// leaving later items and all grouped departments unprinted.
						count = count + 1;
					} else {
						return false;
					}
				}
			}
		}
		Logger.d("出品部门：" + map);
		// for单独打印
		Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, List<BillItemEntity>> entry = (Map.Entry<String, List<BillItemEntity>>) iterator.next();
			String key = entry.getKey();
			// Splitting the key recovers printer type at index 1 and address at index 2 for
			// PrintDepartMSG.
			String[] strs = key.split("&");
			LogUtils.error("部门总单打印内容：：：" + entry.getValue());
			int ret = mPrintUtil.PrintDepartMSG(Integer.parseInt(strs[1]), strs[2], entry.getValue(), billEntity);

			if (ret == 1) {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the table-area charge from the table type's balcony cost (0 when the type is not
	 * found), leaves coupon and member amounts at 0, and hands printing to OrderCore.
	 */
	public static void printPayOrder(BillEntity billEntity) {
		// 优惠券金额
		float ticketCash = 0;
		// 会员折扣金额
		float memberCash = 0;
		// 餐区费：
		float tableSetCash = 0;

		TableTypeDao typeDao = new TableTypeDao();
		TableTypeEntity typeEntity = typeDao.findBy(billEntity.TableTypeID);
		if (typeEntity == null) {
			tableSetCash += 0;
		} else {
			tableSetCash += Float.parseFloat(typeEntity.getBalconyCost());
		}

		OrderCore.printPayOrder(billEntity, false, ticketCash, memberCash, tableSetCash);
	}

	/**
	 * Prints a checkout receipt from the bill's payment records; nothing is printed for a null
	 * bill or one without payments.
	 */
	public static void printPayCheckBill(BillEntity billEntity) {
		if (billEntity == null) {
			return;
		}
		// 优惠券金额
		float ticketCash = 0;
		// 会员折扣金额
		float memberCash = 0;

		PrintUtil mPrintUtil = new PrintUtil();
		PaymentDao mPaymentDao = new PaymentDao();
		List<PaymentEntity> list = mPaymentDao.findById(billEntity.BillID);
		if (list == null || list.size() <= 0) {
			return;
		}
		mPrintUtil.PrintCheckOut(billEntity, list, billEntity.SumPaid, ticketCash, memberCash);

	}

	public static boolean printTransOrder(BillEntity billEntity, List<BillItemEntity> billItemList, int type) {
		PrintUtil mPrintUtil = new PrintUtil();
		int ret = mPrintUtil.PrintTransMSG(billEntity, billItemList, type);
		if (ret == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static int printMenuBarCode(String totalPrice, BillEntity billEntity) {
		PrintUtil mPrintUtil = new PrintUtil();
		return mPrintUtil.printMenuBarCode(totalPrice, billEntity);
	}

	/**
	 * Returns 1 on success and 0 otherwise. The main device prints the files directly; other
	 * devices fetch the file contents from the main device, delete those files there, then print
	 * the fetched data.
	 */
	public static int printFileToUsb(List<String> filePathList) {
		if (ConstCore.mIsMain) {
			boolean result = Printer.printFileToUsb(filePathList);
			return result ? 1 : 0;
		} else {
			//从主机读取文件内容代理打印
			List<String> dataList = DataProxy.getPrintFileData(filePathList);
			if (EmptyUtils.isEmpty(dataList)) {
				return 0;
			}
			DataProxy.deleteMainPrintFile(filePathList);
			boolean result = Printer.printDataToUsb(dataList);
			return result ? 1 : 0;
		}
	}

	/**
	 * Prints a hurry notice to the item's department printer; returns false when no printer
	 * address is configured, the item is flagged as printed, PrintUtil does not return 1, or an
	 * exception is raised.
	 */
	public static boolean printHurryMenu(BillItemEntity mHurryEntity, boolean isPress) {
		DepartEntity de = new DepartDao().find(mHurryEntity.getDepartID());

		String printerIP = "";
		int printerType = 0;
		if (de != null) {
			printerIP = de.getPrinterIP();
			if (!EmptyUtils.isEmpty(de.getPrinterType())) {
				printerType = Integer.parseInt(de.getPrinterType());
			}
		}
		if (EmptyUtils.isEmpty(printerIP)) {
			return false;
		}
		try {
			Logger.d("connectWIFI ip:" + printerIP);

			if (mHurryEntity.getIsPrinted() == 1) {
				return false;
			}
			PrintUtil mPrintUtil = new PrintUtil();
			BillDao mBillDao = new BillDao();
			BillEntity mBillEntity = mBillDao.findByBillID(mHurryEntity.getBillID());
			int ret = mPrintUtil.PrintHurryMSG(printerType, printerIP, mHurryEntity, mBillEntity, isPress);
			if (ret == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
