/*
 * Client-side wrappers that turn order and checkout operations into OrderService requests. Every
 * method builds a BaseReq from the service name and a command, then flattens its arguments to
 * strings: booleans become "1"/"0", numbers go through String.valueOf, and entities or lists
 * become Gson JSON. Methods that need data back point the request at ConstCore.mMainHttpServer,
 * call ApiCore.requestSync with a typed response class, and return its data field or null. Methods
 * that only report success return HttpProxy.request's boolean. No state is kept between calls.
 */
package com.norrilio.core.proxy;

import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.entity.AccountEntity;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenberInfo;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;
import com.norrilio.core.api.entity.SubjectEntity;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.proxy.service.rsp.CheckOutDataRsp;
import com.norrilio.core.proxy.service.rsp.PayOrderRsp;

import java.util.List;

public class OrderProxy {

  /**
   * Sends a bill and its items in one request, with the five flags sent as "1"/"0". Unlike the
   * other data-returning methods here, the result is used only when the response code is 1, so a
   * reply with any other code yields null, just as a missing reply does.
   */
  public static BillEntity sendOrder(BillEntity billEntity, List<BillItemEntity> billItemList,
      boolean hasItem, boolean isPrintPart, boolean isPrintTrans, boolean isPrintTotal,
      boolean needInvoice) {
    BaseReq req = new BaseReq("OrderService", "sendOrder");
    req.addParam("billEntity", new Gson().toJson(billEntity));
    req.addParam("billItemList", new Gson().toJson(billItemList));
    req.addParam("hasItem", hasItem ? "1" : "0");
    req.addParam("isPrintPart", isPrintPart ? "1" : "0");
    req.addParam("isPrintTrans", isPrintTrans ? "1" : "0");
    req.addParam("isPrintTotal", isPrintTotal ? "1" : "0");
    req.addParam("needInvoice", needInvoice ? "1" : "0");
    // The URL is set explicitly before requestSync; the methods here that return boolean do not
    // set one themselves.
    req.setUrl(ConstCore.mMainHttpServer);
    PayOrderRsp rsp = ApiCore.requestSync(req, PayOrderRsp.class);
    if (rsp != null && rsp.code == 1) {
      return rsp.data;
    }
    return null;
  }

  /**
   * The count goes out as its decimal text, so 4 becomes "4", and the result is whatever
   * HttpProxy.request reports.
   */
  public static boolean changePeopleCount(String billId, int count) {
    BaseReq req = new BaseReq("OrderService", "changePeopleCount");
    req.addParam("billId", billId);
    req.addParam("count", String.valueOf(count));
    return HttpProxy.request(req);
  }

  /**
   * The rate is converted by String.valueOf(float), so 0.9f is sent as "0.9"; no range check
   * happens here.
   */
  public static boolean changeServiceRate(String billId, float rate) {
    BaseReq req = new BaseReq("OrderService", "changeServiceRate");
    req.addParam("billId", billId);
    req.addParam("rate", String.valueOf(rate));
    return HttpProxy.request(req);
  }


  public static boolean updateDiscount(String userId, String userName, String billId, float rate) {
    BaseReq req = new BaseReq("OrderService", "updateDiscount");
    req.addParam("userId", userId);
    req.addParam("userName", userName);
    req.addParam("billId", billId);
    req.addParam("rate", String.valueOf(rate));
    return HttpProxy.request(req);
  }

  /**
   * Works like updateDiscount but also sends the member record as JSON; a null info is sent as the
   * text "null" because Gson serializes null that way.
   */
  public static boolean memberUpdateDiscount(String userId, String userName, String billId,
      float rate, MenberInfo info) {
    BaseReq req = new BaseReq("OrderService", "memberUpdateDiscount");
    req.addParam("userId", userId);
    req.addParam("userName", userName);
    req.addParam("billId", billId);
    req.addParam("rate", String.valueOf(rate));
    req.addParam("info", new Gson().toJson(info));
    return HttpProxy.request(req);
  }

  /**
   * Returns rsp.data whenever any response arrives, without looking at rsp.code, so a reply
   * carrying a failure code still yields its data field, which may be null.
   */
  public static BillEntity mergePayOrder(BillEntity billEntity, boolean isPrint) {
    BaseReq req = new BaseReq("OrderService", "mergePayOrder");
    req.addParam("billEntity", new Gson().toJson(billEntity));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    PayOrderRsp rsp = ApiCore.requestSync(req, PayOrderRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  /**
   * As in mergePayOrder, the response code is ignored. timeSum + "" and String.valueOf(sum)
   * produce the same text for a float.
   */
  public static BillEntity payOrder(BillEntity bill_Entity, boolean isPrint, boolean isPolicy,
      float sum, float timeSum) {
    BaseReq req = new BaseReq("OrderService", "payOrder");
    req.addParam("billEntity", new Gson().toJson(bill_Entity));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.addParam("isPolicy", isPolicy ? "1" : "0");
    req.addParam("timeSum", timeSum + "");
    req.addParam("sum", String.valueOf(sum));
    req.setUrl(ConstCore.mMainHttpServer);
    PayOrderRsp rsp = ApiCore.requestSync(req, PayOrderRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  public static boolean cancelPayOrder(BillEntity bill_Entity) {
    BaseReq req = new BaseReq("OrderService", "cancelPayOrder");
    req.addParam("billEntity", new Gson().toJson(bill_Entity));
    return HttpProxy.request(req);
  }

  /**
   * The prices and sums are sent as float text and the payments as one JSON array. openCasher is
   * sent as its integer text rather than converted to a 1/0 flag, so any int value passes through
   * unchanged.
   */
  public static CheckOutData checkOutOrder(String billId, float shouldPrice, float receivePrice,
      float realPrice, List<PaymentEntity> paymentList, int openCasher, boolean isPrint, float sum,
      float timeSum, boolean isPayWxAli) {
    BaseReq req = new BaseReq("OrderService", "checkOutOrder");
    req.addParam("billId", billId);
    req.addParam("shouldPrice", String.valueOf(shouldPrice));
    req.addParam("receivePrice", String.valueOf(receivePrice));
    req.addParam("realPrice", String.valueOf(realPrice));
    req.addParam("sum", String.valueOf(sum));
    req.addParam("timeSum", String.valueOf(timeSum));
    req.addParam("paymentList", new Gson().toJson(paymentList));
    req.addParam("openCasher", String.valueOf(openCasher));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.addParam("isPayWxAli", isPayWxAli ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    CheckOutDataRsp rsp = ApiCore.requestSync(req, CheckOutDataRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  /**
   * SumOfCashBack is a double, so its text can carry more digits than the float totals; a computed
   * 0.1 + 0.2 prints as "0.30000000000000004". Every object and list is serialized even when null
   * and then arrives as "null".
   */
  public static CheckOutData mergeCheckOutOrder(int payType, int type, String billId,
      String tableId, double SumOfCashBack, float totalPay, float totalSumOfConsume,
      float totalSumOfService, float totalSumForDiscount, List<BillEntity> billList,
      List<SubjectEntity> ck_List, List<PaymentEntity> payment_List, PaymentEntity p_entity,
      AccountPaymentEntity apEntity, AccountEntity aEntity, int has, boolean isPrint) {
    BaseReq req = new BaseReq("OrderService", "mergeCheckOutOrder");
    req.addParam("payType", String.valueOf(payType));
    req.addParam("type", String.valueOf(type));
    req.addParam("billId", billId);
    req.addParam("tableId", tableId);
    req.addParam("SumOfCashBack", String.valueOf(SumOfCashBack));
    req.addParam("totalPay", String.valueOf(totalPay));
    req.addParam("totalSumOfConsume", String.valueOf(totalSumOfConsume));
    req.addParam("totalSumOfService", String.valueOf(totalSumOfService));
    req.addParam("totalSumForDiscount", String.valueOf(totalSumForDiscount));
    req.addParam("billList", new Gson().toJson(billList));
    req.addParam("ck_List", new Gson().toJson(ck_List));
    req.addParam("payment_List", new Gson().toJson(payment_List));
    req.addParam("p_entity", new Gson().toJson(p_entity));
    req.addParam("apEntity", new Gson().toJson(apEntity));
    req.addParam("aEntity", new Gson().toJson(aEntity));
    req.addParam("has", String.valueOf(has));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    CheckOutDataRsp rsp = ApiCore.requestSync(req, CheckOutDataRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  public static CheckOutData wxCheckOutOrder(BillEntity bill_Entity, AccountEntity aEntity, int has,
      boolean isPrint) {
    BaseReq req = new BaseReq("OrderService", "wxCheckOutOrder");
    req.addParam("billEntity", new Gson().toJson(bill_Entity));
    req.addParam("aEntity", new Gson().toJson(aEntity));
    req.addParam("has", String.valueOf(has));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    CheckOutDataRsp rsp = ApiCore.requestSync(req, CheckOutDataRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  public static CheckOutData memberCheckOutOrder(String tableId, int type, int has,
      double SumOfCashBack, double SumInCash, float totalPay, float totalSumOfConsume,
      float totalSumOfService, float totalSumForDiscount, PaymentEntity p_entity,
      AccountEntity aEntity, BillEntity bill_Entity, MenberInfo menber, List<BillEntity> billList,
      List<SubjectEntity> ck_List, boolean isPrint) {
    BaseReq req = new BaseReq("OrderService", "memberCheckOutOrder");
    req.addParam("tableId", tableId);
    req.addParam("type", String.valueOf(type));
    req.addParam("has", String.valueOf(has));
    req.addParam("SumOfCashBack", String.valueOf(SumOfCashBack));
    req.addParam("SumInCash", String.valueOf(SumInCash));
    req.addParam("totalPay", String.valueOf(totalPay));
    req.addParam("totalSumOfConsume", String.valueOf(totalSumOfConsume));
    req.addParam("totalSumOfService", String.valueOf(totalSumOfService));
    req.addParam("totalSumForDiscount", String.valueOf(totalSumForDiscount));
    req.addParam("p_entity", new Gson().toJson(p_entity));
    req.addParam("aEntity", new Gson().toJson(aEntity));
    // billEntity and billList are left out entirely when null, so the receiver sees a missing key.
    // p_entity, aEntity, menber and ck_List are always sent and become "null" when absent.
    if (bill_Entity != null) {
      req.addParam("billEntity", new Gson().toJson(bill_Entity));
    }
    req.addParam("menber", new Gson().toJson(menber));
    if (billList != null) {
      req.addParam("billList", new Gson().toJson(billList));
    }
    req.addParam("ck_List", new Gson().toJson(ck_List));
    req.addParam("isPrint", isPrint ? "1" : "0");
    req.setUrl(ConstCore.mMainHttpServer);
    CheckOutDataRsp rsp = ApiCore.requestSync(req, CheckOutDataRsp.class);
    if (rsp != null) {
      return rsp.data;
    }
    return null;
  }

  /**
   * The whole selected bill is sent as JSON, not just its id.
   */
  public static boolean reverseOrder(BillEntity select_Bill) {
    BaseReq req = new BaseReq("OrderService", "reverseOrder");
    req.addParam("billEntity", new Gson().toJson(select_Bill));
    return HttpProxy.request(req);
  }

  /**
   * Sends a full shift summary: bill and payment lists as JSON, five totals as float text, three
   * print flags as "1"/"0" and three NameValue lists. handOver_Price is passed on exactly as
   * given, with no formatting.
   */
  public static boolean handOverShift(List<BillEntity> bill_List,
      List<ShiftPaymentEntity> shift_pay_List, float SumOfConsume, float SumOfService,
      float SumToPay, float SumPaid, float SumForDiscount, String userId, String userName,
      boolean isPrintPay, boolean isPintOrder, boolean isPrintReamainType,
      List<NameValue> temp_List1, List<NameValue> temp_List2, List<NameValue> temp_List3,
      String handOver_Price) {
    BaseReq req = new BaseReq("OrderService", "handOverShift");
    req.addParam("bill_List", new Gson().toJson(bill_List));
    req.addParam("shift_pay_List", new Gson().toJson(shift_pay_List));
    req.addParam("SumOfConsume", String.valueOf(SumOfConsume));
    req.addParam("SumOfService", String.valueOf(SumOfService));
    req.addParam("SumToPay", String.valueOf(SumToPay));
    req.addParam("SumPaid", String.valueOf(SumPaid));
    req.addParam("SumForDiscount", String.valueOf(SumForDiscount));
    req.addParam("userId", userId);
    req.addParam("userName", userName);
    req.addParam("isPrintPay", isPrintPay ? "1" : "0");
    req.addParam("isPintOrder", isPintOrder ? "1" : "0");
    req.addParam("isPrintReamainType", isPrintReamainType ? "1" : "0");
    req.addParam("temp_List1", new Gson().toJson(temp_List1));
    req.addParam("temp_List2", new Gson().toJson(temp_List2));
    req.addParam("temp_List3", new Gson().toJson(temp_List3));
    req.addParam("handOver_Price", handOver_Price);
    return HttpProxy.request(req);
  }

}
