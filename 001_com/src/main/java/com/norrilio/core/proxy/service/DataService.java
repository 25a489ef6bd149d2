/*
 * Request handlers that each take a parameter map, read the named fields they need, fetch data
 * from DataCore, the DAOs, PrintMoniteManager or Printer, and return it either as CodeEntity JSON
 * with code 1 and "操作成功" or as a ProxyUtils boolean result. Only getOrderFoodData answers with
 * code 2, when its bill cannot be found. Parameter names differ between handlers, so callers must
 * match each one exactly.
 */
package com.norrilio.core.proxy.service;

import com.common.util.ParseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.DataCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.entity.AccountServer;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.MenuList;
import com.norrilio.core.entity.OrderFoodData;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.entity.TablesLoad;
import com.norrilio.core.manager.PrintMoniteManager;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.Printer;

import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

public class DataService {
  public String getTablesLoad(Map<String, String> para){
    TablesLoad tablesLoad = DataCore.getTablesLoad();
    // The envelope is serialized twice, once for the log and once for the reply.
    LogUtils.log("getLoadTable:::::data:" + new Gson().toJson(new CodeEntity(tablesLoad,1,"操作成功")));
    return new Gson().toJson(new CodeEntity(tablesLoad,1,"操作成功"));
  }
  
  public String getTableInfo(Map<String, String> para) {
    String tableId = para.get("tableId");
    // A missing table still yields code 1, with a null payload.
    TableEntity tableEntity = new TableDao().findBy(tableId);
    return new Gson().toJson(new CodeEntity(tableEntity,1,"操作成功"));
  }
  
  public String getTableList(Map<String, String> para) {
    List<TableEntity> tableEntities = new TableDao().findAll();
    return new Gson().toJson(new CodeEntity(tableEntities,1,"操作成功"));
  }
  
  public String getMenuList(Map<String, String> para){
    String billId = para.get("billId");
    MenuList menuList = DataCore.getMenuList(billId);
    return new Gson().toJson(new CodeEntity(menuList,1,"操作成功"));
  }
  
  public String getOrderFoodData(Map<String, String> para){
    String billId = para.get("billId");
    BillEntity billEntity = new BillDao().query(billId);
    if(billEntity == null){
      // Code 2 with "数据已交班" tells the caller the bill no longer exists locally, so no food data is
      // built.
      return ProxyUtils.toJson(2,"数据已交班");
    }
    List<MenuEntity> foodList = DataCore.getAllIsNull();
    OrderFoodData foodData = new OrderFoodData();
    foodData.isNullList = foodList;
    foodData.billEntity = billEntity;
    return new Gson().toJson(new CodeEntity(foodData,1,"操作成功"));
  }
  
  public String getAccountServer(Map<String, String> para){
    AccountServer accountServer = DataCore.getAccountServer();
    return new Gson().toJson(new CodeEntity(accountServer,1,"操作成功"));
  }
  
  public String getTableInfoData(Map<String, String> para){
    // The billId parameter is passed on as the main table ID.
    String mainTableID = para.get("billId");
    String tableId = para.get("tableId");
    TableInfoData tableInfoData = DataCore.getTableInfoData(mainTableID, tableId);
    return new Gson().toJson(new CodeEntity(tableInfoData,1,"操作成功"));
  }
  
  public String getCheckOutData(Map<String, String> para){
    // Reads subTableID, not tableId as the other handlers do.
    String tableId = para.get("subTableID");
    CheckOutData checkOutData = DataCore.getCheckOutData(tableId);
    return new Gson().toJson(new CodeEntity(checkOutData,1,"操作成功"));
  }
  
  public String getCheckOutList(Map<String, String> para){
    return new Gson().toJson(new CodeEntity(DataCore.getCheckOutList(),1,"操作成功"));
  }
  
  public String getPrintMoniteList(Map<String, String> para){
    // lastTime arrives as text and is parsed to a long before the lookup.
    long lastTime = ParseUtil.parseLong(para.get("lastTime"));
    return new Gson().toJson(
        new CodeEntity(PrintMoniteManager.getInstance().getPrintMoniteList(lastTime),1,"操作成功"));
  }
  
  public String getPrintFileData(Map<String, String> para){
    // fileList must be a JSON array of strings; for example ["a.prn","b.prn"] becomes a
    // two-element list passed to Printer.
    List<String> printFilePaths = new Gson().fromJson(para.get("fileList"), new TypeToken<List<String>>() {
    }.getType());
    return new Gson().toJson(
        new CodeEntity(Printer.getPrintFileData(printFilePaths),1,"操作成功"));
  }
  
  public String deleteMainPrintFile(Map<String, String> para){
    // Same fileList format as getPrintFileData; the boolean result is wrapped by ProxyUtils.
    List<String> printFilePaths = new Gson().fromJson(para.get("fileList"), new TypeToken<List<String>>() {
    }.getType());
    boolean success = Printer.deletePrintFile(printFilePaths);
    return ProxyUtils.toJson(success);
  }
  
  
}
