/*
 * Serves as the request-map entry point for bill work: opening and sending orders, editing people
 * count, service rate and discount, paying, settling on account, checkout, reversal, shift
 * handover, returning dishes and syncing open bills. addOrder is the heaviest path. It looks up
 * table, area, type and user through DAOs, then either reloads the bill of an occupied table or
 * builds a new one and opens the table through TableCore. After that it turns the menu into bill
 * items and sends them through OrderCore.retSendOrder. Most other methods decode JSON or parse
 * numbers from the map and delegate to OrderCore. Results come back as JSON, either through
 * ProxyUtils.toJson or as a Gson-serialized CodeEntity carrying data, code and message.
 */
package com.norrilio.core.proxy.service;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.OrderCore;
import com.norrilio.core.PrintCore;
import com.norrilio.core.TableCore;
import com.norrilio.core.api.entity.BillAndItemEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenberInfo;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.TableAreaDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.Menu;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.BillCreateUtils;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:订单业务功能
 */
public class OrderService {
    /**
     * @Description: 新增餐单
     * @param param
     * @return String
     */
    public String addOrder(Map<String, String> param) {
    	 // Every input is read as text. billFrom and peopleCount are parsed further down with
    	 // Integer.valueOf and Integer.parseInt, which throw NumberFormatException on a null or
    	 // non-numeric value.
    	 String tableId=param.get("tableId");
    	 
    	 String userId=param.get("userId");//用户ID
    	 
         String billFrom=param.get("billFrom");
    	 
    	 String peopleCount = param.get("peopleCount");
    	 
    	 String ip = param.get("ip");
        Gson gson = new Gson();
        
        // The menu JSON becomes Menu objects. BillCreateUtils later converts them into bill items
        // against the chosen bill and user.
        List<Menu> menuList=gson.fromJson(param.get("menu"),new TypeToken<List<Menu>>() {}.getType());
        boolean hasItem=false;
        boolean isPrintPart=true;
        boolean isPrintTrans=true;
        boolean isPrintTotal=true;
        boolean needInvoice=false;

        // Only "1" marks a first send; a missing flag counts as false.
        String firstSend = param.get("isFirstSend");
        boolean isFirstSend =false;
        if("1".equals(firstSend)) {
        	isFirstSend=true;
        }else {
        	isFirstSend=false;
        }
        List<BillItemEntity> itemEntities =null;
        TableDao tableDao=new TableDao();
        // The lookups run in a fixed order: table, area, type, user. A missing table returns code
        // -10 before anything else happens, and a missing user returns code 0.
        TableEntity tableEntity=tableDao.findBy(tableId);
        if(tableEntity==null)
            return ProxyUtils.toJson(-10, "桌台不存在");
        
        TableAreaDao areaDao=new TableAreaDao();
        TableAreaEntity 
		tableAreaEntity = areaDao.findBy(tableEntity.getTableAreaID());
        
        TableTypeDao tableTypeDao=new TableTypeDao();
        TableTypeEntity typeEntity=tableTypeDao.findBy(tableEntity.getTableTypeID());
        
        BillEntity billEntity = new BillEntity();
        UserDao userDao=new UserDao();
        UserEntity user=userDao.findBy(userId);
        if(user==null)
            return ProxyUtils.toJson(0, "用户不存在");
        // TableState 1 means the table already holds a bill. That bill is reloaded by the table's
        // BillID, and the new items are added to it instead of opening the table again.
        if(tableEntity.getTableState()==1){//使用中，说明有消费单（餐单）
            hasItem=true;
            BillDao billDao=new BillDao();
            TableInfoData tableInfoData= billDao.getTableInfoData(tableEntity.BillID,tableId);
            billEntity=tableInfoData.billEntity;
            billEntity.setBillFrom(Integer.valueOf(billFrom));
            // Items are built only after billFrom is set, so they are created against the bill in
            // its final source state.
            itemEntities=BillCreateUtils.getBillItemEntity(menuList,billEntity,user);
        }else{//如果台桌未消费
            hasItem=false;
            // A new bill id is generated from the table id. The bill's year, month and day come
            // from splitting the current date, formatted as yyyy-MM-dd, on "-" into three
            // integers.
            billEntity.setBillID(IDUtils.newBillId(tableId));//设置ID
            String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
            billEntity.setBillYear(Integer.parseInt(dateParts[0]));
            billEntity.setBillMonth(Integer.parseInt(dateParts[1]));
            billEntity.setBillDay(Integer.parseInt(dateParts[2]));
            billEntity.setTableAreaName(tableAreaEntity.getTableAreaName());
            billEntity.setIsCheckOuting(0);
            billEntity.setTableID(tableId);
            billEntity.setCreateTime(TimeUtils.getCurrentTimeInString());
            billEntity.setOriginalID(tableId);//原始ID
			//设置优惠率，服务费
			String serR=typeEntity.getServiceRate();
			String disR=typeEntity.getPriceRate();
			// An empty service rate leaves the bill's ServiceRate untouched. An empty price rate
			// falls back to a DiscountRate of 1f, while a rate of "0.9" would give 0.9f.
			if(!EmptyUtils.isEmpty(serR))
				billEntity.setServiceRate(Float.parseFloat(serR));
			billEntity.DiscountRate = EmptyUtils.isEmpty(disR)?1f:Float.parseFloat(disR);

            billEntity.setCreatePersonID(userId);
            billEntity.setCreatePerson(user.getUserName());

            billEntity.setTableAreaID(tableEntity.getTableAreaID());
            billEntity.setTableName(tableEntity.getTableName());
            billEntity.setTableTypeID(tableEntity.getTableTypeID());
            billEntity.setPeopleCount(Integer.parseInt(peopleCount));
            billEntity.setBranchName(ip);
            // The table is opened with the new bill id before any items are sent. Any return value
            // other than 1 aborts with code -11, so no items are created for a table that failed
            // to open.
            int ret = TableCore.openTable(userId, user.getUserName(),billEntity.getBillID(), tableId,
            		tableEntity.getTableName(),peopleCount, tableEntity.getTableAreaID(),tableEntity.getTableTypeID(),false,false, ip, tableId);
            if (ret!=1)
            	return ProxyUtils.toJson(-11, "开台失败");
            
            // Listeners are told that the table data changed right after the open succeeds, before
            // the order itself is sent.
            HWEventManager.postEvent(HWEventType.updataTableModelData);//桌台信息变更事件
            billEntity.setBillFrom(Integer.valueOf(billFrom));
            itemEntities=BillCreateUtils.getBillItemEntity(menuList,billEntity,user);
        }
        Logger.d("eleehy:"+billEntity.toString());
        // For an occupied table, the reloaded bill's item list is replaced with only the newly
        // built items. The earlier items are therefore not part of what is sent.
        if(hasItem){
            if(billEntity.itemList==null)
                billEntity.itemList=new ArrayList<BillItemEntity>();
            billEntity.itemList.clear();
            billEntity.itemList=itemEntities;
        }
        billEntity.setBillFrom(Integer.valueOf(billFrom));
        // hasItem tells OrderCore whether this is an add-on to an existing bill. The three print
        // flags are always true here, and needInvoice is always false.
        BillEntity reBillEntity=OrderCore.retSendOrder(billEntity,itemEntities,hasItem,false,isPrintPart,isPrintTrans,isPrintTotal,needInvoice,isFirstSend);
        // On a non-null result, the reply carries the local billEntity with the new items
        // attached, not the object that retSendOrder returned. A null result gives code 0 with no
        // data.
        if(reBillEntity!=null) {
        	reBillEntity=billEntity;
        	reBillEntity.itemList=itemEntities;
            String re=new Gson().toJson(new CodeEntity(reBillEntity, 1, "操作成功"));
            return re;
        }else{
            String re=new Gson().toJson(new CodeEntity(null, 0, "操作失败"));
            return re;
        }
    }


    /**
     * @param param
     * @return
     */
    public String sendOrder(Map<String, String> param) {

        Gson gson = new Gson();
        BillEntity billEntity=gson.fromJson(param.get("billEntity"),BillEntity.class);
        List<BillItemEntity> billItemList=gson.fromJson(param.get("billItemList"),new TypeToken<List<BillItemEntity>>() {
        }.getType());
        // Each option flag is true only for the exact string "1"; a missing or other value gives
        // false.
        boolean hasItem="1".equals(param.get("hasItem")) ? true:false;
        boolean isPrintPart="1".equals(param.get("isPrintPart")) ? true:false;;
        boolean isPrintTrans="1".equals(param.get("isPrintTrans")) ? true:false;
        boolean isPrintTotal="1".equals(param.get("isPrintTotal")) ? true:false;
        boolean needInvoice="1".equals(param.get("needInvoice")) ? true:false;
        String firstSend = param.get("isFirstSend");
        boolean isFirstSend =false;
        if("1".equals(firstSend)) {
        	isFirstSend=true;
        }else {
        	isFirstSend=false;
        }
        // The bill's CreateTime is overwritten with the current time, formatted to seconds, before
        // sending.
        String curTime3 = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        billEntity.setCreateTime(curTime3);
        BillEntity data = OrderCore.retSendOrder(billEntity, billItemList, hasItem, false, isPrintPart, isPrintTrans, isPrintTotal, needInvoice,isFirstSend);
        Logger.d("sendOrder  data"+data);
        // The response code follows the send result: 1 with the bill when data is non-null,
        // otherwise 0 with null data.
        String re = new Gson().toJson(new CodeEntity(data, data != null ? 1 : 0, data != null ? "操作成功" : "操作失败"));
        Logger.d("sendOrder  re"+re);
        // The table-change event is posted whether or not the send succeeded.
        HWEventManager.postEvent(HWEventType.updataTableModelData);//桌台信息变更事件
        return re;
    }

    /**
     * @Description: 改人数
     * @param param
     * @return
     */
    public String changePeopleCount(Map<String, String> param) {
        String billId=param.get("billId");
        // Parsing is delegated to ParseUtil, so how a missing or malformed value is handled
        // depends on that helper.
        int count= ParseUtil.parseInt(param.get("count"));
        boolean isSuccess=OrderCore.changePeopleCount(billId,count);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description:改服务费率
     * @param param
     * @return
     */
    public String changeServiceRate(Map<String, String> param) {
        String billId=param.get("billId");
        float rate= ParseUtil.parseFloat(param.get("rate"));
        boolean isSuccess=OrderCore.changeServiceRate(billId,rate);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 改折扣
     * @param param
     * @return
     */
    public String updateDiscount(Map<String, String> param) {
        String userId=param.get("userId");
        String userName=param.get("userName");
        String billId=param.get("billId");
        float rate= ParseUtil.parseFloat(param.get("rate"));
        boolean isSuccess=OrderCore.updateDiscount(userId,userName,billId,rate);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 修改折扣
     * @param param
     * @return
     */
    public String memberUpdateDiscount(Map<String, String> param) {
        String userId=param.get("userId");
        String userName=param.get("userName");
        String billId=param.get("billId");
        float rate= ParseUtil.parseFloat(param.get("rate"));
        // Member details arrive as JSON and are passed to OrderCore beside the new discount rate.
        MenberInfo info=new Gson().fromJson(param.get("info"),MenberInfo.class);
        boolean isSuccess=OrderCore.memberUpdateDiscount(userId,userName,billId,rate,info);
        return  ProxyUtils.toJson(isSuccess);
    }

    public String mergePayOrder(Map<String, String> param) {
        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        boolean isPrint="1".equals(param.get("isPrint"))?true:false;
        // The reply always uses code 1 and a success message, whatever retMergePayOrder returns,
        // including null data.
        billEntity=OrderCore.retMergePayOrder(billEntity,isPrint);
        return new Gson().toJson(new CodeEntity(billEntity, 1, "操作成功"));
    }
    /**
     * @Description: 返回挂账结账
     * @param param
     * @return
     */
    public String payOrder(Map<String, String> param) {
        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        boolean isPrint="1".equals(param.get("isPrint"))?true:false;
        boolean isPolicy="1".equals(param.get("isPolicy"))?true:false;
        // Unlike the ParseUtil methods, Float.parseFloat throws on a missing or non-numeric sum or
        // timeSum, so the request fails before retPayOrder is ever called.
        float sum=Float.parseFloat(param.get("sum"));
        float timeSum=Float.parseFloat(param.get("timeSum"));
        billEntity=OrderCore.retPayOrder(billEntity,isPrint,isPolicy,sum,timeSum);
        return new Gson().toJson(new CodeEntity(billEntity, 1, "操作成功"));
    }

    /**
     * @Description: 撤销挂账
     * @param param
     * @return
     */
    public String cancelPayOrder(Map<String, String> param) {

        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        boolean isSuccess=OrderCore.cancelPayOrder(billEntity);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description:结账
     * @param param
     * @return
     */
    public String checkOutOrder(Map<String, String> param) {
        Gson gson=new Gson();
        String billId=param.get("billId");
        float shouldPrice=ParseUtil.parseFloat(param.get("shouldPrice"));
        float receivePrice=ParseUtil.parseFloat(param.get("receivePrice"));
        float realPrice=ParseUtil.parseFloat(param.get("realPrice"));
        float sum=ParseUtil.parseFloat(param.get("sum"));
        float timeSum=ParseUtil.parseFloat(param.get("timeSum"));
        List<PaymentEntity> paymentList=gson.fromJson(param.get("paymentList"),new TypeToken<List<PaymentEntity>>(){}.getType());
        int openCasher=ParseUtil.parseInt(param.get("openCasher"));
        // isPrint and isPayWxAli are true only for the exact string "1".
        boolean isPrint="1".equals(param.get("isPrint"));
        boolean isPayWxAli="1".equals(param.get("isPayWxAli"));
        // The amounts, payment list and flags go straight to OrderCore. The CheckOutData result is
        // wrapped with code 1 whatever its value.
        CheckOutData checkOutData=OrderCore.retCheckOutOrder(billId, shouldPrice,  receivePrice, realPrice, paymentList, openCasher, isPrint,sum,timeSum,isPayWxAli);
        return new Gson().toJson(new CodeEntity(checkOutData, 1, "操作成功"));

    }

    public String reverseOrder(Map<String, String> param) {
        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        boolean isSuccess=OrderCore.reverseOrder(billEntity);
        return  ProxyUtils.toJson(isSuccess);
    }

    public String handOverShift(Map<String, String> param) {
        List<BillEntity> bill_List=new Gson().fromJson(param.get("bill_List"),new TypeToken<List<BillEntity>>(){}.getType());
        List<ShiftPaymentEntity> shift_pay_List=new Gson().fromJson(param.get("shift_pay_List"),new TypeToken<List<ShiftPaymentEntity>>(){}.getType());
      // The five shift totals are parsed as floats. handOver_Price is passed on below as the raw
      // string.
      float SumOfConsume = ParseUtil.parseFloat(param.get("SumOfConsume"));
      float SumOfService = ParseUtil.parseFloat(param.get("SumOfService"));
        float SumToPay = ParseUtil.parseFloat(param.get("SumToPay"));
        float SumPaid = ParseUtil.parseFloat(param.get("SumPaid"));
        float SumForDiscount = ParseUtil.parseFloat(param.get("SumForDiscount"));
        String userId=param.get("userId");
        String userName=param.get("userName");
        boolean isPrintPay="1".equals(param.get("isPrintPay"));
        boolean isPintOrder="1".equals(param.get("isPintOrder"));
        boolean isPrintReamainType="1".equals(param.get("isPrintReamainType"));
        List<NameValue> temp_List1=new Gson().fromJson(param.get("temp_List1"),new TypeToken<List<NameValue>>(){}.getType());
        List<NameValue> temp_List2=new Gson().fromJson(param.get("temp_List2"),new TypeToken<List<NameValue>>(){}.getType());
        List<NameValue> temp_List3=new Gson().fromJson(param.get("temp_List3"),new TypeToken<List<NameValue>>(){}.getType());
        // The three NameValue lists are decoded separately and forwarded in order, together with
        // the bills, the shift payments and the print flags.
        boolean isSuccess=OrderCore.handOverShift(bill_List,shift_pay_List,SumOfConsume,SumOfService,SumToPay,SumPaid, SumForDiscount ,userId,userName,isPrintPay,isPintOrder,isPrintReamainType, temp_List1,  temp_List2,  temp_List3,param.get("handOver_Price"));
        return  ProxyUtils.toJson(isSuccess);
    }

    public String backMenu(Map<String, String> param) {
        String billItemId=param.get("billItemId");
        String backNum=param.get("backNum");
        String remark=param.get("remark");
        String userId=param.get("userId");
        BillItemDao dao=new BillItemDao();
        // num accumulates the new total cancelled amount. back keeps only this request's amount,
        // which is what gets printed.
        float num = 0,back = 0;
        BillItemEntity item=dao.find("BillItemID", billItemId);
        if(item==null)
            return  ProxyUtils.toJson(0, "没有送单记录");
        // An empty backNum leaves both at 0, so the call only re-saves the existing cancelled
        // total.
        if(!EmptyUtils.isEmpty(backNum)) {
        	num = Float.valueOf(backNum);
        	back=Float.valueOf(backNum);
        }
        // The requested amount is added to what was already cancelled. For example, ordered 3,
        // already cancelled 1 and request 2 gives num 3; the check 3 < 3 is false, so the return
        // is allowed. A request of 3 would give 4 and be rejected.
        num +=item.getAmountCancel();
        if(item.getAmountOrder()<num)
            return ProxyUtils.toJson(0, "退菜数量不能大于送单数量");
        // The new cancelled total is stored as a float string, for example "3.0". The remark gets
        // the user id appended after a space.
        boolean flag =dao.updateAmountCancle(billItemId, num+"",remark+" "+userId);
        // Both change events are posted before the update result is checked, so they also fire
        // when the update fails.
        HWEventManager.postEvent(108);//打印信息变更事件
        HWEventManager.postEvent(HWEventType.updataTableModelData);//桌台信息变更事件
        if(flag) {
            // Only after a successful update does it print the return slip for this request's
            // amount and recompute the bill total from the item's BillID.
            PrintCore.printBackMenuAsync(item,back);
            BillUtils.reCountBillMoney(item.getBillID());
            return  ProxyUtils.toJson(1, "退菜成功");
        }
        return  ProxyUtils.toJson(0, "退菜失败");
    }

    public String obtainBill(Map<String, String> param) {
        String billFrom=param.get("billFrom");
        Gson gson=new Gson();
        BillDao bill=new BillDao();
        BillItemDao itemdao=new BillItemDao();
        List<BillEntity> list=new ArrayList<>();
        // Open bills and today's bill items are copied into fresh lists and sent back together in
        // one BillAndItemEntity. billFrom is read but does not change the result.
        list.addAll(bill.findAllnoCheck());
        List<BillItemEntity> itemList=new ArrayList<>();
        itemList.addAll(itemdao.findByToDay());
        if(list!=null&& itemList!=null) {
            BillAndItemEntity entity = new BillAndItemEntity();
            entity.setBillList(list);
            entity.setItemList(itemList);
            return gson.toJson(new CodeEntity(entity, 1, "返回成功"));
        }else
            return  ProxyUtils.toJson(0, "同步失败，请稍后再试");

    }
}
