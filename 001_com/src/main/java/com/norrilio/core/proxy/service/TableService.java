/*
 * Exposes table operations with no client-call gate, handing each one to TableCore and replying
 * through ProxyUtils.toJson or a Gson-serialized CodeEntity. Parameter keys differ from those
 * TableManager reads, such as billEntity, childTableList and isCancel. Every boolean flag is true
 * only when its parameter is exactly "1", so a missing key reads as false.
 */
package com.norrilio.core.proxy.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.TableCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.proxy.service.rsp.CopyTableRsp;

import java.util.List;
import java.util.Map;

public class TableService {

    public String openTable(Map<String, String> params) {
        String userId = params.get("userId");
        String userName = params.get("userName");
        String billId = params.get("billId");
        String tableId = params.get("tableId");
        String peopleCount = params.get("peopleCount");
        String tableAreaId = params.get("tableAreaId");
        String tableTypeId = params.get("tableTypeId");
        boolean changeState = "1".equals(params.get("changeState"));
        boolean isBook = "1".equals(params.get("isBook"));
        String ip = params.get("ip");
        String dtTableId = params.get("dtTableId");
        String tableName = params.get("tableName");

        // TableCore.openTable returns an int code, and 1 is the only value reported as success.
        int ret = TableCore.openTable( userId,  userName,  billId,
         tableId,  tableName,  peopleCount,  tableAreaId,
         tableTypeId,  changeState,  isBook,  ip,  dtTableId);

        // The table update event is posted after every open attempt, whether it succeeded or
        // failed.
        HWEventManager.postEvent(HWEventType.updataTableModelData);
        return ProxyUtils.toJson(ret, ret == 1 ? "操作成功" : "操作失败");
    }

    public String cleanTable(Map<String, String> params) {
        String tableId = params.get("tableId");
        boolean isSuccess = TableCore.cleanTable(tableId);
        return ProxyUtils.toJson(isSuccess);
    }

    public String mergeTable(Map<String, String> params) {
        BillEntity billEntity = new Gson().fromJson(params.get("billEntity"), BillEntity.class);
        List<TableView> childTableList = new Gson().fromJson(params.get("childTableList"),new TypeToken<List<TableView>>(){}.getType());
        boolean isCancel = "1".equals(params.get("isCancel"));
        boolean isSuccess = TableCore.mergeTable(billEntity, childTableList, isCancel);
        return ProxyUtils.toJson(isSuccess);
    }

    public String changeTable(Map<String, String> params) {
        BillEntity billEntity = new Gson().fromJson(params.get("billEntity"), BillEntity.class);
        TableView newTable = new Gson().fromJson(params.get("newTable"), TableView.class);
        boolean isPrint = "1".equals(params.get("isPrint"));
        boolean isPrintTrans = "1".equals(params.get("isPrintTrans"));
        boolean isSuccess =  TableCore.changeTable(billEntity, newTable, isPrint, isPrintTrans);
        return ProxyUtils.toJson(isSuccess);
    }

    public String copyTable(Map<String, String> params) {
        String userId = params.get("userId");
        String userName = params.get("userName");
        BillEntity srcBillEntity = new Gson().fromJson(params.get("srcBillEntity"), BillEntity.class);
        List<TableView> copyList = new Gson().fromJson(params.get("copyList"),new TypeToken<List<TableView>>(){}.getType());
        boolean isPrintTotal = "1".equals(params.get("isPrintTotal"));
        // The list returned by retCopyTable is sent with code 1 whatever it contains.
        List<CopyTableRsp.CopyTableEntity> list = TableCore.retCopyTable(userId, userName, srcBillEntity, copyList,isPrintTotal);
        return new Gson().toJson(new CodeEntity(list, 1, "操作成功"));
    }
}
