/*
 * Closes a cashier's shift. It loads the user's unarchived bills and settlement records, totals
 * consumed, service, discount and paid amounts, and groups payments by subject. It then writes a
 * shift record, archives the bills and settlements inside one write transaction, and prints a
 * shift slip on a background thread. obtainNextCYShift calls nextShift, and nextShift calls
 * shiftInit, which fills the instance fields (bill_List, member_list, mPay_List, temp_List1/2/3,
 * rc_List and the Sum totals). nextShift and the print thread then read those fields, so shiftInit
 * must run before either reads them.
 */
package com.norrilio.core.proxy.service;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.renravia.proxy.service.helper.WaterBarHelper;
import com.google.gson.Gson;
import com.norrilio.core.api.entity.AllDevicesEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.PaymentStatus;
import com.norrilio.core.api.entity.RemainCountEntity;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.SubjectEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.data.upload.TableKeyDao;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.DepartDao;
import com.norrilio.core.db.dao.DepartTypeDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.MenuSetDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.PaymentStatusDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.db.dao.SubjectDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TasteDao;
import com.norrilio.core.db.dao.UserDao;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.proxy.CodeEntity;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.proxy.httpserver.HTTPServer;
import com.norrilio.core.utils.windows.PrintUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jvc.util.LogUtils;

public class InternetUsersTest {
	
	Gson gson = new Gson();
	List<BillEntity> bill_List;
	List<PaymentStatus> member_list;

	
	BillItemEntity bi_entity;
	/**
	 * 菜单类别Dao
	 */
	MenuTypeDao mn_mtd;
	/**
	 * 点单菜单Dao
	 */
	BillItemDao mn_bi;
	/**
	 * 传输菜单明细Dao
	 */
	BillItemDao mn_bItemd;
	/**
	 * 交班Dao
	 */
	ShiftDao sft_d;
	/**
	 * 部门类别Dao
	 */
	DepartTypeDao dt_dd;
	/**
	 * 菜单明细组合实体
	 */
	BillItemEntity bi;
	/**
	 * 账单Dao
	 */
	BillDao mn_bd;
	MenuSetDao menuSetDao;
	/**
	 * 菜单Dao
	 */
	MenuDao mn_md;
	/**
	 * 付款Dao
	 */
	PaymentDao pd;
	
	TasteDao tastedao;
	
	AllDevicesEntity allDevices = null;
	
	
	/**
	 * 传数据Dao
	 */
	protected TableKeyDao mTableKeyDao;
	
	boolean flag = false;
	
	TableDao td;
	
	SettingDao setd;
	
	BillItemEntity msItem_Entity;
	DepartDao dd;
	/**
	 * 菜单明细表
	 */
	public static final String tablename = "bi_BillItem";
	HTTPServer server;
	/**
	 * 菜单明细链表
	 */
	List<BillItemEntity> billItem_List;
	
	BillEntity bill_entity;
	
	UserDao user_dao;
	SubjectDao sd;
	
	static int index = 0;
	boolean userFlag = false;
	
	ShiftDao shift_d;
	
	/**
	 * Running totals start at zero when the instance is built; shiftInit only adds to them and
	 * never resets them.
	 */
	float SumPaid = 0;
	float SumOfConsume = 0;
	float SumOfService = 0;
	float SumForDiscount = 0;
	
	float SumToPay = 0;
	float amount = 0;
	/**
	 * Set by shiftInit from the subject at index 0 of sub_List: its payment count and summed
	 * SumPaid.
	 */
	double sumInCash = 0;
	int cashNum = 0;
	float sum = 0;
	List<PaymentEntity> pay_List;
	List<NameValue> temp_List1;
	List<NameValue> temp_List2;
	List<NameValue> temp_List3;
	List<SubjectEntity> sub_List;
	List<PaymentEntity> mPay_List;
	List<RemainCountEntity> rc_List;
	PrintUtil printUtil;
	UserEntity ue;
	
	int code = 0;
	String msg = "";
	Map<String, List<RemainCountEntity>> temp_map2;
	public String DES_KEY = "YOUR_DES_KEY";
	public String DES_IV = "YOUR_DES_IV";
	public String TEASHOPAPIKEY = "YOUR_API_KEY";
	
	/**
	 * Creates every DAO and starts each list empty, so the fields are non-null before shiftInit
	 * replaces them.
	 */
	public InternetUsersTest() {
		mn_mtd = new MenuTypeDao();
		dt_dd = new DepartTypeDao();
		setd = new SettingDao();
		td = new TableDao();
	
		tastedao = new TasteDao();
		sft_d = new ShiftDao();
		sd = new SubjectDao();
		
		menuSetDao = new MenuSetDao();
		mn_md = new MenuDao();
		mn_bd = new BillDao();
		mn_bi = new BillItemDao();
		mn_bItemd = new BillItemDao();
		
		mTableKeyDao = new TableKeyDao();
		user_dao = new UserDao();
		pd = new PaymentDao();
		shift_d = new ShiftDao();
		printUtil = new PrintUtil();
		dd = new DepartDao();
		billItem_List = new ArrayList<BillItemEntity>();
		server = new HTTPServer();
		msItem_Entity = new BillItemEntity();
		bill_List = new ArrayList<BillEntity>();
		pay_List = new ArrayList<PaymentEntity>();
		temp_List1 = new ArrayList<NameValue>();
		temp_List2 = new ArrayList<NameValue>();
		temp_List3 = new ArrayList<NameValue>();
		sub_List = new ArrayList<SubjectEntity>();
		mPay_List = new ArrayList<PaymentEntity>();
		rc_List = new ArrayList<RemainCountEntity>();
		member_list = new ArrayList<PaymentStatus>();
		
		ue = new UserEntity();
	}
	
	/**
	 * isCY chooses the bill query and how item counts are gathered. When true, rc_List holds one
	 * count list that becomes temp_List2; otherwise counts go per menu type into temp_map2.
	 */
	public void shiftInit(final String userID,boolean isCY) {
		
		PaymentDao pd = new PaymentDao();
		MenuTypeDao cal_mt = new MenuTypeDao();
		
		List<MenuTypeEntity> mte = cal_mt.findAll();
		/**全部点单*/
		if (isCY) {
			// Called with null here, whereas the non-CY branch below passes each menu type ID.
			rc_List = new BillItemDao().findAllCount(null);
		}
		
		/**全部付款方式*/
		pay_List = new PaymentDao().findAll();
		
		/**科目*/
		sub_List = new SubjectDao().findAll();
		/**点单*/
		if (isCY) {
			bill_List = new BillDao().findByCheckIsArchived("0","2", userID);
		} else {
			bill_List = new BillDao().findByIsArchived("0","2", userID);
		}
		
		member_list = new PaymentStatusDao().findByIsArchived("0", userID);
		
		mPay_List = new ArrayList<PaymentEntity>();
		temp_List1 = new ArrayList<NameValue>();
		temp_List2 = new ArrayList<NameValue>();
		temp_List3= new ArrayList<NameValue>();
		temp_map2 = new HashMap<String, List<RemainCountEntity>>();

		for (int i = 0; i < member_list.size(); i++) {
				amount +=  Float.valueOf((member_list.get(i).getAmount()));
			}

			for (int i = 0; i < bill_List.size(); i++) {
				// Each bill adds consumption minus service, discount and reduced mantissa, e.g.
				// 100 - 5 - 10 - 0.5 adds 84.5 to SumPaid.
				SumPaid += bill_List.get(i).getSumOfConsume()
						- bill_List.get(i).getSumOfService()
						- bill_List.get(i).getSumForDiscount()
						- bill_List.get(i).getReduceMantissa();
				SumOfConsume += bill_List.get(i).getSumOfConsume();
				SumOfService += bill_List.get(i).getSumOfService();
				SumForDiscount += bill_List.get(i).getSumForDiscount();
			}


		
		/**统计各科目金额*/
		for (int r = 0; r < sub_List.size(); r++) {
			int num0 = 0;
			for (int t = 0; t < member_list.size(); t++) {
				LogUtils.log("member_list::::::"+sub_List.get(r).getSubjectID()+"::::"+member_list.get(t).getBillID());
				// pay_List is reused as scratch space, so after shiftInit it holds only the last
				// query's result.
				pay_List = pd.findBy(sub_List.get(r).getSubjectID(),member_list.get(t).getBillID());
				
				mPay_List.addAll(pay_List);
				num0 += pay_List.size();
			}
					
		 for (int m = 0; m < bill_List.size(); m++) {
			pay_List = pd.findBy(sub_List.get(r).getSubjectID(),
					bill_List.get(m).BillID);
			
			mPay_List.addAll(pay_List);
			num0 += pay_List.size();
		}
		double sum0 = 0;

		// Because mPay_List also holds earlier subjects' payments, only entries whose subject ID
		// matches are summed. For example, "12.5", null and "7" give sum0 = 19.5, with null
		// counted as 0.
		for (int g = 0; g < mPay_List.size(); g++) {
			if (sub_List.get(r).getSubjectID()
					.equals(mPay_List.get(g).getSubjectID())) {
				String sumPaid = mPay_List.get(g).getSumPaid();
				if (sumPaid==null) {
					sumPaid = "0";
				}
				sum0 += Double.parseDouble(sumPaid);
			}
		}
		// The first subject in sub_List order supplies cashNum and sumInCash, which nextShift stores
		// as the in-cash count and sum.
		if (r == 0) {
			cashNum = num0;
			sumInCash = sum0;
		}
		NameValue nv0 = new NameValue();
		// Produces an entry such as name "SubjectName(3)" with value "19.5"; these entries become
		// the per-subject section of the printed slip.
		nv0.setName(sub_List.get(r).getSubjectName() + "(" + num0 + ")");
		nv0.setValue(sum0+"");
		temp_List1.add(nv0);
		}
		
		if (!isCY) {
			// Only menu types with at least one count are keyed by type name; rc_List is left
			// holding the last type's result.
			for (MenuTypeEntity entity : mte) {
				String id = entity.getMenuTypeID();
				rc_List = new BillItemDao().findAllCount(id);
				/**以种类为key*/
				if (rc_List.size() > 0) {
					temp_map2.put(entity.getMenuTypeName(), rc_List);
				}
			}
			
		}else{
			for (int i = 0; i <rc_List.size(); i++) {
				
				NameValue nv5 = new NameValue();
				nv5.setName(rc_List.get(i).getMenuName());
				nv5.setValue(rc_List.get(i).getCount()+"");
				temp_List2.add(nv5);
			}
			
		}
		

		/**每单实付金额*/
		for (int i = 0; i <bill_List.size(); i++) {
			// An empty subject ID is passed so the query covers the bill's payments. Entries with
			// a null SumPaid are skipped, and each bill becomes a creation-time/amount pair in
			// temp_List3.
			pay_List = pd.findBy("",bill_List.get(i).getBillID());
			double sumPaid = 0;
			for (int j = 0; j < pay_List.size(); j++) {
				String sumPaid1 = pay_List.get(j).getSumPaid();
				if (sumPaid1!=null) {
					sumPaid += Double.parseDouble(sumPaid1);
				}
			}
			NameValue nv = new NameValue();
			nv.setName(bill_List.get(i).getCreateTime());
			nv.setValue(sumPaid + "");
			temp_List3.add(nv);
		}
		
		// Settlement records get the same per-record paid total, appended after the bill entries
		// in temp_List3.
		for (int i = 0; i < member_list.size(); i++) {
			pay_List = pd.findBy("",member_list.get(i).getBillID());
			double sumPaid = 0;
			for (PaymentEntity entity : pay_List) {
				String sumPaid1 = entity.getSumPaid();
				if (sumPaid1!=null) {
					sumPaid += Double.parseDouble(entity.getSumPaid());
				}else{
					continue;
				}
			
			}
			NameValue nv = new NameValue();
			nv.setName(member_list.get(i).getCreateTime());
			nv.setValue(sumPaid + "");
			temp_List3.add(nv);
		}
				
	}
	
	
	/**交班*/
	public String nextShift(String userID, boolean isCY) {

		// Every value set on se below comes from the fields that this call fills.
		shiftInit(userID,isCY);
		ShiftEntity se = new ShiftEntity();

		// The shift ID is "jb_" followed by fourteen digits covering year through second.
		se.setShiftID("jb_"+TimeUtils.getCurrentTimeInString(new  SimpleDateFormat("yyyyMMddHHmmss")));

		se.setBillCount(bill_List.size());
		se.setShiftTime(TimeUtils.getCurrentTimeInString(new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
		// Counts every payment gathered across all subjects in shiftInit.
		se.setPaymentCount(mPay_List.size());
		se.setSumOfConsume(SumOfConsume + "");
		se.setSumOfService(SumOfService + "");
		se.setSumPaid(SumPaid + "");
		se.setSumForDiscount(SumForDiscount + "");
		se.setSumInCash(sumInCash + "");
		se.setInCashCount(cashNum);

		UserEntity entity = new UserDao().findBy(userID);
		// The same user is recorded as both the checking person and the shift person.
		se.setCheckPersonID(userID);
		se.setCheckPerson(entity.getUserName());

		se.setShiftPersonID(userID);
		se.setShiftPerson(entity.getUserName());

		new ShiftDao().insert(se);
		return se.getShiftID();
	}
		
	/**
	 * 交班：归档当前用户的订单和业务结算，并打印交班单
	 * @param params
	 * @return
	 */
	public String obtainNextCYShift(Map<String, String> params){
		// An empty check result yields code -1 ("请求超时"). Any result other than "isMain" is
		// returned to the caller unchanged, so only "isMain" goes on to close the shift.
		String callResult = WaterBarHelper.checkClientCall(params);
		if(EmptyUtils.isEmpty(callResult)){
			return ProxyUtils.toJson(-1, "请求超时");
		}
		if(!"isMain".equals(callResult)){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
				}
			}).start();
			return callResult;
		}
		//------------交班开始----------------
		String amount = params.get("amount");
		// The local amount shadows the field of the same name.
		String payWay = params.get("payWay");
		String billList = params.get("billList");
		String userID = params.get("UserID");
		String isOpenCasher  = params.get("isOpenCasher");
		
		// Declared final so the print thread below can capture it, together with payWay, billList,
		// userID and isOpenCasher.
		final PrintUtil printUtil = new PrintUtil();
		
		// Each exit after this point ends the transaction, but only the success path marks it
		// successful first. That includes the shift row that nextShift inserts.
		DBPool.getInstance().getWriteDb().beginTransaction();
		String id;
		try {
			id = nextShift(userID, true);
		} catch (RuntimeException e) {
			DBPool.getInstance().getWriteDb().endTransaction();
			throw e;
		}
		if (id == null) {
			DBPool.getInstance().getWriteDb().endTransaction();
			return ProxyUtils.toJson(0, "未交班");
		}
		
		/**修改存档状态****************************************************************/
		BillDao bill_d = new BillDao();
		// The query passes "0", "2" and userID, the same arguments shiftInit uses.
		List<BillEntity> bill_list = bill_d.findByCheckCYIsArchived(
				"0", "2", userID);
		// 取交班人订单明细
		String wxsql = "select * from bi_Bill where (IsArchived=0 and IsCheckOuting=1 and SumOfConsume<>0 and SubjectID in ('008','017') and ChargePerson='"+ String.valueOf(userID).replace("'", "''") + "')";
		List<BillEntity> wxlist = DBUtils.queryList(wxsql, BillEntity.class);
		bill_list.addAll(wxlist);
		// The shift record, the bill archiving and the settlement status updates are committed
		// together in one write transaction.
		List<BillEntity> faillist = new ArrayList<BillEntity>();
		int len = 0;
		// With no bills, control falls to the end, where the transaction ends without being marked
		// successful.
		if (!EmptyUtils.isEmpty(bill_list)) {
			len = bill_list.size();
			for (int i = 0; i < len; i++) {
				// Each bill is marked archived ("1") and tagged with the new shift ID; failures
				// are collected for the retry below.
				if (!bill_d.updateIsArchivedState(
						bill_list.get(i).getBillID(), "1", id)) {
					LogUtils.log("订单："+bill_list.get(i).getBillID()+"交班失败！");
					faillist.add(bill_list.get(i));
				}else{
					LogUtils.log("bill修改了：：：：：：：：");
				}
			}
			// Bills that failed in the first pass get one more try, and a failed retry ends the
			// shift with "交班失败".
			for (int i = 0; i < faillist.size(); i++) {
				if (!bill_d.updateIsArchivedState(faillist.get(i).getBillID(), "1", id)) {
					DBPool.getInstance().getWriteDb().endTransaction();
					return gson.toJson(new CodeEntity(null, 0, "交班失败"));
				}
			}
		
			/**修改业务结算状态*/
			PaymentStatusDao stu_d = new PaymentStatusDao();
			// Every settlement record charged to this user is marked archived, and the first
			// update that fails aborts with "交班失败".
			List<PaymentStatus> status_list = stu_d.findByChargePersonID(userID);
			if (!EmptyUtils.isEmpty(status_list)) {
				len = status_list.size();
				for (int i = 0; i < len; i++) {
					boolean result = stu_d.updateIsArchived(status_list
							.get(i).getBillID(), "1");
					if (!result) {
						DBPool.getInstance().getWriteDb().endTransaction();
						return gson.toJson(new CodeEntity(null, 0, "交班失败"));
					}
				}
			}
			// Commit point: the shift row, the bill archiving and the settlement updates become
			// successful together.
			DBPool.getInstance().getWriteDb().setTransactionSuccessful();
			DBPool.getInstance().getWriteDb().endTransaction();
			
			SettingDao setDao = new SettingDao();
			for(NameValue nv:temp_List1){
				LogUtils.log("name:::"+nv.getName()+",value:::"+nv.getValue());
			}
			
			
			
			if (bill_list.size()>0) {
			// Printing runs on its own thread, so the response returns without waiting for the
			// printer.
			new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Prints the per-subject totals, item counts and per-bill paid amounts
						// built by shiftInit, plus the request's payWay and billList. The cash
						// drawer opens only when isOpenCasher is "1".
						printUtil.print(temp_List1, rc_List, temp_List3, payWay, billList, userID, null, null);
						if ("1".equals(isOpenCasher)) {
						LogUtils.log("是否进入 钱箱：：：：：：：：：：：：：：：");
						printUtil.openCasher();
					}}}).start();
			}
			
			// Gson serializes null as the text "null", which is the success response.
			return gson.toJson(null);
		}
		
		DBPool.getInstance().getWriteDb().endTransaction();
		return ProxyUtils.toJson(0, "暂无交班数据");
	}
}
