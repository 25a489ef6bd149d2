/*
 * Handles table requests from clients, and every public method starts with the same gate: it
 * passes the parameter map to WaterBarHelper.checkClientCall and continues only when that returns
 * "isMain". After the gate, each method reads string parameters and either queries or updates
 * tables, bills, bill items and bookings through the DAO classes or hands the work to TableCore.
 * The reply is always a JSON string, built either by ProxyUtils.toJson or by Gson over a
 * CodeEntity that holds data, a code and a message. openTable is the longest path: it resolves the
 * table, area and type, calls insertBillEntity to create the bill, can then mark the table
 * occupied, and can then mark its booking as seated. No state is kept between calls, since each
 * method creates its own DAO and Gson objects.
 */
package com.norrilio.core.proxy.service;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.renravia.proxy.service.helper.WaterBarHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.TableCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.BookDao;
import com.norrilio.core.db.dao.BookStatusDao;
import com.norrilio.core.db.dao.TableAreaDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.entity.MenuCoreEntity;
import com.norrilio.core.entity.TablesLoad;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.PrintUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

public class TableManager {

    /**
     * Returns every row of tb_TableArea with code 1, or code 0 with null data when the table holds
     * no rows.
     */
    public String obtainTableArea(Map<String, String> map) {
        // An empty gate result is reported as a -1 request timeout, and any result other than
        // "isMain" goes back to the caller unchanged, so only the main path reaches the database
        // here and in every method below.
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        Gson gson = new Gson();
        List<TableAreaEntity> all = new ArrayList<>();
        String sql = "select * from tb_TableArea";
        all = DBUtils.queryList(sql, TableAreaEntity.class);
        if (all.size() != 0) {
            CodeEntity<List<TableAreaEntity>> entity = new CodeEntity<>(all,1,"返回成功");
            String json = gson.toJson(entity);
            return json;
        }
        else {
            CodeEntity entity = new CodeEntity(null,0,"暂无数据");
            String json = gson.toJson(entity);
            return json;
        }


    }

    /**
     * Lists table views filtered by area and state.
     */
    public String obtainBill(Map<String, String> map) {
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        List<TableView> all = new ArrayList<>();
        TableDao td = new TableDao();
        Gson gson = new Gson();
        String TableState = map.get("TableState");
        String TableAreaId = map.get("TableAreaId");
        // The client sends the literal text "null" for a filter it leaves out, and the four
        // conditions are mutually exclusive, so exactly one query runs; for example, TableState
        // "1" with TableAreaId "null" runs td.query(null, "1").
        if ("null".equals(TableState) && "null".equals(TableAreaId)){
            all = td.query(null, null);
        }
        if (!"null".equals(TableState) && "null".equals(TableAreaId)){
            all = td.query(null, TableState);
        }
        if ("null".equals(TableState) && !"null".equals(TableAreaId)){
            all = td.query(TableAreaId, null);
        }
        if (!"null".equals(TableState) && !"null".equals(TableAreaId)){
            all = td.query(TableAreaId, TableState);
        }

        // An empty result is answered with code 0 and null data, not with an empty list.
        if (all.size() != 0) {
            CodeEntity<List<TableView>> entity = new CodeEntity<>(all,1,"返回成功");
            String json = gson.toJson(entity);
            return json;
        }
        else {
            CodeEntity entity = new CodeEntity(null,0,"暂无数据");
            String json = gson.toJson(entity);
            return json;
        }


    }

    public String cleanTable(Map<String, String> map) {
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        String tableId = map.get("tableId");
        // TableCore.cleanTable does the clearing, and its boolean becomes code 1 or 0.
        boolean flag = TableCore.cleanTable(tableId);
        if (flag)
            return ProxyUtils.toJson(1, "清除成功");
        return ProxyUtils.toJson(0, "返回失败");

    }
    public String mergeTable(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        String bill = map.get("bill");
        String tableList = map.get("tableList");
        String isCancle = map.get("isCancle");

        // The main bill and the child tables arrive as JSON text, and the flag passed to
        // TableCore.mergeTable is true only when isCancle is exactly "1".
        BillEntity billEntity = new Gson().fromJson(bill, BillEntity.class);
        List<TableView> childTableList = new Gson().fromJson(tableList,new TypeToken<List<TableView>>(){}.getType());

        boolean result = TableCore.mergeTable(billEntity,childTableList,isCancle.equals("1"));
        return result ? ProxyUtils.toJson(1, "并台成功") : ProxyUtils.toJson(0, "并台失败");
    }

    //查询状态为1的台桌
    public String obtainFoundStateTable(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        Gson gson = new Gson();

        // Takes the tables whose state is "1", with an empty first filter; an empty list is still
        // answered with code 1 and the empty list, unlike obtainTableArea, which uses code 0.
        List<TableEntity> list = new TableDao().findBy("","1");
        return list.size() > 0 ? gson.toJson(new CodeEntity(list, 1, "返回成功")) : gson.toJson(new CodeEntity(list, 1, "返回成功")) ;

    }


    //复制台桌
    public String copyTable(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        String userId = map.get("userId");
        String userName = map.get("userName");
        String billId = map.get("billId");
        String tableList = map.get("tableList");
        List<TableView> childTableList = new Gson().fromJson(tableList,new TypeToken<List<TableView>>(){}.getType());

        // The source bill is reloaded from the database by billId instead of being taken from the
        // request, and the final argument to TableCore.copyTable is fixed at true.
        BillEntity srcBillEntity = new BillDao().findByBillID(billId);

        boolean flag = TableCore.copyTable(userId, userName, srcBillEntity, childTableList, true);
        if (flag)
            return ProxyUtils.toJson(1, "台桌复制成功");
        return  ProxyUtils.toJson(0, "台桌复制失败");
    }

    public String printMenuBarCode(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        String tableId = map.get("tableId");
        String billId = map.get("billId");
        BillEntity billEntity = new BillDao().findByBillID(billId);
        // A positive count from PrintUtil.printMenuBarCode counts as a printed barcode; zero or
        // less is reported as failure.
        int num = new PrintUtil().printMenuBarCode(tableId,billEntity);
        if (num > 0){
            return ProxyUtils.toJson(1, "打印成功");
        }else{
            return  ProxyUtils.toJson(0, "打印失败");
        }
    }

    public String getTableLoad(Map<String, String> map) {

        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        TablesLoad load = null;
        // The load summary from TableDao is returned with code 1 whatever it holds, including
        // null.
        load = new TableDao().getLoadTable();
        return new Gson().toJson(new CodeEntity(load, 1, "返回成功"));
    }

    public String openTable(Map<String, String> map) {
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;

        // Opens a table for a new bill, and the order of steps matters. The table, area and type
        // must all resolve before anything is written. The table state changes only after the bill
        // exists, so a failed state update can delete that bill. Booking updates come last.
        try {
            String userID = map.get("userID");
            String userName = map.get("userName");
            String billId = map.get("billId");
            String tableId = map.get("tableId");
            String tableName = map.get("tableName");
            String peopleCount = map.get("peopleCount");
            String tableAreaId = map.get("tableAreaId");
            String tableTypeId = map.get("tableTypeId");
            String changeState = map.get("changeState");
            String isBook = map.get("isBook");
            String ip = map.get("ip");
            String dtTableId = map.get("dtTableId");

            Logger.e("userID:"+userID);
            Logger.e("userName:"+userName);
            Logger.e("billId:"+billId);
            Logger.e("tableId:"+tableId);
            Logger.e("tableName:"+tableName);
            Logger.e("tableAreaId:"+tableAreaId);
            Logger.e("changeState:"+changeState);
            Logger.e("isBook:"+isBook);
            Logger.e("dtTableId:"+dtTableId);

            TableDao tableDao = new TableDao();

            //保存当前时间
            String createTime = TimeUtils.getCurrentTimeInString();
            //TableDao findBy 根据tableId查询tableEntity
            TableEntity tableEntity;
            TableAreaEntity tableAreaEntity;
            TableTypeEntity tableTypeEntity;

            // The numbered "line error" log lines mark progress, so the last one printed shows
            // which step ended the call.
            Logger.e("line error:1");

            // A missing table ends the call with code 0 before any write.
            tableEntity= new TableDao().findBy(tableId);
            if(tableEntity == null)
            {
                return ProxyUtils.toJson(0,"开台失败，台桌属性为空");
            }

            Logger.e("line error:2");
            // The name sent by the client replaces the stored one on this object only, so the bill
            // built below carries the client's table name; nothing in this method writes the table
            // entity back.
            tableEntity.setTableName(tableName);
            //TableAreaDao findBy 根据tableAreaId查找tableAreaEntity
            Logger.e("line error:3"+tableEntity);
            // An empty tableAreaId falls back to the area stored on the table. The type has no
            // such fallback and comes only from tableTypeId.
            if(EmptyUtils.isEmpty(tableAreaId)){
                tableAreaEntity= new TableAreaDao().findBy(tableEntity.getTableAreaID());
            }else{
                tableAreaEntity= new TableAreaDao().findBy(tableAreaId);
            }
            Logger.e("line error:4"+tableAreaEntity);

            tableTypeEntity= new TableTypeDao().findBy(tableTypeId);
            Logger.e("line error:5"+tableTypeEntity);

            //如果台桌、台桌区域或台桌类型为空，则开台失败
            if(tableEntity == null || tableAreaEntity == null || tableTypeEntity == null)
            {
                return ProxyUtils.toJson(0,"开台失败，台桌属性为空");
            }
            Logger.e("line error:6");

            //插入一条新的billEntity
            if(!insertBillEntity(userID,userName,billId,peopleCount,tableEntity,tableAreaEntity, tableTypeEntity,ip, dtTableId))
            {
                // No row has been written yet at this point, so nothing needs undoing.
                Logger.e("insertBillEntity failed");
                return ProxyUtils.toJson(0,"开台失败，订单插入失败");
            }

            Logger.e("line error:7");

            //如果允许修改状态
            if(changeState.equals("1"))
            {
                //根据台桌ID修改台桌状态
                boolean flag = tableDao.updateState(tableId,"1",createTime,billId);

                //如果失败，回滚
                if(!flag)
                {
                    //台桌修改失败，删除已插入的订单
                    new BillDao().delete(billId);
                    // The bill inserted above is deleted before this return, so no bill is left
                    // for a table whose state did not change. When changeState is not "1", the
                    // bill stays and the table state is never touched.
                    return ProxyUtils.toJson(0,"开台失败,台桌状态更改失败");
                }
            }

            Logger.e("line error:8");

            //isBook不为1时不处理预定
            if(!isBook.equals("1")){

                // Unless isBook is "1" the call ends here with success, even when the table state
                // was left as it was.
                return ProxyUtils.toJson(1,"开台成功");
            }

            Logger.e("line error:9");


            // The booking for this table is read before its status is set to "1", and its BookID
            // then keys a new BookStatusEntity row with status "1".
            BookDao bookDao = new BookDao();

            //根据台桌查询预定台桌
            BookEntity bookEntity= bookDao.findByTableID(tableId);

            //根据tableId修改预定状态
            if(!bookDao.updateStatusByTableId(tableId,"1"))
            {
                Logger.e("updateStatusByTableId failed");
                return ProxyUtils.toJson(0,"开台失败，更新预定台桌失败");
            }

            Logger.e("line error:10");

            //插入预定状态记录
            BookStatusEntity bkEntity = new BookStatusEntity();
            bkEntity.setBookID(bookEntity.getBookID());
            bkEntity.setStatus("1");

            if(!new BookStatusDao().insert(bkEntity)){
                Logger.e("insert bookstatus failed");
                // A failed status-row insert still replies with code 1, because the bill, table
                // and booking updates are already done; only the log records the failure.
                return  ProxyUtils.toJson(1,"开台成功");
            }

            Logger.e("line error:11");

            return ProxyUtils.toJson(1,"开台成功");

        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from a non-numeric peopleCount inside
            // insertBillEntity, becomes a code 0 reply carrying the exception message.
            LogUtils.error(e);
            return ProxyUtils.toJson(0,
                    "开台失败，异常："+e.getMessage());
        }
    }

    //修改人数
    public String changePeopleCount(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        String billId = map.get("billId");
        String num = map.get("num");
        BillDao mBillDao = new BillDao();
        // The new count is passed on as the text received, with no parsing or range check here.
        boolean re = mBillDao.updatePeopleCount(billId,num);
        if(re){
            return ProxyUtils.toJson(1, "修改人数成功");
        }else{
            return ProxyUtils.toJson(0, "修改人数失败");
        }
    }

    //修改数量
    public String changeNumber(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        String liststr = map.get("list");

        // Each MenuCoreEntity carries a bill item and, in num, the quantity the client wants to
        // keep.
        List<MenuCoreEntity> list = new Gson().fromJson(liststr, new TypeToken<List<MenuCoreEntity>>(){}.getType());
        if (list == null || list.isEmpty()) return ProxyUtils.toJson(0, "修改数量失败");
        BillItemDao billItemDao = new BillItemDao();

        for (MenuCoreEntity entity: list) {

            // Items whose menu ID is "t_001" are skipped and keep their amounts.
            if(entity.itemEntity.getMenuID().equals("t_001")){
                continue;
            }
            // The stored order amount includes cancelled units, so it becomes num plus the
            // cancelled count. With num 3 and 1 cancelled, AmountOrder becomes 4, which leaves 3
            // effective.
            entity.itemEntity.setAmountOrder(entity.num + entity.itemEntity.getAmountCancel());

            billItemDao.updateAmountOrder(entity.itemEntity.getBillItemID(),entity.itemEntity.getAmountOrder() + "");

        }
        // Only the first entry's bill is recounted, so all entries are taken to belong to one
        // bill, and the reply reflects this recount alone.
        boolean re = BillUtils.reCountBillMoney(list.get(0).itemEntity.getBillID());

        if(re){
            return ProxyUtils.toJson(1, "修改数量成功");
        }else{
            return ProxyUtils.toJson(0, "修改数量失败");
        }
    }

    // 转台
    public String changeTable(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        String bill = map.get("bill");
        String tableView = map.get("newTable");

        BillEntity billEntity = new Gson().fromJson(bill,BillEntity.class);
        TableView newTable = new Gson().fromJson(tableView,TableView.class);

        // Moves the bill to newTable with the third argument true and the fourth false;
        // TableService makes the same call with these two positions filled from isPrint and
        // isPrintTrans.
        boolean result = TableCore.changeTable(billEntity,newTable, true,false);
        return result ? ProxyUtils.toJson(1, "转台成功") : ProxyUtils.toJson(0, "转台失败");
    }


    //菜品转台
    public String changeMenusTable(Map<String, String> map){
        String results = WaterBarHelper.checkClientCall(map);
        if (EmptyUtils.isEmpty(results)) return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(results)) return results;
        String bill = map.get("bill");
        String liststr = map.get("list");

        // Moves the chosen dishes from their bill to the bill parsed from "bill".
        List<MenuCoreEntity> list = new Gson().fromJson(liststr, new TypeToken<List<MenuCoreEntity>>(){}.getType());
        BillEntity billEntity = new Gson().fromJson(bill, new TypeToken<BillEntity>(){}.getType());
        if (list == null || list.isEmpty()) return ProxyUtils.toJson(0, "菜品转台失败");

        // Every entry is taken to come from the first entry's bill, which is recounted at the end.
        String srcBillId = list.get(0).itemEntity.getBillID();
        BillItemDao billItemDao = new BillItemDao();

        for (MenuCoreEntity entity: list) {

            // Remaining quantity is ordered minus cancelled, truncated to an int.
            int amount = (int)(entity.itemEntity.getAmountOrder() - entity.itemEntity.getAmountCancel());

            //转移数量不少于菜品剩余数量时整条转移
            if(entity.num >= amount){
                //修改订单ID，改到新的订单里面
                billItemDao.updateBillItemID(entity.itemEntity.getBillItemID(),billEntity.BillID);
                continue;
            }

            // For a partial move, the source row keeps AmountOrder minus num (a negative num
            // counts as 0). Take ordered 5, cancelled 1 and num 2: the remaining 4 exceeds 2, so
            // the source row becomes 3 ordered, or 2 effective, and a new row of 2 goes to the
            // target bill.
            billItemDao.updateAmountOrder(entity.itemEntity.getBillItemID(), (entity.itemEntity.getAmountOrder() - (entity.num < 0 ? 0 : entity.num)) + "");
            // The same item object is reused for the new row, so it needs a fresh ID for the
            // target table; with the source row's ID, it would refer to the row just updated.
            entity.itemEntity.setBillItemID(IDUtils.newBillItemId(billEntity.getTableID()));
            entity.itemEntity.setBillID(billEntity.BillID);
            entity.itemEntity.setAmountOrder(entity.num < 0 ? 0 : entity.num);
            entity.itemEntity.setAmountCancel(0);

            billItemDao.inertOrUpdate(entity.itemEntity);
        }
        //重新计算目标订单金额
        BillUtils.reCountBillMoney(billEntity.getBillID());

        //重新计算原来订单金额
        boolean re =  BillUtils.reCountBillMoney(srcBillId);
        // Only the source bill's recount decides the reply; the result of the target recount is
        // not checked.
        if(re){
            return ProxyUtils.toJson(1, "菜品转台成功");
        }else{
            return ProxyUtils.toJson(0, "菜品转台失败");
        }
    }


    /*************************公共方法******************************/

    /**
     * 根据台桌、台桌区域和台桌类型生成并保存订单信息
     * @param billId 订单ID
     * @param peopleCount 人数
     * @param tableEntity 台桌对象
     * @param tableAreaEntity 台桌区域对象
     */
    public static boolean insertBillEntity(String userID, String userName, String billId, String peopleCount , TableEntity tableEntity, TableAreaEntity tableAreaEntity, TableTypeEntity tableTypeEntity,
                                           String ip, String dtTableId) {

        // Returns false without writing when any of the three entities is null, a check openTable
        // also makes before calling.
        if(tableEntity == null || tableAreaEntity == null || tableTypeEntity == null){
            return false;
        }

        //保存开台人数
        if(EmptyUtils.isEmpty(peopleCount)){
            // An empty count becomes "0" so the parseInt below succeeds; non-numeric text still
            // throws to the caller.
            peopleCount = "0";
        }

        BillEntity bill_Entity = new BillEntity();

        bill_Entity.setBillID(billId);//订单ID
        // The current date formatted as yyyy-MM-dd splits into three parts, and parseInt drops
        // leading zeros, so a month part "07" is stored as 7.
        String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
        bill_Entity.setBillYear(Integer.parseInt(dateParts[0])); //订单日期YY
        bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));//订单日期mm
        bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));//订单日期dd
        bill_Entity.setTableAreaName(tableAreaEntity.getTableAreaName());//台桌区域名称
        bill_Entity.setIsCheckOuting(0);
        bill_Entity.setTableID(tableEntity.getTableId());//台桌ID
        bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString());//系统标准时间
        bill_Entity.setOriginalID(dtTableId);

        String serR = tableTypeEntity.getServiceRate();
        String disR = tableTypeEntity.getPriceRate();

        // The service rate is set only when the table type has one; otherwise it keeps the
        // BillEntity default.
        if(!EmptyUtils.isEmpty(serR)){
            Logger.d("setServiceRate:" + serR);
            bill_Entity.setServiceRate(Float.parseFloat(serR));
        }

        // The discount rate comes from the type's price rate, or 1 when the type has none.
        if(!EmptyUtils.isEmpty(disR)){
            bill_Entity.DiscountRate = Float.parseFloat(disR);
        }else{
            bill_Entity.DiscountRate = 1;
        }

        bill_Entity.setCreatePersonID(userID);//开台人ID
        bill_Entity.setCreatePerson(userName);

        bill_Entity.setTableAreaID(tableAreaEntity.getTableAreaId()); //台桌区域ID
        bill_Entity.setTableName(tableEntity.getTableName());//台桌名称
        bill_Entity.setTableTypeID(tableTypeEntity.getTableTypeID());
        bill_Entity.setPeopleCount(Integer.parseInt(peopleCount));
        Logger.e("testtype:"+ip);
        // The ip parameter is stored as the bill's branch name.
        bill_Entity.setBranchName(ip);

        // The result of BillDao.insertOrUpdate is the method's result.
        return new BillDao().insertOrUpdate(bill_Entity);

    }


}
