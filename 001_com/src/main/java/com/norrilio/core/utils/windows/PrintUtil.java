/*
 * Formats receipts, kitchen slips and reports and sends them to a receipt or label printer chosen
 * from the comma-separated global ConstCore.mPrinterIp, which both constructors reload from the
 * "printerIp" setting row. Most public methods repeat one pattern: pick a Printer subclass from
 * the first address, write lines through setFont, writeln, writeCenter and writeLine, then cut,
 * close, and turn printer.isOk() into an int result. Checkout receipts read bill items and
 * payments through DAOs, the business daily parses JSON fetched by AllSum, and the other reports
 * print data passed in by the caller. Kitchen slips pass through a static lock; several English
 * variants hand off to EnglishPrintUtil.
 */
package com.norrilio.core.utils.windows;

import android.content.Context;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseMsg;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.entity.AllCountEntity;
import com.norrilio.core.api.entity.BackMenuDailyEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.OrderAmountEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.RemainCountEntity;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.entity.TimeReportEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.api.entity.windows.ShiftPaymentEntity;
import com.norrilio.core.api.entity.windows.ShiftQueryEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.CustomMenuDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuSetDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.ItemInfoEntity;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.utils.DataUtils;
import com.norrilio.core.utils.Printer;
import com.norrilio.core.utils.Printer_NetTag;
import com.norrilio.core.utils.Printer_RM80;
import com.norrilio.core.utils.Printer_Tag;
import com.norrilio.core.utils.Printer_USB;
import com.norrilio.core.utils.Printer_ZS76;
import com.norrilio.core.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvc.util.DateUtils;
import jvc.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-print state: every method builds its own Printer, and the printer address is read
 * from the static ConstCore.mPrinterIp. Instances therefore share configuration, and a new
 * instance changes it for all of them.
 */
public class PrintUtil {

	Context c;
	PrintUtil pu;
	BillItemDao billItem_Dao;
	static int connFlag = 0;
	List<Object> list;
	/**
	 * Static so that it is shared by every PrintUtil instance; PrintMSG is the only method that
	 * synchronizes on it, so kitchen slips are serialized while receipts and reports are not.
	 */
	private static Object mPrintLock = new Object();
	
	/**
	 * Copies the stored printer address into ConstCore.mPrinterIp so the print methods below use
	 * the current setting. When no "printerIp" row exists, the global keeps whatever value it
	 * already had, which may be null; the print methods check for that and return early.
	 */
	public PrintUtil() {
		super();
		this.billItem_Dao = new BillItemDao();
		SettingDao setd = new SettingDao();
		SettingEntity printerIpEntity = setd.findByAttribute("printerIp");
		if (printerIpEntity != null) {
			ConstCore.mPrinterIp = printerIpEntity.getContent();
		}
		
	}
	
	/**
	 * Same setting refresh as the no-argument constructor; the context is only stored.
	 */
	public PrintUtil(Context c) {
		super();
		this.c = c;
		this.billItem_Dao = new BillItemDao();
		SettingDao setd = new SettingDao();
		SettingEntity printerIpEntity = setd.findByAttribute("printerIp");
		if (printerIpEntity != null) {
			ConstCore.mPrinterIp = printerIpEntity.getContent();
		}
	}
	
	
	
	
	public void openCasher(){
		Printer printer = null;
		String[] ips = ConstCore.mPrinterIp.split(",");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		// The drawer command is sent while the connection is still open; close comes after it.
		printer.openCasher();
		printer.close();
	}

	/**
	 * Prints one kitchen slip for one bill item on the printer at strIp, whose type selects the
	 * driver. A null or empty address is logged and returns 1 without printing. Otherwise the
	 * whole print runs under mPrintLock, so two threads cannot interleave lines on the same
	 * printer, and PrintLockMSG's result is passed through: 1 printed, 2 not finished, 0 failed.
	 * Label printers return their own printText result.
	 */
	public int PrintMSG(int type,String strIp, BillItemEntity billItem, BillEntity bill) {
		
		if(strIp==null||strIp.length()==0){
			LogUtils.error("分单打印失败：  ip:"+strIp);
			return 1;
		}
		int ret = 0;
		// The lock covers connect, write and close together, so a second slip waits until the
		// first connection is closed.
		synchronized (mPrintLock) {
			ret = PrintLockMSG(type,strIp, billItem, bill);
		}
		LogUtils.error(":分单准备:   BillID=" + bill.BillID + "    ip="+ strIp+ "    type="+ type+"  ret:"+ret);
		return ret;
	}

	/**
	 * Chooses the driver by type: 0 and 1 create two different receipt printer classes, 2 goes to
	 * the label-printer path and returns early, and any other type leaves printer null and falls
	 * through to return 0 without printing.
	 */
	private int PrintLockMSG(int type,String strIp, BillItemEntity billItem, BillEntity bill) {
		Printer printer = null;
		
		if(type==0)
			printer=new Printer_RM80();
		if(type==1)
			printer=new Printer_ZS76();
		// Label path: the address "usb" in any case uses Printer_Tag on port 9200 and always
		// returns 1. Any other address uses Printer_NetTag on port 9100 and returns whatever its
		// printText call reports.
		if(type==2){
			if(strIp.equalsIgnoreCase("usb")){
				Printer_Tag printer_Tag = new Printer_Tag("usb");
				printer_Tag.setPrintFile(true);
				printer_Tag.setFilePath(DataUtils.PrinterFileTemp);
				printer_Tag.setPrinterType(type);
				printer_Tag.init("usb", 9200);
				String language = Utils.getLanguage();
				// Utils.getLanguage() returning "cn" selects the Chinese label layout; every other
				// language value uses the English one.
				if("cn".equals(language)){
					printer_Tag.printText(bill,billItem);
				}else{
					printer_Tag.printEnglishText(bill,billItem);
				}
				printer_Tag.close();
				return 1;
			}
			// re starts at 1 but is always overwritten by one of the two print calls below.
			Printer_NetTag netTag = new Printer_NetTag();
			netTag.setPrintFile(true);
			netTag.setFilePath(DataUtils.PrinterFileTemp);
			netTag.setPrinterType(type);
			netTag.init(strIp, 9100);
			int re = 1;
			String language = Utils.getLanguage();
			if("cn".equals(language)){
				re = netTag.printText(bill,billItem);
			}else{
				re = netTag.printEnglishText(bill,billItem);
			}
			netTag.close();
			return re;
		}
			
		
		Logger.d("分单IP:"+strIp);
		// The file and type settings are applied before init so they are in place when the
		// connection is opened.
		if (printer != null){
			printer.setPrintFile(true);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.setPrinterType(type);
			printer.init(strIp, 9100);
			Logger.e("printer.isOk:"+printer.isOk);
			// The isOk field is checked right after init; any value other than 1 aborts with 0
			// before a single line is written, so a failed connection produces no partial slip.
			if(printer.isOk!=1){
				return 0;
			}
			printer.beep();
			printer.setFont(1);
			printer.writeln("牌号:" + bill.getTableID());
			printer.setFont(0);
			printer.writeln("时间:" + billItem.getCreateTime());
			// A creator ID with no matching user prints the raw ID instead of a name.
			UserEntity user = new UserDao().findBy(bill.getCreatePersonID());
			printer.writeln("下单人:" + (user != null ? user.getUserName() : bill.getCreatePersonID()));
			printer.setFont(1);
			printer.writeLine();
			printer.writeln("单价:" + billItem.getMenuPrice());
			// The subtraction runs before the string concatenation because + is evaluated left to
			// right, so 3 ordered and 1 cancelled prints 2 followed by the unit name rather than
			// the digits side by side.
			printer.writeln(billItem.getMenuName() ,billItem.getAmountOrder() - billItem.getAmountCancel() + billItem.getMenuUnitName());
			
			// Taste and request lines appear only when non-null and non-empty; a string of spaces
			// still prints.
			if (!isEmpty(billItem.getCookWay())){
				printer.writeln("口味：" + billItem.getCookWay());
			}
			if (!isEmpty(billItem.getRequest())) {
				printer.writeln("要求：" + billItem.getRequest());
			}
			// An isPrinted value of 2 adds a centered reprint marker, so the kitchen can tell this
			// slip from the first print.
			if(billItem.getIsPrinted() == 2){
				printer.writeCenter("（重打印）");
			}
			printer.writeLine();
			printer.cut();
			printer.close();
			// isOk() is read after close: 1 logs success and returns 1, 2 logs an unfinished print
			// and returns 2, and any other value falls through to return 0.
			if(printer.isOk()==1){
				LogUtils.error(":分单成功：   BillID=" + bill.BillID + "   " + billItem.getMenuName() + "    ip="+ strIp+"    type="+ type+"\n");
				return 1;
			}else if(printer.isOk()==2){
				LogUtils.error(":分单未完成：   BillID=" + bill.BillID + "   " + billItem.getMenuName() + "    ip="+ strIp+"    type="+ type+"\n");
				return 2;
			}
		}
		return 0;
	}

	/**
	 * Prints the customer receipt for a paid bill. Returns 1 without printing when no printer is
	 * configured. isPrintChildMenu "0" loads items through findByBillIdForDontChildMenu and adds a
	 * footnote; any other value, including null, loads every item of the bill. When the database
	 * returns no rows, the bill's in-memory itemList is printed instead, so that list must be
	 * non-null in that case.
	 */
	public int PrintCheckOutByPay(BillEntity bill, double paySum, String isPrintChildMenu) {
		
		DecimalFormat df = new DecimalFormat("######0.00");
		df.format(paySum);
		
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		
		List<BillItemEntity> bi_List = new ArrayList<BillItemEntity>();
		List<PaymentEntity> pe_List = new ArrayList<PaymentEntity>();
		BillItemDao mn_bi = new BillItemDao();
		PaymentDao pm_dao = new PaymentDao();
		MenuDao menuDao = new MenuDao();
		
		if("0".equals(isPrintChildMenu)){
			bi_List = mn_bi.findByBillIdForDontChildMenu(bill.getBillID());
		}else{
			bi_List = mn_bi.findByBillID(bill.getBillID());
		}
		
		pe_List = pm_dao.findByGroup(bill.getBillID());
		if (bi_List.size() == 0) {
			bi_List = bill.itemList;
		}
		
		// Only the first address is used for receipts; any further comma-separated addresses are
		// just logged.
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		
		LogUtils.log("ips::::"+ConstCore.mPrinterIp);
		for (int i = 0; i < ips.length; i++) {
			LogUtils.log("看ip::::::::::::"+i+"："+"："+"："+"："+":"+ips[i]);
		}
		
		// USB and LPT printers get file output, printer type 4 and the temp file path before init;
		// the network printer gets none of these and starts in font 0.
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("USB", 1);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
			printer.setFont(0);
		}


		printer.setFont(1);
		// The table line is skipped when tableID is empty or is the literal text "null". tableName
		// "1" marks takeaway: every "打包" in the ID is removed and 【外带】 is appended, so "打包12"
		// prints as 12 with the takeaway tag; any other tableName prints the ID unchanged with the
		// dine-in tag.
		if(!EmptyUtils.isEmpty(bill.getTableID())&&!"null".equals(bill.getTableID())){
			if("1".equals(bill.getTableName())){
				printer.writeln("牌号:" + bill.getTableID().replaceAll("打包", "") + " "+"【外带】");
			}else{
				printer.writeln("牌号:" + bill.getTableID() + " "+"【堂食】");
			}
		}
		printer.setFont(0);
		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("单号:" + bill.getBillID());
		printer.writeln("结账时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		// More than one payment row prints the mixed-payment label; zero or one row prints the
		// bill's own subject name.
		if(pe_List.size() > 1){
			printer.writeln("支付方式:混合支付");
		}else{
			printer.writeln("支付方式:" + bill.getSubjectName());
		}
		printer.writeLine();
		for (int i = 0; i < bi_List.size(); i++) {// 循环打印菜品
			BillItemEntity billItemEntity = bi_List.get(i);
			// Fully cancelled items (ordered minus cancelled at or below zero) are left off the
			// receipt entirely, including their barcode and taste lines.
			if ((billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()) > 0) {// 没有退单的菜品
				String menuName = billItemEntity.getMenuName();
				// A row whose menuID differs from its menuSetID is a child of a set and gets a
				// "--" prefix, which indents it under its parent; only top-level rows can get the
				// gift marker below.
				if(!billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					menuName  = "--" +menuName ;
				}
				
				if (billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID()) && billItemEntity.getIsSentMenu() == 1) {// 1：是赠送的菜
					menuName  = menuName  + "(赠送)";
				}
				
				// The item's own rate wins unless it is 1, the item allows discount (isDiscount 1)
				// and the bill has a rate; then the bill rate applies. The rate is shown times
				// ten: 0.85 gives setAmount(8.5) and the tag "(8.5折)", while 0.8 gives 8.0, which
				// setAmount prints as "8". A rate of exactly 1 adds no tag.
				float rate = billItemEntity.getDiscountRate();
				if (rate == 1 && billItemEntity.getIsDiscount() == 1 && bill.getDiscountRate() != 1) {
					rate = bill.getDiscountRate();
				}
				if(rate != 1){
					menuName  = menuName  + "("+setAmount(rate*10)+"折"+")";
				}
				
				// When the menu record has a barcode it is printed on its own line above the item
				// row; missing menus or empty barcodes print nothing.
				MenuEntity entity = menuDao.findBy(billItemEntity.getMenuID());
				if (entity != null){
					String barCode = entity.getBarCode();
					if(!EmptyUtils.isEmpty(barCode)){
						printer.writeln(barCode);
					}
				}
				// Four columns with relative widths 50/10/10/30: name, remaining quantity via
				// setAmount, unit, and line amount. The amount adds the taste surcharge, so 12
				// consumed plus 2 for cookWay prints "14.00元".
				printer.writeln(new String[] {menuName, 
						setAmount(billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()),billItemEntity.getMenuUnitName(),
						df.format(billItemEntity.getSumOfConsume()+billItemEntity.getCookWayPrice())+"元"},new int[] {50, 10,10,30});
				
				
				// The taste line puts the text in a 90-wide first column with three blank columns.
				if (!"".equals(billItemEntity.getCookWay()) && !EmptyUtils.isEmpty(billItemEntity.getCookWay())) {
					LogUtils.log("billid::::::::"+billItemEntity.getBillID()+",cookway::::"+billItemEntity.getCookWay());
					printer.writeln(new String[] {"(口味:"+ billItemEntity.getCookWay() + ")","","",""},new int[] {90, 3,3,4});
				}
				
				// A blank line follows only top-level items that are neither a set in MenuSetDao
				// nor a custom menu in CustomMenuDao, so a set row and its "--" children stay
				// together without a gap. Two DAOs are created per item for this check.
				if(!new MenuSetDao().hasItem(billItemEntity.getMenuID()) && !new CustomMenuDao().hasItem(billItemEntity.getMenuID()) && billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					printer.writeln("");
				}
			}
		}
		printer.writeLine();
		// df formats with at least one integer digit and exactly two decimals, so 86.5 prints
		// "86.50元".
		printer.writeln("消费：", df.format(bill.getSumOfConsume()) + "元 ");
		// The condition checks whether consumption plus service minus discount, carry and paid is
		// exactly zero, but both branches print the same rows: rounding-off and discount only when
		// positive, then the amount paid.
		if(bill.getSumOfConsume()+bill.getSumOfService()-bill.getSumForDiscount()-bill.getSumOfCarry()-bill.getSumPaid()==0){
			if (bill.getReduceMantissa() > 0) {
				printer.writeln("抹零： ", df.format(bill.getReduceMantissa()) + "元 ");
			}
			if(bill.getSumForDiscount()>0){
				printer.writeln("折扣：", df.format(bill.getSumForDiscount()) + "元 ");
			}
			printer.writeln("实收：", df.format(bill.getSumPaid()) + "元 ");
		}else {
			if (bill.getReduceMantissa() > 0) {
				printer.writeln("抹零： ", df.format(bill.getReduceMantissa()) + "元 ");
			}
			if(bill.getSumForDiscount()>0){
				printer.writeln("折扣：", df.format(bill.getSumForDiscount()) + "元 ");
			}
			printer.writeln("实收：", df.format(bill.getSumPaid()) + "元 ");
		}
		// Every payment row except subject ID "011" is listed with its amount. getSumPaid is
		// parsed with Float.valueOf, so a non-numeric value throws NumberFormatException and
		// nothing further is printed.
		for (PaymentEntity entity : pe_List) {
			if(!"011".equals(entity.getSubjectID())){
				printer.writeln(entity.getSubjectName(),df.format(Float.valueOf(entity.getSumPaid())) + "元 ");
			}
		}
		printer.writeLine();
		// 如果选择不打印子菜，则给出提示语
		if ("0".equals(isPrintChildMenu)) {
			printer.writeln("", "注意:套餐只打印替换过的子菜品");
		}
		printer.cut();
		printer.close();
		
		// Printer state after close decides the result: 1 only for isOk() 1; everything else is
		// logged and returns 0.
		if (printer.isOk() == 1){
			return 1 ;
		}else{
			LogUtils.log("打印机未连接");
			return 0;
		}
	}

	/**
	 * Extended receipt for the counter: same item section as the first overload plus an operator
	 * line, the amount received with change, a discount tag on payment rows and a member-card
	 * block. discount 10 or 0 adds no tag; other values append it, so 8 gives "(8折)". balance must
	 * be numeric or the empty string when a "011" payment is present.
	 */
	public int PrintCheckOutByPay(BillEntity bill, double paySum, String balance, String cardId, float memberMoney,
								  int discount, String isPrintChildMenu) {
		
		DecimalFormat df = new DecimalFormat("######0.00");
		df.format(paySum);
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		
		List<BillItemEntity> bi_List = new ArrayList<BillItemEntity>();
		List<PaymentEntity> pe_List = new ArrayList<PaymentEntity>();
		BillItemDao mn_bi = new BillItemDao();
		PaymentDao pm_dao = new PaymentDao();
		UserDao userDao = new UserDao();
		MenuDao menuDao = new MenuDao();
		
		if("0".equals(isPrintChildMenu)){
			bi_List = mn_bi.findByBillIdForDontChildMenu(bill.getBillID());
		}else{
			bi_List = mn_bi.findByBillID(bill.getBillID());
		}
		
		pe_List = pm_dao.findByGroup(bill.getBillID());
		if (bi_List.size() == 0) {
			bi_List = bill.itemList;
		}
		
		Logger.d("BillEntity:"+bill);
		
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		
		LogUtils.log("ips::::"+ConstCore.mPrinterIp);
		for (int i = 0; i < ips.length; i++) {
			LogUtils.log("看ip::::::::::::"+i+"："+"："+"："+"："+":"+ips[i]);
		}
		
		// USB and LPT printers start in font 1 here, so the table line uses the large font; the
		// network printer starts in font 0 and the following setFont(1) is absent, so its table
		// line prints small.
		if (ips[0].equalsIgnoreCase("USB")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("USB", 0);
			printer.setFont(1);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			LogUtils.log("usb:::::::");
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
			printer.setFont(1);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
			printer.setFont(0);
		}

		if(!EmptyUtils.isEmpty(bill.getTableID())&&!"null".equals(bill.getTableID())){
			if("1".equals(bill.getTableName())){
				printer.writeln("牌号:" + bill.getTableID().replaceAll("打包", "") + " "+"【外带】");
			}else{
				printer.writeln("牌号:" + bill.getTableID() + " "+"【堂食】");
			}
		}
		printer.setFont(0);
		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("单号:" + bill.getBillID());
		printer.writeln("结账时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		
		// A missing user makes findBy return something without a name or throw inside this try;
		// any exception falls back to printing only the creator ID, and an empty name prints the
		// ID without the parenthesized form.
		try{
			String userName = userDao.findBy(bill.getCreatePersonID()).getUserName();
			if(!EmptyUtils.isEmpty(userName)){
				printer.writeln("操作人:" + userName + " ("+bill.getCreatePersonID()+")");
			}else{
				printer.writeln("操作人:" + bill.getCreatePersonID());
			}
		}catch(Exception e){
			printer.writeln("操作人:" + bill.getCreatePersonID());
		}
		
		
		if(pe_List.size() > 1){
			printer.writeln("支付方式:混合支付");
		}else{
			printer.writeln("支付方式:" + bill.getSubjectName());
		}
		printer.writeLine();
		for (int i = 0; i < bi_List.size(); i++) {// 循环打印菜品

			BillItemEntity billItemEntity = bi_List.get(i);
			if ((billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()) > 0) {// 没有退单的菜品
				
				String menuName = billItemEntity.getMenuName();
				if(!billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					menuName  = "--" +menuName ;
				}
				
				if (billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID()) && billItemEntity.getIsSentMenu() == 1) {// 1：是赠送的菜
					menuName  = menuName  + "(赠送)";
				}
				
				float rate = billItemEntity.getDiscountRate();
				if (rate == 1 && billItemEntity.getIsDiscount() == 1 && bill.getDiscountRate() != 1) {
					rate = bill.getDiscountRate();
				}				
				if(rate != 1){
					menuName  = menuName  + "("+setAmount(rate*10)+"折"+")";
				}
				
				MenuEntity entity = menuDao.findBy(billItemEntity.getMenuID());
				if (entity != null){
					String barCode = entity.getBarCode();
					if(!EmptyUtils.isEmpty(barCode)){
						printer.writeln(barCode);
					}
				}
				printer.writeln(new String[] {menuName, 
						setAmount(billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()),billItemEntity.getMenuUnitName(),
						df.format(billItemEntity.getSumOfConsume()+billItemEntity.getCookWayPrice())+"元"},new int[] {50, 10,10,30});
				
				
				if (!"".equals(billItemEntity.getCookWay()) && !EmptyUtils.isEmpty(billItemEntity.getCookWay())) {
					LogUtils.log("billid::::::::"+billItemEntity.getBillID()+",cookway::::"+billItemEntity.getCookWay());
					printer.writeln(new String[] {"(口味:"+ billItemEntity.getCookWay() + ")","","",""},new int[] {90, 3,3,4});
				}
				
				if(!new MenuSetDao().hasItem(billItemEntity.getMenuID()) && !new CustomMenuDao().hasItem(billItemEntity.getMenuID()) && billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					printer.writeln("");
				}
			}
		}
		printer.writeLine();
		printer.writeln("消费：", df.format(bill.getSumOfConsume()) + "元 ");
		if (bill.getReduceMantissa() > 0) {
			printer.writeln("抹零： ", df.format(bill.getReduceMantissa()) + "元 ");
		}
		if(bill.getSumForDiscount()>0){
			printer.writeln("折扣：", df.format(bill.getSumForDiscount())+ "元 ");
		}
		// The received amount is the bill's sumToPay; change is printed only when it exceeds
		// consumption, for example 100 received against 86.5 consumed prints 13.50 change.
		printer.writeln("收到：", df.format(bill.getSumToPay()) + "元 ");
		if(bill.getSumToPay()>bill.getSumOfConsume()){
			printer.writeln("找零：",df.format(bill.getSumToPay()-bill.getSumOfConsume()) + "元 ");
		}
		
		printer.writeln("实收：", df.format(bill.getSumPaid()) + "元 ");
		printer.writeLine();
		
		for (PaymentEntity entity : pe_List) {
			if(!"011".equals(entity.getSubjectID())){
				// discount 0 is treated like 10, so both mean no discount tag on the payment name.
				if(discount == 10 || discount == 0){
					printer.writeln(entity.getSubjectName(),df.format(Float.valueOf(entity.getSumPaid())) + "元 ");
				}else{
					printer.writeln(entity.getSubjectName()+" ("+discount+"折)",df.format(Float.valueOf(entity.getSumPaid())) + "元 ");
				}
			} else{
				// Subject "011" rows print the card number instead of the subject name.
				// memberMoney 0 shows the payment row's own amount; any other value overrides it.
				// The balance line is skipped only for the empty string.
				if("011".equals(entity.getSubjectID())){
					if(memberMoney==0){
						printer.writeln("会员卡("+cardId+")",df.format(Float.valueOf(entity.getSumPaid())) + "元 ");
					}else{
						printer.writeln("会员卡("+cardId+")",df.format(memberMoney) + "元 ");
					}
					if(!"".equals(balance)){
						printer.writeln("余额：",df.format(Float.valueOf(balance)) + "元 ");
					}
				}
			}
		}
		printer.writeLine();
		// 如果选择不打印子菜，则给出提示语
		if ("0".equals(isPrintChildMenu)) {
			printer.writeln("", "注意:套餐只打印替换过的子菜品");
		}
		printer.cut();
		printer.close();
		
		if (printer.isOk() == 1){
			return 1 ;
		}else{
			LogUtils.log("打印机未连接");
			return 0;
		}
	}
	
	
	
	// 菜品和支付列表由调用方传入
	public int PrintCheckOutByPay(BillEntity bill,List<BillItemEntity> bi_List,List<PaymentEntity> pe_List, double paySum, String balance, String cardId, float memberMoney) {
		
		DecimalFormat df = new DecimalFormat("######0.00");
		df.format(paySum);
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}

		Logger.d("BillEntity:"+bill);
		
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		LogUtils.log("ips::::"+ConstCore.mPrinterIp);
		for (int i = 0; i < ips.length; i++) {
			LogUtils.log("看ip::::::::::::"+i+"："+"："+"："+"："+":"+ips[i]);
		}
		if (ips[0].equalsIgnoreCase("USB")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("USB", 0);
			printer.setFont(1);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			LogUtils.log("usb:::::::");
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
			printer.setFont(1);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
			printer.setFont(0);
		}

		// Same table-line rules as the other receipts: empty or literal "null" IDs skip it,
		// tableName "1" strips "打包" and adds the takeaway tag.
		if(!EmptyUtils.isEmpty(bill.getTableID())&&!"null".equals(bill.getTableID())){
			if("1".equals(bill.getTableName())){
				printer.writeln("牌号:" + bill.getTableID().replaceAll("打包", "") + " "+"【外带】");
			}else{
				printer.writeln("牌号:" + bill.getTableID() + " "+"【堂食】");
			}
		}
		printer.setFont(0);
		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("单号:" + bill.getBillID());
		printer.writeln("结账时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		if(pe_List.size() > 1){
			printer.writeln("支付方式:混合支付");
		}else{
			printer.writeln("支付方式:" + bill.getSubjectName());
		}
		printer.writeLine();
		for (int i = 0; i < bi_List.size(); i++) {// 循环打印菜品

			BillItemEntity billItemEntity = bi_List.get(i);
			if ((billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()) > 0) {// 没有退单的菜品
				String menuName = billItemEntity.getMenuName();
				if(!billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					menuName  = "--" +menuName ;
				}
				if (billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID()) && billItemEntity.getIsSentMenu() == 1) {// 1：是赠送的菜
					menuName  = menuName  + "(赠送)";
				}
				float rate = billItemEntity.getDiscountRate();
				if (rate == 1 && billItemEntity.getIsDiscount() == 1 && bill.getDiscountRate() != 1) {
					rate = bill.getDiscountRate();
				}
				if(rate != 1){
					menuName  = menuName  + "("+setAmount(rate*10)+"折"+")";
				}
				// A new MenuDao is created for each item's barcode lookup.
				MenuEntity entity = new MenuDao().findBy(billItemEntity.getMenuID());
				if (entity != null){
					String barCode = entity.getBarCode();
					if(!EmptyUtils.isEmpty(barCode)){
						printer.writeln(barCode);
					}
				}
				printer.writeln(new String[] {menuName, 
						setAmount(billItemEntity.getAmountOrder() - billItemEntity.getAmountCancel()),billItemEntity.getMenuUnitName(),
						df.format(billItemEntity.getSumOfConsume()+billItemEntity.getCookWayPrice())+"元"},new int[] {50, 10,10,30});
				if (!"".equals(billItemEntity.getCookWay()) && !EmptyUtils.isEmpty(billItemEntity.getCookWay())) {
					LogUtils.log("billid::::::::"+billItemEntity.getBillID()+",cookway::::"+billItemEntity.getCookWay());
					printer.writeln(new String[] {"(口味:"+ billItemEntity.getCookWay() + ")","","",""},new int[] {90, 3,3,4});
				}
				if(!new MenuSetDao().hasItem(billItemEntity.getMenuID()) && !new CustomMenuDao().hasItem(billItemEntity.getMenuID()) && billItemEntity.getMenuID().equals(billItemEntity.getMenuSetID())){
					printer.writeln("");
				}
			}
		}
		printer.writeLine();
		printer.writeln("消费：", df.format(bill.getSumOfConsume()) + "元 ");
		if (bill.getReduceMantissa() > 0) {
			printer.writeln("抹零： ", df.format(bill.getReduceMantissa()) + "元 ");
		}
		if(bill.getSumForDiscount()>0){
			printer.writeln("折扣：", df.format(bill.getSumForDiscount())+ "元 ");
		}
		// Here change is measured against sumPaid, not consumption, and both the received and
		// change rows appear only when something was overpaid: 100 received and 86.5 paid prints
		// 100.00 then 13.50.
		if(bill.getSumToPay() > bill.getSumPaid()){
			printer.writeln("收到：", df.format(bill.getSumToPay()) + "元 ");
			printer.writeln("找零：",df.format(bill.getSumToPay()-bill.getSumPaid()) + "元 ");
		}
		printer.writeln("实收：", df.format(bill.getSumPaid()) + "元 ");
		printer.writeLine();
		
		for (PaymentEntity entity : pe_List) {
			if(!"011".equals(entity.getSubjectID())){
				// Non-card amounts are printed as the raw string from the payment row, without the
				// two-decimal formatting used for card rows.
				printer.writeln(entity.getSubjectName(),entity.getSumPaid() + "元 ");
			} else{
				if("011".equals(entity.getSubjectID())){
					if(memberMoney==0){
						printer.writeln("会员卡("+cardId+")",df.format(Float.valueOf(entity.getSumPaid())) + "元 ");
					}else{
						printer.writeln("会员卡("+cardId+")",df.format(memberMoney) + "元 ");
					}
					if(!"".equals(balance)){
						printer.writeln("余额：",df.format(Float.valueOf(balance)) + "元 ");
					}
				}
			}
		}
		printer.writeLine();
		printer.cut();
		printer.close();
		if (printer.isOk() == 1){
			return 1 ;
		}else{
			LogUtils.log("打印机未连接");
			return 0;
		}
	}

	/**
	 * Prints the financial day report from the JSON returned by AllSum. Results: 3 when no printer
	 * is configured, 2 when the response is null or empty, 0 when code is not "1", a required key
	 * is missing or the printer fails, and 1 on success. The header is written before parsing, so
	 * a failed response still leaves a header on the paper before the connection is closed.
	 */
	public int printBusinessDaily(String storeId, String devId,String startTime, String endTime) {
		Logger.e("printBusinessDaily：start");
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 3;
		}
		String text = AllSum(storeId, devId, startTime, endTime);
		Logger.e("printBusinessDaily："+text);
		if(text!=null&&!text.equals("")){
			String[] ips = ConstCore.mPrinterIp.split(",");
			Printer printer = null;
			DecimalFormat df = new DecimalFormat("######0.00");
			String ke_sum;
			if (ips[0].equalsIgnoreCase("usb")) {
				printer = new Printer_USB();
				printer.init("USB", 0);
			} else if (ips[0].toUpperCase().startsWith("LPT")) {
				printer = new Printer_USB();
				printer.init(ips[0], 0);
			} else {
				printer = new Printer_RM80();
				printer.init(ips[0], 9100);
			}

			printer.setFont(1);
			printer.writeCenter("财务账");
			printer.setFont(0);

			printer.writeln("门店:" + ConstCore.mStoreName);
			printer.writeln("日期:" + startTime);
			printer.writeln("     " + endTime);
			printer.writeLine();
			try {
				JSONObject json = new JSONObject(text);
				String code = json.getString("code");
				// Any code other than "1" stops the report after the header; the printer is closed
				// but not cut.
				if (!"1".equals(code)) {
					printer.close();
					return 0;
				}

				// getJSONArray and getString throw JSONException when a key is missing, which
				// jumps to the catch and aborts the whole report with 0.
				JSONArray mainCount = json.getJSONArray("mainCount");
				String count = json.getString("SumPaid");
				for (int i = 0; i < mainCount.length(); i++) {
					JSONObject counts = mainCount.getJSONObject(i);
					String sum = counts.getString("sum");// 实收
					String sumToPay = counts.getString("SumToPay");// 应收
					printer.writeln("堂食应收:",sumToPay + "元");
					printer.writeln("堂食实收:",sum + "元");
					printer.writeln("");
					String billIDs = counts.getString("billIDs");// 交易笔数
					String menuIds = counts.getString("menuIds");// 销售数量
					printer.writeln("交易笔数:",billIDs + "");
					printer.writeln("销售数量:",menuIds);
					// Averages divide by the transaction count parsed from billIDs. With menuIds
					// "45", billIDs "10" and sum "320.5" the lines read 4.50 items and 32.05 per
					// transaction. A count of 0 prints zeros instead of dividing.
					if (Integer.valueOf(billIDs) != 0) {
						ke_sum = df.format(Double.valueOf(menuIds)/ Integer.valueOf(billIDs).intValue());
						printer.writeln("平均客销量:", ke_sum + "");
						String paysum = df.format(Double.valueOf(sum)/ Integer.valueOf(billIDs).intValue());
						printer.writeln("平均客单价:", paysum + "元");
					} else {
						printer.writeln("平均客销量:", "0");
						printer.writeln("平均客单价:", "0元");
					}
					// optString returns an empty string for a missing key, so the discount and
					// gift rows print just the currency suffix rather than aborting.
					String SumForDiscount = counts.optString("SumForDiscount"); // 折扣
					String givePrice = counts.optString("givePrice"); // 赠送
					printer.writeln("折扣金额:", SumForDiscount + "元");
					// Rounding-off is derived as amount due minus paid minus discount: 350 - 320.5
					// - 25 gives 4.50. It is skipped when any of the three strings is empty; a
					// non-numeric value throws NumberFormatException, which the JSONException
					// catch does not handle.
					if (!EmptyUtils.isEmpty(sumToPay)
							&& !EmptyUtils.isEmpty(sum)
							&& !EmptyUtils.isEmpty(SumForDiscount)) {
						// 抹零 =应收-实收-折扣
						printer.writeln("抹零金额:", df.format(Double.valueOf(sumToPay)- Double.valueOf(sum)- Double.valueOf(SumForDiscount))+ "元");
					}
					printer.writeln("赠送金额:", givePrice + "元");
					printer.writeln("");

				}
				printer.writeLine();

				JSONArray payMethods = json.getJSONArray("payMethods");
				float sumtopay = 0;
				// Each payment method prints its name with its order count in parentheses; the
				// amounts are summed in a float for the total row.
				for (int i = 0; i < payMethods.length(); i++) {
					JSONObject payjson = payMethods.getJSONObject(i);
					String SubjectName = payjson.getString("SubjectName"); // 支付方式名称
					String billIdCount = payjson.getString("billIdCount"); // 支付订单数
					String SumPaid = payjson.getString("SumPaid"); // 支付金额
					printer.writeln(SubjectName + "(" + billIdCount + ")",SumPaid + "元");
					sumtopay += Float.valueOf(SumPaid);
				}
				printer.writeln("合计", df.format(sumtopay) + "元");
				printer.writeLine();

				printer.writeln("会员卡");
				String cardCount = json.getString("cardCount");// 售卡张数
				// An empty card count prints 0 cards; a missing key throws and aborts the report.
				if (!"".equals(cardCount)) {
					printer.writeln("售卡张数:", cardCount + "张");
				} else {
					printer.writeln("售卡张数:", "0张");
				}

				JSONArray cardList = json.getJSONArray("cardList");// 会员充值
				for (int i = 0; i < cardList.length(); i++) {
					JSONObject cardJson = cardList.getJSONObject(i);

					// Recharge rows with SubjectID "012" and "013" are printed under two recharge
					// labels; rows with any other ID are ignored.
					String SubjectID = cardJson.getString("SubjectID");
					if ("012".equals(SubjectID)) {
						String SumPaid = cardJson.getString("SumPaid");
						printer.writeln("现金充值:", SumPaid + "");
					}
					if ("013".equals(SubjectID)) {
						String SumPaid = cardJson.getString("SumPaid");
						printer.writeln("信用卡充值:", SumPaid + "");
					}

				}
				printer.writeLine();

				JSONArray memuCount = json.getJSONArray("memuCount");// 消费汇总
				if(memuCount.length()>0){
					printer.writeln("消费汇总");
					printer.writeln(new String[] { "大类", "数量", "金额", "比例" },new int[] { 40, 20, 20, 20 });//打印标题行
					for (int i = 0; i < memuCount.length(); i++) {
						JSONObject memuJson = memuCount.getJSONObject(i);
						String menuIds = memuJson.getString("menuIds");// 销售数量
						String MenuTypeName = memuJson.getString("MenuTypeName"); // 菜品类目名称
						String sum = memuJson.getString("sum"); // 金额
						// Each category's share is its sum divided by the top-level SumPaid, times
						// 100: 64 out of 320 prints 20.00%. A SumPaid of 0 gives Infinity or NaN
						// in the column rather than an exception.
						double d = Double.valueOf(sum) / Double.valueOf(count)* 100;
						String paysum = df.format(d); // 比例

						// A category with no type name is listed under a fixed special-item label.
						if (isEmpty(MenuTypeName)) {
							MenuTypeName = "特殊菜品";
						}
						printer.writeln(new String[] { MenuTypeName, menuIds,sum, paysum + "%" },new int[] { 40, 20, 20, 20 });
					}
					printer.writeLine();
				}
				
				// saleList and oneList are optional: when the key is absent optJSONArray returns
				// null and the whole section, including its heading, is skipped.
				JSONArray saleList = json.optJSONArray("saleList");// 商品名称，销售量，金额
				if(saleList != null){
					printer.writeln("商品销售总量");
					printer.writeln(new String[] { "名称", "销售量", "金额" },new int[] {50, 25, 25 });//打印标题行
					for (int i = 0; i < saleList.length(); i++) {
						JSONObject saleListJson = saleList.getJSONObject(i);
						String salePrice = saleListJson.optString("salePrice");
						String saleNum = saleListJson.optString("saleNum");
						String menuName = saleListJson.optString("menuName");
						printer.writeln(new String[] { menuName, saleNum,salePrice },new int[] {50, 25, 25});
					}
					printer.writeLine();
				}
				
				JSONArray oneList = json.optJSONArray("oneList");  // 拆分单品
				if(oneList != null){
					printer.writeln("拆分单品");
					printer.writeln("名称","销售量");
					for (int i = 0; i < oneList.length(); i++) {
						JSONObject oneListJson = oneList.getJSONObject(i);
						String menuName = oneListJson.optString("MenuName");
						String saleNum = oneListJson.optString("saleNum");
						printer.writeln(menuName, saleNum);
					}
					printer.writeLine();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				printer.close();
				return 0;
			}
			printer.writeln("打印:" +
					TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
			printer.cut();
			printer.close();
			if (printer.isOk() == 1)
				return 1;
			else
				return 0;
		}
		return 2;
	}
	
	/**
	 * The English day report is built entirely by EnglishPrintUtil.
	 */
	public int printEnglishBusinessDaily(String devId) {
		EnglishPrintUtil eps = new EnglishPrintUtil();
		return eps.printEnglishBusinessDaily(devId);
	}
	
	/**
	 * Merges an order line into list by menuId: the first entry with the same ID has its quantity
	 * increased, otherwise a new entry is appended. Quantities are strings, added as floats and
	 * stored back, so "2" plus "1.5" becomes "3.5" and "2" plus "1" becomes "3.0". The name and
	 * price of a later duplicate are ignored.
	 */
	private static void addOrderAmount(List<OrderAmountEntity> list, String menuId, String menuName, String amountOrder, String menuPrice) {
		for (int i = 0; i < list.size(); i++) {
			OrderAmountEntity ent = list.get(i);
			if (ent.getMenuId().equals(menuId)) {
				ent.setAmountOrder(String.valueOf(Float.valueOf(ent.getAmountOrder()) + Float.valueOf(amountOrder)));
				return;
			}
		}
		OrderAmountEntity entity = new OrderAmountEntity(menuId, menuName,amountOrder, menuPrice);
		list.add(entity);
	}

	/**
	 * Only null and "" count as empty; whitespace-only strings do not.
	 */
	public static boolean isEmpty(String str) {
		if (str == null)
			return true;
		if (str.equals(""))
			return true;
		return false;
	}

	/**
	 * Truncates str to len characters or left-pads it by prepending code until it reaches len:
	 * ("7", 3, "0") gives "007" and ("12345", 3, "0") gives "123". A code longer than one
	 * character can overshoot, since the loop stops only once the length reaches len. When padding
	 * is needed, code must be non-empty, or the length never grows and the loop does not end.
	 */
	public static String formatLen(String str, int len, String code) {
		if (str == null) {
			return null;
		}
		if (str.length() > len) {
			return str.substring(0, len);
		}
		while (str.length() < len) {
			str = code + str;
		}
		return str;
	}

	/**
	 * Parses time with DateUtils.toDate, adds the seconds through Calendar and reformats it as
	 * "yyyy-MM-dd HH:mm:ss". Calendar carries into minutes, hours and days, so adding 90 seconds
	 * to 23:59:00 yields 00:00:30 of the next day; negative seconds move backwards.
	 */
	public static String addSecond(String time, int second) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateUtils.toDate(time));
		calendar.add(Calendar.SECOND, second);
		SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFm.format(calendar.getTime());
	}

	/**
	 * Requests the store's day summary for a device and time range through BaseMsg and returns the
	 * raw response text; printBusinessDaily parses it and expects keys such as code, mainCount,
	 * payMethods, cardCount, cardList and memuCount.
	 */
	public String AllSum(String storeId, String devId, String startTime,String endTime) {
		new SettingDao();
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "StoreManager");
		map.put("cmd", "storeDayInfo");
		map.put("storeId", storeId);
		map.put("devId", devId);
		map.put("beginTime", startTime);
		map.put("endTime", endTime);
		BaseReq request = new BaseReq(map);
		BaseMsg<String> api = new BaseMsg<String>(request);
		return api.rawCommit();
	}

	/**
	 * Prints the cashier handover slip. list1 holds payment names and amounts; payWay "1" adds the
	 * time-period section from list3 and billList "1" adds the stock-out detail from rc_List. The
	 * "storeName" setting row must exist, because its content is read without a null check. Both
	 * the handover and reviewer lines show the user looked up by userId.
	 */
	public int print(List<NameValue> list1, List<RemainCountEntity> rc_List, List<NameValue> list3, String payWay, String billList,String userId,String startTime,String endTime) {
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		if (ips[0].equalsIgnoreCase("USB")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		
		DecimalFormat df = new DecimalFormat("######0.00");
		printer.setFont(1);
		SettingDao setd = new SettingDao();
		SettingEntity storeName = setd.findByAttribute("storeName");
		printer.writeCenter(storeName.getContent());
		printer.writeCenter("【收银交班】");
		printer.setFont(0);
		if(!EmptyUtils.isEmpty(startTime))
			printer.writeln("开始时间:" + startTime);
		printer.writeln("交班时间:" + endTime);
		float pay = 0;
		float huiyuanPay = 0;
		if (list1.size() > 0) {
			printer.writeLine();
			printer.writeln("支付方式（笔数）:","金额");
			printer.writeLine();
			for (int i = 0; i < list1.size(); i++) {
				// Rows with an empty or zero amount are skipped. A non-numeric amount throws
				// NumberFormatException from parseFloat and stops the slip.
				if (!isEmpty(list1.get(i).getValue())
						&& Float.parseFloat(list1.get(i).getValue()) != 0) {
					LogUtils.log("name:::::"+list1.get(i).getName()+",value::::::::::::"+list1.get(i).getValue());
					printer.writeln(list1.get(i).getName(),
							df.format(Float.parseFloat(list1.get(i).getValue())) + " 元");
					// Names containing one of the four member-recharge labels add to huiyuanPay;
					// every other row adds to pay, so recharges are kept apart from sales in the
					// total.
					if (list1.get(i).getName().contains("会员现金充值") || list1.get(i).getName().contains("会员信用卡充值") 
							|| list1.get(i).getName().contains("会员微信支付充值") || list1.get(i).getName().contains("会员支付宝充值")) {
						huiyuanPay += Float.valueOf(list1.get(i).getValue());
					} else {
						pay += Float.valueOf(list1.get(i).getValue());
					}

				}
			}
		}
		// 在收银交班中，是否打印分时报表
		if ("1".equals(payWay)) {
			if (list3.size() > 0) {
				printer.writeLine();
				printer.writeln("时间:","金额");
				printer.writeLine();
				for (int i = 0; i < list3.size(); i++) {
					// Time-period rows are skipped only when the amount is empty; zero amounts
					// still print.
					if (!isEmpty(list3.get(i).getValue())) {
						printer.writeln(list3.get(i).getName(),
								df.format(Float.parseFloat(list3.get(i).getValue())) + " 元");
					}
				}
			}
		}

		// 是否打印商品出库明细
		if ("1".equals(billList)) {
			if (rc_List.size() > 0) {
				printer.writeLine();
				printer.writeln(new String[] { "商品名","单位", "出库数量", "金额" },
						new int[] { 45, 15, 25, 15 });//打印标题行
				printer.writeLine();
				for (RemainCountEntity entity : rc_List) {
					printer.writeln(new String[] { entity.getMenuName(),entity.getMenuUnitName(),
							setAmount(entity.getCount()), entity.getMenuPrice()+""},new int[] { 45, 15, 25, 15 });
				}
				printer.writeLine();
			}
		}

		// With recharges the total line shows the breakdown, for example pay 500 and recharge 200
		// prints 700.00=消费(500.00)+会员充值(200.00); without recharges it shows the sales total alone.
		if (huiyuanPay != 0) {
			printer.writeln("总金额:",df.format(pay + huiyuanPay)	+ "=消费(" + df.format(pay) + ")+会员充值("	+ df.format(huiyuanPay) + ")");												
		}else{
			printer.writeln("总金额:",df.format(pay) + "元");												
		}
		printer.writeLine();
		UserDao userDao = new UserDao();
		UserEntity entity = userDao.findBy(userId);
		// A missing user or a null name leaves the handover and reviewer fields blank.
		if(entity!=null){
			String name = entity.getUserName();
			if(name!=null){
				printer.writeln("交班人:"+name);
				printer.writeln("审核人:"+name);
			}else{
				printer.writeln("交班人:");
				printer.writeln("审核人:");
			}
		}else{
			printer.writeln("交班人:");
			printer.writeln("审核人:");
		}
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}

	/**
	 * Prints the stock table: each row shows the name, the remaining count and the current sales,
	 * written as raw values padded with three spaces rather than formatted. Returns 1 without
	 * printing when no printer is configured.
	 */
	public int savePrint(List<RemainCountEntity> list) {
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("", 0);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		printer.setFont(0);
		printer.writeCenter("库存表");
		printer.writeln("打印时间:"+TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		printer.writeln(new String[] { "商品名称", "剩余库存", "当前销售" }, new int[] { 50, 25, 25 });// 打印标题行
		printer.writeLine();
		for (int i = 0; i < list.size(); i++) {
			RemainCountEntity entity = list.get(i);
			printer.writeln(new String[] { entity.getMenuName(),"   "+entity.getCount()+"",entity.getAmountOrder()+"   " }, new int[] { 50, 25, 25 });
		}
		printer.writeLine();
		printer.writeln("打印:"+TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}

	/**
	 * Prints the item stock table. When an item's unit-2-to-unit-3 rate is above 1, remaining and
	 * sold quantities are also shown converted into unit 2. Any exception while building a row (a
	 * null or non-numeric rate, for example) is caught and that item is skipped, so one bad row
	 * does not stop the table.
	 */
	public int itemPrint(List<ItemInfoEntity> list) {
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("", 0);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		// "#.00" has no minimum integer digit, so 0.5 prints as ".50" while 2 prints as "2.00".
		DecimalFormat df = new DecimalFormat("#.00");
		printer.setFont(0);
		printer.writeCenter("物品表");
		printer.writeln("打印时间:"+TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		printer.writeln(new String[] { "物品名称", "剩余库存", "当前销售" }, new int[] { 35, 40, 25 });// 打印标题行
		printer.writeLine();
		for (ItemInfoEntity entity : list) {
			if(entity!=null){
				try {
					// With rate 12 and 24 remaining, the row shows 24 in unit 3 followed by 2.00
					// in unit 2, dividing through changeUnit2ToUtil3. The sold column shows the
					// raw amount in unit 3 and the converted amount in unit 2.
					if (Float.valueOf(entity.getRateUnit2ToUnit3())>1) {
						float count = changeUnit2ToUtil3(
								entity.getRemainCount(),Float.valueOf(entity.getRateUnit2ToUnit3()));
						float amount = changeUnit2ToUtil3(Float.valueOf(entity
								.getAmountOrder()),Float.valueOf(entity.getRateUnit2ToUnit3()));
						printer.writeln(
										new String[] {
												entity.getItemName(),
												floatOrIntToString(
														entity.getRemainCount(),
														df)
														+ entity.getUnit3()
														+ "("
														+ df.format(count)
														+ entity.getUnit2() + ")",
												entity.getAmountOrder()
														+ entity.getUnit3()
														+ "("
														+ floatOrIntToString(
																amount, df)
														+ entity.getUnit2()
														+ ")" },
										new int[] { 35, 40, 25 });
					} else {
						printer.writeln(
										new String[] {
												entity.getItemName(),
												floatOrIntToString(
														entity.getRemainCount(),
														df)
														+ entity.getUnit3(),
												entity.getAmountOrder()
														+ entity.getUnit3() },
										new int[] { 35, 40, 25 });
					}
				} catch (Exception e){
					e.printStackTrace();
				}			}
		}
		printer.writeLine();
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}

	/**
	 * Plain division; callers only use it when the rate is above 1, so a zero divisor does not
	 * reach it.
	 */
	public float changeUnit2ToUtil3(float remainCount, float rateUnit2ToUnit3) {
		return remainCount / rateUnit2ToUnit3;
	}

	/**
	 * Prints whole values without decimals and fractional ones through df: 3.0 gives "3" and 2.5
	 * gives "2.50". Negative fractions fail the > 0 test, so -2.5 is cut to "-2".
	 */
	public String floatOrIntToString(float count, DecimalFormat df) {
		if (count - (int) count > 0) {
			return df.format(count);
		} else {
			return (int) count + "";
		}
	}

	/**
	 * Prints a handover slip from a queried ShiftQueryEntity, whose payment list must be non-null.
	 * Payment rows show the subject name with its count; empty or zero totals are skipped. Only
	 * the two recharge labels checked here go to the recharge sum, and totals are printed as raw
	 * float text such as 500.0 rather than through DecimalFormat.
	 */
	public int printShift(ShiftQueryEntity entity) {
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			LogUtils.log("usb:::::::");
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("", 0);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			LogUtils.log("usb:::::::");
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		printer.setFont(1);
		printer.writeCenter("【收银交班】");
		printer.setFont(0);
		printer.writeln("交班时间:" + entity.getShiftTime());
		float pay = 0;
		float huiyuanPay = 0;
		List<ShiftPaymentEntity> list = entity.getPayments();
		if (list.size() > 0) {
			printer.writeLine();
			printer.writeln("支付方式（笔数）:","金额");
			printer.writeLine();
			for (int i = 0; i < list.size(); i++) {
				if (!isEmpty(list.get(i).getTotalMoney())
						&& Float.parseFloat(list.get(i).getTotalMoney()) != 0) {
					printer.writeln(list.get(i).getSubjectName()+"("+list.get(i).getCount()+")"
							,list.get(i).getTotalMoney() + " 元");
					
					if (list.get(i).getSubjectName().contains("会员现金充值") ||
							list.get(i).getSubjectName().contains("会员信用卡充值")) {
						huiyuanPay += Float.valueOf(list.get(i).getTotalMoney());
					} else {
						pay += Float.valueOf(list.get(i).getTotalMoney());
					}
				}
			}
		}
		printer.writeLine();
		
		if (huiyuanPay != 0) {
			printer.writeln("总金额:",pay + huiyuanPay  + "=消费(" + pay + ")+会员充值(" + huiyuanPay + ")");												
		}else{
			printer.writeln("总金额:",pay + "元");												
		}
		printer.writeLine();
		
		printer.writeln("交班人:" + entity.getShiftPerson());
		printer.writeln("审核人:" + entity.getShiftPerson());
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	/**
	 * Prints an English tax invoice for the bill. Items come from BillItemDao, falling back to
	 * itemList when the query is empty, and payments from PaymentDao. paysum is the two-decimal
	 * text of paySum and drives the subtotal, total and tax lines. Returns 1 without printing when
	 * no printer is configured.
	 */
	public int printChectOutByEnglishPay(BillEntity bill, double paySum, String balance, String cardId, float memberMoney,String billID) {
		DecimalFormat df = new DecimalFormat("######0.00");
		String paysum = df.format(paySum);
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		
		List<BillItemEntity> bi_List = new ArrayList<BillItemEntity>();
		List<PaymentEntity> pe_List = new ArrayList<PaymentEntity>();
		BillItemDao mn_bi = new BillItemDao();
		PaymentDao pm_dao = new PaymentDao();
		
		bi_List = mn_bi.findByBillID(bill.getBillID());
		pe_List = pm_dao.findByGroup(bill.getBillID());
		if (bi_List.size() == 0) {
			bi_List = bill.itemList;
		}
		Logger.d("BillEntity:"+bill);
		
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		LogUtils.log("ips::::"+ConstCore.mPrinterIp);
		for (int i = 0; i < ips.length; i++) {
			LogUtils.log("看ip::::::::::::"+i+"："+"："+"："+"："+":"+ips[i]);
		}
		if (ips[0].equalsIgnoreCase("USB")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			printer.setPrinterType(4);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init("USB", 0);
			printer.setFont(1);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.setPrintFile(true);
			LogUtils.log("usb:::::::");
			printer.setPrinterType(4);
			LogUtils.log("fileTemp::::::::::::"+DataUtils.PrinterFileTemp);
			printer.setFilePath(DataUtils.PrinterFileTemp);
			printer.init(ips[0], 0);
			printer.setFont(1);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
			printer.setFont(0);
		}

		String blackbody = new String(new byte[]{0x1B, 0x45,0x01});/*字体加粗*/
		new String(new byte[]{0x1B, 0x45, 0x00});//字体不加粗
		
		// storePhone and storeAddr must exist as setting rows, since their content is read without
		// a null check; a missing StoreId row is handled and simply takes the else branches below.
		SettingDao setd = new SettingDao();
		SettingEntity storePhone = setd.findByAttribute("storePhone");
		SettingEntity storeAddr = setd.findByAttribute("storeAddr");
		SettingEntity storeId = setd.findByAttribute("StoreId");
		printer.writeCenter(blackbody);
		printer.writeCenter(ConstCore.mStoreName);
		// For that one store ID fixed text is printed; for every other store both the identifier
		// line and the phone line print the storePhone setting.
		if("87802103".equals(storeId == null ? null : storeId.getContent())){
			printer.writeCenter("ABN:00 000 000 000");
		}else{
			printer.writeCenter("ABN:"+storePhone.getContent());
		}
		printer.writeCenter("TAX INVOICE");
		if("87802103".equals(storeId == null ? null : storeId.getContent())){
			printer.writeln("Tel:00 0000 0000");
		}else{
			printer.writeln("Tel:"+storePhone.getContent());
		}
		printer.writeln(storeAddr.getContent());
		printer.writeLine();
		// The invoice number comes from the billID argument, not from the bill entity, and only
		// the current date is printed beside it.
		printer.writeln("Invoice No.:"+billID,TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")));
		printer.writeLine();
		printer.writeln("Item", "Price");
		printer.writeLine();
		for (int i = 0; i < bi_List.size(); i++) {// 循环打印菜品
			BillItemEntity billItemEntity = bi_List.get(i);
			
			// A zero-amount item is tagged as a gift. An item with a non-zero discount sum shows
			// its rate times ten as raw float text, so 0.85 prints 8.5fold. Other items show
			// consumption plus taste surcharge.
			if(billItemEntity.getSumOfConsume() == 0){
				printer.writeln(billItemEntity.getMenuName()+"(giving)", "$"+df.format(billItemEntity.getSumOfConsume()));
			}else if(billItemEntity.getSumForDiscount() != 0){
				float rate = billItemEntity.getDiscountRate()*10;
				printer.writeln(billItemEntity.getMenuName()+"("+rate+"fold)", "$"+df.format((billItemEntity.getSumOfConsume()+billItemEntity.getCookWayPrice())));
			}else{
				printer.writeln(billItemEntity.getMenuName(), "$"+df.format((billItemEntity.getSumOfConsume()+billItemEntity.getCookWayPrice())));
			}
		}
		printer.writeln(new String[] {" ", "SubTotal:", "$"+paysum },new int[] {50, 25, 25 });
		printer.writeln("Total Inc. GST:","$"+paysum);
		// The tax line takes one eleventh of the tax-inclusive total, the included share at a 10%
		// rate: a total of 110.00 prints 10.00.
		float sum = Float.valueOf(paysum)/11;
		printer.writeln(new String[] {" ", "GST Inc.: "+"","$"+df.format(sum)},new int[] {50, 25, 25 });
		printer.writeLine();
		printer.writeln("Payment Details:","");
		for (PaymentEntity entity : pe_List) {
			// Two Chinese subject names map to the Cash label and one to the card label; any other
			// subject name is printed unchanged. Amounts are the raw strings from the payment
			// rows.
			if("现金".equals(entity.getSubjectName()) || "上网卡".equals(entity.getSubjectName())){
				printer.writeln(new String[]{"Cash","AUD $"+entity.getSumPaid(),""},new int[]{30,30,40});
			}else if("信用卡".equals(entity.getSubjectName())){
				printer.writeln(new String[]{"EFPOS","AUD $"+entity.getSumPaid(),""},new int[]{30,30,40});
			}else{
				printer.writeln(new String[]{entity.getSubjectName(),"AUD $"+entity.getSumPaid(),""},new int[]{30,30,40});
			}
		}
		printer.writeLine();
		printer.cut();
		printer.close();
		
		if (printer.isOk() == 1){
			return 1 ;
		}else{
			LogUtils.log("打印机未连接");
			return 0;
		}
	}
	
	
	/**
	 * Prints a member-card recharge slip with the card, the amount, the new balance and the
	 * operator. money and balance are printed as given, without formatting. An unknown user or an
	 * empty name prints only the user ID. Returns 1 without printing when no printer is
	 * configured.
	 */
	public int PrintMemberCardChange(String cardId,String cardName,String userId,String subjectName,String money,String balance) {
		DecimalFormat df = new DecimalFormat("######0.00");
		UserDao userDao = new UserDao();
		
		if(ConstCore.mPrinterIp==null||ConstCore.mPrinterIp.length()==0){
			return 1;
		}
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		LogUtils.log("ips::::"+ConstCore.mPrinterIp);
		
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("", 0);
		}else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		}else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}

		printer.writeCenter("欢迎光临"+ConstCore.mStoreName);
		printer.writeCenter("【会员卡充值】");
		printer.writeLine();
		printer.writeln("会员:" + cardName);
		printer.writeln("会员卡号:" + cardId);
		printer.writeln("充值金额:" + money+"元");
		printer.writeln("卡上余额:" + balance+"元");
		printer.writeLine();
		
		UserEntity user = userDao.findBy(userId);
		String userName = user == null ? null : user.getUserName();
		if(EmptyUtils.isEmpty(userName)){
			printer.writeln("操作人:" + userId);
		}else{
			printer.writeln("操作人:" +userName+" (" + userId + ")");
		}
		printer.writeln("充值方式:"+subjectName);
		printer.writeln("时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		printer.writeLine();
		printer.cut();
		printer.close();
		
		if (printer.isOk() == 1){
			return 1 ;
		}else{
			LogUtils.log("打印机未连接");
			return 0;
		}
	}
	
	
	
	
	
	/**
	 * The English checkout receipt with member and discount details is produced by
	 * EnglishPrintUtil.
	 */
	public int PrintCheckOutByPay1(BillEntity bill, double paySum, String balance, String cardId, float memberMoney,int discount) {
		EnglishPrintUtil eps = new EnglishPrintUtil();
		return eps.PrintCheckOutByPay(bill, paySum, balance, cardId, memberMoney, discount);
	}
	
	
	/**
	 * The English handover slip, grouped by map2, is produced by EnglishPrintUtil.
	 */
	public int print1(List<NameValue> list1, Map<String, List<RemainCountEntity>> map2, List<NameValue> list3, String payWay, String billList,String userId,String shiftID) {
		EnglishPrintUtil eps = new EnglishPrintUtil();
		return eps.print(list1, map2, list3, payWay, billList, userId, shiftID);
	}
	
	//打印退货明细表
	public int printBackMenuDaily(String beginTime, String endTime,List<BackMenuDailyEntity> list) {
		// Returns 3 when no printer is configured, otherwise 1 or 0 from the printer state; the
		// list must be non-null.
		Logger.e("printBackMenuDaily：start");
		if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
					return 3;
		}
		Logger.e("printBackMenuDaily：");
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		DecimalFormat df = new DecimalFormat("######0.00");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		} else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		
		float num = 0;
		float price = 0;
		printer.setFont(1);
		printer.writeCenter("退货明细表");
		printer.setFont(0);

		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("日期:" + beginTime);
		printer.writeln("     " + endTime);
		printer.writeln("  PT:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

		List<BackMenuDailyEntity> bendiList = new ArrayList<BackMenuDailyEntity>();
		List<BackMenuDailyEntity> waimaiList = new ArrayList<BackMenuDailyEntity>();
		// fromType "0" or "2" goes to the in-store section; every other value, null included, goes
		// to the delivery section.
		for (BackMenuDailyEntity entity : list) {
			if("0".equals(entity.getFromType())||"2".equals(entity.getFromType())){
				bendiList.add(entity);
			}else{
				waimaiList.add(entity);
			}
		}
		
		if(bendiList.size() > 0){
			printer.writeLine();
			printer.writeln("堂食商品退货:");
			printer.writeln(new String[] { "品名", "单位", "数量", "总额" },new int[] { 40, 20, 20, 20 });//打印标题行
			for (BackMenuDailyEntity entity : bendiList) {
				// Rows with a zero or negative quantity are left out of both the listing and the
				// totals; num and price sum across both sections for the grand total.
				if(entity.getAmountNum()>0){
					num += entity.getAmountNum();
					price += entity.getMenuPrice();
					String menuName = entity.getMenuName();
					printer.writeln(new String[] { menuName,entity.getMenuUnitName(), setAmount(entity.getAmountNum()),setAmount(entity.getMenuPrice())},new int[] { 40, 20, 20, 20 });
				}
				
			}
		}
		
		if(waimaiList.size() > 0){
			printer.writeLine();
			printer.writeln("外卖商品退货:");
			printer.writeln(new String[] { "品名", "单位", "数量", "总额" },new int[] { 40, 20, 20, 20 });//打印标题行
			for (BackMenuDailyEntity entity : waimaiList) {
				if(entity.getAmountNum()>0){
					num += entity.getAmountNum();
					price += entity.getMenuPrice();
					String menuName = entity.getMenuName();
					// fromType "1" and "5" append a platform label to the name; other delivery
					// types print the name alone.
					if("1".equals(entity.getFromType())){
						menuName = entity.getMenuName() + "(饿了么)";
					}else if("5".equals(entity.getFromType())){
						menuName = entity.getMenuName() + "(美团)";
					}
					printer.writeln(new String[] { menuName,entity.getMenuUnitName(), setAmount(entity.getAmountNum()),setAmount(entity.getMenuPrice()) + ""},new int[] { 40, 20, 20, 20 });
				}
			}
		}
		
		printer.writeLine();
		printer.writeln("合计数量: " + setAmount(num) + "");
		printer.writeln("合计金额: " + setAmount(price) + "");
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	
	//打印菜品汇总表
	public int printMenuOrderDaily(String beginTime, String endTime,List<BackMenuDailyEntity> list) {
		Logger.e("printBackMenuDaily：start");
		if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
					return 3;
		}
		Logger.e("printBackMenuDaily：");
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		DecimalFormat df = new DecimalFormat("######0.00");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		} else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		
		float num = 0;
		float price = 0;
		printer.setFont(1);
		printer.writeCenter("单品销售汇总");
		printer.setFont(0);

		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("日期:" + beginTime);
		printer.writeln("     " + endTime);
		printer.writeln("  PT:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

		List<BackMenuDailyEntity> bendiList = new ArrayList<BackMenuDailyEntity>();
		List<BackMenuDailyEntity> waimaiList = new ArrayList<BackMenuDailyEntity>();
		List<BackMenuDailyEntity> tihuanList = new ArrayList<BackMenuDailyEntity>();
		// Three groups: fromType "0" or "2" is in-store, "-1" is replaced items, and anything else
		// is delivery. The grand total at the bottom adds up all three.
		for (BackMenuDailyEntity entity : list) {
			if("0".equals(entity.getFromType())||"2".equals(entity.getFromType())){
				bendiList.add(entity);
			}else if("-1".equals(entity.getFromType())){
				tihuanList.add(entity);
			}else{
				waimaiList.add(entity);
			}
		}
		
		if(bendiList.size() > 0){
			printer.writeLine();
			printer.writeln("堂食商品销售");
			printer.writeln(new String[] { "品名", "单位", "数量", "总额" },new int[] { 40, 20, 20, 20 });//打印标题行
		
			// The HashSet removes duplicates using BackMenuDailyEntity's own equals and hashCode.
			// For each distinct entry, its type name is printed as a header followed by every list
			// entry equal to it. HashSet iteration order is unspecified, so the order of the
			// groups can change from one run to the next.
			Set<BackMenuDailyEntity> set=new HashSet<BackMenuDailyEntity>();
			set.clear();
			set.addAll(bendiList);//将List内所有实体类对象加入到去重集合中   
			for (BackMenuDailyEntity backMenuDailyEntity : set) {
				printer.writeln("【"+backMenuDailyEntity.getMenuTypeName()+"】","");
				for (BackMenuDailyEntity entity : bendiList) {
					if(entity.equals(backMenuDailyEntity)&&entity.getAmountNum()>0){
						num += entity.getAmountNum();
						price += entity.getMenuPrice();
						String menuName = entity.getMenuName();
						printer.writeln(new String[] { menuName,entity.getMenuUnitName(), setAmount(entity.getAmountNum()),setAmount(entity.getMenuPrice())},new int[] { 40, 20, 20, 20 });
					}
				}
			}
		}
		
		// Replaced items are listed after the in-store section without a column header or
		// separator line.
		if(tihuanList.size() > 0){
			printer.writeln("--替换汇总--");
			for (BackMenuDailyEntity entity : tihuanList) {
				if(entity.getAmountNum()>0){
					num += entity.getAmountNum();
					price += entity.getMenuPrice();
					String menuName = entity.getMenuName();
					printer.writeln(new String[] { menuName,entity.getMenuUnitName(), setAmount(entity.getAmountNum()),setAmount(entity.getMenuPrice())},new int[] { 40, 20, 20, 20 });
				}
			}
		}
		
		if(waimaiList.size() > 0){
			printer.writeLine();
			printer.writeln("外卖商品销售:");
			printer.writeln(new String[] { "品名", "单位", "数量", "总额" },new int[] { 40, 20, 20, 20 });//打印标题行
			for (BackMenuDailyEntity entity : waimaiList) {
				if(entity.getAmountNum()>0){
					num += entity.getAmountNum();
					price += entity.getMenuPrice();
					String menuName = entity.getMenuName();
					if("1".equals(entity.getFromType())){
						menuName = entity.getMenuName() + "(饿了么)";
					}else if("5".equals(entity.getFromType())){
						menuName = entity.getMenuName() + "(美团)";
					}
					printer.writeln(new String[] { menuName,entity.getMenuUnitName(), setAmount(entity.getAmountNum()),setAmount(entity.getMenuPrice())},new int[] { 40, 20, 20, 20 });
				}
			}
		}
		
		printer.writeLine();
		// The total row uses three columns (40/30/30), unlike the four-column rows above it.
		printer.writeln(new String[] { "合计", setAmount(num),setAmount(price)},new int[] { 40, 30, 30 });
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	
	
	//打印综合日报
	public int printAllDaily(String beginTime,String endTime,float sumToPay,float sumpaid,float eatTopay,float eatPaid,
			float eatCountNum ,float waidaiToPay ,float waidaiPaid ,float waidaiCountNum,float meituanToPay ,float meituanPaid,
			float meituanCountNum,float elmToPay,float elmPaid,float elmCountNum,float dealCount,float backCount,float backMoney,
			List<AllCountEntity> payments,String tag) {
		Logger.e("printBackMenuDaily：start");
		if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
			return 3;
		}
		Logger.e("printBackMenuDaily：");

		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		DecimalFormat df = new DecimalFormat("######0.00");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		} else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}

		float num = 0;
		float price = 0;
		printer.setFont(1);
		if("1".equals(tag)){
			printer.writeCenter("交班报表");
		}else{
			printer.writeCenter("综合日报");
		}
		printer.setFont(0);

		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("日期:" + beginTime);
		printer.writeln("     " + endTime);
		printer.writeln("  PT:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

		printer.writeLine();
		printer.writeln("总应收:",df.format(sumToPay));
		printer.writeln("总实收:",df.format(sumpaid));
		printer.writeln("");
		
		printer.writeln("堂食应收:",df.format(eatTopay) );
		printer.writeln("堂食实收:",df.format(eatPaid) );
		printer.writeln("堂食笔数:",setAmount(eatCountNum));
		printer.writeln("");
		
		printer.writeln("外带应收:",df.format(waidaiToPay));
		printer.writeln("外带实收:",df.format(waidaiPaid));
		printer.writeln("外带笔数:",setAmount(waidaiCountNum));
		printer.writeln("");
		
		printer.writeln("美团应收:",df.format(meituanToPay) );
		printer.writeln("美团实收:",df.format(meituanPaid) );
		printer.writeln("美团笔数:",setAmount( meituanCountNum) );
		printer.writeln("");
		
		printer.writeln("饿了么应收:",df.format(elmToPay));
		printer.writeln("饿了么实收:",df.format(elmPaid));
		printer.writeln("饿了么笔数:",setAmount(elmCountNum));
		printer.writeln("");
		
		printer.writeln("总交易笔数:",setAmount(dealCount));
		if(dealCount>0){
			float keprice = sumpaid/dealCount;
			printer.writeln("客单价(AC):",df.format( keprice) );
		}
		
		printer.writeLine();
		// Return count and amount are printed with a leading minus sign; the values themselves are
		// expected to be positive.
		printer.writeln("退货次数:","-"+setAmount(backCount));
		printer.writeln("退货金额:","-"+ df.format(backMoney));  //退货时这边减
		
		printer.writeLine();
		float allmoney = 0;
		// Each payment row uses getSumToPay as its label, with the count in parentheses, and
		// getSumPaid as the amount. Only non-empty amounts are added to the total, and a
		// non-numeric one throws NumberFormatException.
		for (AllCountEntity payment : payments){
			printer.writeln(payment.getSumToPay()+"("+payment.getCountNum()+")",payment.getSumPaid());
			if(!EmptyUtils.isEmpty(payment.getSumPaid())){
				allmoney += Float.valueOf(payment.getSumPaid());
			}
		}
		printer.writeln(" ");
		
		printer.writeln("合计",df.format(allmoney));

		if("1".equals(tag)){
			printer.writeln("");
			printer.writeCenter("注意：报表可能存在网络原因导致部分订单未上报的数据差异。");
		}
		
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	
	
	//打印订单退单或者商品退单
	public int printBackMenu(List<BillItemEntity> list,float amountCancel) {
		Logger.e("printBackMenu：start");
		if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
					return 3;
		}
		Logger.e("printBackMenu：");
		
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		DecimalFormat df = new DecimalFormat("######0.00");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		} else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		
		float num = 0;
		float price = 0;
		printer.setFont(1);
		printer.writeCenter("退货单");
		printer.setFont(0);
		
		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("单号:" + list.get(0).getBillID());
		
		BillDao mdo = new BillDao();
		BillEntity bill = mdo.findByBillID(list.get(0).getBillID());
		// A bill that is not found leaves the operator ID empty and skips the user lookup.
		String personId = bill != null ? bill.getCreatePersonID() : "";
		UserEntity user = bill != null ? new UserDao().findBy(personId) : null;
		String userName = user != null ? user.getUserName() : null;
		if(!EmptyUtils.isEmpty(userName)){
			printer.writeln("操作人:" + userName + " ("+personId+")");
		}else{
			printer.writeln("操作人:" + personId);
		}
		printer.writeLine();
		printer.writeln("商品退货:");
		printer.writeln(new String[] { "品名", "单位", "数量", "总额" },new int[] { 40, 20, 20, 20 });
		for (BillItemEntity entity : list) {
			if(amountCancel==0){
				float money = (entity.getAmountOrder() - entity.getAmountCancel())*entity.getMenuPrice();
				price += money;
				num += (entity.getAmountOrder() - entity.getAmountCancel());
				printer.writeln(new String[] { entity.getMenuName(),entity.getMenuUnitName(), setAmount(entity.getAmountOrder() - entity.getAmountCancel())+"",
						setAmount(money) + "元"},new int[] { 40, 20, 20, 20 });
			}else{
				float money = amountCancel*entity.getMenuPrice();
				price += money;
				num += amountCancel;
				printer.writeln(new String[] { entity.getMenuName(),entity.getMenuUnitName(), setAmount(amountCancel),
						setAmount(money) + "元"},new int[] { 40, 20, 20, 20 });
			}
		}
		printer.writeLine();
		if(list.size()>1){
			printer.writeln("合计:" + setAmount(num));
			printer.writeln("合计总额:" + setAmount(price));
		}
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	
	
	
	//打印时段报表
	public int printTimeReport(String beginTime, String endTime,List<TimeReportEntity> list,int totalSumSales,String totalSumAmount) {
		Logger.e("printTimeReport：start");
		if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
					return 3;
		}
		Logger.e("printTimeReport：");
		String[] ips = ConstCore.mPrinterIp.split(",");
		Printer printer = null;
		DecimalFormat df = new DecimalFormat("######0.00");
		if (ips[0].equalsIgnoreCase("usb")) {
			printer = new Printer_USB();
			printer.init("USB", 0);
		} else if (ips[0].toUpperCase().startsWith("LPT")) {
			printer = new Printer_USB();
			printer.init(ips[0], 0);
		} else {
			printer = new Printer_RM80();
			printer.init(ips[0], 9100);
		}
		
		printer.setFont(1);
		printer.writeCenter("时段报表");
		printer.setFont(0);

		printer.writeln("门店:" + ConstCore.mStoreName);
		printer.writeln("日期:" + beginTime);
		printer.writeln("     " + endTime);
		printer.writeLine();
		printer.writeln(new String[] { "时间", "TC", "金额" }, new int[] { 30, 30, 40 });// 打印标题行
		for (TimeReportEntity entity : list) {
			printer.writeln(
					new String[] { 
							Utils.showTime(entity.getTimes()), setAmount(entity.getSumSales()),entity.getSumAmount() }, new int[] { 30, 30, 40 });

		}
		printer.writeLine();
		printer.writeln("", "包含外卖数据");
		printer.writeln("总销量:" + setAmount(totalSumSales));
		printer.writeln("总金额:" + totalSumAmount);
		printer.cut();
		printer.close();
		if (printer.isOk() == 1)
			return 1;
		else
			return 0;
	}
	
	//拆分单品打印
		public int printGoodsSplit(String text,String startTime,String endTime) {
				Logger.e("printGoodsSplit：start");
				if (ConstCore.mPrinterIp == null	|| ConstCore.mPrinterIp.length() == 0) {
					return 3;
				}
				Logger.e("printGoodsSplit："+text);
				if(text!=null&&!text.equals("")){
					String[] ips = ConstCore.mPrinterIp.split(",");
					Printer printer = null;
					DecimalFormat df = new DecimalFormat("######0.00");
					if (ips[0].equalsIgnoreCase("usb")) {
						printer = new Printer_USB();
						printer.init("USB", 0);
					} else if (ips[0].toUpperCase().startsWith("LPT")) {
						printer = new Printer_USB();
						printer.init(ips[0], 0);
					} else {
						printer = new Printer_RM80();
						printer.init(ips[0], 9100);
					}
					
					printer.setFont(1);
					printer.writeCenter("单品拆分表");
					printer.setFont(0);		
					printer.writeln("门店:" + ConstCore.mStoreName);
					printer.writeln("日期:" + startTime);
					printer.writeln("     " + endTime);
					printer.writeLine();
					try {
						JSONObject json=new JSONObject(text);
						String code=json.getString("code");
						if(!"1".equals(code)){
							printer.close();
							return 0;
						}
						int num = 0;
						JSONArray oneList = json.optJSONArray("oneList");  // 拆分单品
						if(oneList != null){
							printer.writeln("拆分单品");
							printer.writeln("名称","销售量");
							for (int i = 0; i < oneList.length(); i++) {
								JSONObject oneListJson = oneList.getJSONObject(i);
								String menuName = oneListJson.optString("MenuName");
								// optInt returns 0 for a missing or non-numeric saleNum, so such
								// rows print 0 and add nothing to the total.
								int saleNum = oneListJson.optInt("saleNum");
								num += saleNum;
								printer.writeln(menuName, setAmount(saleNum)); 
							} 
							printer.writeLine();
						}
						printer.writeln("总销量:"+setAmount(num));
					} catch (JSONException e) {
						e.printStackTrace();
						printer.close();
						return 0;
					}
					printer.writeln("打印:"
							+ TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss")));
					printer.cut();
					printer.close();
					if (printer.isOk() == 1)
						return 1;
					else
						return 0;
				}
				return 2;
			}
	
	/**
	 * Formats quantities: whole values print without decimals and others with one decimal, using
	 * DecimalFormat's default half-even rounding. 3.0 gives "3", 2.5 gives "2.5" and 2.25 gives
	 * "2.2". Values beyond the int range fail the equality test after the cast and take the
	 * one-decimal format.
	 */
	private String setAmount(float amount) {

		float gggformat = amount;
		if (gggformat == (int) gggformat) {
			DecimalFormat df = new DecimalFormat("####");

			return df.format(amount);
		} else {
			DecimalFormat df = new DecimalFormat("####0.0");
			return df.format(amount);
		}

	}
	
	public static void main(String[] arg) {
	}
}
