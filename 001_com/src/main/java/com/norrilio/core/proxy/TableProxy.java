/*
 * Client-side wrappers for table operations sent to TableService, built the same way as the order
 * calls, with booleans as "1"/"0" and entities as Gson JSON. openTable and copyTable target
 * ConstCore.mMainHttpServer through ApiCore.requestSync and read the typed response. cleanTable,
 * mergeTable and changeTable return the boolean from HttpProxy.request.
 */
package com.norrilio.core.proxy;

import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.proxy.service.rsp.CopyTableRsp;

import java.util.List;

public class TableProxy {

  /**
   * Returns the server's response code itself rather than a boolean, with 0 meaning no response
   * arrived, so a reply whose code is 0 looks the same as no reply. peopleCount and the ids are
   * sent exactly as given.
   */
  public static int openTable(String userID, String userName, String billId, String tableId,
      String tableName, String peopleCount, String tableAreaId, String tableTypeId,
      boolean changeState, boolean isBook, String ip, String dtTableId) {
    BaseReq req = new BaseReq("TableService", "openTable");
    req.addParam("userId", userID);
    req.addParam("userName", userName);
    req.addParam("billId", billId);
    req.addParam("tableId", tableId);
    req.addParam("peopleCount", peopleCount);
    req.addParam("tableAreaId", tableAreaId);
    req.addParam("tableTypeId", tableTypeId);
    req.addParam("changeState", changeState ? "1" : "0");
    req.addParam("isBook", isBook ? "1" : "0");
    req.addParam("tableName", tableName);
    req.addParam("ip", ip);
    req.addParam("dtTableId", dtTableId);
    req.setUrl(ConstCore.mMainHttpServer);
    BaseRsp rsp = ApiCore.requestSync(req, BaseRsp.class);
    if (rsp != null) {
      return rsp.code;
    }
    return 0;
  }

  public static boolean cleanTable(String tableId) {
    BaseReq req = new BaseReq("TableService", "cleanTable");
    req.addParam("tableId", tableId);
    return HttpProxy.request(req);
  }

  /**
   * childTableList is sent as one JSON array and isCancel as "1"/"0"; a null list is sent as
   * "null".
   */
  public static boolean mergeTable(BillEntity billEntity, List<TableView> childTableList,
      boolean isCancel) {
    BaseReq req = new BaseReq("TableService", "mergeTable");
    req.addParam("billEntity", new Gson().toJson(billEntity));
    req.addParam("childTableList", new Gson().toJson(childTableList));
    req.addParam("isCancel", isCancel ? "1" : "0");
    return HttpProxy.request(req);
  }

  public static boolean changeTable(BillEntity billEntity, TableView newTable, boolean isPrint,
      boolean isPrintTrans) {
    BaseReq req = new BaseReq("TableService", "changeTable");
    req.addParam("billEntity", new Gson().toJson(billEntity));
    req.addParam("newTable", new Gson().toJson(newTable));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.addParam("isPrintTrans", isPrintTrans ? "1" : "0");
    return HttpProxy.request(req);
  }

  /**
   * Returns rsp.data whenever a response arrives, without checking its code. The result is null
   * when no response arrives or when the response carries no data.
   */
  public static List<CopyTableRsp.CopyTableEntity> copyTable(String userId, String userName,
      BillEntity srcBillEntity, List<TableView> copyList, boolean isPrintTotal) {
    BaseReq req = new BaseReq("TableService", "copyTable");
    req.addParam("userId", userId);
    req.addParam("userName", userName);
    req.addParam("srcBillEntity", new Gson().toJson(srcBillEntity));
    req.addParam("copyList", new Gson().toJson(copyList));
    req.addParam("isPrintTotal", isPrintTotal ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    CopyTableRsp rsp = ApiCore.requestSync(req, CopyTableRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }
}
