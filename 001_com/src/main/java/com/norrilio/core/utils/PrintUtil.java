/*
 * Formats and sends ticket, bill and report printouts for a table-service and take-away ordering
 * app. Most methods follow the same sequence: pick a Printer implementation, call init with an
 * address and port, write text with setFont/writeCenter/writeln/writeLine, then cut, close and
 * read isOk to build the return value. The address "usb" (any case) selects Printer_USB; other
 * addresses use a network printer on port 9100; printer type 3 switches several methods to
 * PrinterVirtual on port 8181. Addresses are comma-separated strings: ConstCore.mPrinterIp, which
 * the constructor loads from settings, or ConstCore.mTransPrintIP for transfer tickets. Split,
 * department, take-away and transfer tickets take the static mPrintLock, while total tickets take
 * mTotalPrintLock. Successful total and transfer prints write a printed-total flag back through
 * BillItemDao.
 */
package com.norrilio.core.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.UserCore;
import com.norrilio.core.api.BaseMsg;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.api.entity.MenberInfo;
import com.norrilio.core.api.entity.PayMethodEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.entity.TakeAwayBillEntity;
import com.norrilio.core.api.entity.TakeAwayMenu;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.api.rsp.GetFollowUrlRsp;
import com.norrilio.core.api.rsp.MenuBarcodeRsp;
import com.norrilio.core.api.rsp.WXPayRsp;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.entity.PrintVirtualEntity;
import com.norrilio.core.wx.WXPayHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印
 *
 */
public class PrintUtil {
    PrintUtil pu;
    static int connFlag = 0;
    List<Object> list;
    /**
     * DAO shared by this instance. After a total or transfer ticket prints with status 1, it sets
     * each listed item's printed-total flag to 1 through updateHasPrintedTotal.
     */
    BillItemDao billItem_Dao = new BillItemDao();

    /**
     * Copies the "printerIp" setting into the static ConstCore.mPrinterIp when that setting
     * exists; otherwise the earlier static value is kept. Because the field is static, creating
     * any PrintUtil refreshes the address that every later call reads, including calls on other
     * instances.
     */
    public PrintUtil() {
        SettingDao setd = new SettingDao();
        SettingEntity printerIpEntity = setd.findByAttribute("printerIp");
        if(printerIpEntity != null) {
            ConstCore.mPrinterIp = printerIpEntity.getContent();
        }
    }
    /**
     * 打开钱箱
     */
    public void openCasher() {
        Printer printer = null;
        String[] ips = ConstCore.mPrinterIp.split(",");
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB(ApiCore.mContext);
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }
        printer.openCasher();
        printer.close();
    }

    /**
     * 分单打印
     * @param printerType 	 打印机型号
     * @param strIp 		 打印机IP
     * @param billItems 	 数据内容
     * @param bill			 总账单信息
     */
    public int PrintDepartMSG(int printerType, String strIp,List<BillItemEntity>billItems,BillEntity bill) {
        // A null or empty address returns 1, the same value a finished print returns, so the
        // caller handles a skipped department ticket as a done one.
        if (strIp == null || strIp.length() == 0) {
            LogUtils.error("分单打印失败：" + "  ip:"+strIp);
            return 1;
        }else {
            int ret = 0;
            // mPrintLock is static, so this blocks print calls from every PrintUtil instance that
            // use it, including PrintMSG, PrintTakeMSG and PrintTransMSG.
            synchronized (mPrintLock) {
                ret = PrintDepartSubMSG( printerType, strIp, billItems, bill);
            }
            // Logged for every attempt, so failed results (0) and unfinished ones (2) show up in
            // the log with the bill, address and type.
            LogUtils.error(":分单准备: " + "  BillID=" + bill.BillID+"    "+"ip="+ strIp +"    "+ "type=" + printerType+"  "+"ret:"+ret);
            return ret;
        }

    }

    /**
     * Prints one department summary listing every item in billItems. Types 0, 2 and 3 use
     * Printer_RM80 and type 1 uses Printer_ZS76. billItems must hold at least one element, because
     * element 0 supplies the item ID tag, send time and operator. Returns 1 or 2 from the status
     * after close, and 0 otherwise.
     */
    private int PrintDepartSubMSG(int printerType, String strIp,List<BillItemEntity>billItems,BillEntity bill) {
        Printer printer = null;

        if (printerType == 0) {
            printer = new Printer_RM80();
        } else if (printerType == 1) {
            printer = new Printer_ZS76();
        } else if (printerType == 2) {
            printer = new Printer_RM80();
        }else if (printerType == 3) {
            printer = new Printer_RM80();
        }
        Logger.d("分单IP:" + strIp);
        // Job metadata (file output to DataUtils.PrinterFileTemp, order type "Part", bill ID and
        // first item ID) is set before init, so the printer has it when the connection opens.
        printer.setPrintFile(true);
        printer.setFilePath(DataUtils.PrinterFileTemp);
        printer.setPrinterType(printerType);
        printer.setOrderType("Part");
        printer.setBillId(bill.BillID);
        printer.setBillItemId(billItems.get(0).getBillItemID());

        printer.init(strIp, 9100);

        Logger.e("printer.isOk:" + printer.isOk);
        // Content is written only when init left the isOk field at 1. Any other status skips all
        // writing and the method returns 0 without cutting.
        if (printer.isOk == 1) {

            printer.beep();
            printer.setFont(1);
            printer.writeCenter("【部门总单】");
            printer.writeln("#" + bill.getTableName() + " (" + bill.getPeopleCount() + "人)");

            printer.setFont(0);
            printer.writeln("单号:" + bill.getBillID());
            printer.writeln("开台:" + bill.CreateTime);
            printer.writeln("送单:" + billItems.get(0).getCreateTime());
            printer.writeln(String.format("操作人:%s (%s)", billItems.get(0).getCreatePerson(), billItems.get(0).getCreatePersonID()));
            printer.setFont(1);
            printer.writeLine();
            for (int i = 0; i < billItems.size(); i++) {
                printer.writeln("名称:" + billItems.get(i).getMenuName());
                // The printed quantity is ordered minus cancelled. For example, 3 ordered with 1
                // cancelled in unit 份 prints "数量(单位):2(份)" (plus any decimal part the amount type
                // adds).
                printer.writeln("数量(单位):" + (billItems.get(i).getAmountOrder() - billItems.get(i).getAmountCancel())
                        + "(" + billItems.get(i).getMenuUnitName() + ")");
                // Cook way, taste and request lines are optional and printed only when the value
                // is non-empty.
                if(!EmptyUtils.isEmpty(billItems.get(i).getCookWay())) {
                    printer.writeln("做法：" +  billItems.get(i).getCookWay());
                }
                if(!EmptyUtils.isEmpty(billItems.get(i).getTasteType())) {
                    printer.writeln("口味：" +  billItems.get(i).getTasteType());
                }
                if(!EmptyUtils.isEmpty(billItems.get(i).getRequest())) {
                    printer.writeln("要求：" + billItems.get(i).getRequest());
                }
            }
            // The reprint footer depends only on the first item's isPrinted being 2, even when
            // later items in the list differ.
            if(billItems.get(0).getIsPrinted() == 2){
                printer.writeCenter("（重打印）");
            }
            printer.writeLine();
            printer.cut();
            printer.close();
            // isOk() is read again after close, so the result reflects how the send ended rather
            // than the state after init. Status 2 is logged as unfinished and passed back to the
            // caller.
            if (printer.isOk() == 1) {
                LogUtils.error(":分单成功：" + "   BillID=" + bill.BillID+"   "+"    ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 1;
            }else if(printer.isOk() == 2){
                LogUtils.error(":分单未完成：" + "   BillID=" + bill.BillID+"   "+"    ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 2;
            }

            return 0;
        }
        return 0;
    }
    /**
     * 分单打印
     * @param printerType 	 打印机型号
     * @param strIp 		 打印机IP
     * @param billItem		 订单内容
     * @param bill			 总账单信息
     * @param isSend		 true-分单；false-重打分单
     * @return
     */
    public int PrintMSG(int printerType, String strIp, BillItemEntity billItem,BillEntity bill, boolean isSend, int index, int count) {
        // Same empty-address rule as PrintDepartMSG. isSend, index and count are passed unchanged
        // to PrintLockMSG, which prints them in the header.
        if (strIp == null || strIp.length() == 0) {
            LogUtils.error("分单打印失败：" + "  ip:"+strIp);
            return 1;
        }else {
            int ret = 0;
            synchronized (mPrintLock) {
                LogUtils.error("近来ma :::::::::1");
                ret = PrintLockMSG( printerType, strIp, billItem, bill, isSend,index,count);
            }
            LogUtils.error(":分单准备: " + "  BillID=" + bill.BillID+"    "+"ip="+ strIp +"    "+ "type=" + printerType+"  "+"ret:"+ret);
            return ret;
        }

    }

    /**
     * Prints a table-order slip for one item straight to Printer_USB. It does not check the status
     * after init and does not take mPrintLock. The quantity and unit go in the right-hand column,
     * so 2 of unit 份 appears as "2份" opposite the dish name. The return value is the printer
     * status after close.
     */
    public int printPartToUsb(String tableName,String PeopleCount,BillItemEntity billItem){
        Printer printer = new Printer_USB();
        printer.init("", 0);

        printer.beep();
        printer.setFont(1);
        printer.writeCenter("【台桌点餐】");
        printer.writeln("台号:" + tableName + "(" + PeopleCount + "人)");
        printer.setFont(0);
        printer.writeln("时间:"+ billItem.getCreateTime());
        printer.writeln("下单人:"+ billItem.getCreatePerson());
        printer.setFont(1);
        printer.writeLine();

        printer.writeln("单价:" + billItem.getMenuPrice());
        printer.writeln(billItem.getMenuName(), ""+(billItem.getAmountOrder() - billItem.getAmountCancel())+ billItem.getMenuUnitName());
        if(!EmptyUtils.isEmpty(billItem.getCookWay())) {
            printer.writeln("做法：" +  billItem.getCookWay());
        }
        if(!EmptyUtils.isEmpty(billItem.getTasteType())) {
            printer.writeln("口味：" +  billItem.getTasteType());
        }
        if(!EmptyUtils.isEmpty(billItem.getRequest())) {
            printer.writeln("要求：" + billItem.getRequest());
        }
        if(billItem.getIsPrinted() == 2){
            printer.writeCenter("（重打印）");
        }
        printer.writeLine();

        printer.cut();
        printer.close();

        return printer.isOk();
    }

    /**
     * Picks the device by printerType. Types 0 and 1 are network printers. Type 2 is a label
     * printer and type 3 a virtual printer, both handled and returned inside their branches. Type
     * 4 is the USB printer, which shares the common ticket layout below.
     */
    private int PrintLockMSG(int printerType, String strIp, BillItemEntity billItem,BillEntity bill, boolean isSend, int index, int count) {
        Printer printer = null;

        if (printerType == 0) {
            printer = new Printer_RM80();
        } else if (printerType == 1) {
            printer = new Printer_ZS76();
        } else if (printerType == 2) {
            // For label printers, the address "usb" selects Printer_Tag on port 9200. That path
            // returns 1 whatever printText does, while the network Printer_NetTag path returns
            // printText's own result.
            if (strIp.equalsIgnoreCase("usb")) {
                Printer_Tag printer_Tag = new Printer_Tag("usb");

                printer_Tag.setPrintFile(true);
                printer_Tag.setFilePath(DataUtils.PrinterFileTemp);
                printer_Tag.setPrinterType(printerType);
                printer_Tag.setOrderType("Part");
                printer_Tag.setBillId(bill.BillID);
                printer_Tag.setBillItemId(billItem.getBillItemID());

                printer_Tag.init("usb", 9200);
                printer_Tag.printText( bill, billItem);

                printer_Tag.close();
                return 1;
            } else {
                Printer_NetTag netTag = new Printer_NetTag();

                netTag.setPrintFile(true);
                netTag.setFilePath(DataUtils.PrinterFileTemp);
                netTag.setPrinterType(printerType);
                netTag.setOrderType("Part");
                netTag.setBillId(bill.BillID);
                netTag.setBillItemId(billItem.getBillItemID());

                netTag.init(strIp, 9100);
                int re = netTag.printText( bill, billItem);
                netTag.close();
                return re;
            }

        }else if (printerType == 3) {
            // For virtual printing, the item's season value comes from BillItemDao and travels
            // with the table, people count and item in a PrintVirtualEntity with sendType 2. The
            // entity is handed over with writeData(null, true) to port 8181, and 1 is returned
            // without checking the status.
            int beSeanson = new BillItemDao().findBySeasonById(billItem.getBillItemID());
            printer = new PrinterVirtual();
            printer.setPrintFile(true);
            printer.setFilePath(DataUtils.PrinterFileTemp);
            printer.setPrinterType(printerType);
            printer.setOrderType("Part-Virtual");
            printer.setBillId(bill.BillID);
            printer.setBillItemId(billItem.getBillItemID());

            PrintVirtualEntity entity = new PrintVirtualEntity();
            entity.sendType = 2;
            entity.tableName = bill.TableName;
            entity.peopleCount = bill.PeopleCount+"";
            entity.bySeanson = beSeanson;
            entity.billItem = billItem;

            printer.setPrintVirtualEntity(entity);

            printer.init(strIp, 8181);

            printer.writeData(null, true);

            printer.close();
            return 1;
        }else if (printerType == 4) {
            printer = new Printer_USB();
        }
        Logger.d("分单IP:" + strIp);
        printer.setPrintFile(true);
        printer.setFilePath(DataUtils.PrinterFileTemp);
        printer.setPrinterType(printerType);
        printer.setOrderType("Part");
        printer.setBillId(bill.BillID);
        printer.setBillItemId(billItem.getBillItemID());
        // The USB printer (type 4) ignores the address and is opened with ("", 0). Types 0 and 1
        // connect to strIp on port 9100.
        if(printerType == 4){
            printer.init("", 0);
        }else{
            printer.init(strIp, 9100);
        }

        Logger.e("printer.isOk:" + printer.isOk);
        if (printer.isOk == 1) {

            printer.beep();
            printer.setFont(1);
            // The first header line is "(count-index)", so count 5 and index 2 prints "(5-2)".
            // isSend then chooses 【分单】 (split ticket) or 【重打-分单】 (reprinted split ticket).
            printer.writeCenter("(" + count + "-" + index + ")");
            if (isSend) {
                printer.writeCenter("【分单】");
            } else {
                printer.writeCenter("【重打-分单】");
            }
            printer.writeln("#" + bill.getTableName() + " (" + bill.getPeopleCount() + "人)");

            printer.setFont(0);
            printer.writeln("单号:" + billItem.getBillID());
            printer.writeln("开台:" + bill.CreateTime);
            printer.writeln("送单:" + billItem.getCreateTime());
            printer.writeln(String.format("操作人:%s (%s)", billItem.getCreatePerson(), billItem.getCreatePersonID()));
            printer.setFont(1);
            printer.writeLine();

            printer.writeln("名称:" + billItem.getMenuName());
            printer.writeln("数量(单位):" + (billItem.getAmountOrder() - billItem.getAmountCancel())
                    + "(" + billItem.getMenuUnitName() + ")");
            if(!EmptyUtils.isEmpty(billItem.getCookWay())) {
                printer.writeln("做法：" +  billItem.getCookWay());
            }
            if(!EmptyUtils.isEmpty(billItem.getTasteType())) {
                printer.writeln("口味：" +  billItem.getTasteType());
            }
            if(!EmptyUtils.isEmpty(billItem.getRequest())) {
                printer.writeln("要求：" + billItem.getRequest());
            }

            // This footer is driven by the item's isPrinted value of 2, separately from isSend. A
            // ticket can therefore carry both reprint labels.
            if(billItem.getIsPrinted() == 2){
                printer.writeCenter("（重打印）");
            }
            printer.writeLine();

            printer.cut();
            printer.close();
            // Success (1) is logged as written to file. 2 is logged as unfinished, and any other
            // status returns 0 without a log line.
            if (printer.isOk() == 1) {
                LogUtils.error(":写入文件成功：" + "   BillID=" + bill.BillID+"   "+billItem.getMenuName()+"    "+"ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 1;
            }else if(printer.isOk() == 2){
                LogUtils.error(":分单未完成：" + "   BillID=" + bill.BillID+"   "+billItem.getMenuName()+"    "+"ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public int PrintTakeMSG(int printerType, String strIp, TakeAwayMenu awayMenu, TakeAwayBillEntity bill) {
        // Take-away counterpart of PrintMSG. It uses the same empty-address rule and the same
        // lock, and logs the take-away order ID instead of a bill ID.
        if (strIp == null || strIp.length() == 0) {
            LogUtils.error("分单打印失败：" + "  ip:"+strIp);
            return 1;
        }else {
            int ret = 0;
            synchronized (mPrintLock) {
                ret = PrintTakeAwayLockMSG( printerType, strIp, awayMenu, bill);
            }
            LogUtils.error(":分单准备: " + "  BillID=" + bill.getOrderId()+"    "+"ip="+ strIp +"    "+ "type=" + printerType+"  "+"ret:"+ret);
            return ret;
        }

    }

    /**
     * 外卖分单打印
     * @param printerType 	 打印机型号
     * @param strIp			 打印机IP地址
     * @param awayMenu		 商品信息
     * @param bill			 订单信息
     * @return
     */
    private int PrintTakeAwayLockMSG(int printerType, String strIp, TakeAwayMenu awayMenu,TakeAwayBillEntity bill) {
        // Types 0 and 1 are network printers and type 2 is a label printer, as in PrintLockMSG.
        // The take-away order ID and menu ID take the place of bill and item IDs in the job
        // metadata.
        Printer printer = null;

        if (printerType == 0) {
            printer = new Printer_RM80();
        } else if (printerType == 1) {
            printer = new Printer_ZS76();
        } else if (printerType == 2) {
            if (strIp.equalsIgnoreCase("usb")) {
                Printer_Tag printer_Tag = new Printer_Tag("usb");

                printer_Tag.setPrintFile(true);
                printer_Tag.setFilePath(DataUtils.PrinterFileTemp);
                printer_Tag.setPrinterType(printerType);
                printer_Tag.setOrderType("Part");
                printer_Tag.setBillId(bill.getOrderId());
                printer_Tag.setBillItemId(awayMenu.getMenuId());

                printer_Tag.init("usb", 9200);
                printer_Tag.printTakeText( bill, awayMenu);

                printer_Tag.close();
                return 1;
            } else {
                // The network label path returns printTakeText's result, while the USB label path
                // above returns 1 unconditionally.
                Printer_NetTag netTag = new Printer_NetTag();

                netTag.setPrintFile(true);
                netTag.setFilePath(DataUtils.PrinterFileTemp);
                netTag.setPrinterType(printerType);
                netTag.setOrderType("Part");
                netTag.setBillId(bill.getOrderId());
                netTag.setBillItemId(awayMenu.getMenuId());

                netTag.init(strIp, 9100);
                int re = netTag.printTakeText( bill, awayMenu);
                netTag.close();
                return re;
            }

        }
        Logger.d("分单IP:" + strIp);
        printer.setPrintFile(true);
        printer.setFilePath(DataUtils.PrinterFileTemp);
        printer.setPrinterType(printerType);
        printer.setOrderType("Part");
        printer.setBillId(bill.getOrderId());
        printer.setBillItemId(awayMenu.getMenuId());
        printer.init(strIp, 9100);


        Logger.e("printer.isOk:" + printer.isOk);
        if (printer.isOk == 1) {

            printer.beep();
            printer.setFont(1);
            printer.writeCenter("【分单】");
            // The table line is the fixed text "#外卖" (take-away). The operator is the logged-in
            // user from UserCore, not a person stored on the order.
            printer.writeln("#外卖");

            printer.setFont(0);
            printer.writeln("单号:" + bill.getOrderId());
            printer.writeln("送单:" + bill.getOrderTime());
            printer.writeln(String.format("操作人:%s (%s)",UserCore.mUserName, UserCore.mUserId));
            printer.setFont(1);
            printer.writeLine();

            // The dish name is on the left and count plus unit on the right; for example, 2 of
            // unit 份 shows "2份".
            printer.writeln(awayMenu.getMenuName(), ""+ awayMenu.getMenuNum() + awayMenu.getMenuUnit());
            printer.writeLine();

            printer.cut();
            printer.close();
            if (printer.isOk() == 1) {
                LogUtils.error(":分单成功：" + "   BillID=" + bill.getOrderId()+"   "+awayMenu.getMenuName()+"    "+"ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 1;
            }else if(printer.isOk() == 2){
                LogUtils.error(":分单未完成：" + "   BillID=" + bill.getOrderId()+"   "+awayMenu.getMenuName()+"    "+"ip="+ strIp +"    "+ "type=" + printerType + "\n");
                return 2;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Sends a cancel-and-stop notice to every non-blank address in strIp. Types 0 and 1 are
     * network printers tagged "Part-Back", type 3 is virtual and type 2 is USB. Any other type
     * leaves printer null, which is logged before moving to the next address. The method returns 1
     * at the first address whose status after close is 1, so later addresses are not printed; it
     * returns 0 if none succeed.
     */
    public int PrintBackMSG(int printerType, String strIp, BillItemEntity billItem,BillEntity bill,float backNum) {
        if (strIp == null || strIp.length() == 0) {
            return 1;
        }
        String[] arrIp = strIp.split(",");
        for (String ip : arrIp) {
            if(ip.trim().equals("")){
                continue;
            }
            Printer printer = null;

            if (printerType == 0) {
                printer = new Printer_RM80();

                printer.setPrintFile(true);
                printer.setFilePath(DataUtils.PrinterFileTemp);
                printer.setPrinterType(printerType);
                printer.setOrderType("Part-Back");
                printer.setBillId(bill.BillID);
                printer.setBillItemId(billItem.getBillItemID());

                printer.init(ip, 9100);
            } else if (printerType == 1) {
                printer = new Printer_ZS76();

                printer.setPrintFile(true);
                printer.setFilePath(DataUtils.PrinterFileTemp);
                printer.setPrinterType(printerType);
                printer.setOrderType("Part-Back");
                printer.setBillId(bill.BillID);
                printer.setBillItemId(billItem.getBillItemID());

                printer.init(ip, 9100);
            }else if (printerType==3) {
                printer = new PrinterVirtual();

                PrintVirtualEntity entity = new PrintVirtualEntity();
                entity.sendType = 0;
                entity.tableName = bill.TableName;
                entity.peopleCount = bill.PeopleCount+"";
                entity.billItem = billItem;

                printer.setPrintVirtualEntity(entity);

                printer.init(ip, 8181);

                printer.writeData(null, true);
                printer.close();
                // A virtual printer returns after the first non-blank address with its isOk field,
                // so other listed addresses are not reached.
                return printer.isOk;
            }else if (printerType==2) {
                printer = new Printer_USB();
                printer.init("", 0);
            }
            Logger.e("look  printer   :"+printer);
            if(printer ==null){
                LogUtils.error("分单打印机设置出错！请检查配置！");
                continue;
            }
            Logger.d("分单IP:" + ip);
            printer.beep();
            printer.setFont(1);
            printer.writeCenter("【退菜单-停做！】");
            printer.writeln("#" + bill.getTableName() + " (" + bill.getPeopleCount() + "人)");

            printer.setFont(0);
            printer.writeln("单号:" + bill.BillID);
            printer.writeln("送单:" + bill.CreateTime);
            // The cancel time is the current clock time, while the send time printed above is the
            // bill's creation time.
            printer.writeln("退菜:" + TimeUtils.getCurrentTimeInString());
            printer.writeln("操作:" + billItem.getCreatePerson() + " ("
                    + billItem.getCreatePersonID() + ")");
            printer.setFont(1);
            printer.writeLine();

            printer.writeln("退菜:" + billItem.getMenuName());
            // The quantity is the backNum passed in, not ordered minus cancelled, so a partial
            // cancellation shows only the cancelled amount.
            printer.writeln("数量(单位):" + backNum + "(" + billItem.getMenuUnitName() + ")");
            printer.writeln("单价:" + billItem.getMenuPrice());
            if(!EmptyUtils.isEmpty(billItem.getCookWay())) {
                // The cook-way line is switched to font 0 and then back to font 1, so the
                // following lines keep the larger font.
                printer.setFont(0);
                printer.writeln("做法：" +  billItem.getCookWay());
                printer.setFont(1);
            }
            printer.writeLine();
            printer.writeln("客人退菜！请停止做此菜！");

            printer.cut();
            printer.close();

            if (printer.isOk() == 1) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * 获取商品出品部门
     * @param bi
     * @return
     */
    public String[] getPrinter(BillItemEntity bi) {
        // Looks up the item's department and returns {printer address, printer type as text}. If
        // no department matches, both entries are null. If the department's type is empty, the
        // type entry stays null. A non-numeric type makes Integer.parseInt throw
        // NumberFormatException.
        String[] str = new String[2];
        DepartDao dd = new DepartDao();
        DepartEntity de = dd.find("DepartID", bi.getDepartID());
        String ip = "";
        int type = 0;
        if (de != null) {
            str[0] = ip= de.getPrinterIP();
            if(!EmptyUtils.isEmpty(de.getPrinterType())){
                type = Integer.parseInt(de.getPrinterType());
                str[1] = type+"";
            }
        } else {
            Logger.d("出品部门为空 " + bi.getDepartID());
        }
        Logger.d("connectWIFI ip:" + ip);
        return str;
    }

    /**
     * 催、叫起单
     * @param printerType	打印机型号
     * @param strIp			打印机IP地址
     * @param billItem		商品信息
     * @param bill			总账单信息
     * @param isUrge		true-催菜单；false-叫起单
     * @return
     */
    public int PrintHurryMSG(int printerType, String strIp, BillItemEntity billItem,BillEntity bill,boolean isUrge) {
        // Sends an urge notice (isUrge true) or a call-up notice (false) to each non-blank
        // address. Types 0 and 1 are network printers, type 2 is USB, and type 3 sends a virtual
        // job with sendType 1 and flag 1 or 0. The return value follows PrintBackMSG: 1 at the
        // first successful address, 0 otherwise.
        if (strIp == null || strIp.length() == 0) {
            return 1;
        }
        String[] arrIp = strIp.split(",");
        for (String ip : arrIp) {
            if(ip.trim().equals("")){
                continue;
            }
            Printer printer = null;

            if (printerType == 0) {
                printer = new Printer_RM80();
            } else if (printerType == 1) {
                printer = new Printer_ZS76();
            }else if (printerType==3) {
                printer = new PrinterVirtual();

                PrintVirtualEntity entity = new PrintVirtualEntity();
                entity.sendType = 1;
                entity.flag = isUrge ? 1 : 0;
                entity.tableName = bill.TableName;
                entity.peopleCount = bill.PeopleCount+"";
                entity.billItem = billItem;

                printer.setPrintVirtualEntity(entity);

                printer.init(ip, 8181);

                printer.writeData(null, true);
                printer.close();
                return printer.isOk;
            }else if (printerType==2) {
                printer = new Printer_USB();
                printer.init("", 0);
            }
            Logger.d("分单IP:" + ip);
            // Every non-virtual printer is initialised here with the listed address on port 9100.
            // For type 2 this comes after the init("", 0) call above.
            printer.init(ip, 9100);
            printer.beep();
            printer.setFont(1);
            if(isUrge){
                printer.writeCenter("【催菜单-勿重做！】");
            }else{
                printer.writeCenter("【叫起单】");
            }
            printer.writeln("#" + bill.getTableName() + " (" + bill.getPeopleCount() + "人)");

            printer.setFont(0);
            printer.writeln("单号:" + bill.BillID);
            printer.writeln("送单:" + billItem.getCreateTime());
            if(isUrge){
                // Whether the current time is labelled as urge time or call-up time follows
                // isUrge, matching the title and footer choices.
                printer.writeln("催菜时间:" + TimeUtils.getCurrentTimeInString());
            }else{
                printer.writeln("叫起时间:" + TimeUtils.getCurrentTimeInString());
            }
            printer.writeln("操作:" + billItem.getCreatePerson() + " ("
                    + billItem.getCreatePersonID() + ")");
            printer.setFont(1);
            printer.writeLine();

            printer.writeln("名称:" + billItem.getMenuName());
            printer.writeln("数量(单位):" + (billItem.getAmountOrder() -billItem.getAmountCancel())
                    + "(" + billItem.getMenuUnitName() + ")");

            if(!EmptyUtils.isEmpty(billItem.getCookWay())) {
                printer.setFont(0);
                printer.writeln("做法：" +  billItem.getCookWay());
                printer.setFont(1);
            }
            printer.writeLine();
            if(isUrge){
                printer.writeCenter("此单催菜！请勿重复做菜！");
            }else{
                printer.writeCenter("此单叫起！");
            }

            printer.cut();
            printer.close();

            if (printer.isOk() == 1) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * 总单打印
     * @param bill		总账单实体类
     * @param printerType	打印机型号
     * @param hasItem	true-加菜单；false-总单
     * @param isWx		true-微信点餐；false-线下或者外卖
     * @param invoice	是否需要发票
     * @return
     */
    public int PrintTotalMSG(BillEntity bill,int printerType,boolean hasItem,boolean isWx,boolean invoice) {
        // Uses mTotalPrintLock, a different lock object from mPrintLock, so a total ticket can
        // print while a split ticket holds mPrintLock. This overload targets ConstCore.mPrinterIp.
        synchronized (mTotalPrintLock) {
            return PrintLockTotalMSG( bill,  printerType,ConstCore.mPrinterIp, hasItem, isWx, invoice);
        }
    }

    /**
     * Same as the overload above, but the caller supplies the comma-separated address list.
     */
    public int PrintTotalMSG(BillEntity bill,int printerType,String ip_str,boolean hasItem,boolean isWx,boolean invoice) {
        synchronized (mTotalPrintLock) {
            return PrintLockTotalMSG( bill,  printerType, ip_str, hasItem, isWx, invoice);
        }
    }

    /**
     * Returns how many addresses printed with status 1. It returns 1 for an empty address list and
     * returns 1 right after handing a type 3 job to the virtual printer. Any exception is caught
     * and the count reached so far is returned.
     */
    public int PrintLockTotalMSG(BillEntity bill,int printerType,String ipStr,boolean hasItem,boolean isWx,boolean invoice) {
        int re = 0;
        try {
            if (ipStr == null || ipStr.length() == 0) {
                return 1;
            }
            LogUtils.error(":总单准备：   " + "ip="+ipStr+"    "+"type=" + printerType + "  "+"\n");
            Logger.d("ConstCore.mPrinterIp:"+ ConstCore.mPrinterIp);
            String[] ips =ipStr.split(",");
            Logger.e("testtype:" + printerType);
            if (printerType == 3) {
                Logger.e("testtype:" + bill);
                Printer printer = new PrinterVirtual();
                printer.setPrintFile(true);
                printer.setFilePath(DataUtils.PrinterFileTemp);
                printer.setPrinterType(printerType);
                printer.setOrderType("Total-Virtual");
                printer.setBillId(bill.BillID);

                PrintVirtualEntity entity = new PrintVirtualEntity();
                entity.sendType = 4;
                entity.tableName = bill.TableName;
                entity.peopleCount = bill.PeopleCount+"";
                entity.billEntity = bill;
                entity.flag = hasItem ? 1 : 0;

                printer.setPrintVirtualEntity(entity);

                // The virtual printer is initialised with the bill's BranchName on port 8181, not
                // with ipStr. sendType 4 and the hasItem flag travel in the entity.
                printer.init(bill.BranchName, 8181);

                printer.writeData(null, true);

                printer.close();
                return 1;
            }
            // Each address gets its own full copy. "usb" selects Printer_USB and anything else
            // selects Printer_RM80 on port 9100, whatever printerType says. printerType only
            // matters for the type 3 branch above and the type 2 break below.
            for (String ip : ips) {
                Printer printer = null;
                if (ip.equalsIgnoreCase("usb")) {
                    printer = new Printer_USB();
                    printer.init("", 0);
                } else {
                    printer = new Printer_RM80();
                    printer.init(ip, 9100);
                }
                printer.setFont(1);
                // hasItem switches between the added-dishes title and the full-order title, and
                // isWx adds a 微信 prefix to either.
                if (hasItem) {
                    printer.writeCenter(isWx?"【微信-加菜单】":"【加菜单】");
                } else {
                    printer.writeCenter(isWx?"【微信-总单】":"【总单】");
                }
                printer.writeln("#" + bill.getTableName() + " ("
                        + bill.getPeopleCount() + "人)");
                printer.setFont(0);
                float itemSum = 0;
                // The header and item lines are printed only when itemList is non-empty. The bill
                // number and operator come from the first item and the send time from the last
                // item. An empty list still prints the title and totals.
                if(!EmptyUtils.isEmpty(bill.itemList)){
                    printer.writeln("单号:" + bill.itemList.get(0).getBillID());
                    printer.writeln("开台:" + bill.getCreateTime());
                    printer.writeln("送单:" + bill.itemList.get(bill.itemList.size()-1).getCreateTime());
                    printer.writeln("操作:" + bill.itemList.get(0).getCreatePerson() + " ("
                            + bill.itemList.get(0).getCreatePersonID() + ")");
                    printer.setFont(1);
                    printer.writeLine();
                    Logger.d("billItem_list:"+bill.itemList);
                    for (int i = 0; i < bill.itemList.size(); i++) {
                        Logger.e("billItem_list"+i);
                        // Child menu items use the small font for their name line, so they stand
                        // apart from their parent dish.
                        boolean isChild = Utils.isChildMenu(bill.itemList.get(i));
                        // Gifted items (isSentMenu 1) get the "(赠送)" prefix and still show a line
                        // amount, but they are not added to itemSum. For example, 2 ordered, 0
                        // cancelled, price 18 and cook-way price 2 shows a line amount of 40.
                        if(bill.itemList.get(i).getIsSentMenu() == 1){
                            printer.setFont(isChild?0:1);
                            printer.writeln("(赠送)" + bill.itemList.get(i).getMenuName(),"×"+ (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()));
                            printer.setFont(0);
                            printer.writeln(""+bill.itemList.get(i).getMenuPrice()+"/"+bill.itemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())*(bill.itemList.get(i).getMenuPrice()+bill.itemList.get(i).getCookWayPrice())));
                        }else {
                            printer.setFont(isChild?0:1);
                            printer.writeln(bill.itemList.get(i).getMenuName(),"×"+ (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel()));
                            printer.setFont(0);
                            printer.writeln(""+bill.itemList.get(i).getMenuPrice()+"/"+bill.itemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())*(bill.itemList.get(i).getMenuPrice()+bill.itemList.get(i).getCookWayPrice())));
                            Logger.e("billItem_list  2"+i);
                            // itemSum collects (ordered − cancelled) × (menu price + cook-way
                            // price) for non-gifted items only. It feeds the 加菜小计 (added-dishes
                            // subtotal) line.
                            itemSum += (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())*(bill.itemList.get(i).getMenuPrice()+bill.itemList.get(i).getCookWayPrice());
                        }
                        if(!EmptyUtils.isEmpty(bill.itemList.get(i).getCookWay())) {
                            printer.writeln("做法：" +  bill.itemList.get(i).getCookWay());
                        }
                        Logger.e("billItem_list   3"+i);
                    }
                }
                printer.setFont(1);
                printer.writeLine();

                // Totals depend on mode strings. With hasItem, jcSingleMode "4001" prints only the
                // added subtotal, and "4002" also prints the whole bill's SumOfConsume. Without
                // hasItem, maSingleMode "1002" prints SumOfConsume. Other mode values print no
                // totals.
                if (hasItem) {
                    if("4001".equals(ConstCore.jcSingleMode)){
                        printer.writeln("加菜小计:", Utils.parseYuan(itemSum));
                    }else if("4002".equals(ConstCore.jcSingleMode)){
                        printer.writeln("加菜小计:", Utils.parseYuan(itemSum));
                        printer.writeLine();
                        printer.setFont(0);
                        printer.writeln("整单菜品合计:", Utils.parseYuan(bill.SumOfConsume));
                    }
                } else {
                    if("1002".equals(ConstCore.maSingleMode)){
                        printer.setFont(0);
                        printer.writeln("菜品小计(未含其他费用):", Utils.parseYuan(bill.SumOfConsume));
                    }
                }
                Logger.d("invoice:"+invoice);
                // invoice adds a large centred "请加发票！" (please add an invoice) reminder before the
                // cut.
                if (invoice) {
                    printer.setFont(1);
                    printer.writeCenter("请加发票！");
                }
                printer.cut();
                Logger.d("printer close");
                printer.close();
                // A status of 1 counts this address and marks every item in itemList as
                // printed-total. With two addresses, the same items are marked twice, which leaves
                // the same flag value.
                if(printer.isOk() == 1){
                    re++;
                    if(!EmptyUtils.isEmpty(bill.itemList)){
                        for (int i = 0; i < bill.itemList.size(); i++) {
                            billItem_Dao.updateHasPrintedTotal(bill.itemList.get(i).getBillItemID(), 1);
                        }
                    }
                    LogUtils.error(":总单打印：        "+"ip="+ip+"    "+"type=" + printerType + "   "+"billItem_list:"+bill.itemList+"  "+"\n");
                }else{
                    LogUtils.error(printer.isOk()+":总单打印失败：    "+"    "+"ip="+ip+"    "+"type=" + printerType + "  "+"\n");
                }
                // Type 2 stops after the first address, so only one copy is printed even when
                // several addresses are listed.
                if (printerType==2) {
                    break;
                }
            }


            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }



    /**
     * Prints the take-away order total to every address in ConstCore.mPrinterIp and returns how
     * many printed with status 1. An empty address returns 1, and type 3 returns 1 after only
     * logging. Exceptions, including number parse errors, are caught and the count so far is
     * returned.
     */
    public int PrintTakeLockTotalMSG(TakeAwayBillEntity bill,int printerType) {
        Logger.e("PrintTotalMSG :"+bill+" :");
        int re = 0;
        try {
            if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
                return 1;
            }
            LogUtils.error(":总单准备：   " + "ip="+ConstCore.mPrinterIp+"    "+"type=" + printerType + "  "+"\n");
            Logger.d("ConstCore.mPrinterIp:"+ ConstCore.mPrinterIp);
            String[] ips =ConstCore.mPrinterIp.split(",");
            Logger.e("testtype:" + printerType);
            if (printerType == 3) {
                LogUtils.debug("外卖总单,厨房APP");
                Logger.e("testtype:" + bill);
                return 1;
            }
            for (String ip : ips) {
                Printer printer = null;
                if (ip.equalsIgnoreCase("usb")) {
                    printer = new Printer_USB();
                    printer.init("", 0);
                    // When the USB printer's static device handle is null after init, that address
                    // is skipped without printing or counting.
                    if (Printer_USB.dev == null) {
                        continue;
                    }
                } else {
                    printer = new Printer_RM80();
                    printer.init(ip, 9100);
                }
                printer.setFont(1);
                printer.writeCenter("【外卖总单】");
                printer.setFont(0);
                //订单编号
                printer.writeln("订单编号：" + bill.getBillId());
                //客户姓名
                printer.writeln("客户姓名：" + bill.getUserName());
                //联系电话
                printer.writeln("联系电话：" + bill.getUserPhone());
                //配送地址
                printer.writeln("配送地址：" + bill.getAddress());
                //备注
                printer.writeln("备注：" + bill.getRemark());
                //发票
                if (bill.getBillType().equals("0")) {
                    // Only the bill type "0" prints no-invoice. Any other value prints that an
                    // invoice is needed, but only "1" also adds the footer reminder further down.
                    printer.writeln("发票：不需要发票");
                }else{
                    printer.writeln("发票：需要发票");
                }

                //支付方式
                int payType = Integer.parseInt(bill.getPayType());
                // payType is parsed from a string. 1 prints member card, 2 the 微信支付 label, 3 pay
                // on delivery, and every other number prints in-store payment. A non-numeric value
                // throws and ends the method through the outer catch.
                switch (payType) {
                    case 1:
                        printer.writeln("支付方式：会员卡支付");
                        break;
                    case 2:
                        printer.writeln("支付方式：微信支付");
                        break;
                    case 3:
                        printer.writeln("支付方式：餐到付款");
                        break;
                    default:
                        printer.writeln("支付方式：店内支付");
                        break;
                }
                //下单时间
                printer.writeln("下单时间：" + bill.getOrderTime());
                if (!EmptyUtils.isEmpty(bill.getMenuGroup())) {
                    printer.setFont(1);
                    printer.writeLine();
                    Logger.d("billItem_list:"+bill.getMenuGroup());
                    for (int i = 0; i < bill.getMenuGroup().size(); i++) {
                        Logger.e("billItem_list"+i);
                        printer.setFont(1);
                        // Each menu line shows name and "×count". The price line has an empty
                        // right column, because no line amount is computed here.
                        printer.writeln(bill.getMenuGroup().get(i).getMenuName(),"×"+bill.getMenuGroup().get(i).getMenuNum());
                        printer.setFont(0);
                        printer.writeln(""+bill.getMenuGroup().get(i).getMenuPrice()+"/"+bill.getMenuGroup().get(i).getMenuUnit(),"");
                    }
                }
                printer.setFont(1);
                printer.writeLine();
                // The delivery fee and discount are printed as they stand, before the empty-value
                // defaults below are applied.
                printer.writeln("配送费", bill.getTransportPrice()+"");
                printer.writeln("已优惠", bill.getSalePrice()+"");
                printer.writeLine();

                // Empty transport and order prices are written back into the bill as "0", so the
                // parseFloat calls below get numbers. These defaults stay on the caller's object.
                if (EmptyUtils.isEmpty(bill.getTransportPrice())) {
                    bill.setTransportPrice("0");
                }
                if (EmptyUtils.isEmpty(bill.getOrderPrice())) {
                    bill.setOrderPrice("0");
                }
                // The total is order price plus delivery fee; for example, "56.5" and "5" print
                // 61.5. The 已优惠 (discount) value is not subtracted here.
                printer.writeln("合计：" + (Float.parseFloat(bill.getOrderPrice()) + Float.parseFloat(bill.getTransportPrice())));
                if ("1".equals(bill.getBillType())) {
                    printer.setFont(1);
                    printer.writeCenter("请加发票！");
                }
                printer.cut();
                Logger.d("printer close");
                printer.close();
                if(printer.isOk() == 1){
                    re++;
                    LogUtils.error(":总单打印：        "+"ip="+ip+"    "+"type=" + printerType + "   "+"billItem_list:"+bill.getMenuGroup()+"  "+"\n");
                }else{
                    LogUtils.error(printer.isOk()+":总单打印失败：    "+"    "+"ip="+ip+"    "+"type=" + printerType + "  "+"\n");
                }
                if (printerType==2) {
                    break;
                }
            }

            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 会员卡充值
     * @param menberInfo	会员信息实体类
     * @param userName		操作人
     * @param chargeNum		充值金额
     * @param hasCode	  是否有微信码
     * @return
     */
    public int PrintRechargeMSG(MenberInfo menberInfo,String chargeNum,String userName,boolean hasCode) {
        // Prints a recharge slip twice per address in ConstCore.mPrinterIp. The return value is
        // the number of copies written, so two addresses give 4. An empty address returns 1, and
        // an exception returns the count reached.
        int re = 0;
        String url = "";
        try {
            if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
                return 1;
            }
            Logger.d("ConstCore.mPrinterIp:"+ ConstCore.mPrinterIp);
            String[] ips =ConstCore.mPrinterIp.split(",");

            // When hasCode is set, the follow URL is fetched once, synchronously, before any
            // printing. It is kept only if the response code is 1 and the data is non-empty, so a
            // failed request prints the slip without a QR code.
            if(hasCode) {
                GetFollowUrlRsp rsp = ApiCore.GetFollowUrlSync(menberInfo.getMemberId(), ConstCore.mStoreId);
                if (rsp != null && rsp.code == 1 && rsp.data != null && !EmptyUtils.isEmpty(rsp.data)) {
                    url = rsp.data;
                }
            }
            for (String ip : ips) {
                Printer printer = null;
                if (ip.equalsIgnoreCase("usb")) {
                    printer = new Printer_USB();
                    printer.init("", 0);
                } else {
                    printer = new Printer_RM80();
                    printer.init(ip, 9100);
                }
                // Each copy is a complete slip ending in its own cut, so one connection produces
                // two separate slips.
                for(int i = 0 ; i<2 ; i ++) {
                    printer.setFont(1);
                    printer.writeCenter("会员充值");
                    printer.writeLine();
                    printer.setFont(0);
                    printer.writeln("会员:" + menberInfo.getMemberName());
                    printer.writeln("会员卡号:" + menberInfo.getCardId());
                    printer.writeln("充值金额:" + chargeNum);
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // An empty balance is replaced by "0" on the caller's MenberInfo object before
                    // parsing.
                    if(EmptyUtils.isEmpty(menberInfo.getBalance())){
                        menberInfo.setBalance("0");
                    }
                    // The new balance is the old balance plus chargeNum, formatted to two
                    // decimals; for example, "100" and "50" print "150.00". chargeNum must be
                    // numeric, or parseFloat throws.
                    String paysum=df.format(Float.parseFloat(menberInfo.getBalance())+ Float.parseFloat(chargeNum));
                    printer.writeln("会员余额:"+paysum);

                    printer.writeLine();
                    printer.writeln("操作人:" + userName);
                    printer.writeln("时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                    printer.setFont(1);
                    printer.writeLine();
                    // The QR code and bind prompt are printed only when a URL was obtained and
                    // hasCode is true.
                    if (!EmptyUtils.isEmpty(url) && hasCode) {
                        printer.printCode(url);
                        printer.writeCenter("微信扫码绑定会员");
                    }
                    printer.cut();
                    Logger.d("printer close");
                    // re is counted per copy before close, without reading the printer status.
                    re++;
                }
                printer.close();
            }
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * 传菜总单，点单出品
     * @param bill			总单实体类
     * @param billItemList	接单实体类列表
     * @param printerType   打印机型号
     */
    public int PrintLockTransMSG(BillEntity bill,List<BillItemEntity>billItemList,int printerType) {
        // Prints the transfer (pass-dish) ticket to each address in ConstCore.mTransPrintIP and
        // returns how many printed with status 1. It returns 2 as soon as any address reports
        // status 2. An empty address list returns 0 here, unlike the main-printer methods, which
        // return 1.
        String ips = ConstCore.mTransPrintIP;
        Logger.e("PrintTransMSG:"+ips);
        int re = 0;
        try {
            if (ips == null || ips.length() == 0) {
                Logger.e("菜总单打印失败");
                return 0;
            }
            LogUtils.error("传菜总单准备：   " +"ips="+ips+"    "+"type=" + printerType + "  "+"\n"+"打印长度：：：" + billItemList.size());
            Logger.d("传菜总单打印ip:"+ ips);
            String[] ipss =ips.split(",");
            for (String ip : ipss) {
                Printer printer;
                //USB打印机
                if (ip.equalsIgnoreCase("usb")) {
                    printer = new Printer_USB();

                    printer.setPrintFile(true);
                    printer.setFilePath(DataUtils.PrinterFileTemp);
                    printer.setPrinterType(printerType);
                    printer.setOrderType("Trans");
                    printer.setBillId(bill.BillID);

                    printer.init("", 0);

                } else {
                    printer = new Printer_RM80();

                    printer.setPrintFile(true);
                    printer.setFilePath(DataUtils.PrinterFileTemp);
                    printer.setPrinterType(printerType);
                    printer.setOrderType("Trans");
                    printer.setBillId(bill.BillID);

                    printer.init(ip, 9100);
                }

                printer.beep();
                printer.setFont(1);
                printer.writeCenter("【传菜单】");
                printer.writeln(String.format("#%s (%s人)",
                        bill.getTableName(), bill.getPeopleCount()));
                printer.setFont(0);
                if(!EmptyUtils.isEmpty(billItemList)){
                    // The bill number comes from the first item and the send time from the last.
                    // Items already marked isPrinted 1 are still counted in the header lookups.
                    printer.writeln("单号:" + billItemList.get(0).getBillID());
                    printer.writeln("开台:" + bill.getCreateTime());
                    printer.writeln("送单:" + billItemList.get(billItemList.size()-1).getCreateTime());
                    printer.writeln(String.format("操作:%s (%s)", billItemList.get(0).getCreatePerson(),billItemList.get(0).getCreatePersonID()));
                    printer.setFont(1);
                    printer.writeLine();
                    LogUtils.log(bill.getBillID() + ":的billItem_list:" + billItemList);
                    for (int i = 0; i < billItemList.size(); i++) {
                        // Only items whose isPrinted is not 1 are written.
                        if(billItemList.get(i).getIsPrinted() !=1){
                            LogUtils.log(bill.getBillID() + ":billItem:" + i);
                            // Gifted items get the "(赠送)" prefix but otherwise the same two lines
                            // as normal items. No subtotal is kept on this ticket.
                            if(billItemList.get(i).getIsSentMenu() == 1){
                                printer.setFont(1);
                                printer.writeln("(赠送)" + billItemList.get(i).getMenuName(),"×"+ (billItemList.get(i).getAmountOrder() - billItemList.get(i).getAmountCancel()));
                                printer.setFont(0);
                                printer.writeln(""+billItemList.get(i).getMenuPrice()+"/"+billItemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((billItemList.get(i).getAmountOrder() - billItemList.get(i).getAmountCancel())*(billItemList.get(i).getMenuPrice()+billItemList.get(i).getCookWayPrice())));
                            }else {
                                printer.setFont(1);
                                printer.writeln(billItemList.get(i).getMenuName(),"×"+ (billItemList.get(i).getAmountOrder() - billItemList.get(i).getAmountCancel()));
                                printer.setFont(0);
                                printer.writeln(""+billItemList.get(i).getMenuPrice()+"/"+billItemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((billItemList.get(i).getAmountOrder() - billItemList.get(i).getAmountCancel())*(billItemList.get(i).getMenuPrice()+billItemList.get(i).getCookWayPrice())));
                                Logger.e(bill.getBillID()+":写入的billItem："+i);
                            }
                            if(!EmptyUtils.isEmpty(billItemList.get(i).getCookWay())) {
                                printer.writeln("做法：" +  billItemList.get(i).getCookWay());
                            }
                            Logger.e("billItem_list   3"+i);
                        }

                    }
                }
                printer.setFont(1);
                printer.writeLine();
                printer.cut();
                Logger.d("printer close");
                printer.close();
                // Status 2 returns at once. This skips the item marking and any remaining
                // addresses.
                if(printer.isOk() == 2){
                    return 2;
                }
                // On success, only the items that were written (isPrinted not 1) are marked
                // printed-total, matching the filter used when printing.
                if(printer.isOk() == 1){
                    re++;
                    if(!EmptyUtils.isEmpty(billItemList)){
                        for (int i = 0; i < billItemList.size(); i++) {
                            if(billItemList.get(i).getIsPrinted() !=1){
                                billItem_Dao.updateHasPrintedTotal(billItemList.get(i).getBillItemID(), 1);
                            }
                        }
                    }
                    LogUtils.error("传菜总单写入成功：        "+"ip="+ip+"    "+"type=" + printerType + "   "+"billItem_list:"+billItemList+"  "+"\n");
                }else{
                    LogUtils.error(printer.isOk()+"传菜总单打印失败：    "+"    "+"ip="+ip+"    "+"type=" + printerType + "  "+"\n");
                }
                // Type 2 prints to the first address only.
                if (printerType==2) {
                    break;
                }
            }
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    public int PrintTransMSG(BillEntity bill,List<BillItemEntity>billItemList,int printerType) {
        // Takes mPrintLock, the lock shared with the split and department tickets, not the
        // total-ticket lock.
        synchronized (mPrintLock) {
            return PrintLockTransMSG(bill,billItemList,printerType);
        }
    }

    /**
     * 转台，重新打印总单和传菜单
     * @param billEntity	总单实体类
     * @param printerType	打印机型号
     * @param oldTable		原台号
     * @param flag1			重新打印总单
     * @param flag2			重新打印传菜单
     * @return
     */
    public int PrintChangeTable(BillEntity billEntity,int printerType,String oldTable,boolean flag1,boolean flag2) {
        // Reprints the order after a table move. A null bill returns 0, and an empty
        // ConstCore.mPrinterIp returns 1 even when only the transfer printers were requested. The
        // return value counts the addresses that printed with status 1.
        if(billEntity == null){
            return 0;
        }
        int re = 0;
        try {
            if (EmptyUtils.isEmpty(ConstCore.mPrinterIp)){
                return 1;
            }
            LogUtils.error("转台总单准备：   "+"ip="+ConstCore.mPrinterIp+"    "+"type=" + printerType + "  "+"\n");
            Logger.d("ConstCore.mPrinterIp:"+ ConstCore.mPrinterIp);
            String ips = "";
            if(flag1){
                ips = ConstCore.mPrinterIp;
            }
            if(flag2){
                ips += (EmptyUtils.isEmpty(ips)?"":",") +ConstCore.mTransPrintIP;
            }
            String[] ipss = ips.split(",");
            if(EmptyUtils.isEmpty(ipss)){
                return 1;
            }
            for (String ip : ipss) {
                Printer printer;
                // "usb" always gets the USB printer, even for type 3. Only network addresses
                // switch to the virtual printer, which sends sendType 3 and returns its isOk after
                // the first such address.
                if (ip.equalsIgnoreCase("usb")) {
                    printer = new Printer_USB();
                    printer.init("", 0);
                } else {
                    if (printerType==3) {
                        Printer printer1 = new PrinterVirtual();
                        printer1.setBillId(billEntity.BillID);

                        PrintVirtualEntity entity = new PrintVirtualEntity();
                        entity.sendType = 3;
                        entity.tableName = billEntity.TableName;
                        entity.peopleCount = billEntity.PeopleCount+"";

                        printer1.setPrintVirtualEntity(entity);

                        printer1.init(ip, 8181);
                        printer1.writeData(null, true);
                        printer1.close();
                        return printer1.isOk;
                    }else{
                        printer = new Printer_RM80();
                        printer.init(ip, 9100);
                    }
                }
                Logger.d("PRINT_IP:"+ip);
                printer.beep();
                printer.setFont(1);
                printer.writeCenter("【转台单-请勿重复做菜】");
                // The header shows the move as "#old 转 new (n人)"; for example, "#A1 转 B2 (4人)".
                printer.writeln(String.format("#%s 转 %s (%s人)",
                        oldTable,billEntity.getTableName(),billEntity.getPeopleCount()));
                printer.setFont(0);
                if(!EmptyUtils.isEmpty(billEntity.itemList)){
                    printer.writeln("单号:" + billEntity.itemList.get(0).getBillID());

                    printer.writeln("送单:" + billEntity.itemList.get(billEntity.itemList.size() - 1).getCreateTime());
                    printer.writeln(String.format("操作:%s (%s)", billEntity.itemList.get(0).getCreatePerson(), billEntity.itemList.get(0).getCreatePersonID()));
                    printer.setFont(1);
                    printer.writeLine();
                    Logger.d("billItem_list:"+billEntity.itemList);
                    for (int i = 0; i < billEntity.itemList.size(); i++) {
                        boolean isChild = Utils.isChildMenu(billEntity.itemList.get(i));
                        if(billEntity.itemList.get(i).getIsSentMenu() == 1){
                            printer.setFont(isChild?0:1);
                            printer.writeln("(赠送)" + billEntity.itemList.get(i).getMenuName(),"×"+ (billEntity.itemList.get(i).getAmountOrder() - billEntity.itemList.get(i).getAmountCancel()));
                            printer.setFont(0);
                            printer.writeln(""+billEntity.itemList.get(i).getMenuPrice()+"/"+billEntity.itemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((billEntity.itemList.get(i).getAmountOrder() - billEntity.itemList.get(i).getAmountCancel())*(billEntity.itemList.get(i).getMenuPrice()+billEntity.itemList.get(i).getCookWayPrice())));
                        }else {
                            printer.setFont(isChild?0:1);
                            printer.writeln(billEntity.itemList.get(i).getMenuName(),"×"+ (billEntity.itemList.get(i).getAmountOrder() - billEntity.itemList.get(i).getAmountCancel()));
                            printer.setFont(0);
                            printer.writeln(""+billEntity.itemList.get(i).getMenuPrice()+"/"+billEntity.itemList.get(i).getMenuUnitName(),""+ Utils.parseYuan((billEntity.itemList.get(i).getAmountOrder() - billEntity.itemList.get(i).getAmountCancel())*(billEntity.itemList.get(i).getMenuPrice()+billEntity.itemList.get(i).getCookWayPrice())));
                        }
                        if(!EmptyUtils.isEmpty(billEntity.itemList.get(i).getCookWay())) {
                            printer.writeln("做法：" +  billEntity.itemList.get(i).getCookWay());
                        }
                    }
                }
                printer.setFont(1);
                printer.writeLine();
                // The fixed footer "仅换桌台！！" says only the table changed. Unlike the total ticket,
                // a successful print here marks no items.
                printer.writeln("仅换桌台！！");
                printer.cut();
                Logger.d("printer close");
                printer.close();
                if(printer.isOk() == 1){
                    re++;
                    LogUtils.error(":总单打印：        "+"ip="+ip+"    "+"type=" + printerType + "   "+"billItem_list:"+billEntity.itemList+"  "+"\n");
                }

                // Type 2 stops after the first address.
                if (printerType==2) {
                    break;
                }
            }
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Both locks are static, so they coordinate every PrintUtil instance rather than a single
     * object.
     */
    private static Object mPrintLock = new Object();
    private static Object mTotalPrintLock = new Object();
    /**
     * Running total of gifted value on the checkout bills. It is reset at the start of
     * printCheckoutTwo and of PrintCheckOut(BillEntity, ...). Because it is an instance field,
     * calls on the same instance share it.
     */
    float zengSong;
    /**
     * Prints a shift-handover report to the first address only. list1 holds payment totals, list3
     * per-bill or recharge amounts, and list2 outbound item quantities. Entries with empty values
     * are skipped, and every other value must parse as a float. price, when non-empty, is printed
     * as the cash-drawer balance.
     */
    public int Print(List<NameValue> list1,List<NameValue> list2,List<NameValue> list3,String price) {
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }
        String[] ips =ConstCore.mPrinterIp.split(",");
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(0);
        printer.writeCenter("【收银交班】");
        printer.writeln("交班时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if(list1.size()>0){
            printer.writeLine();
            printer.writeln("营业金额（笔数）:", "金额");
            printer.writeLine();
            List<NameValue>memberValue = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                if(!EmptyUtils.isEmpty(list1.get(i).getValue())){
                    NameValue a= list1.get(i);
                    // list1 entries whose names contain any of the four member-recharge labels are
                    // held back and printed in their own section after the sales lines.
                    if(a.getName().contains("会员现金充值")||a.getName().contains("会员信用卡充值") ||a.getName().contains("会员微信支付充值") ||a.getName().contains("会员支付宝充值") ){
                        memberValue.add(a);
                    }else{
                        printer.writeln(a.getName(), Float.parseFloat(a.getValue())+" 元");
                    }
                }
            }
            if(memberValue.size()>0){
                printer.writeLine();
                printer.writeln("会员充值（笔数）:", "金额");
                printer.writeLine();
                for (NameValue a :memberValue) {
                    printer.writeln(a.getName(),Float.parseFloat(a.getValue())+" 元");
                }
            }
        }

        if(list3.size()>0){
            printer.writeLine();
            printer.writeln("时间（台号/会员充值）:", "金额");
            printer.writeLine();
            float pay = 0;
            float memberPay=0;
            // Non-recharge amounts are summed into 实销金额 (net sales) and recharge amounts into the
            // member total. For example, values 100 and 50.5 plus a 会员充值 entry of 200 give 150.5
            // and 200.
            for (int i = 0; i < list3.size(); i++) {
                if(!EmptyUtils.isEmpty(list3.get(i).getValue())){
                    if(!list3.get(i).getName().contains("会员充值")){
                        printer.writeln(list3.get(i).getName(),Float.parseFloat(list3.get(i).getValue())+" 元");
                        pay+=Float.parseFloat(list3.get(i).getValue());
                    }
                }
            }
            printer.writeln("实销金额:", Utils.parseYuan(pay)+" 元");
            printer.writeln(" ");

            for (int i = 0; i < list3.size(); i++) {
                if(!EmptyUtils.isEmpty(list3.get(i).getValue())){
                    if(list3.get(i).getName().contains("会员充值")){
                        printer.writeln(list3.get(i).getName(),Float.parseFloat(list3.get(i).getValue())+" 元");
                        memberPay+=Float.parseFloat(list3.get(i).getValue());
                    }
                }
            }
            printer.writeln("总会员充值金额:", Utils.parseYuan(memberPay)+" 元");
        }

        if(list2.size()>0){
            printer.writeLine();
            printer.writeln("商品名:", "出库数量");
            printer.writeLine();
            for (int i = 0; i < list2.size(); i++) {
                if(!EmptyUtils.isEmpty(list2.get(i).getValue())){
                    printer.writeln(list2.get(i).getName(),Utils.parseYuan(Float.parseFloat(list2.get(i).getValue()))+"");
                }
            }
        }

        printer.writeLine();
        if(!TextUtils.isEmpty(price)) {
            printer.writeln("钱箱余额", price);
            printer.writeLine();
        }

        UserDao ud = new UserDao();
        // The handover person and the auditor both print the logged-in user's name, or the user ID
        // when the name is empty. If no user record is found, both lines are left out.
        UserEntity ue = ud.findBy(UserCore.mUserId);
        if(ue != null) {
        printer.writeln("交班人:" + (TextUtils.isEmpty(ue.getUserName())?ue.getUserID():ue.getUserName()));
        printer.writeln("审核人:" + (TextUtils.isEmpty(ue.getUserName())?ue.getUserID():ue.getUserName()));
        }
        printer.cut();
        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Prints a table QR code for self-ordering on the USB printer. A response with code 1 and a
     * non-empty URL goes on to print. Another code is returned as is, and a null response returns
     * 0. If the request throws, the URL stays empty, nothing is printed, and the isOk field of a
     * Printer_USB that was never initialised is returned.
     */
    public int printMenuBarCode(String tableId, BillEntity billEntity) {
        String url =  "";
        try {
                MenuBarcodeRsp rsp = ApiCore.menuBarcodeReqSync(tableId,billEntity.BillID,null);
                if(rsp != null && rsp.code == 1 && !EmptyUtils.isEmpty(rsp.data)){
                    url = rsp.data;
                    Logger.e("url:"+url);
                }else if(rsp != null){
                    return rsp.code;
                }else{
                    return 0;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            Printer printer = new Printer_USB();
            if(!EmptyUtils.isEmpty(url)) {
                printer.init("", 0);
                printer.setFont(1);
                printer.writeln(" ");
                printer.writeCenter("【点餐请扫二维码】");
                printer.setFont(0);
                printer.writeln(" ");
                printer.printCode(url);
                printer.writeln(" ");
                printer.writeCenter("温馨提示：扫码直接点菜或者呼叫服务员");
                printer.writeCenter("台桌:" + billEntity.TableName+"  "+"开台时间:"+billEntity.getCreateTime());
                printer.cut();
                printer.close();
            }
        return printer.isOk;
    }



    /**
     * Delegates unchanged to printCheckoutTwo.
     */
    public int PrintCheckOut(BillEntity bill, boolean flag, String code, boolean flag2, float sum, float timeSum,float boxPrice) {
        return printCheckoutTwo(bill,  flag,  code,  flag2,  sum,  timeSum,  boxPrice);
    }

    /**
     * Prints the pre-settlement bill to the first address only and returns the status after close.
     * It returns 1 without printing when the address is empty, bill is null or code is null. Items
     * are printed in two passes, discounted lines first and then undiscounted ones.
     */
    public int printCheckoutTwo(BillEntity bill,boolean flag, String code, boolean flag2, float sums, float timeSum,float boxPrice){
        zengSong = 0;
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0 || bill == null || code == null) {
            return 1;
        }
        String[] ips =ConstCore.mPrinterIp.split(",");
        for(int i = 0; i< ips.length; i++){
            Logger.d("ip"+i+":"+ips[i]);
        }
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(1);
        boolean hasDis = false;//标记是否有折扣项
        // mdSingleMode picks the header. "3001" puts the store name in the title, "3002" adds the
        // name, address and phone under a plain title, and any other value prints the plain title.
        String tempId = ConstCore.mdSingleMode;
        if("3001".equals(tempId)){
            printer.writeCenter(String.format("【%s-预结账单】",ConstCore.mStoreName));
        }else if("3002".equals(tempId)){
            printer.writeCenter("【预结账单】");
            printer.writeCenter(ConstCore.mStoreName);
            printer.setFont(0);
            printer.writeCenter(ConstCore.mStoreAddr);
            printer.writeCenter("预定热线:"+ConstCore.mStorePhone);
        }else{
            printer.writeCenter("【预结账单】");
        }
        printer.setFont(1);
        printer.writeln(String.format("#%s (%s人)",bill.TableName,bill.getPeopleCount()));
        printer.setFont(0);
        printer.writeln("单号:" + bill.getBillID());
        printer.writeln("开台:" + bill.getCreateTime());
        if(!EmptyUtils.isEmpty(bill.itemList)){
            printer.writeln("送单:" + bill.itemList.get(bill.itemList.size()-1).getCreateTime());
        }
        printer.writeln("买单:" + TimeUtils.getCurrentTimeInString());

        float amount = 0;
        boolean isPolicyDis = false;
        float sumPolicyDis = 0;
        float policyDis = 1.0f;
        if(bill.itemList.size() > 0){
            printer.writeLine();
            printer.writeln(new String[]{"名称", "数量", "优惠", "金额"},new int[]{50,15,15,20});
            for (int i = 0; i < bill.itemList.size(); i++) {
                // Discounted items whose menu ID is "BaoFangFei" are not printed in this pass.
                // Their discount sum goes into sumPolicyDis and their rate into policyDis for the
                // flag2 row below.
                if (bill.itemList.get(i) != null && "BaoFangFei".equals(bill.itemList.get(i).getMenuID())) {
                    if (bill.itemList.get(i).getIsDiscount() == 1) {
                        sumPolicyDis += bill.itemList.get(i).getSumForDiscount();
                        hasDis = true;
                        isPolicyDis = true;
                        policyDis = bill.itemList.get(i).getDiscountRate();
                    }
                } else {

                    if(bill.itemList.get(i).getIsDiscount() == 1){
                        hasDis = true;
                        // A discounted gifted item shows "赠送" and its full price × quantity as the
                        // amount, and that value is added to zengSong.
                        if(bill.itemList.get(i).getIsSentMenu() == 1){
                            printer.writeln(new String[]{bill.itemList.get(i).getMenuName()+"", (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())+"", "赠送", Utils.parseYuan(bill.itemList.get(i).getMenuPrice()*(bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())) }, new int[]{50,15,15,20});
                            amount += 0;
                            zengSong+=bill.itemList.get(i).getMenuPrice()*(bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel());
                        }else{
                            // A rate below 1 prints rate × 10 with "折" before formatting by
                            // Utils.parseYuan, so 0.85 becomes 8.5折. A rate of 1 or more leaves
                            // the column blank.
                            if (bill.itemList.get(i).getDiscountRate()<1f) {
                                printer.writeln(new String[]{bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())+"", Utils.parseYuan(bill.itemList.get(i).getDiscountRate()*10)+"折",Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) }, new int[]{50,15,15,20});
                            } else {
                                printer.writeln(new String[]{bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())+"", "",Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) }, new int[]{50,15,15,20});
                            }
                            amount += bill.itemList.get(i).getSumOfConsume()*bill.DiscountRate;

                            zengSong+=0;
                        }
                    }

                }


            }

        }
        // flag2 adds a row labelled 包房费 with timeSum in the quantity column and sums −
        // sumPolicyDis as the amount. For example, sums 200, a discount sum of 40 and rate 0.8
        // print about 8.0折 and 160.
        if(flag2){
            if (isPolicyDis) {
                printer.writeln(new String[]{"包房费", Utils.parseYuan(timeSum), policyDis*10 +"折", Utils.parseYuan(sums - sumPolicyDis)+" 元"}, new int[]{50,15,15,20});
            } else {
                printer.writeln(new String[]{"包房费", Utils.parseYuan(timeSum), "", Utils.parseYuan(sums - sumPolicyDis)+" 元"}, new int[]{50,15,15,20});
            }
        }

        // Second pass: undiscounted items are printed here, while "BaoFangFei" items are never
        // printed in this pass.
        for (int i = 0; i < bill.itemList.size(); i++) {
            if ("BaoFangFei".equals(bill.itemList.get(i).getMenuID())) {
                amount += bill.itemList.get(i).getSumOfConsume();
            } else {
                if(bill.itemList.get(i).getIsDiscount() == 0){
                    if(bill.itemList.get(i).getIsSentMenu() == 1){
                        printer.writeln(new String[]{bill.itemList.get(i).getMenuName()+"", (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())+"", "赠送", Utils.parseYuan(bill.itemList.get(i).getMenuPrice()*(bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())) }, new int[]{50,15,15,20});
                        amount += 0;
                        zengSong+=bill.itemList.get(i).getMenuPrice()*(bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel());
                    }else{
                        printer.writeln(new String[]{bill.itemList.get(i).getMenuName(), (bill.itemList.get(i).getAmountOrder() - bill.itemList.get(i).getAmountCancel())+"", "",Utils.parseYuan(bill.itemList.get(i).getSumOfConsume()) }, new int[]{50,15,15,20});
                        amount += bill.itemList.get(i).getSumOfConsume();
                        zengSong+=0;
                    }
                }

            }
        }
        printer.writeLine();
        // The subtotal adds the gifted value back onto SumOfConsume, and a separate line then
        // deducts it. For example, 300 consumed and 30 gifted print 小计 330 and 赠送 -30.
        printer.writeln("小计", Utils.parseYuan(bill.getSumOfConsume()+zengSong));
        printer.writeln("包厢费", Utils.parseYuan(boxPrice));
        if (hasDis || zengSong>0) {
            if(zengSong>0){
                printer.writeln("赠送","-"+ Utils.parseYuan(zengSong));
            }
        }
        if(bill.SumForDiscount>0){
            printer.writeln("折扣","-"+ Utils.parseYuan(bill.SumForDiscount));
        }

        // When the parsed minimum charge equals the non-zero SumToPay, only the minimum-charge
        // line is printed. Otherwise the service fee (if positive) and the total are printed
        // instead.
        if(Float.parseFloat(bill.AtLeaseCost)==bill.SumToPay&&bill.SumToPay!=0){
            printer.writeln("按最低消费结算",bill.AtLeaseCost+"");
        }else{
            // 服务费
            if (bill.SumOfService > 0) {
                printer.writeln("服务费", "+"+Utils.parseYuan(bill.SumOfService));
            }
            printer.writeLine();
            // The total is SumOfConsume + SumOfService − SumForDiscount + boxPrice; for example,
            // 300 + 30 − 20 + 50 = 360.
            printer.writeln("消费总计", Utils.parseYuan(bill.getSumOfConsume()+bill.SumOfService-bill.SumForDiscount+boxPrice));
        }
        try {
            // A pay QR code is requested only when flag is set and mdSingleMode is not "3004".
            // Business type "3" asks the server through wxPayReqSync, and every other type builds
            // the URL locally.
            if(!"3004".equals(tempId)) {
                if (flag) {
                    String billId =  IDUtils.newWXPayId(bill.BillID);
                    if("3".equals(ConstCore.mBusinessType)) {
                        WXPayRsp rsp = ApiCore.wxPayReqSync(ConstCore.mStoreId, billId, bill.SumOfConsume, bill.SumToPay);
                        if (rsp != null && rsp.code == 1 && rsp.data != null && !EmptyUtils.isEmpty(rsp.data.payUrl)) {
                            code = rsp.data.payUrl;
                        }
                    }else {
                        // The amount is passed in the smallest currency unit: Math.round(SumToPay
                        // × 100), so 123.45 becomes 12345.
                        code = WXPayHandler.getWxPayUrl(ConstCore.mStoreName + "结账", billId, Math.round(bill.SumToPay * 10 * 10));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(!EmptyUtils.isEmpty(code) && flag) {
                printer.printCode(code);
                printer.writeCenter(" ");
                printer.writeCenter("扫码直接支付");
                printer.writeCenter("支持微信、支付宝、手Q");
            }
            if("3001".equals(tempId)){
                printer.writeLine();
                printer.writeln("预定热线:"+ConstCore.mStorePhone);
                printer.writeln(""+ConstCore.mStoreAddr);
            }
            printer.cut();

            printer.close();
        }

        return printer.isOk();
    }


        /**
         * Prints a simple checkout bill to the first address, with the payments recorded for the
         * bill from PaymentDao. The "storeName" setting must exist, because its content is read
         * without a null check. It returns 1 when the address is empty, and otherwise 1 or 0 from
         * the status after close.
         */
        public int PrintSimpleCheckOut(List<BillItemEntity>billItem_list,BillEntity bill,boolean flag,int banFlag,Context a) {
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }
        List<PaymentEntity> pay_List = new ArrayList<PaymentEntity>();
        PaymentDao pd = new PaymentDao();
        // The list created above is replaced by the DAO result. The empty-string argument is
        // passed to findBy as it stands.
        pay_List = pd.findBy("",bill.getBillID());

        String[] ips =ConstCore.mPrinterIp.split(",");
        for(int i = 0; i< ips.length; i++){
            Logger.d("ip"+i+":"+ips[i]);
        }
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            // The USB printer is built with the Context passed in, rather than the no-argument
            // constructor used elsewhere.
            printer = new Printer_USB(a);
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(1);
        boolean hasDis = false;//标记是否有折扣项
        SettingDao setd = new SettingDao();
        String storeName = setd.findByAttribute("storeName").getContent();
        printer.writeCenter(storeName);
        printer.writeCenter("结账单");
        printer.setFont(0);
        printer.writeln("No:" + bill.getBillID());
        printer.setFont(1);
        printer.writeln("台号:", bill.getTableName()+"("+bill.getPeopleCount()+"人)");
        printer.setFont(0);
        printer.writeln("开台时间:" + bill.getCreateTime());
        printer.writeln("结账时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if(billItem_list.size()>0){
            printer.writeln("送单:" + billItem_list.get(billItem_list.size()-1).getCreateTime());
        }
        printer.writeLine();
        for (int i = 0; i < billItem_list.size(); i++) {
            if(billItem_list.get(i).getIsDiscount() == 1){
                hasDis = true;
                if(billItem_list.get(i).getIsSentMenu() == 1){
                    printer.writeln("(赠送)" + billItem_list.get(i).getMenuName() + "×"+ (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");

                }else{
                    printer.writeln("" + billItem_list.get(i).getMenuName() + "×"+ (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }
            }
        }
        // The discount line appears only when at least one discounted item was printed, and it
        // sits between the discounted and undiscounted item groups.
        if (hasDis) {
            printer.writeLine();
            printer.writeln("折扣："+bill.getDiscountRate(),
                    "-" + Utils.parseYuan(bill.SumForDiscount));
        }

        for (int i = 0; i < billItem_list.size(); i++) {
            if(billItem_list.get(i).getIsDiscount() == 0){
                if(billItem_list.get(i).getIsSentMenu() == 1){
                    printer.writeln("(赠送)" + billItem_list.get(i).getMenuName()
                            + "×" + (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }else{
                    printer.writeln("" + billItem_list.get(i).getMenuName()
                            + "×" + (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }

            }
        }
        printer.writeLine();
        printer.writeln("消费总计", Utils.parseYuan(bill.SumOfConsume)
                + "");
        // 服务费
        printer.writeln("服务费", Utils.parseYuan(bill.SumOfService)
                + "");

        printer.writeLine();
        printer.writeln("应收：", Utils.parseYuan(bill.getSumToPay())+" 元 ");
        printer.writeln("收到：", Utils.parseYuan(bill.SumPaid)+" 元 ");
        printer.writeln("找回： ", Utils.parseYuan(bill.getSumOfCashBack())+" 元 ");

        // Each payment prints its subject name and SumPaid. SumPaid is stored as text and parsed
        // here, so it must be numeric.
        for (int i = 0; i < pay_List.size(); i++) {
            printer.writeln(
                    pay_List.get(i).getSubjectName(),
                    Utils.parseYuan(Float
                            .parseFloat(pay_List.get(i).getSumPaid()))+" 元 ");
        }
        // banFlag 1 prints SumPaid for both 实收 (received) and 总计 (total); any other value prints
        // SumToPay.
        if(banFlag == 1){
            printer.writeln("实收：", Utils.parseYuan(bill.SumPaid)+""+ "元");
            printer.writeLine();
            printer.writeln("总计：", Utils.parseYuan(bill.SumPaid)+""+ "元");
        }else{
            printer.writeln("实收：", Utils.parseYuan(bill.getSumToPay()) +""+ "元");
            printer.writeLine();
            printer.writeln("总计：", Utils.parseYuan(bill.SumToPay)+ "元");
        }

        printer.cut();
        printer.close();
        if (printer.isOk() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Same layout as PrintSimpleCheckOut, except the 收到 (received) line shows sumPrice cast to
     * float and 实收/总计 always use SumToPay. It returns true only when the status after close is 1,
     * and false for an empty address.
     */
    public boolean PrintSimpleCheckOutBySum(List<BillItemEntity>billItem_list,BillEntity bill, boolean flag,double sumPrice,Activity a) {
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return false;
        }
        List<PaymentEntity> pay_List = new ArrayList<PaymentEntity>();
        PaymentDao pd = new PaymentDao();
        pay_List = pd.findBy("",bill.getBillID());

        String[] ips =ConstCore.mPrinterIp.split(",");
        for(int i = 0; i< ips.length; i++){
            LogUtils.log("ip"+i+":"+ips[i]);
        }
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB(a);
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(1);
        boolean hasDis = false;//标记是否有折扣项
        SettingDao setd = new SettingDao();
        String storeName = setd.findByAttribute("storeName").getContent();
        printer.writeCenter(storeName);
        printer.writeCenter("结账单");
        printer.setFont(0);
        printer.writeln("No:" + bill.getBillID());
        printer.setFont(1);
        printer.writeln("台号:", bill.getTableName()+"("+bill.getPeopleCount()+"人)");
        printer.setFont(0);
        printer.writeln("开台时间:" + bill.getCreateTime());
        printer.writeln("结账时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if(billItem_list.size()>0){
            printer.writeln("送单:" + billItem_list.get(billItem_list.size()-1).getCreateTime());
        }
        printer.writeLine();
        for (int i = 0; i < billItem_list.size(); i++) {
            if(billItem_list.get(i).getIsDiscount() == 1){
                hasDis = true;
                if(billItem_list.get(i).getIsSentMenu() == 1){
                    printer.writeln("(赠送)" + billItem_list.get(i).getMenuName() + "×"+ (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");

                }else{
                    printer.writeln("" + billItem_list.get(i).getMenuName() + "×"+ (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }
            }
        }
        if (hasDis) {
            printer.writeLine();
            printer.writeln("折扣："+bill.getDiscountRate(),
                    "-" + Utils.parseYuan(bill.SumForDiscount));
        }

        for (int i = 0; i < billItem_list.size(); i++) {
            if(billItem_list.get(i).getIsDiscount() == 0){
                if(billItem_list.get(i).getIsSentMenu() == 1){
                    printer.writeln("(赠送)" + billItem_list.get(i).getMenuName()
                            + "×" + (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }else{
                    printer.writeln("" + billItem_list.get(i).getMenuName()
                            + "×" + (billItem_list.get(i).getAmountOrder() - billItem_list.get(i).getAmountCancel()), Utils.parseYuan(billItem_list.get(i).getSumOfConsume()) + "");
                }

            }
        }
        printer.writeLine();
        printer.writeln("消费总计", Utils.parseYuan(bill.SumOfConsume)
                + "");
        // 服务费
        printer.writeln("服务费", Utils.parseYuan(bill.SumOfService)
                + "");

        printer.writeLine();
        printer.writeln("应收：", Utils.parseYuan(bill.getSumToPay())+" 元 ");
        printer.writeln("收到：", Utils.parseYuan((float) sumPrice)+" 元 ");
        printer.writeln("找回： ", Utils.parseYuan(bill.getSumOfCashBack())+" 元 ");

        for (int i = 0; i < pay_List.size(); i++) {
            printer.writeln(
                    pay_List.get(i).getSubjectName(),
                    Utils.parseYuan(Float
                            .parseFloat(pay_List.get(i).getSumPaid()))+" 元 ");
        }

        printer.writeln("实收：", Utils.parseYuan(bill.getSumToPay())+""+ "元");
        printer.writeLine();
        printer.writeln("总计：", Utils.parseYuan(bill.SumToPay)+ "元");

        printer.cut();
        printer.close();
        if (printer.isOk() == 1) {
            return true;
        }
        return false;
    }


    /**
     * Prints the final checkout bill to the first address and returns true when the status after
     * close is 1. pay_List supplies charge-to-account names, payment lines and member balances.
     * cash is the amount received, sums and getSum are the room minutes and fee, and gifted value
     * is collected in zengSong.
     */
    public boolean PrintCheckOut(BillEntity be,List<PaymentEntity>pay_List,float cash,float getSum,float sums) {
        zengSong = 0;

        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return false;
        }
        Logger.d("BillEntity:"+be);
        String[] ips =ConstCore.mPrinterIp.split(",");
        for(int i = 0; i< ips.length; i++){
            Logger.d("ip"+i+":"+ips[i]);
        }
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(1);
        printer.writeCenter("【结账单】");
        printer.writeln(String.format("#%s (%s人)",be.TableName,be.getPeopleCount()));
        printer.setFont(0);
        printer.writeln("单号:" + be.getBillID());
        printer.writeln("开台:" + be.getCreateTime());
        printer.writeln("结账:" + TimeUtils.getCurrentTimeInString());
        printer.writeln("操作:" + be.getCreatePerson() + " ("+ be.getCreatePersonID()+")");
        boolean hasAc = false;
        if(!EmptyUtils.isEmpty(pay_List)){
            for (PaymentEntity paymentEntity : pay_List) {
                // Any payment with an accountPayment prints its remark as a 挂账人 (account holder)
                // line and sets hasAc, which adds a signature line at the end.
                if(paymentEntity.accountPayment !=null){
                    hasAc = true;
                    printer.writeln("挂账人:"+paymentEntity.accountPayment.getRemark());
                }
            }
        }
        // The itemised section with subtotal, gift, discount and service lines is printed only
        // when jzSingleMode is "5002". In other modes the bill goes straight to the rounding and
        // payment lines.
        if("5002".equals(ConstCore.jzSingleMode)){
            if(!EmptyUtils.isEmpty(be.itemList)){
                if(be.itemList.size() > 0){
                    printer.writeLine();
                    printer.writeln(new String[]{"名称", "数量", "优惠", "金额"},new int[]{50,15,15,20});
                    for (int i = 0; i < be.itemList.size(); i++) {
                        if(be.itemList.get(i).getIsSentMenu() == 1){
                            printer.writeln(new String[]{be.itemList.get(i).getMenuName()+"", (be.itemList.get(i).getAmountOrder() - be.itemList.get(i).getAmountCancel())+"", "赠送", Utils.parseYuan(be.itemList.get(i).getMenuPrice()*(be.itemList.get(i).getAmountOrder() - be.itemList.get(i).getAmountCancel())) }, new int[]{50,15,15,20});
                            zengSong+=be.itemList.get(i).getMenuPrice()*(be.itemList.get(i).getAmountOrder() - be.itemList.get(i).getAmountCancel());
                        }else{
                            if (be.itemList.get(i).getDiscountRate()<1f) {
                                printer.writeln(new String[]{be.itemList.get(i).getMenuName(), (be.itemList.get(i).getAmountOrder() - be.itemList.get(i).getAmountCancel())+"", Utils.parseYuan(be.itemList.get(i).getDiscountRate()*10)+"折",Utils.parseYuan(be.itemList.get(i).getSumOfConsume()) }, new int[]{50,15,15,20});
                            } else {
                                printer.writeln(new String[]{be.itemList.get(i).getMenuName(), (be.itemList.get(i).getAmountOrder() - be.itemList.get(i).getAmountCancel())+"", "",Utils.parseYuan(be.itemList.get(i).getSumOfConsume()) }, new int[]{50,15,15,20});
                            }

                            zengSong+=0;
                        }
                    }

                }
                printer.writeLine();
                // As in printCheckoutTwo, the subtotal is SumOfConsume plus the gifted value, and
                // the gifted value is then listed as a deduction.
                printer.writeln("小计", Utils.parseYuan1(be.getSumOfConsume()+zengSong));
                if(zengSong>0){
                    printer.writeln("赠送","-"+ Utils.parseYuan(zengSong));
                }
                if(be.getSumForDiscount()>0){
                    printer.writeln("折扣额","-"+ Utils.parseYuan1(be.getSumForDiscount()));
                }

                // 服务费
                if(be.getSumOfService()>0){
                    printer.writeln("服务费","+"+Utils.parseYuan1(be.getSumOfService()));
                }

                printer.writeLine();

            }
        }
        // A positive rounding-off amount (抹零) is printed as a deduction.
        if(be.getReduceMantissa()>0){
            printer.writeln("抹零","-"+Utils.parseYuan1(be.getReduceMantissa()));
        }
        // The room-fee line is left out only when both minutes and fee are 0. For example, 90
        // minutes and 45 print "包房费 ×90 分钟" and the formatted fee.
        if(!(sums==0 && getSum==0)){
            printer.writeln("包房费 ×"+Utils.parseYuan1(sums)+" 分钟", Utils.parseYuan1(getSum)+ " 元");
        }

        printer.writeln("应收:", Utils.parseYuan1(be.getSumToPay()));
        printer.writeln("收到:", Utils.parseYuan1(cash));
        printer.writeln("找零:", Utils.parseYuan1(be.getSumOfCashBack()));
        printer.writeLine();

        if(!EmptyUtils.isEmpty(pay_List)) {
            for (int i = 0; i < pay_List.size(); i++) {
                float sumPaid = Float.parseFloat(pay_List.get(i).getSumPaid());
                // Payments whose parsed amount is 0 are skipped, so only the methods actually used
                // appear.
                if(sumPaid !=0){
                    printer.writeln(
                            pay_List.get(i).getSubjectName(),
                            Utils.parseYuan1(sumPaid));
                }
            }
        }

        printer.writeln("实收:", Utils.parseYuan1(be.SumPaid));
        printer.writeLine();
        printer.writeln("总计:", Utils.parseYuan1(be.SumPaid));
        printer.writeLine();
        if(!EmptyUtils.isEmpty(pay_List)) {
            for (PaymentEntity paymentEntity : pay_List) {
                // Payments carrying member info with a non-empty member ID print the card number
                // and balance, and the balance text must parse as a float.
                if(paymentEntity.menberInfo !=null) {
                    if (!TextUtils.isEmpty(paymentEntity.menberInfo.getMemberId())) {
                        printer.writeln("会员卡:" + paymentEntity.menberInfo.getCardId());
                        printer.writeln("会员余额:￥" + Float.parseFloat(paymentEntity.menberInfo.getBalance()) + "元");
                    }
                }
            }
        }
        if(hasAc){
            printer.writeln("挂账人签名:");
        }
        printer.cut();
        printer.close();
        if (printer.isOk() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Prints the daily finance report for a time range to the first address. It returns 3 when no
     * printer address is set, 0 when the server reply is empty, has code other than 1 or fails
     * JSON parsing, and otherwise 1 or 0 from the status after close. Empty times default to today
     * 00:00:00 and 23:59:59.
     */
    public int printBusinessDaily(String beginTime, String endTime) {
        Logger.e("printBusinessDaily：start");
        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 3;
        }
        if(TextUtils.isEmpty(beginTime)){
            beginTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd"))+" 00:00:00";
        }
        if(TextUtils.isEmpty(endTime)){
            endTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd"))+" 23:59:59";
        }
        String s = AllSum( beginTime,  endTime);
        Logger.e("printBusinessDaily："+s);
        if(EmptyUtils.isEmpty(s)){
            return 0;
        }
        // Gson reads only the code from the reply. The same raw string is parsed again with
        // org.json below to read the report fields.
        BaseRsp base = new Gson().fromJson(s, BaseRsp.class);
        if(base.code !=1){
            return 0;
        }

        String[] ips =ConstCore.mPrinterIp.split(",");
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("USB")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(0);
        printer.writeCenter("财务账");
        //获取门店名
        SettingDao setd = new SettingDao();
        String storeName = setd.findByAttribute("storeName").getContent();
        printer.writeln("门店:"+storeName+"");
        printer.writeln("日期:"+beginTime+"");
        printer.writeln("     "+endTime+"");

        printer.writeLine();
        try {
            JSONObject json = new JSONObject(s);
            String code = json.getString("code");
            if ("1".equals(code)) {
                // For each mainCount entry, 实销金额 (net sales) comes from the top-level SumPaid and
                // 实收金额 (received) from that entry's sum.
                JSONArray jsonArray = json.getJSONArray("mainCount");
                String count = json.getString("SumPaid");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject e = jsonArray.getJSONObject(i);
                    String sum = e.getString("sum");
                    String sumToPay = e.getString("SumToPay");
                    printer.writeln("实销金额:", count+"元");
                    printer.writeln("实收金额:", sum+"元");
                    printer.writeln("");
                    String billIdCount = e.getString("billIDs");
                    String menuId = e.getString("menuIds");
                    String sumForDiscount = e.getString("SumForDiscount");
                    String givePrice = e.getString("givePrice");
                    String PeopleCount = e.getString("PeopleCount");
                    printer.writeln("交易笔数:", billIdCount +"");
                    printer.writeln("销售数量:", menuId + "");
                    // Averages are printed only when the bill count is non-zero, which prevents
                    // division by zero. For example, 120 items over 40 bills gives 3.00, and a sum
                    // of 2000 gives 50.00 per bill. The rounding-off amount is SumToPay − sum −
                    // SumForDiscount, for example 2100 − 2000 − 60 = 40.00.
                    if(Integer.valueOf(billIdCount) != 0){
                        DecimalFormat df = new DecimalFormat("######0.00");
                        printer.writeln("平均客销量:", df.format((Double.valueOf(menuId)/Integer.valueOf(billIdCount)))+"");
                        String paysum=df.format(Double.valueOf(sum)/Integer.valueOf(billIdCount));
                        printer.writeln("平均客单价:", paysum+"元");
                        printer.writeln("折扣金额:", sumForDiscount + "元");
                        printer.writeln("赠送金额:", givePrice + "元");
                        printer.writeln("抹零金额:", df.format((Double.valueOf(sumToPay)-Double.valueOf(sum)-Double.valueOf(sumForDiscount))) + "元");
                        printer.writeln("用餐人数:", PeopleCount + "人");
                        // 优惠金额 (total concessions) is the gifted amount plus the discount amount.
                        printer.writeln("优惠金额:", df.format((Double.valueOf(givePrice)+Double.valueOf(sumForDiscount))) + "元");
                    }else{
                        printer.writeln("平均客销量:", "0");
                        printer.writeln("平均客单价:", "0元");
                    }
                    printer.writeln("");
                }
                JSONArray jsonArray1 = json.getJSONArray("payMethods");
                List<PayMethodEntity> payList = new ArrayList<PayMethodEntity>();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject e = jsonArray1.getJSONObject(i);
                    String SubjectName = e.getString("SubjectName");
                    String billIdCount1 = e.getString("billIdCount");
                    String sumPaid = e.getString("SumPaid");
                    PayMethodEntity pay = new PayMethodEntity(SubjectName, billIdCount1, sumPaid);
                    payList.add(pay);
                }
                if(payList.size()>0){
                    printer.writeLine();
                    // The HashSet removes duplicates only as far as PayMethodEntity's equals and
                    // hashCode allow. Lines print in set iteration order, not server order, and
                    // the second addAll adds nothing new.
                    HashSet<PayMethodEntity> hashSet = new HashSet<PayMethodEntity>(payList);
                    hashSet.addAll(payList);
                    for (PayMethodEntity p :hashSet) {
                        printer.writeln(p.getSubjectName()+"("+p.getBillIdCount()+")",p.getSumPaid()+"元");
                    }
                }
                printer.writeLine();
                printer.writeln("会员卡");
                String cardCount = json.getString("cardCount");
                // An empty card count prints as 0 cards.
                if (!"".equals(cardCount)){
                    printer.writeln("售卡张数:", cardCount+"张");
                }else{
                    printer.writeln("售卡张数:", "0"+"张");
                }
                JSONArray jsonCard = json.getJSONArray("cardList");
                for (int j = 0; j < jsonCard.length(); j++) {
                    JSONObject card = jsonCard.getJSONObject(j);
                    String SubjectID = card.getString("SubjectID");
                    // Only card-list entries with SubjectID "012" or "013" are printed, under the
                    // 现金充值 and 信用卡充值 labels. Other subjects are ignored.
                    if ("012".equals(SubjectID)) {
                        String sum = card.getString("SumPaid");
                        printer.writeln("现金充值:", sum+"");
                    }
                    if ("013".equals(SubjectID)) {
                        String sum = card.getString("SumPaid");
                        printer.writeln("信用卡充值:", sum+"");
                    }
                }
                printer.writeLine();
                printer.writeln("消费总汇");
                printer.writeln(new String[]{"大类", "数量", "金额", "比例"},new int[]{40,20,20,20});
                JSONArray jsonArray2 = json.getJSONArray("memuCount");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject e = jsonArray2.getJSONObject(i);
                    String menuIds = e.getString("menuIds");
                    String MenuTypeName = e.getString("MenuTypeName");
                    String sum = e.getString("sum");
                    // Each category's share is its sum divided by the top-level SumPaid, times
                    // 100; for example, 500 out of 2000 prints 25.00%. A category without a name
                    // is shown as "特殊菜品".
                    double jia =( Double.valueOf(sum)/Double.valueOf(count))*100;
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String paysum=df.format(jia);
                    if(EmptyUtils.isEmpty(MenuTypeName)){
                        MenuTypeName = "特殊菜品";
                    }
                    printer.writeln(new String[]{MenuTypeName, menuIds, sum, paysum+"%"},new int[]{40,20,20,20});
                }

                // getJSONArray throws JSONException when "menuBackCount" is missing, which ends
                // the report through the catch below. Cancelled-item shares are taken against
                // SumBackPaid.
                JSONArray jsonArray3 = json.getJSONArray("menuBackCount");
                if(jsonArray3 !=null && jsonArray3.length()>0 ){
                    printer.writeLine();
                    printer.writeln("退菜明细");
                    printer.writeln(new String[]{"名称", "数量", "金额", "比例"},new int[]{40,20,20,20});
                    String backCount = json.getString("SumBackPaid");
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject e = jsonArray3.getJSONObject(i);
                        String MenuName = e.getString("MenuName");
                        String CancelNum = e.getString("CancelNum");
                        String backsum = e.getString("sum");
                        double jia =( Double.valueOf(backsum)/Double.valueOf(backCount))*100;
                        DecimalFormat df = new DecimalFormat("######0.00");
                        String backpaysum=df.format(jia);
                        printer.writeln(new String[]{MenuName, CancelNum, backsum, backpaysum+"%"},new int[]{40,20,20,20});
                    }
                }
                printer.writeLine();
            } else {
                printer.close();
                return 0;
            }
        } catch (JSONException e) {
            // On a JSON error the printer is closed without a cut and 0 is returned, even though
            // the header lines were already sent.
            e.printStackTrace();
            printer.close();
            return 0;
        }
        printer.writeln("打印:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        printer.cut();
        printer.close();
        if (printer.isOk() == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds the "StoreManager"/"storeDayInfo" request for the store ID held in the "StoreId"
     * setting and the given range. It returns the raw reply string from rawCommit without parsing,
     * and printBusinessDaily does the parsing.
     */
    public String  AllSum(String beginTime,String endTime) {
        // 获取门店号
        SettingDao setd = new SettingDao();
        String storeId = setd.findByAttribute("StoreId").getContent();
        Map<String, String > map = new HashMap<String, String>();
        map.put("action", "StoreManager");
        map.put("cmd", "storeDayInfo");
        map.put("storeId", storeId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        BaseReq req = new BaseReq(map);
        BaseMsg<String> getPendingOrdersMsg = new BaseMsg<>(req);
        String s = getPendingOrdersMsg.rawCommit();
        return s;
    }


    /**
     * A simpler handover slip printed to the first address. All non-empty list1 payment lines are
     * printed. The list3 amounts are printed only when flag is "1", and the list2 quantities only
     * when flag2 is "1". The totals print as raw floats, and the handover and auditor lines are
     * left blank for signatures.
     */
    public int print(List<NameValue> list1, List<NameValue> list2, List<NameValue> list3, String flag,String flag2) {

        if (ConstCore.mPrinterIp == null || ConstCore.mPrinterIp.length() == 0) {
            return 1;
        }
        String[] ips =ConstCore.mPrinterIp.split(",");
        Printer printer = null;
        if (ips[0].equalsIgnoreCase("usb")) {
            printer = new Printer_USB();
            printer.init("", 0);
        } else {
            printer = new Printer_RM80();
            printer.init(ips[0], 9100);
        }

        printer.setFont(0);
        printer.writeCenter("【收银交班】");
        printer.writeln("交班时间:" + TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if(list1.size()>0){
            printer.writeLine();
            printer.writeln("支付方式（笔数）:", "金额");
            printer.writeLine();
            for (int i = 0; i < list1.size(); i++) {
                if(!EmptyUtils.isEmpty(list1.get(i).getValue())){
                    printer.writeln(list1.get(i).getName(), Float.parseFloat(list1.get(i).getValue())+" 元");
                }
            }
        }
        if("1".equals(flag)){
            if(list3.size()>0){
                printer.writeLine();
                printer.writeln("时间（台号）:", "金额");
                printer.writeLine();
                float pay = 0;
                float memberPay=0;
                for (int i = 0; i < list3.size(); i++) {
                    if(!EmptyUtils.isEmpty(list3.get(i).getValue())){
                        if(!list3.get(i).getName().contains("会员充值")){
                            printer.writeln(list3.get(i).getName(),Float.parseFloat(list3.get(i).getValue())+" 元");
                            pay+=Float.parseFloat(list3.get(i).getValue());
                        }
                    }
                }
                // This net-sales total prints the raw float sum, while the capitalised Print
                // formats the same total with Utils.parseYuan.
                printer.writeln("实销金额:",pay+" 元");
                for (int i = 0; i < list3.size(); i++) {
                    if(!EmptyUtils.isEmpty(list3.get(i).getValue())){
                        if(list3.get(i).getName().contains("会员充值")){
                            printer.writeln(list3.get(i).getName(),Float.parseFloat(list3.get(i).getValue())+" 元");
                            memberPay+=Float.parseFloat(list3.get(i).getValue());
                        }
                    }
                }
                printer.writeln("总会员充值金额:", memberPay+" 元");
            }
        }
        if("1".equals(flag2)){
            if(list2.size()>0){
                printer.writeLine();
                printer.writeln("商品名:", "出库数量");
                printer.writeLine();
                for (int i = 0; i < list2.size(); i++) {
                    if(!EmptyUtils.isEmpty(list2.get(i).getValue())){
                        printer.writeln(list2.get(i).getName(),Utils.parseYuan(Float.parseFloat(list2.get(i).getValue()))+"");
                    }
                }
            }
        }

        printer.writeLine();
        printer.writeln("交班人:");
        printer.writeln("审核人:");
        printer.cut();
        printer.close();

        if (printer.isOk() == 1) {
            return 1;
        }
        return 0;
    }
}
