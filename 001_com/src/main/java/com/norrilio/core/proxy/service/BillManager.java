/*
 * Serves bill, payment and order-desk operations as handlers that take a parameter map and answer
 * with a JSON string, usually a CodeEntity or ProxyUtils.toJson(code, message). Most handlers
 * first call WaterBarHelper.checkClientCall: an empty answer gives code -1, any answer other than
 * "isMain" is passed back unchanged, and only "isMain" lets the handler reach the DAOs, OrderCore,
 * BillUtils and PrintCore. Handlers that change item prices, quantities or discounts through the
 * DAOs then call BillUtils.reCountBillMoney so the stored bill totals follow. sendOrder prints on
 * new threads, and backMenu resolves set-meal parent and child items from remark text before
 * cancelling.
 */
package com.norrilio.core.proxy.service;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.renravia.entity.BackMenuEntity;
import com.renravia.entity.PayEntity;
import com.renravia.entity.SendOrderEntity;
import com.renravia.proxy.service.helper.WaterBarHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.ConstCore;
import com.norrilio.core.MenuCore;
import com.norrilio.core.OrderCore;
import com.norrilio.core.PrintCore;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.AccountPaymentDao;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.MenuCoreEntity;
import com.norrilio.core.event.HWEvent;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.PrinterService;
import com.norrilio.core.utils.windows.PrintUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillManager {
    /**
     * One Gson shared by most handlers; Gson instances are thread-safe, so the printing threads
     * started below may use objects built with it, though several methods still create a fresh
     * Gson per call.
     */
    private static Gson gson = new Gson();

    public BillManager() {
    }

    /***呼叫取餐器****/
    public String callBepper(Map<String, Object> params) {
        // Unlike the other handlers this one has no checkClientCall gate and always answers code
        // 1; the table id goes out as an HWEvent of type CALLINGMODE before the message is spoken
        // asynchronously.
        Logger.e("callBepper:" + params);
        // The map holds Objects, so a value that is not a String throws ClassCastException here; a
        // missing key just yields null, which is then posted and spoken as is.
        String message = (String) params.get("message");
        String tableId = (String) params.get("tableId");

        HWEvent event = new HWEvent();
        event.obj = tableId;
        event.what = HWEventType.CALLINGMODE;
        HWEventManager.postEvent(event);
        BdSpeekManager.getInstance().speechAsync(2, message);
        return new Gson().toJson(new CodeEntity("呼叫完成", 1, "操作成功"));
    }

    /**
     * Returns every bill that findAllIsCheckOuting selects, each with its items attached, wrapped
     * in a code 1 CodeEntity.
     */
    public String billList(Map<String, String> params) {
        BillItemDao billItemDao = new BillItemDao();

        List<BillEntity> billEntityList = new BillDao().findAllIsCheckOuting();
        if (!EmptyUtils.isEmpty(billEntityList)) {
            for (BillEntity billEntity : billEntityList) {
                // Runs one item query per bill, so a list of n bills costs n+1 queries.
                List<BillItemEntity> billItem_Entities = billItemDao.findByBillID(billEntity.BillID);
                billEntity.itemList = billItem_Entities;
            }

        } else {
            // A null or empty result becomes an empty list, so callers still get code 1 and an
            // empty array rather than an error.
            billEntityList = new ArrayList<>();
        }
        return new Gson().toJson(new CodeEntity(billEntityList, 1, "操作成功"));
    }

    public String paymentList(Map<String, String> params) {
        // Like the two list handlers after it, only a null result is replaced; an empty list is
        // serialized as returned, and no client gate applies.
        List<PaymentEntity> paymentEntityList = new PaymentDao().findAll();
        if (paymentEntityList == null) {
            paymentEntityList = new ArrayList<>();
        }
        return new Gson().toJson(new CodeEntity(paymentEntityList, 1, "操作成功"));
    }

    public String accountPaymentList(Map<String, String> params) {
        List<AccountPaymentEntity> mAccountPaymentEntityList = new AccountPaymentDao().findAll();
        if (mAccountPaymentEntityList == null) {
            mAccountPaymentEntityList = new ArrayList<>();
        }
        return new Gson().toJson(new CodeEntity(mAccountPaymentEntityList, 1, "操作成功"));
    }

    public String shiftList(Map<String, String> params) {
        List<ShiftEntity> mShiftEntityList = new ShiftDao().findAll();
        if (mShiftEntityList == null) {
            mShiftEntityList = new ArrayList<>();
        }
        return new Gson().toJson(new CodeEntity(mShiftEntityList, 1, "操作成功"));
    }

    /**
     * 获取所有账单
     ***/
    public String obtainAllBill(Map<String, String> params) {
        // checkClientCall decides where the request runs: an empty answer means no reply and
        // yields code -1, a non-"isMain" answer is already the reply from elsewhere and is
        // returned untouched, and only "isMain" falls through to local work.
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        List<BillEntity> billEntityList = new BillDao().findAll();

        // Unlike billList, an empty table here answers code 0 with a no-data message instead of an
        // empty array.
        if (!EmptyUtils.isEmpty(billEntityList)) {
            return gson.toJson(new CodeEntity(billEntityList, 1, "操作成功"));
        } else {
            return ProxyUtils.toJson(0, "暂无数据");
        }
    }

    public String payOrder(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        // The "bill" value must wrap the bill inside a second "bill" key, e.g.
        // {"bill":{"BillID":"B1","itemList":[...]}}; a missing key or bad JSON throws into the
        // catch and answers code 0 with the exception text.
        String billString = params.get("bill");
        BillEntity billEntity = null;
        try {
            JSONObject json = new JSONObject(billString);
            JSONObject billJson = json.getJSONObject("bill");
            JSONArray itemListJsonArr = billJson.getJSONArray("itemList");
            // Items are parsed separately from the array and then set on the bill, so the bill's
            // item list comes from this explicit TypeToken parse rather than from the parse of the
            // bill object.
            List<BillItemEntity> billitem = gson.fromJson(itemListJsonArr.toString(), new TypeToken<List<BillItemEntity>>() {
            }.getType());
            billEntity = gson.fromJson(billJson.toString(), BillEntity.class);
            billEntity.itemList = billitem;
        } catch (Exception e) {
            Logger.e("买单：" + e.getMessage());
            return ProxyUtils.toJson(0, "买单失败，异常：" + e.getMessage());
        }

        // The bill as sent by the client, not a database copy, is what OrderCore.payOrder
        // receives.
        boolean success = OrderCore.payOrder(billEntity, true, false, 0, 0);

        if (success) {
            return ProxyUtils.toJson(1, "买单成功");
        } else {
            return ProxyUtils.toJson(0, "买单失败");
        }
    }

    public String retCheckOutOrder(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result)) {
            return ProxyUtils.toJson(-1, "请求超时");
        }
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");
        String shouldPriceString = params.get("shouldPrice");
        String receivePriceString = params.get("receivePrice");
        String realPriceString = params.get("realPrice");
        String paymentJson = params.get("paymentList");
        String openCasherString = params.get("openCasher");
        String isPrintString = params.get("isPrint");

        // None of the parsing here is guarded: a missing or non-numeric price or openCasher value
        // throws NumberFormatException out of this handler.
        List<PaymentEntity> paymentEntityList = gson.fromJson(paymentJson,
                new TypeToken<List<PaymentEntity>>() {
                }.getType());
        float shouldPrice = Float.valueOf(shouldPriceString);
        float receivePrice = Float.valueOf(receivePriceString);
        float realPrice = Float.valueOf(realPriceString);
        int openCasher = Integer.valueOf(openCasherString);
        // Printing is requested only for the exact string "1"; null, "true" or "0" all mean no
        // print.
        boolean isPrint = "1".equals(isPrintString) ? true : false;

        CheckOutData checkOutData = OrderCore.retCheckOutOrder(billId,
                shouldPrice, receivePrice, realPrice,
                paymentEntityList, openCasher, isPrint,0,0);

        // The CheckOutData is serialized directly, not wrapped in a CodeEntity, so callers read
        // its own fields for the outcome.
        return gson.toJson(checkOutData, CheckOutData.class);
    }

    public String queryBill(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");

        // A missing billId or unknown id gives null here and a code 0 answer.
        BillEntity billEntity = new BillDao().findByBillID(billId);
        if (billEntity != null) {
            return gson.toJson(new CodeEntity(billEntity, 1, "返回成功"));
        } else {
            return ProxyUtils.toJson(0, "暂无数据");
        }
    }

    public String changeServiceRate(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");
        String rateString = params.get("rate");

        // Float.valueOf throws on a missing or non-numeric rate; the change itself is delegated to
        // OrderCore, unlike changeServerRate below which writes through BillDao and recounts.
        float rate = Float.valueOf(rateString);

        boolean success = OrderCore.changeServiceRate(billId, rate);

        if (success) {
            return ProxyUtils.toJson(1, "修改成功");
        } else {
            return ProxyUtils.toJson(0, "修改失败");
        }
    }

    public String repeatPrintBill(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result)) {
            return ProxyUtils.toJson(-1, "请求超时");
        }
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");
        // A missing isFu defaults to "0", and only "0" triggers any printing; every other value
        // skips straight to building the reply.
        String isFu = params.get("isFu");
        if (isFu == null)
            isFu = "0";

        BillEntity billEntity = new BillDao().findByBillID(billId);
        if (billEntity == null) {
            return ProxyUtils.toJson(0, "暂无数据");
        }
        List<BillItemEntity> billItemEntity = new BillItemDao().findByBillID(billId);
        List<PaymentEntity> pe_List = new PaymentDao().findByGroup(billId);

        billEntity.itemList = billItemEntity;
        if ("0".equals(isFu)) {
            PrintUtil printUtil = new PrintUtil();
            // The amount printed is consumption minus discount, e.g. SumOfConsume 120 and
            // SumForDiscount 20 give 100.
            printUtil.PrintCheckOutByPay(billEntity, (billEntity.SumOfConsume - billEntity.SumForDiscount)
                    , "", billEntity.MemberCardID, 0, 0, "1");

            for (int i = 0; i < billItemEntity.size(); i++) {

                // Each item's department is looked up to find its printer; escapeSql doubles
                // quotes in the id before it is placed in the SQL text.
                DepartEntity de = DBUtils.queryObject("select * from mn_Depart where DepartID='"
                        + escapeSql(billItemEntity.get(i).getDepartID()) + "'", DepartEntity.class);
                String ip = "";
                int type = 0;
                if (de != null) {
                    ip = de.getPrinterIP();
                    // PrinterType is stored as text and parsed with parseInt, so a non-numeric
                    // value throws; an empty value keeps type 0.
                    if (!EmptyUtils.isEmpty(de.getPrinterType()))
                        type = Integer.parseInt(de.getPrinterType());
                } else {
                    LogUtils.log("出品部门为空 " + billItemEntity.get(i).getDepartID());
                    // With no matching department the item still prints, falling back to a "USB"
                    // printer with type 2.
                    ip = "USB";
                    type = 2;
                }
                // Only items whose IsPrinted flag is 0 are sent to their department printer here;
                // already printed items are skipped.
                if (billItemEntity.get(i).getIsPrinted() == 0) {//未打印
                    printUtil.PrintMSG(type, ip, billItemEntity.get(i), billEntity);
                }
            }

            PrinterService printService = new PrinterService();
            printService.printSubBill();
        }
        // The reply is built whether or not anything was printed, reusing the discounted total and
        // the bill's payment group.
        PayEntity mPayEntity = new PayEntity(billEntity, (billEntity.SumOfConsume - billEntity.SumForDiscount)
                , pe_List,
                "" , "0", "", 0, "1", billItemEntity,0,0,0);

        // Returned as a bare PayEntity JSON without a CodeEntity wrapper.
        String carddata = gson.toJson(mPayEntity, PayEntity.class);
        return carddata;
    }

    public String reverseOrder(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billString = params.get("bill");

        Type billType = new TypeToken<BillEntity>() {
        }.getType();
        BillEntity select_Bill = new Gson().fromJson(billString, billType);

        PaymentDao paymentDao = new PaymentDao();
        // Any payment recorded for this bill under "008" blocks the reversal with code 0 before
        // any repay step runs.
        List<PaymentEntity> payList = paymentDao.findBy("008", select_Bill.BillID);
        if (payList.size() > 0) {
            return ProxyUtils.toJson(0, "微信支付无法反结账");
        } else {

            // && short-circuits, so the account repay runs only after the member repay succeeds,
            // and updateBase runs only when both return true.
            if (OrderCore.doMemberRepay(select_Bill) && OrderCore.doAccountRepay(select_Bill)) {
                OrderCore.updateBase(select_Bill);
                return ProxyUtils.toJson(1, "反结账成功");
            } else
                return ProxyUtils.toJson(0, "反结账失败");
        }
    }


    public String queryCYShift(Map<String, String> param) {
        String result = WaterBarHelper.checkClientCall(param);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        // The user id is quote-escaped here because it is joined into both SQL strings below.
        String UserID = escapeSql(param.get("UserID"));

        List<ShiftPaymentEntity> mShiftPaymentEntities = new ArrayList<>();
        List<BillEntity> mBillEntities = new ArrayList<>();
        // Selects the user's bills that have IsCheckOuting=2 and IsArchived=0.
        String sql = "select * from bi_Bill where IsCheckOuting=2 and IsArchived=0 and CreatePersonID='" + UserID + "'";
        // Totals PaySum and SumPaid per payment subject over those same bills and counts the
        // distinct bills behind each subject.
        String sql2 = "select bi_BillPayment.subjectID,bi_BillPayment.subjectName,sum(bi_BillPayment.PaySum) as PaySum," +
                "sum(bi_BillPayment.SumPaid) as SumPaid,count(distinct bi_Bill.billId)as billCount from bi_Bill," +
                "bi_BillPayment where bi_Bill.billId=bi_BillPayment.billId and bi_Bill.isCheckouting=2 and IsArchived=0 and " +
                "bi_Bill.CreatePersonID=" + "'" + UserID + "'" + "group by bi_BillPayment.subjectID," +
                "bi_BillPayment.subjectName ";
        mShiftPaymentEntities = DBUtils.queryList(sql2, ShiftPaymentEntity.class);
        mBillEntities = DBUtils.queryList(sql, BillEntity.class);

        LogUtils.log("Payment_Entity::::::::::" + mShiftPaymentEntities);
        LogUtils.log("BillEntity:::::::::::::" + mBillEntities);

        // Bills and per-subject totals travel together in one ItfBillEntity inside the CodeEntity.
        ItfBillEntity itbillentity = new ItfBillEntity();
        itbillentity.setBill(mBillEntities);
        itbillentity.setShiftPayment(mShiftPaymentEntities);
        // Code 0 is returned only when both lists are empty; either one having rows is enough for
        // a code 1 reply.
        if (mShiftPaymentEntities.size() == 0 && mBillEntities.size() == 0 && mShiftPaymentEntities.size() == 0) {
            return ProxyUtils.toJson(0, "暂无数据");
        } else {
            CodeEntity<ItfBillEntity> mCodeEntity = new CodeEntity<>(itbillentity, 1, "返回成功");
            String datar = gson.toJson(mCodeEntity);
            return datar;
        }

    }

    // 转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles every single quote so the value stays inside a quoted SQL literal, e.g. O'Brien
        // becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 客户端调用出单机出单
     */
    public String sendOrder(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result)) {
            return ProxyUtils.toJson(-1, "请求超时");
        }
        // On the non-main path the reply from checkClientCall carries a "data" object that is read
        // as a SendOrderEntity, so the total order can also print locally while that reply is
        // returned at once.
        if (!"isMain".equals(result)) {
            //客户端调用
            final SendOrderEntity sendOrderEntity = gson.fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"), SendOrderEntity.class);
            // The thread is started and not joined; the reply goes out without waiting for the
            // print to finish.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    //打印总单
                    if (sendOrderEntity != null && "1".equals(sendOrderEntity.getIsPrintTotal())) {
                        PrintCore.printTotalOrder(sendOrderEntity.getBillEntity(), 1,
                                "1".equals(sendOrderEntity.getHasItem()),
                                "1".equals(sendOrderEntity.getIsWX()),
                                "1".equals(sendOrderEntity.getNeedInvoice()));
                    }
                }
            };
            thread.start();
            return result;
        }
        // Any exception on the main path, including a bill id that finds no bill and makes a
        // dereference below fail, lands in the catch and answers code 0.
        try {
            String billId = params.get("billId");
            String billItems = params.get("billItem_Entities");
            final String hasItem = params.get("hasItem");
            String isSend = params.get("isSend");
            final String isPrintTrans = params.get("isPrintTrans");
            final String isPrintPart = params.get("isPrintPart");
            final String isPrintTotal = params.get("isPrintTotal");
            final String needInvoice = params.get("needInvoice");
            final String isWX = params.get("isWX");
            Logger.e("billId:" + billId);
            Logger.e("billItems:" + billItems);
            Logger.e("hasItem:" + hasItem);
            Logger.e("isSend:" + isSend);
            Logger.e("isPrintTrans:" + isPrintTrans);
            Logger.e("isPrintPart:" + isPrintPart);
            Logger.e("isPrintTotal:" + isPrintTotal);
            Logger.e("needInvoice:" + needInvoice);
            Logger.e("isWX:" + isWX);
            BillDao mBillDao = new BillDao();
            final BillEntity billEntity = mBillDao.findByBillID(billId);
            Logger.e("送单billEntity ：" + billEntity);
            final List<BillItemEntity> billItemList = gson.fromJson(billItems,
                    new TypeToken<List<BillItemEntity>>() {
                    }.getType());
            Logger.e("送单 billItemList：" + billItemList);
            // All submitted item ids are checked before any is written, so one existing id rejects
            // the whole request with code 0 and nothing is inserted.
            if (!EmptyUtils.isEmpty(billItemList)) {
                BillItemDao billItemDao = new BillItemDao();
                for (BillItemEntity item : billItemList) {
                    BillItemEntity billItemEntity = billItemDao.find("BillItemID", item.getBillItemID());
                    if (billItemEntity != null) {
                        return ProxyUtils.toJson(0, item.getBillItemID() + "billItemId已存在");
                    }
                }
                for (BillItemEntity item : billItemList) {
                    billItemDao.inertOrUpdate(item);
                }
            }

            // Writes the bill's current discount rate back through updateDiscount so the new items
            // fall under it before the totals are recounted.
            mBillDao.updateDiscount(billId, billEntity.getDiscountRate() + "", billEntity.getCreatePersonID(),
                    billEntity.getCreatePerson());
            BillUtils.reCountBillMoney(billEntity.BillID);
            // The bill is re-read after the recount because reCountBillMoney updates the stored
            // row, not this in-memory object.
            billEntity.SumOfConsume = mBillDao.findByBillID(billEntity.BillID).SumOfConsume;

            // Transaction and department orders print on their own thread, holding the OrderCore
            // class lock so this pair does not interleave with other code that synchronizes on
            // that class.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    synchronized (OrderCore.class) {
                        // mIsMain is read when the thread runs, so nothing prints if the flag is
                        // false at that moment.
                        if (ConstCore.mIsMain) {
                            //打印交易单
                            if (isPrintTrans.equals("1")) {
                                PrintCore.printTransOrder(billEntity, billItemList, 1);
                            }
                            //打印部单
                            if (isPrintPart.equals("1")) {
                                PrintCore.printPartOrder(billEntity, billItemList);
                            }
                        }
                    }
                }
            };
            thread.start();

            // With hasItem other than "1" the bill carries all of its stored items; with "1" it
            // carries only the items sent in this call. A missing hasItem throws here and is
            // caught below.
            if (!hasItem.equals("1")) {
                List<BillItemEntity> allbillItemList = new BillItemDao().findByBillID(billEntity.BillID);
                billEntity.itemList = allbillItemList;
            } else {
                billEntity.itemList = billItemList;
            }
            // The total order prints on a second thread without the OrderCore lock, so its order
            // relative to the first thread is not fixed; itemList is set before it starts so the
            // print sees the chosen list.
            Thread thread2 = new Thread() {
                @Override
                public void run() {
                    if (ConstCore.mIsMain && isPrintTotal.equals("1")) {
                        PrintCore.printTotalOrder(billEntity, 1, hasItem.equals("1"), isWX.equals("1"), needInvoice.equals("1"));
                    }
                }
            };
            thread2.start();
            //返回参数到客户端
            SendOrderEntity mSendOrderEntity = new SendOrderEntity(billEntity, hasItem, isWX, needInvoice, isPrintTotal);
            return gson.toJson(new CodeEntity(mSendOrderEntity, 1, "送单成功"));
        } catch (Exception e) {
            Logger.e("送单：" + e.getMessage());
            return ProxyUtils.toJson(0, "送单失败，异常：" + e.getMessage());
        }
    }


    /**
     * 客户端调用退菜
     */
    public String backMenu(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result)) {
            return ProxyUtils.toJson(-1, "请求超时");
        }
        // On the non-main path the reply's "data" is read as a BackMenuEntity and the cancellation
        // slip prints locally before the reply is returned.
        if (!"isMain".equals(result)) {
            //客户端调用
            BackMenuEntity backMenuEntity = gson.fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"), BackMenuEntity.class);
            PrintCore.printBackMenuAsync(backMenuEntity.getMainItem(), backMenuEntity.getNum());
            return result;
        }
        String item = params.get("billItem");
        String backNum = params.get("backNum");
        String reason = params.get("reason");
        BillItemEntity backItem = gson.fromJson(item,
                new TypeToken<BillItemEntity>() {
                }.getType());
        BillItemDao billItemDao = new BillItemDao();
        List<BillItemEntity> allItemList = billItemDao.findByBillID(backItem.getBillID());

        // Child items of a set meal are refused outright, so from here on the item is either a
        // plain item or a set-meal parent.
        if (isChildMenu(backItem)) {
            return ProxyUtils.toJson(0, "退菜失败，套餐子菜品不允许退菜");
        }
        float submitNum = Float.parseFloat(backNum);//前端送过来要退的数量
        //数量重新再算
        BillItemEntity mainItem = checkMainMenu(allItemList, backItem, submitNum, reason);
        float mainItemAmountLeft = mainItem.getAmountOrder() - mainItem.getAmountCancel();
        //点菜数量-退菜数量<前端提交退菜数量
        submitNum = mainItemAmountLeft <= submitNum ? mainItemAmountLeft : submitNum;

        // The new cancelled count is the old one plus the clamped amount, 1 + 2 = 3 in the
        // example, and it is stored under backItem's id, which is the same item as mainItem here.
        mainItem.setAmountCancel(mainItem.getAmountCancel() + submitNum);
        billItemDao.updateAmountCancle(backItem.getBillItemID(), mainItem.getAmountCancel() + "", mainItem.getRemark() + " " + reason);
        // Only a main instance prints the slip; the reply still carries the item and amount so a
        // caller can print it.
        if (ConstCore.mIsMain)
            PrintCore.printBackMenuAsync(mainItem, submitNum);
        BackMenuEntity mBackMenuEntity = new BackMenuEntity(mainItem, submitNum);
        // The answer's code depends only on the recount; the cancellation has already been written
        // either way.
        Boolean re =
                BillUtils.reCountBillMoney(backItem.getBillID());
        if (re) {
            return gson.toJson(new CodeEntity(mBackMenuEntity, 1, "退菜成功"));
        } else {
            return ProxyUtils.toJson(0, "退菜失败");
        }
    }
    /**
     * True only when the remark is non-empty and contains the child-dish marker 子菜品; an empty
     * remark counts as not a child.
     */
    public static boolean isChildMenu(BillItemEntity backItem) {
        if (EmptyUtils.isEmpty(backItem.getRemark()) || !backItem.getRemark().contains("子菜品")) {
            return false;
        } else {
            return true;
        }
    }

    //查主菜
    public static BillItemEntity checkMainMenu(List<BillItemEntity> allItemList, BillItemEntity backItem, float submitNum, String reason) {
        // An item whose remark has neither the set-meal marker 套餐 nor the child marker is returned
        // unchanged and nothing is cancelled.
        if (EmptyUtils.isEmpty(backItem.getRemark())
                || (!backItem.getRemark().contains("套餐")
                && !backItem.getRemark().contains("子菜品"))) {
            return backItem;
        }
        BillItemEntity mainItem = null;
        BillItemEntity childItem = null;
        if (backItem.getRemark().contains("套餐")) {
            mainItem = backItem;
        }
        if (backItem.getRemark().contains("子菜品")) {
            childItem = backItem;
        }

        // For a child item the parent is the first item in the bill whose BillItemID appears in
        // the child's remark; if none matches and the item is not itself a set-meal, mainItem
        // stays null and null is returned.
        if (childItem != null) {
            for (BillItemEntity eachItem : allItemList) {
                if (childItem.getRemark().contains(eachItem.getBillItemID())) {
                    mainItem = eachItem;
                    break;
                }
            }
        }

        Logger.e("mainItem:" + mainItem + "  childItem:" + childItem);

        BillItemDao billItemDao = new BillItemDao();
        // Every item whose remark contains the parent's BillItemID is cancelled in full
        // (AmountCancel set to AmountOrder) and stored with the reason appended to its remark.
        for (BillItemEntity eachItem : allItemList) {
            if (mainItem != null && !EmptyUtils.isEmpty(eachItem.getRemark())
                    && eachItem.getRemark().contains(mainItem.getBillItemID())) {

                eachItem.setAmountCancel(eachItem.getAmountOrder());
                billItemDao.updateAmountCancle(eachItem.getBillItemID(), eachItem.getAmountCancel() + "",
                        eachItem.getRemark() + " " + reason);
                Logger.e("childItem:" + eachItem);
            }
        }
        return mainItem;
    }




    /**
     * 客户端调用菜品打折
     */
    public String singleDiscountMenu(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billItemId = params.get("billItemId");
        String billId = params.get("billId");
        String rate = params.get("rate");

        BillItemDao billItemDao = new BillItemDao();
        // The rate string is written as sent, with no parsing or range check here, and the bill is
        // then recounted under billId.
        billItemDao.updateDiscountRate(billItemId, rate);
        Boolean re =
                BillUtils.reCountBillMoney(billId);
        if (re) {
            return ProxyUtils.toJson(1, "菜品打折成功");
        } else {
            return ProxyUtils.toJson(0, "菜品打折失败");
        }
    }

    public String billDiscount(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");
        String rate = params.get("rate");
        String userId = params.get("userId");
        String userName = params.get("userName");

        // Sets the bill-level discount along with the acting user's id and name before recounting.
        new BillDao().updateDiscount(billId, rate + "", userId, userName);
        Boolean re =
                BillUtils.reCountBillMoney(billId);
        if (re) {
            return ProxyUtils.toJson(1, "打折成功");
        } else {
            return ProxyUtils.toJson(0, "打折失败");
        }
    }
    /**
     * 客户端调用改单价
     */
    public String changePrice(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billItemId = params.get("billItemId");
        String billId = params.get("billId");
        String price = params.get("price");

        BillItemDao billItemDao = new BillItemDao();
        // Only the exact text "0.00" marks the item with updateIsSentMenu "1"; "0" or "0.0" change
        // the price without setting that flag.
        if ("0.00".equals(price))
            billItemDao.updateIsSentMenu(billItemId, "1");
        // The same price is passed for both price arguments of updatePrice.
        billItemDao.updatePrice(billItemId, price, price);
        Boolean re =
                BillUtils.reCountBillMoney(billId);
        if (re) {
            return ProxyUtils.toJson(1, "修改价格成功");
        } else {
            return ProxyUtils.toJson(0, "修改价格失败");
        }
    }

    /**
     * 改服务费率
     **/
    public String changeServerRate(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String billId = params.get("billId");
        String rate = params.get("rate");

        BillDao mBillDao = new BillDao();
        // Both steps always run; the recount happens even when the rate update fails, and the
        // answer is code 1 only when both return true.
        boolean re = mBillDao.updateServiceRate(billId, rate);
        boolean rec = BillUtils.reCountBillMoney(billId);
        if (re & rec) {
            return ProxyUtils.toJson(1, "修改服务费率成功");
        } else {
            return ProxyUtils.toJson(0, "修改服务费率失败");
        }
    }
    /**
     * 客户端调用改数量
     */
    public String updateNum(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String amountOrder = params.get("amountOrder");
        String billItemID = params.get("billItemID");

        BillItemDao billItemDao = new BillItemDao();
        // The answer follows only this update's result; the recounts below are run but their
        // results are not checked.
        boolean flag = billItemDao.updateAmountOrder(billItemID, amountOrder);
        // Finds the item's rows by id to learn which bill to recount; each row found triggers one
        // recount.
        List<BillItemEntity> list = billItemDao.findBy(null, billItemID);
        if (flag) {
            for (BillItemEntity billItemEntity : list) {
                BillUtils.reCountBillMoney(billItemEntity.getBillID());
            }
            return ProxyUtils.toJson(1, "修改数量成功");
        } else {
            return ProxyUtils.toJson(0, "修改数量失败");
        }

    }

    public String hurryMenu(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }
        String hurryMenuJson = params.get("hurryMenuJson");
        // The JSON list of MenuCoreEntity is passed whole to MenuCore.hurryMenu, whose boolean
        // picks code 1 or 0.
        List<MenuCoreEntity> mMenuCoreEntityList = gson.fromJson(hurryMenuJson,
                new TypeToken<List<MenuCoreEntity>>() {
                }.getType());
        boolean flag = MenuCore.hurryMenu(mMenuCoreEntityList);
        if (flag) {
            return ProxyUtils.toJson(1, "催起成功");
        } else {
            return ProxyUtils.toJson(0, "催起失败");
        }
    }

    public String cancelPayOrder(Map<String, String> params) {
        String result = WaterBarHelper.checkClientCall(params);
        if (EmptyUtils.isEmpty(result))
            return ProxyUtils.toJson(-1, "请求超时");
        if (!"isMain".equals(result)) {
            return result;
        }

        String billString = params.get("bill");
        // The bill as sent by the client is what OrderCore.cancelPayOrder receives; a null or
        // malformed "bill" value is not caught here.
        BillEntity bill_Entity = gson.fromJson(billString, BillEntity.class);
        boolean flag = OrderCore.cancelPayOrder(bill_Entity);
        if (flag) {
            return ProxyUtils.toJson(1, "取消买单成功");
        } else {
            return ProxyUtils.toJson(0, "取消买单失败");
        }

    }
}
