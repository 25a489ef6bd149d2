/*
 * Exposes print jobs for the total bill, returned dishes, hurry or call-up slips, split slips and
 * table-change slips, each driven by a string request map. Most methods build a PrintUtil and aim
 * it at the local printer address in ConstCore.mPrinterIp, with printerType choosing between a USB
 * type code and 0 based on that address. toBill builds a minimal BillEntity holding only id, table
 * name and people count, which is enough for the slip headers. printTotal and printChangeTable
 * pass a full bill object to PrintUtil and count any positive result as success. The other three
 * count only a result of exactly 1.
 */
package com.norrilio.core.proxy.service;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.google.gson.Gson;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.PrintUtil;

import java.util.Map;

public class PrintService {
    public String printTotal(Map<String, String> param) {
        Logger.e("testtype:"+param);
        // Only "1" means the bill has items; a missing flag means it has none.
        boolean hasItems="1".equals(param.get("flag")) ? true:false;//为"1"时有品项，其他没品项
        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        PrintUtil printUtil= new PrintUtil();
        boolean isSuccess=false;
        // A positive return counts as printed. Only then is a spoken alert queued that names the
        // bill's table.
        isSuccess=printUtil.PrintTotalMSG(billEntity,1,hasItems,true,false)>0?true:false;
        if(isSuccess)
            BdSpeekManager.getInstance().speechAsync(1
                    ,String.format("%s客人已微信点菜，请处理",billEntity.TableName));
        return  ProxyUtils.toJson(isSuccess);
    }

    //退菜单，打在本机的打印机上
    public String printBack(Map<String, String> param) {
        BillItemEntity billItem=new Gson().fromJson(param.get("billItem"),BillItemEntity.class);
        // The printed amount is the item's AmountCancel from the request, and the bill header
        // comes from the request fields rather than from the database.
        int ret=new PrintUtil().PrintBackMSG(printerType(2),ConstCore.mPrinterIp,billItem,toBill(param,billItem.getBillID()),billItem.getAmountCancel());
        return  ProxyUtils.toJson(ret==1);
    }

    //催菜单/叫起单
    public String printHurry(Map<String, String> param) {
        BillItemEntity billItem=new Gson().fromJson(param.get("billItem"),BillItemEntity.class);
        int ret=new PrintUtil().PrintHurryMSG(printerType(2),ConstCore.mPrinterIp,billItem,toBill(param,billItem.getBillID()),"1".equals(param.get("isHurry")));
        return  ProxyUtils.toJson(ret==1);
    }

    //分单
    public String printPart(Map<String, String> param) {
        BillItemEntity billItem=new Gson().fromJson(param.get("billItem"),BillItemEntity.class);
        // Split slips use USB type 4, where the return and hurry slips use 2.
        int ret=new PrintUtil().PrintMSG(printerType(4),ConstCore.mPrinterIp,billItem,toBill(param,billItem.getBillID()),true,1,1);
        return  ProxyUtils.toJson(ret==1);
    }

    //转台单：原台号不随请求传来
    public String printChangeTable(Map<String, String> param) {
        BillEntity billEntity=toBill(param,param.get("billId"));
        // Items are loaded from the database by bill id, because the request carries only the bill
        // header fields.
        billEntity.itemList=new BillItemDao().findByBillID(billEntity.BillID);
        int ret=new PrintUtil().PrintChangeTable(billEntity,0,"",true,false);
        return  ProxyUtils.toJson(ret>0);
    }

    /**
     * PeopleCount is parsed with ParseUtil; how it handles a missing value depends on that helper.
     */
    private static BillEntity toBill(Map<String, String> param,String billId) {
        BillEntity bill=new BillEntity();
        bill.BillID=billId;
        bill.TableName=param.get("tableName");
        bill.PeopleCount=ParseUtil.parseInt(param.get("peopleCount"));
        return bill;
    }

    //本机打印机为usb时的类型号，否则为网口80打印机(0)
    private static int printerType(int usbType) {
        return String.valueOf(ConstCore.mPrinterIp).toLowerCase().startsWith("usb")?usbType:0;
    }
}
