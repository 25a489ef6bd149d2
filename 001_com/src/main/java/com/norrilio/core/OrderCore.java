/*
 * Runs a bill's life at the till: sending dishes, changing headcount, service rate and discount,
 * merged or single pre-checkout, checkout with member-card and WeChat payments, reverse checkout,
 * shift handover, and re-pricing of timed items. Entry points such as sendOrder, payOrder,
 * checkOutOrder, reverseOrder and handOverShift first test ConstCore.mIsMain. When it is false
 * they hand the call to OrderProxy and at most print locally. When it is true they work on the
 * local database through BillDao, BillItemDao, PaymentDao, TableDao and related DAOs, and
 * recompute totals with BillUtils.reCountBillMoney. A bill's checkout state is set to 1 by
 * payOrder or mergePayOrder, to 2 by retCheckOutOrder, and back to 0 by cancelPayOrder or
 * updateBase.
 */
package com.norrilio.core;

import android.text.TextUtils;

import com.HWLib;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenberInfo;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.rsp.CheckBillRsp;
import com.norrilio.core.api.rsp.MemberRepayRsp;
import com.norrilio.core.data.upload.DataUploadBuilder;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.AccountPaymentDao;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.proxy.OrderProxy;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.PrintUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

/**
 * Has only static methods and no fields. The only lock used is OrderCore.class, inside
 * retSendOrder's kitchen-print thread.
 */
public class OrderCore {
	/*
	 * 发送菜
	 */
	public static BillEntity retSendOrder(BillEntity bill_Entity,final List<BillItemEntity> billItem_List,
			final boolean hasDel,final boolean isWx,final boolean ifPrintKP,final boolean isPrintTrans,
			final boolean isPrintTotal,boolean needInvoice,boolean isSaveBefore){
		// Main-device path of sendOrder. It stores the bill and any new items, recomputes totals,
		// starts the print threads, and returns the caller's own bill object with SumOfConsume
		// refreshed. A null bill returns null.
		if(bill_Entity==null){
			return null;
		}
		BillDao bd=new BillDao();
		// The bill row is inserted only when no row with this BillID exists, so sending more
		// dishes to an open bill keeps its stored fields.
		if(bd.findByBillID(bill_Entity.BillID) ==null){
			bd.insert(bill_Entity);
		}
		
		BillItemDao bid=new BillItemDao();
		if(!EmptyUtils.isEmpty(billItem_List)){
			// Items whose BillItemID is already stored are skipped, so a list that repeats earlier
			// items adds only the new ones. The print threads below still receive the whole
			// billItem_List.
			for(BillItemEntity info:billItem_List){
				// 已存在的菜品不再插入
				if(bid.find("BillItemID", info.getBillItemID()) !=null){
					LogUtils.log("数据库已存在BillItemID::::::"+info.getBillItemID());
					continue;
				}
				bid.inertOrUpdate(info);
				
			}
		}
		
		
		// reCountBillMoney gets only the id here, so the fresh SumOfConsume is read back from the
		// stored row into bill_Entity.
		BillUtils.reCountBillMoney(bill_Entity.BillID);
		bill_Entity.SumOfConsume=new BillDao().findByBillID(bill_Entity.BillID).SumOfConsume;
		
		// Kitchen tickets print on their own thread so that sending returns without waiting.
		// Locking OrderCore.class keeps the ticket jobs of two sends from running at the same
		// time.
		new Thread(){
			public void run() {
				synchronized (OrderCore.class) {
					
					// Transfer and kitchen tickets print only when this device is the main one,
					// even if retSendOrder is called directly.
					if(ConstCore.mIsMain){//服务器打印
						if(isPrintTrans){//是否打印传菜单
							// A failed transfer ticket is only logged. The kitchen ticket and the
							// returned bill are not affected.
							boolean isSuccess=PrintCore.printTransOrder(bill_Entity, billItem_List, 1);
							if(!isSuccess){
								LogUtils.log(bill_Entity.getBillID()+"单号的传菜单打印失败");
							}
						}
						if(ifPrintKP){
							PrintCore.printPartOrder(bill_Entity, billItem_List);
						}
					}
				}
			};
		}.start();
		
		
		
		// With hasDel false, itemList is reloaded with every stored item of the bill before the
		// total receipt thread reads it. With hasDel true, itemList keeps whatever the caller set.
		if(!hasDel){
			bill_Entity.itemList=new BillItemDao().findByBillID(bill_Entity.BillID);
		}
		
		// The total receipt thread starts only when isSaveBefore is false, and it prints only when
		// isPrintTotal is true.
		if(!isSaveBefore){
			new Thread(){
				public void run() {
					
					if(isPrintTotal) {
						
						// On this model the RenreRia printer prints, and the PrintCore call below
						// still runs afterwards.
						if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
							cn.renreria.RenreRiaPrinterUtils.printTotalBill(HWLib.getContext(), bill_Entity, 1, hasDel, isWx,needInvoice);
						}
						
						PrintCore.printTotalOrder(bill_Entity, 1, hasDel, isWx, needInvoice);
						// For a send with hasDel true and isWx false, a second copy goes to
						// ConstCore.mTransPrintIP when the sendMenuSet setting text contains the
						// character 2; for example "1,2" matches.
						if(hasDel && !isWx){
							SettingDao settingDao=new SettingDao();
							// findByAttribute is called twice: once to test that the row exists
							// and once to read its content.
							if(settingDao.findByAttribute("sendMenuSet") != null) {
								String sendMenuSet=settingDao.findByAttribute("sendMenuSet").getContent();
								if(!TextUtils.isEmpty(sendMenuSet)){ 
									if(sendMenuSet.contains("2")){
										PrintCore.printTotalOrder(bill_Entity, 1, ConstCore.mTransPrintIP, hasDel, isWx, needInvoice);//传菜单打印
									}
								}
							}
						} 
					}
				};
			}.start();
		}
		
		
		// The caller's object is returned after being changed in place (SumOfConsume and possibly
		// itemList).
		return bill_Entity;
	}
	
	/*
	 * 发送菜
	 */
	public static boolean sendOrder(BillEntity bill_Entity,final List<BillItemEntity> billItem_List,
			boolean hasDel,boolean ifPrintKP,boolean isPrintTrans,final boolean isPrintTotal,boolean needInvoice){
		// Same as the eight-argument form with isWx false.
		return sendOrder(bill_Entity, billItem_List, hasDel, false, ifPrintKP, isPrintTrans, isPrintTotal, needInvoice);
	}
	
	/*
	 * 发送菜
	 */
	public static boolean sendOrder(BillEntity bill_Entity,final List<BillItemEntity> billItem_List,
			boolean hasDel,boolean isWx,boolean ifPrintKP,boolean isPrintTrans,final boolean isPrintTotal,boolean needInvoice){
		// A null bill returns false before either path runs.
		if(bill_Entity==null){
			return false;
		}
		if(!ConstCore.mIsMain){
			// The proxy receives hasDel and needInvoice from the caller plus three literal flags,
			// so ifPrintKP and isPrintTrans are not passed on to it.
			BillEntity newBill=OrderProxy.sendOrder(bill_Entity, billItem_List, hasDel, true, true, false,needInvoice);
			// Only the total receipt prints locally. It uses the caller's item list, set onto the
			// bill the proxy returned.
			if(newBill!=null && isPrintTotal){
				newBill.itemList=billItem_List;
				PrintCore.printTotalOrderAsync(newBill, 1, hasDel, isWx,false);
			}
			return newBill!=null;

		}else{
			// isSaveBefore is false here, so the main path always starts the receipt thread;
			// isPrintTotal decides whether anything prints.
			BillEntity newbEntity=retSendOrder(bill_Entity, billItem_List, hasDel,isWx,ifPrintKP,isPrintTrans,isPrintTotal,needInvoice,false);
			return newbEntity!=null;
		}
	}

	
	/**
	 * 修改就餐人数
	 * @param str_num
	 */
	public static boolean changePeopleCount(String bill_id,int str_num){
		// A null bill id returns false. The count is stored as its decimal text, so 4 becomes "4",
		// and no total recomputation follows on the main device.
		if(bill_id==null){
			return false;
		}
		if(!ConstCore.mIsMain){
			return OrderProxy.changePeopleCount(bill_id, str_num);
		}else{
			BillDao bd=new BillDao();
			return bd.updatePeopleCount(bill_id, str_num +"");
		}
	}
	/**
	 * 修改服务费率
	 * @param rate_Service
	 */
	public static boolean changeServiceRate(String bill_id,float rate_Service){
		// A null bill id returns false. On the main device the rate is stored as float text (0.1f
		// becomes "0.1"), totals are recomputed, and true is returned whatever updateServiceRate
		// reported.
		if(bill_id==null){
			return false;
		}
		if(!ConstCore.mIsMain){
			return OrderProxy.changeServiceRate(bill_id, rate_Service);
		}else{
			BillDao bd=new BillDao();
			bd.updateServiceRate(bill_id,rate_Service+"");
			BillUtils.reCountBillMoney(bill_id);
			return true;
		}
	}
	/*
	 * 设置折扣
	 */
	public static boolean updateDiscount(String userId,String userName,String bill_id,float rate_discount){
		// The discount rate is stored with the id and name of the user who applied it, totals are
		// recomputed, and true is returned whatever the update reported.
		if(bill_id==null){
			return false;
		}
		if(!ConstCore.mIsMain){
			return OrderProxy.updateDiscount(userId,userName, bill_id, rate_discount);
		}else{
			BillDao bd=new BillDao();
			bd.updateDiscount(bill_id,rate_discount+"",userId,userName);
			BillUtils.reCountBillMoney(bill_id);
			return true;
		}
	}
	/*
	 * 更新会员折扣
	 */
	public static boolean memberUpdateDiscount(String userId,String userName,String bill_id,float rate_discount,MenberInfo info){
		
		// On the main device the rate is written only when ConstCore.mPayMethod is not "1"; the
		// member is attached in either case. info must be non-null because its getters are called.
		if(!ConstCore.mIsMain){
			return OrderProxy.memberUpdateDiscount(userId,userName, bill_id, rate_discount,info);
		}else{
			BillDao bd=new BillDao();
			
			if(!ConstCore.mPayMethod.equals("1")) {
				bd.updateDiscount(bill_id,rate_discount+"",userId,userName);
			}
			
			// Totals are recomputed only when updateMember succeeds, and that result is what the
			// caller receives.
			boolean isSuccess= bd.updateMember(bill_id,info.getMemberId(),info.getCardId(),info.getMemberName());
			if(isSuccess) {
				BillUtils.reCountBillMoney(bill_id);
			}
			return isSuccess;
		}
	}
	/*
	 * 合并支付
	 */
	public static BillEntity retMergePayOrder(BillEntity bill_EntityMain,boolean isPrint){
		// Returns the bill that was passed in when mergePayOrder succeeds, and null when it fails.
		boolean isSuccess=mergePayOrder(bill_EntityMain,isPrint);
		return isSuccess?bill_EntityMain:null;
	}
	public static boolean mergePayOrder(BillEntity bill_EntityMain,boolean isPrint){
		// boxPrice adds the BalconyCost of each bill's table type. A missing type adds nothing;
		// the cost text must parse as a float.
		float boxPrice = 0;
		// On a secondary device the proxy merges without printing. The pre-checkout slip is then
		// printed here with the box price of the returned bill's table type.
		if(!ConstCore.mIsMain){
			bill_EntityMain=OrderProxy.mergePayOrder(bill_EntityMain, false);

			if(bill_EntityMain!=null) {
				TableTypeEntity table_Type = new TableTypeDao().findBy(bill_EntityMain.TableTypeID);
				if (table_Type == null) {
					boxPrice += 0.0f;
				} else {

					boxPrice += Float.parseFloat(table_Type.getBalconyCost());
				}
				printPayOrder(bill_EntityMain,false,0,0,boxPrice);
			}
			return bill_EntityMain!=null;
		}else{
			BillDao bd=new BillDao();
			TableDao td=new TableDao();
			// A bill that isCheckout2 reports as checked out cannot be merged again, and nothing
			// is changed.
			if(bd.isCheckout2(bill_EntityMain.BillID)){// 已经结账
				return false;
			}
			// 找出子单，包括自己
			List<BillEntity> list_bill=bd.findBySubTableId(bill_EntityMain.SubTableID,"0");
			List<BillItemEntity> item_List=new ArrayList<>();
			
			
			// Totals are summed over every bill that shares the SubTableID and is loaded with "0",
			// the main bill included. For example, bills to pay 80 and 45 give sumToPay 125.
			float sumToPay=0,sumOfConsume=0,sumOfService=0,sumForDiscount=0;
			for(int i=0;i<list_bill.size();i++){
				// 获得单下所有的菜
				List<BillItemEntity> billItem_List =new BillItemDao().findByBillID(list_bill.get(i).BillID);
				
				// Timed items are re-priced before the recount, so the sums include current
				// quantities.
				flushTimeMenu(billItem_List,list_bill.get(i).BillID);
				
				
				list_bill.get(i).itemList=billItem_List;
				item_List.addAll(billItem_List);
				// Each bill is set to checkout state 1, in the database and in memory, and its
				// table to state 3 in the same pass.
				bd.updateCheckOutState(list_bill.get(i).getBillID(), "1");// 设置结账中
				list_bill.get(i).setIsCheckOuting(1);
				TableTypeEntity table_Type = new TableTypeDao().findBy(list_bill.get(i).TableTypeID);
				if (table_Type == null) {
					boxPrice += 0.0f;
				} else {

					boxPrice += Float.parseFloat(table_Type.getBalconyCost());
				}
				// Both the object and the id forms of reCountBillMoney run. The sums below read
				// the in-memory fields of each list_bill entry.
				BillUtils.reCountBillMoney(list_bill.get(i));
				BillUtils.reCountBillMoney(list_bill.get(i).BillID);
				td.updateState(list_bill.get(i).getTableID(), "3",list_bill.get(i).CreateTime , list_bill.get(i).BillID);	
				
				sumToPay+=list_bill.get(i).SumToPay;
				sumOfConsume+=list_bill.get(i).SumOfConsume;
				sumOfService+=list_bill.get(i).SumOfService;
				sumForDiscount+=list_bill.get(i).SumForDiscount;
			}
			
			// The main bill's stored row gets its own recounted consume, service, discount and
			// to-pay figures, not the merged sums. The paid, cash, invoice and subject fields come
			// from the caller's object.
			BillEntity mainStored=bd.findByBillID(bill_EntityMain.BillID);
			bd.updateCheckOutPrice(bill_EntityMain.BillID, mainStored.SumOfConsume+"",
					bill_EntityMain.ServiceRate+"", mainStored.SumOfService+"",
					mainStored.SumForDiscount+"", bill_EntityMain.SumOfCarry+"",mainStored.SumToPay+""
					,bill_EntityMain.SumPaid+"",bill_EntityMain.SumInCash+"",bill_EntityMain.SumOfInvoice+""
					,bill_EntityMain.SumOfCashPaid+"",bill_EntityMain.SumOfCashBack+"",
					bill_EntityMain.SubjectID, bill_EntityMain.SubjectName);
			
			// Only the in-memory main bill carries the merged sums and the items of all bills, and
			// that is what the printed slip shows.
			bill_EntityMain.SumToPay=sumToPay;
			bill_EntityMain.SumForDiscount=sumForDiscount;
			bill_EntityMain.SumOfConsume=sumOfConsume;
			bill_EntityMain.SumOfService=sumOfService;
			bill_EntityMain.itemList=item_List;
			if(isPrint){
				printPayOrder(bill_EntityMain,false,0,0,boxPrice);
			}
			
			return true;
		}
	}
	
	/*
	 * 取消合并支付
	 */
	public static boolean cancelPayOrder(BillEntity bill_Entity){
		// A null bill returns false. The main path rejects a bill whose in-memory IsCheckOuting is
		// 2 and otherwise resets the checkout state to 0 and the table to state 1; it does not
		// re-read the stored row.
		if(bill_Entity==null){
			return false;
		}
		if(!ConstCore.mIsMain){
			return OrderProxy.cancelPayOrder(bill_Entity);
		}else{
			if(bill_Entity.IsCheckOuting==2){// 已经结账
				return false;
			}
			new BillDao().updateCheckOutState(bill_Entity.getBillID(), "0");
			new TableDao().updateState(bill_Entity.getTableID(), "1",bill_Entity.CreateTime , bill_Entity.BillID);
			bill_Entity.setIsCheckOuting(0);
			return true;
		}
	}
	
	
	/*
	 * 结存
	 */
	public static BillEntity retPayOrder(BillEntity bill_Entity,boolean isPrint,boolean isPolicy,float sum,float timeSum){
		// Returns the bill that was passed in when payOrder succeeds, and null when it fails.
		boolean isSuccess=payOrder(bill_Entity,isPrint,isPolicy,sum,timeSum);
		return isSuccess?bill_Entity:null;
	}
	
	/*
	 * 结存
	 */
	public static boolean payOrder(BillEntity bill_Entity,boolean isPrint,boolean isPolicy,float sum,float timeSum){
		float boxPrice = 0;
		// On a secondary device the proxy does the work without printing, and the pre-checkout
		// slip is printed here from the bill it returns, whatever isPrint says.
		if(!ConstCore.mIsMain){
			bill_Entity=OrderProxy.payOrder(bill_Entity, false,isPolicy,sum,timeSum);

			if(bill_Entity!=null) {
				TableTypeEntity table_Type = new TableTypeDao().findBy(bill_Entity.TableTypeID);
				if (table_Type == null) {
					boxPrice += 0.0f;
				} else {

					boxPrice += Float.parseFloat(table_Type.getBalconyCost());
				}
				printPayOrder(bill_Entity, isPolicy, sum, timeSum, boxPrice);
			}
			return bill_Entity!=null;
		}else{
			BillDao mn_bd=new BillDao();
			TableDao td=new TableDao();
			// A bill that is already checked out returns false with nothing changed.
			if(mn_bd.isCheckout2(bill_Entity.BillID)){// 已经结账
				return false;
			}
			
			// bill_Entity.itemList must be non-null, because flushTimeMenu calls size() on it.
			// Timed items are re-priced before the recount so that stored totals include them.
			flushTimeMenu(bill_Entity.itemList,bill_Entity.BillID);
			mn_bd.updateCheckOutState(bill_Entity.getBillID(), "1");// 设置结账中
			bill_Entity.setIsCheckOuting(1);
			BillUtils.reCountBillMoney(bill_Entity.BillID);
			td.updateState(bill_Entity.getTableID(), "3", bill_Entity.CreateTime, bill_Entity.BillID);
			TableTypeEntity table_Type = new TableTypeDao().findBy(bill_Entity.TableTypeID);
			if (table_Type == null) {
				boxPrice = 0.0f;
			} else {

				boxPrice = Float.parseFloat(table_Type.getBalconyCost());
			}
			// Only with isPrint are the slip printed and updatePayUrl called. Otherwise only the
			// state changes and the recount are kept.
			if(isPrint){
				printPayOrder(bill_Entity,isPolicy,sum,timeSum,boxPrice);
				mn_bd.updatePayUrl(bill_Entity);
			}
			return true;
		}
	}
	
	/**
	 * Recounts the stored totals by id, then prints the pre-checkout slip. Whether SumToPay
	 * exceeds 0 is passed as the second argument to each printer call, and an empty string as the
	 * third.
	 */
	public static void printPayOrder(BillEntity billEntity, boolean isPolicy, float sum, float timeSum, float boxPrice){
		// 打印预付单
		BillUtils.reCountBillMoney(billEntity.BillID);

		// On the QUAD-CORE A64 p1 model, slips from both RenreRiaPrinterUtils and PrintUtil are
		// produced.
		if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
			cn.renreria.RenreRiaPrinterUtils.printPreCheckOut(HWLib.getContext(), billEntity, (billEntity.SumToPay>0), "", isPolicy,sum,timeSum, boxPrice);
		}

		PrintUtil pu=new PrintUtil();
		pu.PrintCheckOut(billEntity, (billEntity.SumToPay>0),"",isPolicy,sum,timeSum, boxPrice);
	}
	
	/**
	 * 结账接口
	 * @param billId
	 * @param shouldPrice
	 * @param receivePrice
	 * @param realPrice
	 * @param paymentList
	 */
	public static CheckOutData retCheckOutOrder(String billId
			,float shouldPrice,float receivePrice,float realPrice
			,List<PaymentEntity> paymentList, int openCasher, boolean isPrint,float sum,float timeSum){
		// Main-device checkout. It loads the bill by id, charges member cards and checks WeChat
		// payment online, then marks the bill and every sub-bill with the same SubTableID as state
		// 2. It stores the payments on the main bill and builds print data. data.code is 2 when
		// the bill is already checked out, 0 on a failed charge, an unpaid WeChat order or no
		// reply, 1 on success, and otherwise the reply's own code.
		Logger.e("shouldPrice:" + shouldPrice + "receivePrice:" + receivePrice+" realPrice:" +realPrice +" paymentList:"+paymentList);
		CheckOutData data=new CheckOutData();
		TableDao table_Dao=new TableDao();
		BillDao billDao=new BillDao();
		PaymentDao paymentDao=new PaymentDao();
		AccountPaymentDao accountPaymentDao=new AccountPaymentDao();
		BillEntity bill_Entity=billDao.query(billId);
		boolean hasCashPay=false;
		float sumOfInCash=0,sumOfCashBack=0;
		float sumToPay;
		Logger.d("retCheckOutOrder:"+bill_Entity);
		sumToPay=shouldPrice;
		// Change is derived only when shouldPrice equals realPrice. For example, shouldPrice 100,
		// realPrice 100 and receivePrice 120 give sumOfCashBack -20. When the two differ it stays
		// 0.
		if(shouldPrice==realPrice){// 现金离线结算的情况
			sumOfCashBack=realPrice-receivePrice;
		}else if(shouldPrice!=realPrice){// 其他离线结账情况
			sumOfCashBack=0;
		}
		
		// The check uses the row just loaded, so a bill already in state 2 returns code 2 before
		// any card is charged.
		if(bill_Entity.IsCheckOuting==2){// 已经结账
			data.code=2;
			return data;
		}
		//低消大于总费用时使用低消
		if(!BaseConst.mUseWindows){
			// Unless BaseConst.mUseWindows is set, a minimum charge AtLeaseCost above SumToPay
			// replaces both SumOfConsume and SumToPay. AtLeaseCost "200" with SumToPay 150 makes
			// both 200. Only SumOfConsume reaches the stored row; the stored to-pay is
			// shouldPrice.
			if(!EmptyUtils.isEmpty(bill_Entity.AtLeaseCost) ){
				float limitCost=Float.parseFloat(bill_Entity.AtLeaseCost);
				if(limitCost > bill_Entity.SumToPay){
					bill_Entity.SumOfConsume=Float.parseFloat(bill_Entity.AtLeaseCost);
					bill_Entity.SumToPay=Float.parseFloat(bill_Entity.AtLeaseCost);
				}
			}
		}
		
		String menberID="";
		String menberCardID="";
		String menberName="";
		Logger.d("memberList  paymentList:"+paymentList);
		// Lines with an empty SumPaid are skipped here and sorted into no group, though they are
		// still inserted below. Member lines need subject 011, menberInfo and a positive amount.
		if(!EmptyUtils.isEmpty(paymentList)){
			List<PaymentEntity> memberList=new ArrayList<>();
			List<PaymentEntity> wxPaymentList=new ArrayList<>();
			for(PaymentEntity entity:paymentList){
				Logger.d("memberList  entity:"+entity);
				if(EmptyUtils.isEmpty(entity.getSumPaid())){
					continue;
				}
				float price=Float.parseFloat(entity.getSumPaid());
				if(entity.getSubjectID().equals("011") && entity.menberInfo!=null && price>0){// 会员
					memberList.add(entity);
				}else if(entity.getSubjectID().equals("008")){// 微信支付
					wxPaymentList.add(entity);
				}else if(entity.getSubjectID().equals("001")){// 现金支付
					// A cash line takes in sumOfCashBack: with the -20 above, a 120 cash line is
					// stored as 100, and PaySum is set to the same text.
					hasCashPay=true;
					//补偿多的现金
					entity.setSumPaid(ParseUtil.parseFloat(entity.getSumPaid()) + sumOfCashBack + "");
					entity.setPaySum(entity.getSumPaid());
				}
			}
			
			boolean isLoginMember=false;
			// A bill that already carries a member but has no member-card line gets a
			// manualModifIntegral call with the bill's SumToPay. Its response is only logged.
			if(!EmptyUtils.isEmpty(bill_Entity.getMemberID()) && EmptyUtils.isEmpty(memberList)){//  会员登录消费，再没有使用会员支付的情况下
				BaseRsp baseRsp=ApiCore.manualModifIntegral(bill_Entity.getMemberID(), UserCore.mUserId, bill_Entity.getSumToPay()+"");
				Logger.d("会员登录消费：baseRsp====="+baseRsp);
				isLoginMember=true;
			}
			
			Logger.d("memberList:"+memberList);
			if(!EmptyUtils.isEmpty(memberList)){// 会员支付
				List<PaymentEntity> chargedList=new ArrayList<>();
				// Each card is charged synchronously. On the first failure the cards charged so
				// far are refunded through repayMembers, and code 0 is returned before any
				// database write.
				for(PaymentEntity entity:memberList){

					String card_id= entity.menberInfo.getCardId();
					if(!isLoginMember && ! ApiCore.memberPayReqSync(card_id,entity.getSumPaid(),billId)){
						repayMembers(chargedList,billId);
						data.code=0;
						return data;
					}
					chargedList.add(entity);
					menberID=menberID+ entity.menberInfo.getMemberId()+",";
					menberCardID=menberCardID+entity.menberInfo.getCardId()+",";
					menberName=menberName+entity.menberInfo.getMemberName()+",";
				}
				// Member ids, card ids and names are joined with commas in charge order, for
				// example "A,B", and the trailing comma is cut off. doMemberRepay later splits
				// MemberCardID on commas and pairs the i-th card with the i-th member payment.
				menberID=menberID.substring(0,menberID.length()-1);
				menberCardID=menberCardID.substring(0,menberCardID.length()-1);
				menberName=menberName.substring(0,menberName.length()-1);
			}
			
			// If there is any WeChat line, the bill's payment is checked online. A code-1 reply
			// showing HasCheckout empty or "0", or no payment, refunds the member charges and
			// returns code 0. A null reply gives code 0 with a network message; any other code
			// returns with the reply's message.
			if(!EmptyUtils.isEmpty(wxPaymentList)){// 微信查找付款方式
				// 查询支付结果
				CheckBillRsp rsp=ApiCore.checkBillReqSync(billId);
				if(rsp!=null && rsp.code==1 && (EmptyUtils.isEmpty(rsp.data.HasCheckout) || "0".equals(rsp.data.HasCheckout)
						|| EmptyUtils.isEmpty(rsp.data.payment))){
					repayMembers(memberList,billId);
					data.code=0;
					data.message="订单未支付";
					return data;
				}else if(rsp!=null && rsp.code==1){
					// The first WeChat line takes the subject id and name of the first online
					// payment. If that payment has a card id, its member details replace those
					// gathered above.
					PaymentEntity exPayment=wxPaymentList.get(0);
					CheckBillRsp.CheckBillEntity pay=rsp.data.payment.get(0);
					exPayment.setSubjectID(rsp.data.payment.get(0).getSubjectID());
					exPayment.setSubjectName(rsp.data.payment.get(0).getSubjectName());
					
					if(!EmptyUtils.isEmpty(pay.cardId)){// 含有付款信息就加入支付信息
						menberID=pay.memberId;
						menberCardID=pay.cardId;
						menberName=pay.memberName;
					}
				}else{
					data.code=rsp==null?0:rsp.code;
					data.message=data.code==0?"结账失败，请检查网络！":rsp.message;
					return data;
				}
				
			}
		}
				
		// Each table is restored to the state getTableState gives for it. State "0" goes through
		// the long updateState form with nulls and a trailing "0".
		String orignal_id=billDao.getTableState(bill_Entity.TableID, bill_Entity.BillID);
		if("0".equals(orignal_id)){
			table_Dao.updateState(bill_Entity.TableID, orignal_id,null,null,null,null,null,"0");
		}else{
			table_Dao.updateState(bill_Entity.TableID, orignal_id);
		}
		
		billDao.updateCheckOutState(bill_Entity.getBillID(), "2");// 已结账
		
		
		Map<BillEntity,List<PaymentEntity>> payMap=new HashMap<BillEntity, List<PaymentEntity>>();
		List<BillEntity> subBillList;
		// 找出子单，包括自己
		subBillList=billDao.findBySubTableId(bill_Entity.SubTableID,"1");
		// Sub-bills are loaded with "1", where mergePayOrder used "0". The list includes the main
		// bill, which the loop below skips by BillID.
		Logger.e("subBillList:"+subBillList);
		

		// 增加自动使用现金抹零
		if(!hasCashPay) { // 当前没有现金实收
			
			// When no cash line exists, a negative sumOfCashBack is recorded as a cash payment of
			// that negative amount, for example -20. It is appended to the caller's paymentList,
			// so that list must accept additions.
			if(sumOfCashBack < 0) { // 使用现金抹零
				PaymentEntity cashPayList = new PaymentEntity();
				cashPayList.setBillID(billId);
				cashPayList.setExchangeRate("1");
				cashPayList.setPayMentID(IDUtils.newBillPaymentID());
				cashPayList.setSubjectID("001");
				cashPayList.setSubjectName("现金");
				cashPayList.setSumPaid(sumOfCashBack+"");
				cashPayList.setPaySum(sumOfCashBack+"");
				paymentList.add(cashPayList);
			}
		}
		
		
		if(!EmptyUtils.isEmpty(paymentList)){
			// The bill's subject becomes that of the largest line, and the first line wins a tie:
			// with cash 30 and WeChat 70 it is WeChat's. Every line is inserted, with its
			// accountPayment if present, and cash lines are summed into sumOfInCash.
			PaymentEntity paymentEntity=paymentList.get(0);
			
			for(PaymentEntity entity:paymentList){	// 获得实际支付的现金
				if(ParseUtil.parseFloat(entity.getSumPaid()) > ParseUtil.parseFloat(paymentEntity.getSumPaid())) {
					paymentEntity=entity;
				}

				if(entity.getSubjectID().equals("001")) {
					sumOfInCash+= ParseUtil.parseFloat(entity.getSumPaid());
				}

				paymentDao.insert(entity);
				if(entity.accountPayment!=null){
					accountPaymentDao.insert(entity.accountPayment);
				}
			}
			
			bill_Entity.setSubjectID(paymentEntity.getSubjectID());
			bill_Entity.setSubjectName(paymentEntity.getSubjectName());
		}

		// 更新主单相关数据
		billDao.updateCheckOutPrice(bill_Entity.getBillID(), bill_Entity.SumOfConsume+"",
				bill_Entity.ServiceRate+"", bill_Entity.SumOfService+"",
				bill_Entity.SumForDiscount+"", bill_Entity.SumOfCarry+"",
				shouldPrice+"",realPrice+"",sumOfInCash+"",sumOfInCash+"",sumOfInCash+"",sumOfCashBack+""
				,bill_Entity.SubjectID,bill_Entity.SubjectName);
		// The stored row got shouldPrice as to-pay, realPrice as paid, sumOfInCash in three cash
		// fields and sumOfCashBack. The in-memory bill is set to the same values for printing.
		bill_Entity.setSumPaid(realPrice);
		bill_Entity.setSumToPay(sumToPay);
		bill_Entity.setSumOfCashPaid(sumOfInCash);
		bill_Entity.setSumOfCashBack(sumOfCashBack);

		// Member details from card payments or from the WeChat reply are written to the main bill
		// here and to each sub-bill in the loop below.
		if(!EmptyUtils.isEmpty(menberID)){
			billDao.updateMember(bill_Entity.BillID,menberID,menberCardID,menberName);
			bill_Entity.setMemberID(menberID);
			bill_Entity.setMemberCardID(menberCardID);
			bill_Entity.setMemberName(menberName);
		}
		
		// Only the main bill goes into payMap, with the full payment list. Sub-bills add their
		// items to its itemList instead.
		payMap.put(bill_Entity, paymentList);
		
		BillItemDao billItem_Dao=new BillItemDao();
		if(!EmptyUtils.isEmpty(subBillList)){ // 将子支付消息也更新
			for(BillEntity entity:subBillList){
				// Each other sub-bill is set to state 2 with paid and cash at 0, shouldPrice as
				// to-pay, and the main bill's subject, and its table is restored as above.
				if(entity.BillID.equals(bill_Entity.BillID)){
					continue;
				}
				List<BillItemEntity> item_list=billItem_Dao.findByBillID(entity.BillID);
				if(!EmptyUtils.isEmpty(item_list)){
					if(bill_Entity.itemList==null){
						bill_Entity.itemList=new ArrayList<>();
					}
					bill_Entity.itemList.addAll(item_list);
				}
				orignal_id=billDao.getTableState(entity.TableID, entity.BillID);
				if("0".equals(orignal_id)){
					table_Dao.updateState(entity.TableID, orignal_id,null,null,null,null,null,"0");
				}else{
					table_Dao.updateState(entity.TableID, orignal_id);
				}
				billDao.updateCheckOutState(entity.BillID, "2");// 已结帐
				
				billDao.updateCheckOutPrice(entity.getBillID(), entity.SumOfConsume+"",
						entity.ServiceRate+"", entity.SumOfService+"",
						entity.SumForDiscount+"", entity.SumOfCarry+"",
						shouldPrice+"","0","0","0","0","0"
						,bill_Entity.SubjectID,bill_Entity.SubjectName);
				
				entity.setSumPaid(0);
				entity.setSumToPay(sumToPay);
				entity.setSumOfCashPaid(0);
				entity.setSumOfCashBack(0);
				
				if(!EmptyUtils.isEmpty(menberID)){
					billDao.updateMember(entity.BillID,menberID,menberCardID,menberName);
					entity.setMemberID(menberID);
					entity.setMemberCardID(menberCardID);
					entity.setMemberName(menberName);
				}
				
				
				
			}
		}
		
		// payMap only ever holds the main bill, so payMapList gets a single item.
		List<CheckOutData.PayMapItem> payMapList=new ArrayList<>();
		Iterator<BillEntity> iterator=payMap.keySet().iterator();
		while(iterator.hasNext()){
			BillEntity entity=iterator.next();
			CheckOutData.PayMapItem item=new CheckOutData.PayMapItem(entity,payMap.get(entity));
			payMapList.add(item);
		}
		// Printing and the cash drawer run on printCheckOut's thread, so code 1 is returned
		// without waiting for them.
		if(isPrint){
			printCheckOut(payMapList,openCasher,receivePrice,sum,timeSum);
		}

		data.code=1;
		data.openCasher=openCasher;
		data.payMapList=payMapList;
		
		return data;
	}

	public static CheckOutData retCheckOutOrder(String billId
			,float shouldPrice,float receivePrice,float realPrice
			,List<PaymentEntity> paymentList, int openCasher, boolean isPrint,float sum,float timeSum,boolean isWxAli){
		// Follows the same steps as the nine-argument form, except that isWxAli true skips the
		// online WeChat check. WeChat lines are then stored as given and no member details come
		// from a reply.
		Logger.e("shouldPrice:" + shouldPrice + "receivePrice:" + receivePrice+" realPrice:" +realPrice +" paymentList:"+paymentList);
		CheckOutData data=new CheckOutData();
		TableDao table_Dao=new TableDao();
		BillDao billDao=new BillDao();
		PaymentDao paymentDao=new PaymentDao();
		AccountPaymentDao accountPaymentDao=new AccountPaymentDao();
		BillEntity bill_Entity=billDao.query(billId);
		boolean hasCashPay=false;
		float sumOfInCash=0,sumOfCashBack=0;
		float sumToPay;
		Logger.d("retCheckOutOrder:"+bill_Entity);
		sumToPay=shouldPrice;
		// Change follows the same rule as above: only equal shouldPrice and realPrice yield a
		// non-zero sumOfCashBack.
		if(shouldPrice==realPrice){// 现金离线结算的情况
			sumOfCashBack=realPrice-receivePrice;
		}else if(shouldPrice!=realPrice){// 其他离线结账情况
			sumOfCashBack=0;
		}

		if(bill_Entity.IsCheckOuting==2){// 已经结账
			data.code=2;
			return data;
		}
		//低消大于总费用时使用低消
		if(!BaseConst.mUseWindows){
			if(!EmptyUtils.isEmpty(bill_Entity.AtLeaseCost) ){
				float limitCost=Float.parseFloat(bill_Entity.AtLeaseCost);
				if(limitCost > bill_Entity.SumToPay){
					bill_Entity.SumOfConsume=Float.parseFloat(bill_Entity.AtLeaseCost);
					bill_Entity.SumToPay=Float.parseFloat(bill_Entity.AtLeaseCost);
				}
			}
		}

		String menberID="";
		String menberCardID="";
		String menberName="";
		Logger.d("memberList  paymentList:"+paymentList);
		if(!EmptyUtils.isEmpty(paymentList)){
			List<PaymentEntity> memberList=new ArrayList<>();
			List<PaymentEntity> wxPaymentList=new ArrayList<>();
			for(PaymentEntity entity:paymentList){
				Logger.d("memberList  entity:"+entity);
				if(EmptyUtils.isEmpty(entity.getSumPaid())){
					continue;
				}
				float price=Float.parseFloat(entity.getSumPaid());
				if(entity.getSubjectID().equals("011") && entity.menberInfo!=null && price>0){// 会员
					memberList.add(entity);
				}else if(entity.getSubjectID().equals("008")){// 微信支付
					wxPaymentList.add(entity);
				}else if(entity.getSubjectID().equals("001")){// 现金支付
					hasCashPay=true;
					//补偿多的现金
					entity.setSumPaid(ParseUtil.parseFloat(entity.getSumPaid()) + sumOfCashBack + "");
					entity.setPaySum(entity.getSumPaid());
				}
			}

			boolean isLoginMember=false;
			if(!EmptyUtils.isEmpty(bill_Entity.getMemberID()) && EmptyUtils.isEmpty(memberList)){//  会员登录消费，再没有使用会员支付的情况下
				BaseRsp baseRsp=ApiCore.manualModifIntegral(bill_Entity.getMemberID(), UserCore.mUserId, bill_Entity.getSumToPay()+"");
				Logger.d("会员登录消费：baseRsp====="+baseRsp);
				isLoginMember=true;
			}

			Logger.d("memberList:"+memberList);
			if(!EmptyUtils.isEmpty(memberList)){// 会员支付
				List<PaymentEntity> chargedList=new ArrayList<>();
				for(PaymentEntity entity:memberList){

					String card_id= entity.menberInfo.getCardId();
					if(!isLoginMember && ! ApiCore.memberPayReqSync(card_id,entity.getSumPaid(),billId)){
						repayMembers(chargedList,billId);
						data.code=0;
						return data;
					}
					chargedList.add(entity);
					menberID=menberID+ entity.menberInfo.getMemberId()+",";
					menberCardID=menberCardID+entity.menberInfo.getCardId()+",";
					menberName=menberName+entity.menberInfo.getMemberName()+",";
				}
				menberID=menberID.substring(0,menberID.length()-1);
				menberCardID=menberCardID.substring(0,menberCardID.length()-1);
				menberName=menberName.substring(0,menberName.length()-1);
			}

			// The online check and its early returns happen only when isWxAli is false.
			if(!EmptyUtils.isEmpty(wxPaymentList) && !isWxAli){// 微信查找付款方式
				// 查询支付结果
				CheckBillRsp rsp=ApiCore.checkBillReqSync(billId);
				if(rsp!=null && rsp.code==1 && (EmptyUtils.isEmpty(rsp.data.HasCheckout) || "0".equals(rsp.data.HasCheckout)
						|| EmptyUtils.isEmpty(rsp.data.payment))){
					repayMembers(memberList,billId);
					data.code=0;
					data.message="订单未支付";
					return data;
				}else if(rsp!=null && rsp.code==1){
					PaymentEntity exPayment=wxPaymentList.get(0);
					CheckBillRsp.CheckBillEntity pay=rsp.data.payment.get(0);
					exPayment.setSubjectID(rsp.data.payment.get(0).getSubjectID());
					exPayment.setSubjectName(rsp.data.payment.get(0).getSubjectName());

					if(!EmptyUtils.isEmpty(pay.cardId)){// 含有付款信息就加入支付信息
						menberID=pay.memberId;
						menberCardID=pay.cardId;
						menberName=pay.memberName;
					}
				}else{
					data.code=rsp==null?0:rsp.code;
					data.message=data.code==0?"结账失败，请检查网络！":rsp.message;
					return data;
				}

			}
		}

		String orignal_id=billDao.getTableState(bill_Entity.TableID, bill_Entity.BillID);
		if("0".equals(orignal_id)){
			table_Dao.updateState(bill_Entity.TableID, orignal_id,null,null,null,null,null,"0");
		}else{
			table_Dao.updateState(bill_Entity.TableID, orignal_id);
		}

		billDao.updateCheckOutState(bill_Entity.getBillID(), "2");// 已结账


		Map<BillEntity,List<PaymentEntity>> payMap=new HashMap<BillEntity, List<PaymentEntity>>();
		List<BillEntity> subBillList;
		// 找出子单，包括自己
		subBillList=billDao.findBySubTableId(bill_Entity.SubTableID,"1");
		Logger.e("subBillList:"+subBillList);


		// 增加自动使用现金抹零
		if(!hasCashPay) { // 当前没有现金实收

			if(sumOfCashBack < 0) { // 使用现金抹零
				PaymentEntity cashPayList = new PaymentEntity();
				cashPayList.setBillID(billId);
				cashPayList.setExchangeRate("1");
				cashPayList.setPayMentID(IDUtils.newBillPaymentID());
				cashPayList.setSubjectID("001");
				cashPayList.setSubjectName("现金");
				cashPayList.setSumPaid(sumOfCashBack+"");
				cashPayList.setPaySum(sumOfCashBack+"");
				paymentList.add(cashPayList);
			}
		}


		// The largest line sets the bill's subject, cash lines are summed, and every line is
		// inserted, as in the nine-argument form.
		if(!EmptyUtils.isEmpty(paymentList)){
			PaymentEntity paymentEntity=paymentList.get(0);

			for(PaymentEntity entity:paymentList){	// 获得实际支付的现金
				if(ParseUtil.parseFloat(entity.getSumPaid()) > ParseUtil.parseFloat(paymentEntity.getSumPaid())) {
					paymentEntity=entity;
				}

				if(entity.getSubjectID().equals("001")) {
					sumOfInCash+= ParseUtil.parseFloat(entity.getSumPaid());
				}

				paymentDao.insert(entity);
				if(entity.accountPayment!=null){
					accountPaymentDao.insert(entity.accountPayment);
				}
			}

			bill_Entity.setSubjectID(paymentEntity.getSubjectID());
			bill_Entity.setSubjectName(paymentEntity.getSubjectName());
		}

		// 更新主单相关数据
		billDao.updateCheckOutPrice(bill_Entity.getBillID(), bill_Entity.SumOfConsume+"",
				bill_Entity.ServiceRate+"", bill_Entity.SumOfService+"",
				bill_Entity.SumForDiscount+"", bill_Entity.SumOfCarry+"",
				shouldPrice+"",realPrice+"",sumOfInCash+"",sumOfInCash+"",sumOfInCash+"",sumOfCashBack+""
				,bill_Entity.SubjectID,bill_Entity.SubjectName);
		bill_Entity.setSumPaid(realPrice);
		bill_Entity.setSumToPay(sumToPay);
		bill_Entity.setSumOfCashPaid(sumOfInCash);
		bill_Entity.setSumOfCashBack(sumOfCashBack);

		if(!EmptyUtils.isEmpty(menberID)){
			billDao.updateMember(bill_Entity.BillID,menberID,menberCardID,menberName);
			bill_Entity.setMemberID(menberID);
			bill_Entity.setMemberCardID(menberCardID);
			bill_Entity.setMemberName(menberName);
		}

		payMap.put(bill_Entity, paymentList);

		BillItemDao billItem_Dao=new BillItemDao();
		// Sub-bills are closed with zero paid and cash, as in the nine-argument form.
		if(!EmptyUtils.isEmpty(subBillList)){ // 将子支付消息也更新
			for(BillEntity entity:subBillList){
				if(entity.BillID.equals(bill_Entity.BillID)){
					continue;
				}
				List<BillItemEntity> item_list=billItem_Dao.findByBillID(entity.BillID);
				if(!EmptyUtils.isEmpty(item_list)){
					if(bill_Entity.itemList==null){
						bill_Entity.itemList=new ArrayList<>();
					}
					bill_Entity.itemList.addAll(item_list);
				}
				orignal_id=billDao.getTableState(entity.TableID, entity.BillID);
				if("0".equals(orignal_id)){
					table_Dao.updateState(entity.TableID, orignal_id,null,null,null,null,null,"0");
				}else{
					table_Dao.updateState(entity.TableID, orignal_id);
				}
				billDao.updateCheckOutState(entity.BillID, "2");// 已结帐

				billDao.updateCheckOutPrice(entity.getBillID(), entity.SumOfConsume+"",
						entity.ServiceRate+"", entity.SumOfService+"",
						entity.SumForDiscount+"", entity.SumOfCarry+"",
						shouldPrice+"","0","0","0","0","0"
						,bill_Entity.SubjectID,bill_Entity.SubjectName);

				entity.setSumPaid(0);
				entity.setSumToPay(sumToPay);
				entity.setSumOfCashPaid(0);
				entity.setSumOfCashBack(0);

				if(!EmptyUtils.isEmpty(menberID)){
					billDao.updateMember(entity.BillID,menberID,menberCardID,menberName);
					entity.setMemberID(menberID);
					entity.setMemberCardID(menberCardID);
					entity.setMemberName(menberName);
				}



			}
		}

		List<CheckOutData.PayMapItem> payMapList=new ArrayList<>();
		Iterator<BillEntity> iterator=payMap.keySet().iterator();
		while(iterator.hasNext()){
			BillEntity entity=iterator.next();
			CheckOutData.PayMapItem item=new CheckOutData.PayMapItem(entity,payMap.get(entity));
			payMapList.add(item);
		}
		if(isPrint){
			printCheckOut(payMapList,openCasher,receivePrice,sum,timeSum);
		}

		data.code=1;
		data.openCasher=openCasher;
		data.payMapList=payMapList;

		return data;
	}

	public static CheckOutData checkOutOrder(String billId
			,float shouldPrice,float receivePrice,float realPrice
			,List<PaymentEntity> paymentList, int openCasher, boolean isPrint,float sum,float timeSum){
		// On a secondary device the proxy checks out without printing and with isWxAli false.
		// Receipts and the drawer are handled locally only on code 1, and a null from the proxy is
		// returned unchanged.
		if(!ConstCore.mIsMain){
			// 副机上，不能打印
			CheckOutData data=OrderProxy.checkOutOrder(billId, shouldPrice, receivePrice, realPrice, paymentList,openCasher, false,sum,timeSum,false);
			if(data==null){
				return data;
			}
			Logger.e("data:" + data);
			if(data.code==1 && isPrint){
				printCheckOut(data.payMapList,data.openCasher,receivePrice,sum,timeSum);
			}
			return data;
		}else{
			// The main device calls the nine-argument retCheckOutOrder, which prints by itself
			// when isPrint is set.
			return retCheckOutOrder(billId, shouldPrice, receivePrice, realPrice, paymentList,openCasher,isPrint,sum,timeSum);
		}
	}

	public static CheckOutData checkOutOrder(String billId
			,float shouldPrice,float receivePrice,float realPrice
			,List<PaymentEntity> paymentList, int openCasher, boolean isPrint,float sum,float timeSum,boolean isPayWxAli){
		// Like the form above, but isPayWxAli is forwarded to the proxy or to the ten-argument
		// retCheckOutOrder.
		if(!ConstCore.mIsMain){
			// 副机上，不能打印
			CheckOutData data=OrderProxy.checkOutOrder(billId, shouldPrice, receivePrice, realPrice, paymentList,openCasher, false,sum,timeSum,isPayWxAli);
			if(data==null){
				return data;
			}
			Logger.e("data:" + data);
			if(data.code==1 && isPrint){
				printCheckOut(data.payMapList,data.openCasher,receivePrice,sum,timeSum);
			}
			return data;
		}else{
			return retCheckOutOrder(billId, shouldPrice, receivePrice, realPrice, paymentList,openCasher,isPrint,sum,timeSum,isPayWxAli);
		}
	}
	
	/**
	 * 打印结账单
	 * @param payMap
	 */
	private static void printCheckOut(final List<CheckOutData.PayMapItem> payMap, final int has, final float receivePrice, final float sum, final float timeSum){
		// On a new thread, opens the cash drawer first when has equals 1, then prints one checkout
		// receipt per PayMapItem.
		new Thread(){
			public void run() {
				PrintUtil pu=new PrintUtil();
				if(has==1){
					pu.openCasher();
				}
				for(CheckOutData.PayMapItem item:payMap){

					if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
						cn.renreria.RenreRiaPrinterUtils.printCheckOut(HWLib.getContext(), item.billEntity, item.paymentList,receivePrice,sum,timeSum);
					}

					pu.PrintCheckOut(item.billEntity, item.paymentList,receivePrice,sum,timeSum);
				}
			};
		}.start();
	}
	
	/*
	 * 反结账
	 */
	public static boolean reverseOrder(BillEntity select_Bill){
		// Reverses a checkout. On the main device, a bill with any 008 payment cannot be reversed.
		// Payments under 009 (payCooupons) need recallWriteCardCoupons to answer code 1 before
		// anything is refunded.
		if(!ConstCore.mIsMain){
			return OrderProxy.reverseOrder(select_Bill);
		}else{
			PaymentDao payDao=new PaymentDao();
			List<PaymentEntity> payList = payDao.findBy("008", select_Bill.BillID);
			if(payList.size() > 0){
				return false;
			}

			List<PaymentEntity> payCooupons = payDao.findBy("009", select_Bill.BillID);
			if(payCooupons.size() > 0) {
				BaseRsp baseRsp = ApiCore.recallWriteCardCoupons(select_Bill.BillID);
				if (baseRsp.code != 1) {
					return false;
				}
			}
			// && stops after a failed member refund, so account payments are then left alone.
			// Payments are deleted and the bill reopened only when both refunds succeed.
			if(doMemberRepay(select_Bill) && doAccountRepay(select_Bill)){
				updateBase(select_Bill);
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * 第三方账户支付的反结账
	 * @param select_Bill
	 */
	public static boolean doAccountRepay(BillEntity select_Bill){
		// Refunds third-party account payments that have not been reversed yet. It returns true
		// when there are none or all are already reversed.
		List<AccountPaymentEntity> list=new AccountPaymentDao().findBy(select_Bill.BillID);
		if(EmptyUtils.isEmpty(list)){
			return true;
		}

		List<AccountPaymentEntity> plusList=new ArrayList<>();
		List<AccountPaymentEntity> minusList=new ArrayList<>();
		// Entries whose PaymentID contains "reverse" are reversals. Each cancels the first
		// original whose PaymentID it contains, so "P1-reverse" removes "P1" and only unreversed
		// originals remain.
		for(AccountPaymentEntity entity:list){
			if(entity.getPaymentID().contains("reverse")){
				minusList.add(entity);
			}else{
				plusList.add(entity);
			}
		}
		if(!EmptyUtils.isEmpty(minusList)){
			for(AccountPaymentEntity entity:minusList){
				for(AccountPaymentEntity ee:plusList){
					if(entity.getPaymentID().contains(ee.getPaymentID())){
						// The removal inside the inner for-each is followed at once by break,
						// which avoids a ConcurrentModificationException.
						plusList.remove(ee);
						break;
					}
				}
			}
		}
		Logger.e("list:"+list);
		Logger.e("plusList:"+plusList);
		if(EmptyUtils.isEmpty(plusList)){
			return true;
		}
		boolean isSuccess=true;

		AccountPaymentDao acDao=new AccountPaymentDao();
		List<AccountPaymentEntity> uploadList=new ArrayList<>();
		// Each remaining entry goes through acDao.repay and is uploaded alone as a one-element
		// JSON array. It is inserted again only when the upload answers code 1. A failed upload
		// sets the result to false, and the loop carries on with the rest.
		for(AccountPaymentEntity entity:plusList){
			acDao.repay(entity);
			uploadList.clear();
			uploadList.add(entity);

			String accountArray=new Gson().toJson(uploadList);
			BaseRsp rsp=ApiCore.paymentUploadReqSync(accountArray);
			if(rsp!=null && rsp.code==1){
				acDao.insert(entity);
			}else{
				isSuccess=false;
			}
		}
		return isSuccess;
	}
	
	// 基础的反结账
	public static void updateBase(BillEntity select_Bill){
		// Deletes all of the bill's payments, resets its checkout state to 0 through
		// updateCheckOutStateForDeOrder with the table type and a note, sets the table to state 1,
		// and recounts totals from the reopened bill.
		BillDao bd=new BillDao();
		PaymentDao paymentDao=new PaymentDao();
		paymentDao.DeByBillId(select_Bill.BillID);
		// 将结帐中的状态改为 0
		bd.updateCheckOutStateForDeOrder(select_Bill.BillID, select_Bill.TableTypeID,"0","反结账");
		new TableDao().updateState(select_Bill.TableID, "1",select_Bill.CreateTime,select_Bill.BillID);	
		BillUtils.reCountBillMoney(select_Bill.BillID);// 单号修改后重新计算金额
	}
	//服务器提交交班
	public static boolean handOverShift(List<BillEntity> bill_List,
			List<ShiftPaymentEntity> shiftPayment, float SumOfConsume,
			float SumOfService, float SumToPay, float SumPaid,
			float SumForDiscount, String user_id,
			String user_name, boolean is_SalesSummary,
			boolean is_SalesDetailed,boolean is_SalesPMSummary,
			List<NameValue> login_msg, List<NameValue> order_payDetail,
			List<NameValue> order_detail, String handOver_Price){
		// On a secondary device the proxy does the whole handover, including any printing it does.
		if(!ConstCore.mIsMain){
			return OrderProxy.handOverShift(bill_List, shiftPayment, SumOfConsume,
					SumOfService,SumToPay, SumPaid, SumForDiscount,
					user_id, user_name, is_SalesSummary,
					is_SalesDetailed,is_SalesPMSummary, login_msg,
					order_payDetail, order_detail, handOver_Price);
			
		}else{
			ShiftDao s_Dao=new ShiftDao();
			// Closes the first unarchived shift of user_id. With none, false is returned and
			// nothing is written.
			List<ShiftEntity> mEntities = s_Dao.findByIsArchived(user_id,"0");
			if(mEntities.size()==0){
				return false;
			}
			ShiftEntity se =mEntities.get(0);
			// BillCount is the number of bills passed in, and ShiftTime is the current time.
			se.setBillCount(bill_List.size());
			se.setShiftTime(TimeUtils.getCurrentTimeInString());
			int paymentCount=0;
			float sumInCash=0;
			int cashNum=0;
			// paymentCount sums BillCount over all payment rows. Cash rows (001) add their SumPaid
			// to sumInCash and count toward InCashCount, so cash rows of 50 and 30 give 80 and 2.
			for(ShiftPaymentEntity p:shiftPayment){
				paymentCount+=p.getBillCount();
				if(p.getSubjectID().equals("001")){
					sumInCash+=Float.parseFloat(p.getSumPaid());
					cashNum++;
				}
			}
			se.setPaymentCount(paymentCount);
			se.setSumOfConsume(SumOfConsume+"");
			se.setSumOfService(SumOfService+"");
			se.setSumPaid(SumPaid+"");
			se.setSumForDiscount(SumForDiscount+"");
			se.setSumInCash(sumInCash+"");
			se.setInCashCount(cashNum);
			se.setShiftPersonID(user_id);
			se.setShiftPerson(user_name);
			se.setIsArchived(1);
			
			BillDao bd=new BillDao();
			
			// The write matches on ShiftID and IsArchived 0. Bills are archived to the shift,
			// upload is forced, and printing happens only when the write succeeds.
			boolean isSuccess= DBUtils.insertOrUpdate(s_Dao.mTableName,se , "ShiftID = ? and IsArchived=?",new String[]{se.getShiftID(),"0"});
			if(isSuccess){
				// 订单归档到交班单
				for(int i=0;i<bill_List.size();i++){
					bd.updateIsArchivedState(bill_List.get(i).getBillID(), "1", se.getShiftID());
				}
				new DataUploadBuilder().buildShiftDataUpload().startForceUpload();
				
				// Sections the user did not select are emptied in the caller's lists before
				// printing; for example, is_SalesDetailed false clears order_payDetail.
				if(!is_SalesSummary){
					login_msg.clear();
				}
				if(!is_SalesDetailed){
					order_payDetail.clear();
				}
				if(!is_SalesPMSummary){
					order_detail.clear();
				}

				if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
					cn.renreria.RenreRiaPrinterUtils.printShiftInfo(HWLib.getContext(), login_msg, order_payDetail, order_detail);
				}
				PrintUtil mPrintUtil=new PrintUtil();
				mPrintUtil.Print(login_msg, order_payDetail, order_detail,handOver_Price);
			}
			return isSuccess;
		}
	}
	
	
	
	
	/*
	 * 会员反结账
	 */
	public static boolean doMemberRepay(BillEntity select_Bill){
		// Adds up the bill's member-card payments found through findByGroup with subject 011.
		// Empty SumPaid values are left out.
		List<PaymentEntity>  memberPayList=new PaymentDao().findByGroup("011",select_Bill.BillID);
		Logger.d("会员反结账：size="+memberPayList.size());
		
		float sum=0;
		for(int i=0;i<memberPayList.size();i++){
			if(!EmptyUtils.isEmpty(memberPayList.get(i).getSumPaid())){
				sum+=Float.parseFloat(memberPayList.get(i).getSumPaid());
			}
		}
		// With no member-card amount but a member on the bill, cardBackConsume is sent
		// asynchronously and true is returned without waiting. The callback only logs success.
		if(sum==0 && !EmptyUtils.isEmpty(select_Bill.getMemberID())){// 走单冲
			Logger.d("会员反结账：id="+select_Bill.getMemberID());
			Logger.d("会员反结账：in");
			ApiCore.cardBackConsume(select_Bill.BillID, UserCore.mUserId, BaseEnum.CallType.ASYNC_CALL, new OnApiListener<BaseRsp>() {

				@Override
				public void onSuccess(BaseRsp result) {
					Logger.d("会员反结账："+result);
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(int errorCode, String errorMsg) {

				}
			});
			return true;

		}
		
		// members stays null when MemberCardID is empty, and the loop then refunds nothing and
		// returns true.
		String[] members = null;
		if(!EmptyUtils.isEmpty(select_Bill.getMemberCardID())){
			members = select_Bill.getMemberCardID().split(",");
		}
		Logger.e("select_Bill:"+select_Bill);
		// The i-th member payment is refunded to the i-th card in MemberCardID. Lines without a
		// matching card or without a positive amount are skipped. The first failed refund charges
		// the cards refunded before it again and returns false, so a retry refunds each card once.
		List<Integer> repaid = new ArrayList<Integer>();
		for(int i=0;i<memberPayList.size();i++){
			PaymentEntity entity=memberPayList.get(i);
			// Only lines whose SubjectName contains "会员" are candidates for a refund.
			if (entity.getSubjectName().contains("会员")) {
				if(ParseUtil.parseFloat(entity.getSumPaid()) > 0 && !EmptyUtils.isEmpty(members) && i < members.length){
					Logger.e("entity:"+entity+"  members[i]:"+members[i]);
					String card_id=members[i];
					MemberRepayRsp rsp=ApiCore.memberRepayReqSync(card_id,entity.getSumPaid(),select_Bill.BillID);
					boolean isSuccess=rsp!=null && rsp.code==1;
					if(!isSuccess){
						// The rollback charges each earlier card again with its own original
						// amount, in the order they were refunded.
						for(int j:repaid){
							ApiCore.memberPayReqSync(members[j],memberPayList.get(j).getSumPaid(),select_Bill.BillID);
						}
						return false;
					}
					repaid.add(i);
				}
			}
		}
		return true;
	}
	/**
	 * Refunds each listed payment to its member card, synchronously and without checking the
	 * result. retCheckOutOrder uses it to undo charges when a later step fails. Each entry needs
	 * menberInfo.
	 */
	private static void repayMembers(List<PaymentEntity> paidList,String billId){
		for(PaymentEntity paid:paidList){
			ApiCore.memberRepayReqSync(paid.menberInfo.getCardId(),paid.getSumPaid(),billId);
		}
	}

	/**
	 * Re-prices items with IsTimeMenu 1 from the minutes elapsed since each item's CreateTime. The
	 * unit count is written to AmountOrder in memory and in the database; other items are
	 * untouched.
	 */
	public static void flushTimeMenu(List<BillItemEntity> billItem_List,String billId){
		// num is declared outside the loop, but the three branches below cover every minute value,
		// so nothing carries over from one item to the next.
		int num=0;
		for(int j=0;j<billItem_List.size();j++){
			if(billItem_List.get(j).getIsTimeMenu()==1){

				Date date = null;
				long d = 0;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// CreateTime must match yyyy-MM-dd HH:mm:ss. On a ParseException, d stays 0 and
				// the elapsed time is counted from the epoch.
				try {
					date = sdf.parse(billItem_List.get(j).getCreateTime());
					d = date.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				long cu_time= TimeUtils.getCurrentTimeInLong();

				// Integer division turns elapsed milliseconds into whole minutes: 5,430,000 ms
				// gives 90.
				long  chazhi=cu_time-d;
				Logger.d("共计秒："+chazhi);

				//换算成分钟：60000毫秒=1分
				long hour_min=chazhi/60000;
				Logger.d("共计分："+hour_min);

				// A time between StartMin and MeasureMin counts as one unit, and a time at or below
				// StartMin counts as zero. With StartMin 15 and MeasureMin 60, 30 minutes gives 1
				// and 10 minutes gives 0.
				if((hour_min > billItem_List.get(j).StartMin) && (hour_min < billItem_List.get(j).MeasureMin)){
					Logger.d("共计:一个单位");
					num=1;
				}else if(hour_min <= billItem_List.get(j).StartMin){
					Logger.d("共计:不足一个小时");
					num=0;
				}else if(hour_min >= billItem_List.get(j).MeasureMin){
					// At or beyond MeasureMin, the count is the number of whole MeasureMin blocks,
					// plus one if the leftover exceeds StartMin. With StartMin 15 and MeasureMin
					// 60, 130 minutes leaves 10 and gives 2, while 140 leaves 20 and gives 3.
					num=(int)(hour_min/billItem_List.get(j).MeasureMin);
					Logger.d("共计  整数:"+num+"个小时");
					float f=hour_min%billItem_List.get(j).MeasureMin;
					if(f > billItem_List.get(j).StartMin ){// 余数超过起始分钟数再加一个单位
						Logger.d("共计   超过:"+(billItem_List.get(j).StartMin)+"分钟，加一个小时");
						num+=1;
					}
					Logger.d("共计:"+num+"个小时");
				}
				Logger.d("num:"+num);
				billItem_List.get(j).setAmountOrder(num);

				BillItemDao bid=new BillItemDao();
				bid.updateAmountOrder(billItem_List.get(j).getBillItemID(),num+"");
			}
		}
	}
	
}
