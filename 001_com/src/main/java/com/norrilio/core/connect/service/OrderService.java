/*
 * Serves remote requests for tables and orders: opening a table from a bill map, checking out a
 * bill with one payment for the full amount, and sending menu items to an open bill. Each handler
 * reads the request map, works on the local bill and table records through the DAOs, posts HWEvent
 * notifications about the affected table, and answers with a JSON result that carries the request
 * token. After a successful send, uploadBill reports the bill and its items to the server.
 * insertBillEntity assembles a complete bill from table, area and type records.
 */
package com.norrilio.core.connect.service;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.OrderCore;
import com.norrilio.core.UserCore;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.connect.ConnectResult;
import com.norrilio.core.connect.ConnectUtils;
import com.norrilio.core.connect.service.bean.MenuBean;
import com.norrilio.core.connect.service.helper.OrderHelper;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.LogManagerDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.event.HWEvent;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.utils.IDUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

public class OrderService {


    /**
     * 微信开台
     *
     * @param params
     * @return
     */

    public String openTable(Map<String, Object> params) {
        Logger.e("WX openTable  params:" + params);
        // The bill arrives as a plain map; a Gson round trip through JSON matches the map keys to
        // BillEntity fields.
        Map<String, String> bill = (Map<String, String>) params.get("bill");
        BillEntity billEntity = new Gson().fromJson(new Gson().toJson(bill), new TypeToken<BillEntity>() {
        }.getType());
        // The device's local IP goes into the branch name, and the creator is the user currently
        // held in UserCore.
        String ip = SystemUtils.getLocalIp();
        billEntity.setBranchName(ip);
        billEntity.setCreatePerson(UserCore.mUserName);
        billEntity.setCreatePersonID(UserCore.mUserId);
        Logger.e("WX openTable  billEntity:" + billEntity);

        BillDao billDao = new BillDao();
        billDao.insert(billEntity);
        TableDao tableDao = new TableDao();

        String createTime = TimeUtils.getCurrentTimeInString();
        // The bill is inserted first, then the table is set to state "1" and linked to the bill; a
        // failed update returns code 0 with the bill row already inserted.
        if(!tableDao.updateState(billEntity.getTableID(), "1", createTime,billEntity.getBillID())){
            Logger.e("updateState failed");
            return ConnectResult.buildResultJson(0,"修改台桌状态失败",ConnectUtils.getToken(params));
        }

        // The open is logged asynchronously, and only after the table update has succeeded.
        new LogManagerDao().insertOpenTableAsync(billEntity.getBillID(), billEntity.getTableName(), 2, UserCore.mUserId);

        Logger.d("WX  openTable:" + params);
        // On success the message field carries the new bill id instead of text.
        return ConnectResult.buildResultJson(1,  billEntity.getBillID(),ConnectUtils.getToken(params));

    }

    public String CheckOut(Map<String, Object> params) {
        CheckOutData mc;
        Logger.e("order service CheckOut:" + params);
        String billId = (String) (params.get("billId"));
        String SubjectID = (String) params.get("subJectID");
        String SubjectName = (String) params.get("subJectName");

        BillDao billDao = new BillDao();
        // An unknown bill id ends the checkout with code 0 before any payment is built.
        BillEntity bill = billDao.findByBillID(billId);
        Logger.e("order service CheckOut bill:" + bill);
        if (bill == null) {
            return ConnectResult.buildResultJson(0,  "结账失败",ConnectUtils.getToken(params));
        }
        List<PaymentEntity> paymentList = new ArrayList<PaymentEntity>();
        // A single payment covers the bill's full SumToPay at exchange rate 1, so the amount to
        // pay and the amount paid are equal; it records the request's subject id and name.
        PaymentEntity entity = new PaymentEntity();
        entity.setBillID(billId);
        entity.setExchangeRate("1");
        entity.setPayMentID(IDUtils.newBillPaymentID());
        entity.setPaySum(bill.SumToPay+"");
        entity.setSubjectID(SubjectID);
        entity.setSubjectName(SubjectName);
        entity.setSumPaid(bill.SumToPay+"");
        paymentList.add(entity);

        // SumToPay is passed as all three amount arguments; the remaining arguments are fixed.
        mc = OrderCore.checkOutOrder(billId, bill.SumToPay, bill.SumToPay,
                bill.SumToPay, paymentList, 0, true, 0, 0);
        Logger.e("order service CheckOut mc:" + mc.totalList);
        // 结账完成刷新包厢列表
        if (mc.code == 1) {
            HWEvent event = new HWEvent();
            event.obj = bill.getTableID();
            event.what = HWEventType.REMOVECALLINGMODE;
            HWEventManager.postEvent(event);
            return ConnectResult.buildResultJson(1, "结账成功",ConnectUtils.getToken(params));
        }
        return ConnectResult.buildResultJson(0,  "结账失败",ConnectUtils.getToken(params));



    }


    /**
     * Builds a bill for a table and saves it with insertOrUpdate, returning the DAO's result. It
     * returns false without touching the database when the table, area or type record is null.
     */
    private static boolean insertBillEntity(String userID,String userName,String billId, String peopleCount, TableEntity tableEntity,
                                            TableAreaEntity tableAreaEntity, TableTypeEntity tableTypeEntity, String ip,String dtTableId) {
        if (tableEntity != null && tableAreaEntity != null && tableTypeEntity != null) {
            // An empty people count becomes "0" so that Integer.parseInt below succeeds; a
            // non-numeric count still throws NumberFormatException.
            if (EmptyUtils.isEmpty(peopleCount)) {
                peopleCount = "0";
            }
            BillEntity bill_Entity = new BillEntity();
            bill_Entity.setBillID(billId);
            // The current date formatted as yyyy-MM-dd is split on "-" into three parts, each
            // parsed as an integer, so a month written 03 is stored as 3.
            String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
            bill_Entity.setBillYear(Integer.parseInt(dateParts[0]));
            bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));
            bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));
            bill_Entity.setTableAreaName(tableAreaEntity.getTableAreaName());
            bill_Entity.setIsCheckOuting(0);
            bill_Entity.setTableID(tableEntity.getTableId());
            bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString());
            bill_Entity.setOriginalID(dtTableId);

            // Both rates arrive as strings from the table type. An empty service rate leaves the
            // bill's own default unchanged, and a non-numeric rate makes Float.parseFloat throw.
            String serR = tableTypeEntity.getServiceRate();
            String disR = tableTypeEntity.getPriceRate();
            if (!EmptyUtils.isEmpty(serR)) {
                Logger.d("setServiceRate:" + serR);
                bill_Entity.setServiceRate(Float.parseFloat(serR));
            }
            if (!EmptyUtils.isEmpty(disR)) {
                bill_Entity.DiscountRate = Float.parseFloat(disR);
            } else {
                // 折扣默认为1
                bill_Entity.DiscountRate = 1.0F;
            }



            bill_Entity.setCreatePersonID(userID);
            bill_Entity.setCreatePerson(userName);
            bill_Entity.setTableAreaID(tableAreaEntity.getTableAreaId());
            bill_Entity.setTableName(tableEntity.getTableName());
            bill_Entity.setTableTypeID(tableTypeEntity.getTableTypeID());
            bill_Entity.setPeopleCount(Integer.parseInt(peopleCount));
            Logger.e("testtype:" + ip);
            bill_Entity.setBranchName(ip);
            BillDao billDao = new BillDao();

            return billDao.insertOrUpdate(bill_Entity);
        }
        return false;
    }

    /***
     * 微信发送订单
     */
    public String sendOrder(Map<String, Object> params) {
        // Checks run in a fixed order, each with its own code: missing bill id gives -1, a store
        // id that differs from ConstCore.mStoreId gives -2, an empty menu -3, an unknown bill -4,
        // IsCheckOuting 1 gives -5 and IsCheckOuting 2 gives -6.
        Logger.e("params:" + params);
        String billId = (String) (params.get("billId"));
        String storeId = (String) params.get("storeId");
        String invoice = (String) params.get("invoice");
        List<Map<String, String>> menuMap = (List<Map<String, String>>) params.get("menuList");
        Logger.e("billId:" + billId + "  " + "storeId:" + storeId + "  " + "menuList:" + menuMap);
        LogUtils.error("微信送单：billId:" + billId + "  " + "storeId:" + storeId + "  " + "menuList:" + menuMap);
        if (EmptyUtils.isEmpty(billId)) {
            return ConnectResult.buildResultJson(-1, "订单号为空，无法送单", ConnectUtils.getToken(params));
        }
        if (!EmptyUtils.isEmpty(storeId) && ConstCore.mStoreId.equals(storeId)) {
            if (!EmptyUtils.isEmpty(menuMap)) {
                // A Gson round trip turns the raw menu maps into MenuBean objects, matching map
                // keys to MenuBean fields.
                List<MenuBean> menuList = new Gson().fromJson(new Gson().toJson(menuMap), new TypeToken<List<MenuBean>>() {
                }.getType());


                BillDao billDao = new BillDao();

                BillEntity billEntity = billDao.query(billId);
                if (billEntity == null) {
                    return ConnectResult.buildResultJson(-4, "订单不存在，无法送单", ConnectUtils.getToken(params));
                } else {
                    if (2 == billEntity.IsCheckOuting) {
                        return ConnectResult.buildResultJson(-6, "已结账，无法送单", ConnectUtils.getToken(params));
                    }
                    if (1 == billEntity.IsCheckOuting) {
                        return ConnectResult.buildResultJson(-5, "已买单，无法送单", ConnectUtils.getToken(params));
                    }
                    // A bill whose billFrom is not already 2 is updated to 2 before the items are
                    // sent.
                    if (2 != billEntity.getBillFrom()) {
                        billDao.update("BillID", billEntity.getBillID(), "billFrom", "2");
                    }

                    Logger.d("invoice:" + invoice);
                    boolean isSuccess =false;
                        // Only the exact string "1" in invoice requests an invoiced send; a
                        // missing value or any other value sends without one.
                        if("1".equals(invoice)){
                            Logger.d("invoice:有发票");
                            isSuccess = OrderHelper.sendOrder(billEntity, menuList,true);
                        }else {
                            isSuccess = OrderHelper.sendOrder(billEntity, menuList,false);
                        }
                    // After a successful send the table enters calling mode and a spoken prompt
                    // naming the table is queued.
                    if (isSuccess) {
                        HWEvent event = new HWEvent();
                        event.obj = billEntity.getTableID();
                        event.what = HWEventType.CALLINGMODE;
                        HWEventManager.postEvent(event);
                        //有客人微信点菜，请处理
                       BdSpeekManager.getInstance().speechAsync(1,String.format("%s客人已微信点菜，请处理", billEntity.TableName));
                    }


                    if (isSuccess) {
                        // uploadBill runs synchronously on this thread.
                        BaseRsp rsp = uploadBill(billId);
                        if (rsp == null) {
                            ConnectResult.buildResultJson(0, "上报订单失败", ConnectUtils.getToken(params));
                        } else {
                            ConnectResult.buildResultJson(rsp.code, (rsp.code == 1 ? "送单成功" : rsp.message), ConnectUtils.getToken(params));
                        }
                    }


                    if (isSuccess) {
                        // A successful send also notifies listeners of updataTableModelData.
                        HWEventManager.postEvent(HWEventType.updataTableModelData);
                    }
                    // The reply is code 1 with a success text when OrderHelper reported success,
                    // and 0 otherwise.
                    return ConnectResult.buildResultJson(isSuccess?1:0, isSuccess ? "送单成功" : "送单失败", ConnectUtils.getToken(params));
                }
            } else {
                return ConnectResult.buildResultJson(-3, "菜单为空，无法送单", ConnectUtils.getToken(params));
            }
        } else {
            return ConnectResult.buildResultJson(-2, "门店不对应，无法送单", ConnectUtils.getToken(params));
        }
    }


    /**
     * Reads the bill and its items back from the local database, serializes each as a JSON array,
     * and sends both through ApiCore in one synchronous request, returning the parsed BaseRsp.
     */
    private BaseRsp uploadBill(String billId) {

        BillDao billDao = new BillDao();
        BillEntity b = billDao.findByBillID(billId);
        List<BillItemEntity> billItemEntityList = new BillItemDao().findByBillID(billId);
        String billArray = "[]";
        String billItemArray = "[]";
        // A missing bill leaves billArray as "[]"; a found bill is wrapped in a one-element list,
        // so both parameters are always JSON arrays.
        if (b != null) {
            List<BillEntity> billEntityList = new ArrayList<>();
            billEntityList.add(b);
            billArray = new Gson().toJson(billEntityList);
        }
        if (!EmptyUtils.isEmpty(billItemArray)) {
            billItemArray = new Gson().toJson(billItemEntityList);
        }
        // The request is built from the names "BillManager" and "uploadBill" and carries both
        // arrays as string parameters.
        BaseReq req = new BaseReq("BillManager", "uploadBill");
        req.addParam("billArray", billArray);
        req.addParam("billItemArray", billItemArray);
        return ApiCore.requestSync(req, BaseRsp.class);
    }
}
