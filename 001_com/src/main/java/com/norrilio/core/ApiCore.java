/*
 * Builds and sends the point-of-sale client's calls to a remote service through static methods,
 * one or more per server action. Each method creates a BaseReq from a manager name and a command
 * name and adds string parameters under the keys the server reads. It then passes the request to
 * BaseMsg with a call type, an optional listener and the class the reply is typed as. Asynchronous
 * variants return the RequestHandle from BaseMsg.commit(). Synchronous variants commit with
 * CallType.SYNC_CALL and no listener, then read the reply through getResponse(). Shared settings
 * live in static fields of BaseConst and ConstCore; init fills some of them, and several methods
 * read or update them directly.
 */
package com.norrilio.core;

import android.content.Context;
import android.os.Build;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.PackageUtils;
import com.common.util.SystemUtils;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum.CallType;
import com.norrilio.core.api.BaseMsg;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.ConsumerItemRsp;
import com.norrilio.core.api.rsp.AccountListRsp;
import com.norrilio.core.api.rsp.AccountPaymentListRsp;
import com.norrilio.core.api.rsp.BillListRsp;
import com.norrilio.core.api.rsp.BookListRsp;
import com.norrilio.core.api.rsp.CheckAndWriteOffCardCouponsRsp;
import com.norrilio.core.api.rsp.CheckBillRsp;
import com.norrilio.core.api.rsp.CouponsRsp;
import com.norrilio.core.api.rsp.CreditsRsp;
import com.norrilio.core.api.rsp.CustomMenuListRsp;
import com.norrilio.core.api.rsp.CustomerListRsp;
import com.norrilio.core.api.rsp.DepartRsp;
import com.norrilio.core.api.rsp.DepartTypeRsp;
import com.norrilio.core.api.rsp.DeviceInfoRsp;
import com.norrilio.core.api.rsp.DeviceLoginRsp;
import com.norrilio.core.api.rsp.GainCardCouponsRsp;
import com.norrilio.core.api.rsp.GetFollowUrlRsp;
import com.norrilio.core.api.rsp.GetTakeAwaySetsRsp;
import com.norrilio.core.api.rsp.ItemTypeRsp;
import com.norrilio.core.api.rsp.MemberCreditRsp;
import com.norrilio.core.api.rsp.MemberRepayRsp;
import com.norrilio.core.api.rsp.MenuBarcodeRsp;
import com.norrilio.core.api.rsp.MenuRsp;
import com.norrilio.core.api.rsp.MenuSetListRsp;
import com.norrilio.core.api.rsp.MenuTypeRsp;
import com.norrilio.core.api.rsp.MenuUnitRsp;
import com.norrilio.core.api.rsp.PaymentListRsp;
import com.norrilio.core.api.rsp.PointMenuRsp;
import com.norrilio.core.api.rsp.PrivilegeListRsp;
import com.norrilio.core.api.rsp.QueryCardStatusRsp;
import com.norrilio.core.api.rsp.QueryMemberLevelRsp;
import com.norrilio.core.api.rsp.QueryMemberRsp;
import com.norrilio.core.api.rsp.QueryRulesRsp;
import com.norrilio.core.api.rsp.QuerySubjectRsp;
import com.norrilio.core.api.rsp.RequestPayRsp;
import com.norrilio.core.api.rsp.STItemListRsp;
import com.norrilio.core.api.rsp.STMenuItemRsp;
import com.norrilio.core.api.rsp.SWKMessageRsp;
import com.norrilio.core.api.rsp.SerchBookListRsp;
import com.norrilio.core.api.rsp.SerchMemberRsp;
import com.norrilio.core.api.rsp.ShiftListRsp;
import com.norrilio.core.api.rsp.SpecailMenuRsp;
import com.norrilio.core.api.rsp.SpecailTypeRsp;
import com.norrilio.core.api.rsp.StoreControlRsp;
import com.norrilio.core.api.rsp.TableAreaRsp;
import com.norrilio.core.api.rsp.TableListRsp;
import com.norrilio.core.api.rsp.TableMenuRsp;
import com.norrilio.core.api.rsp.TablePolicyListRsp;
import com.norrilio.core.api.rsp.TableTypeRsp;
import com.norrilio.core.api.rsp.TakeAwayBillRsp;
import com.norrilio.core.api.rsp.TasteTypeListRsp;
import com.norrilio.core.api.rsp.TicketCheckRsp;
import com.norrilio.core.api.rsp.TokenRsp;
import com.norrilio.core.api.rsp.UpServiceRsp;
import com.norrilio.core.api.rsp.UserGroupListRsp;
import com.norrilio.core.api.rsp.UserListRsp;
import com.norrilio.core.api.rsp.WXPayRsp;
import com.norrilio.core.api.rsp.WaterBarCodePayRsp;
import com.norrilio.core.api.rsp.WxBookListRsp;
import com.norrilio.core.api.rsp.WxMemberCardRsp;
import com.norrilio.core.api.rsp.WxMemberConsumeRsp;
import com.norrilio.core.api.rsp.WxRechargeRsp;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.utils.Utils;
import com.loopj.android.http.RequestHandle;

import java.io.File;

public class ApiCore {

	/**
	 * Application context stored by both init overloads. It is static, so one value is shared by
	 * the whole process and the most recent init call replaces it. Nothing else in this class
	 * reads it after storing it.
	 */
	public static Context mContext;

	/**
	 * Takes the client id, LAN address and version from the caller instead of asking the device,
	 * so it leaves BaseConst.mSdkVersion and BaseConst.mAppModel as they were. Call an init
	 * overload before requests that read BaseConst. For example, billListReq on a main device uses
	 * BaseConst.mServerUrl as its address.
	 */
	public static void init(Context ctx, String appId, String serverUrl, String lanIp, String version, String clientId) {
		mContext = ctx;
		BaseConst.mAppId = appId;
		BaseConst.mServerUrl = serverUrl;
		BaseConst.mClientId = clientId;
		BaseConst.mLanIp = lanIp;
		BaseConst.mAppVersion = version;
	}

	/**
	 * Derives the device values itself: the client id from SystemUtils.getDevId, the OS release,
	 * the model name, the local IP and the app version code. Unlike the six-argument overload, it
	 * also sets mSdkVersion and mAppModel, and it takes no client id or version from the caller.
	 */
	public static void init(Context context, String appId, String serverUrl) {
		mContext = context;
		BaseConst.mAppId = appId;
		BaseConst.mServerUrl = serverUrl;

		BaseConst.mClientId = SystemUtils.getDevId(context);
		BaseConst.mSdkVersion = Build.VERSION.RELEASE;
		// Spaces in the model name are replaced with underscores, so the stored value contains no
		// spaces; a model reported as "Tab S 10" is stored as "Tab_S_10".
		BaseConst.mAppModel = Build.MODEL.replaceAll(" ", "_");
		BaseConst.mLanIp = SystemUtils.getLocalIp();
		// Appending an empty string turns the numeric version code into text, so a version code of
		// 42 is stored as "42".
		BaseConst.mAppVersion = PackageUtils.getAppVersionCode(context) + "";
	}

	/**
	 * 支付结算(上传一笔账)
	 */
	public static RequestHandle paymentUploadReq(String paymentArray, CallType callType, OnApiListener<BaseRsp> callback) {
		// Asynchronous upload of one settlement. The payment data arrives already serialized as a
		// single string and is sent unchanged under paymentArray. It goes through baseReq, so the
		// listener receives a plain BaseRsp.
		BaseReq req = new BaseReq("AcManager", "uploadAc");
		req.addParam("paymentArray", paymentArray);
		return baseReq(req, callType, callback);
	}
	
	
	/**
	 * 支付结算(上传一笔账)
	 */
	public static BaseRsp paymentUploadReqSync(String paymentArray) {
		// Builds the same AcManager uploadAc request as paymentUploadReq but commits it with
		// SYNC_CALL and no listener, then reads the reply after commit() returns. The reply is
		// returned as it is, so callers should be ready for null; requestSync(BaseReq) checks the
		// same getResponse() call for null.
		BaseReq req = new BaseReq("AcManager", "uploadAc");
		req.addParam("paymentArray", paymentArray);
		
		BaseMsg<BaseRsp> msg = new BaseMsg<BaseRsp>(req, CallType.SYNC_CALL, null, BaseRsp.class);
		msg.commit();
		return msg.getResponse();
	}

	/**
	 * Sends the payment string to BillManager's uploadPayment command, whereas paymentUploadReq
	 * sends the same paymentArray key to AcManager's uploadAc.
	 */
	public static  RequestHandle billPaymentUploadReq(String paymentArray, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("BillManager", "uploadPayment");
		req.addParam("paymentArray", paymentArray);
		return baseReq(req, callType, callback);
	}

	public static RequestHandle uploadBackCount(String backcount, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("BackOrderManager", "uploadBackCount");
		req.addParam("backcount", backcount);
		return baseReq(req, callType, callback);
	}

	/**
	 * 账单上传
	 */

	public static RequestHandle billUploadReq(String billArray,// 账单信息
			String billItemArray,// 账单具体明细
			String paymentArray, // 结算信息
			CallType callType, OnApiListener<BaseRsp> callback) {
		// All three serialized arrays go out in one request, so the bill header, its item lines
		// and its settlements reach the server together rather than as separate uploads that could
		// arrive apart.
		BaseReq req = new BaseReq("BillManager", "uploadBill");
		req.addParam("billArray", billArray);
		req.addParam("billItemArray", billItemArray);
		req.addParam("paymentArray", paymentArray);
		return baseReq(req, callType, callback);
	}

	/**
	 * 结班上传
	 */

	public static RequestHandle shiftUploadReq(String shiftArray, // 班台信息
			CallType callType,
			OnApiListener<BaseRsp> callback) {
		// The command used is uploadShift2; the shift data is sent as one preserialized string,
		// and the generic BaseRsp comes back through baseReq.
		BaseReq req = new BaseReq("BillManager", "uploadShift2");
		req.addParam("shiftArray", shiftArray);
		return baseReq(req, callType, callback);
	}

	/**
	 * --桌台政策
	 */
	public static RequestHandle tablePolicyReq(CallType callType, OnApiListener<TablePolicyListRsp> callback) {
		BaseReq req = new BaseReq("TableManager", "gainTablePolicyList");
		// Methods that need typed replies build BaseMsg directly with the response class, so the
		// listener receives a TablePolicyListRsp instead of the generic BaseRsp that baseReq
		// delivers.
		return new BaseMsg<TablePolicyListRsp>(req, callType, callback, TablePolicyListRsp.class).commit();
	}

	/**
	 * --获取账户列表
	 */
	public static RequestHandle accountListReq(String reservateId, CallType callType, OnApiListener<AccountListRsp> callback) {
		BaseReq req = new BaseReq("AcManager", "accountList");
		req.addParam("accountId", reservateId);
		return new BaseMsg<AccountListRsp>(req, callType, callback, AccountListRsp.class).commit();
	}

	/*** 获取充值规则列表 */
	public static RequestHandle rulesListReq(String rechargeRuleType, CallType callType, OnApiListener<QueryRulesRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "rechargeRuleList");
		req.addParam("storeId", rechargeRuleType);
		return new BaseMsg<QueryRulesRsp>(req, callType, callback, QueryRulesRsp.class).commit();
	}

	public static RequestHandle accountPaymentListReq(CallType callType, OnApiListener<AccountPaymentListRsp> callback) {
		// Carries no parameters beyond the manager and command names; the server decides the
		// contents of the list.
		BaseReq req = new BaseReq("BillManager", "accountPaymentList");
		return new BaseMsg<AccountPaymentListRsp>(req, callType, callback, AccountPaymentListRsp.class).commit();
	}

	/**
	 * --地台订位列表
	 */
	public static RequestHandle bookListReq(CallType callType, OnApiListener<BookListRsp> callback) {
		// The request is built inline in the BaseMsg constructor because it carries no parameters
		// beyond the manager and command names.
		return new BaseMsg<BookListRsp>(new BaseReq("TableManager", "bookList"), callType, callback, BookListRsp.class).commit();
	}

	/**
	 * 交易数据同步
	 */
	public static RequestHandle billListReq(CallType callType, OnApiListener<BillListRsp> callback) {
		BaseReq req = new BaseReq("BillManager", "billList");
		// Chooses the address by device role. When ConstCore.mIsMain is true the request goes to
		// BaseConst.mServerUrl; otherwise it goes to ConstCore.mMainHttpServer. A non-main device
		// therefore depends on mMainHttpServer having been filled in first.
		req.setUrl(ConstCore.mIsMain ? BaseConst.mServerUrl : ConstCore.mMainHttpServer);
		// The request text is logged before sending, at the error level used by Logger.e.
		Logger.e("BillListDataSync:" + req);
		return new BaseMsg<BillListRsp>(req, callType, callback, BillListRsp.class).commit();
	}

	/**
	 * check账单微信是否已经付款
	 */

	public static RequestHandle checkBillReq(String paymentBillId, String isZhiFuBao, CallType callType, OnApiListener<CheckBillRsp> callback) {
		BaseReq req = new BaseReq("WeiXinManager", "checkBill");
		req.addParam("billId", paymentBillId);
		req.addParam("isZhiFuBao", isZhiFuBao);
		return new BaseMsg<CheckBillRsp>(req, callType, callback, CheckBillRsp.class).commit();
	}

	/**
	 * check账单微信是否已经付款
	 */

	public static CheckBillRsp checkBillReqSync(String paymentBillId) {
		// The synchronous form sends only billId, unlike checkBillReq, which also sends
		// isZhiFuBao. The reply comes back typed as CheckBillRsp, or null when no reply was
		// obtained.
		BaseReq req = new BaseReq("WeiXinManager", "checkBill");
		req.addParam("billId", paymentBillId);
		return (CheckBillRsp) requestSync(req, CheckBillRsp.class);
	}

	/**
	 * 客户挂帐
	 */
	public static RequestHandle customerListReq(String memberId, CallType callType, OnApiListener<CustomerListRsp> callback) {
		BaseReq req = new BaseReq("AcManager", "customerList");
		req.addParam("AccountID", memberId);
		return new BaseMsg<CustomerListRsp>(req, callType, callback, CustomerListRsp.class).commit();
	}

	/**
	 * 动态菜品
	 */
	public static RequestHandle customMenuListReq(String menuid, CallType callType, OnApiListener<CustomMenuListRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "customMenuList");

		req.addParam("menuId", menuid);
		return new BaseMsg<CustomMenuListRsp>(req, callType, callback, CustomMenuListRsp.class).commit();

	}

	/**
	 * --获取部门列表
	 */
	public static RequestHandle departReq(String datatime, CallType callType, OnApiListener<DepartRsp> callback) {
		BaseReq req = new BaseReq("DepartManager", "departList");
		req.addParam("departTypeId", datatime);

		return new BaseMsg<DepartRsp>(req, callType, callback, DepartRsp.class).commit();
	}
	
	/**
	 * --获取部门类型
	 */
	public static RequestHandle departTypeReq(String storeid,CallType callType, OnApiListener<DepartTypeRsp> callback)
	{
		BaseReq req = new BaseReq("DepartManager", "departTypeList");
		req.addParam("departTypeId", storeid);
		return new BaseMsg<DepartTypeRsp>(req, callType, callback, DepartTypeRsp.class).commit();
	}

	/**
	 * --获取终端列表
	 */
	public static RequestHandle deviceInfoReq(CallType callType, OnApiListener<DeviceInfoRsp> callback) {
		BaseReq req = new BaseReq("DeviceManager", "deviceInfo");
		// The store id comes from the shared ConstCore.mStoreId rather than from a parameter, so
		// that field needs to be set before this call.
		req.addParam("storeId", ConstCore.mStoreId);
		return new BaseMsg<DeviceInfoRsp>(req, callType, callback, DeviceInfoRsp.class).commit();
	}

	// 双核更新服务器
	public static RequestHandle updateCashierIP(CallType callType, String storeId, String devId, String isMain, String lanIp, OnApiListener<UpServiceRsp> callback) {
		// Sends this device's store id, device id, main-device flag and LAN address to
		// updateCashierIP. getCashierIP below sends the same keys without lanIp, and both reply as
		// UpServiceRsp.
		BaseReq req = new BaseReq("DeviceManager", "updateCashierIP");
		req.addParam("devId", devId);
		req.addParam("storeId", storeId);
		req.addParam("isMain", isMain);
		req.addParam("lanIp", lanIp);
		return new BaseMsg<UpServiceRsp>(req, callType, callback, UpServiceRsp.class).commit();
	}

	// 双核获取服务器
	public static RequestHandle getCashierIP(CallType callType, String storeId, String devId, String isMain, OnApiListener<UpServiceRsp> callback) {
		BaseReq req = new BaseReq("DeviceManager", "getCashierIP");
		req.addParam("devId", devId);
		req.addParam("storeId", storeId);
		req.addParam("isMain", isMain);
		return new BaseMsg<UpServiceRsp>(req, callType, callback, UpServiceRsp.class).commit();
	}

	/**
	 * --获取菜品列表
	 */

	public static RequestHandle menuReq(String datatime, CallType callType, OnApiListener<MenuRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "menuList");
		// Only when BaseConst.mUseWindows is set does the request try to attach an incremental
		// timestamp read from a local text file. Otherwise no lastUpdateTime key is sent.
		if (BaseConst.mUseWindows) {
			try {
				// 读取更新时间文档本地的部分代码
				File directory = new File("");// 设定为当前文件夹
				// Calling getCanonicalPath on new File("") resolves to the process's working
				// directory, so the timestamp file is looked up there. Any exception while
				// resolving or reading it is printed and swallowed. The request is then still
				// sent, just without lastUpdateTime.
				File file = new File(directory.getCanonicalPath(), "lastUpdataTime.txt");
				String s = Utils.txt2String(file);
				req.addParam("lastUpdateTime", s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// menuTypeId is added after the optional timestamp step, so it is present whether or not
		// the file read succeeded.
		req.addParam("menuTypeId", datatime);
		return new BaseMsg<MenuRsp>(req, callType, callback, MenuRsp.class).commit();
	}

	/**
	 * --获取菜品和菜品类型和菜品的资料列表
	 */

	public static RequestHandle menuListAndItemReq(CallType callType, OnApiListener<MenuRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "menuListAndItem");
		// Uses the same optional timestamp logic and file name as menuReq but adds no type filter.
		// It asks the menuListAndItem command for menus together with their types and items.
		if (BaseConst.mUseWindows) {
			try {
				// 读取更新时间文档本地的部分代码
				File directory = new File("");// 设定为当前文件夹
				File file = new File(directory.getCanonicalPath(), "lastUpdataTime.txt");
				String s = Utils.txt2String(file);
				req.addParam("lastUpdateTime", s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new BaseMsg<MenuRsp>(req, callType, callback, MenuRsp.class).commit();
	}

	/**
	 * --获取菜品套餐列表
	 */

	public static RequestHandle menuSetListReq(String datatime, CallType callType, OnApiListener<MenuSetListRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "menuSetList");
		req.addParam("menuId", datatime);
		return new BaseMsg<MenuSetListRsp>(req, callType, callback, MenuSetListRsp.class).commit();
	}

	/**
	 * --获取菜品类型列表
	 */
	public static RequestHandle menuTypeReq(String storeid, CallType callType, OnApiListener<MenuTypeRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "menuTypeList");
		// The storeid argument is sent under the departTypeId key, the same key departReq and
		// departTypeReq use.
		req.addParam("departTypeId", storeid);
		
		return new BaseMsg<MenuTypeRsp>(req, callType, callback, MenuTypeRsp.class).commit();
	}

	/**
	 * --多单位价格
	 */
	public static RequestHandle menuUnitReq(String menuID, CallType callType, OnApiListener<MenuUnitRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "menuUnitList");
		req.addParam("menuId", menuID);
		return new BaseMsg<MenuUnitRsp>(req, callType, callback, MenuUnitRsp.class).commit();
	}

	/**
	 * --获取结算类型列表
	 */
	public static RequestHandle paymentListReq(CallType callType, OnApiListener<PaymentListRsp> callback) {
		// No parameters are sent; the reply lists settlement types as PaymentListRsp.
		BaseReq req = new BaseReq("BillManager", "paymentList");
		return new BaseMsg<PaymentListRsp>(req, callType, callback, PaymentListRsp.class).commit();
	}

	/**
	 * --获取权限列表
	 */
	public static RequestHandle privilegeListReq(String userId, CallType callType, OnApiListener<PrivilegeListRsp> callback) {
		BaseReq req = new BaseReq("UserManager", "privilegeList");
		req.addParam("userId", userId);
		return new BaseMsg<PrivilegeListRsp>(req, callType, callback, PrivilegeListRsp.class).commit();
	}

	public static RequestHandle queryStorePower(String userId, CallType callType, OnApiListener<BaseRsp> callback) {
		// Builds BaseMsg with BaseRsp directly, which has the same effect as passing the request
		// to baseReq.
		BaseReq req = new BaseReq("UserManager", "queryStorePower");
		req.addParam("userId", userId);
		return new BaseMsg<BaseRsp>(req, callType, callback, BaseRsp.class).commit();
	}

	/**
	 * --查询卡的状态
	 */
	public static RequestHandle queryCardStatusReq(String cardNO, CallType callType, OnApiListener<QueryCardStatusRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "queryCardStatus");
		req.addParam("cardNO", cardNO);
		return new BaseMsg<QueryCardStatusRsp>(req, callType, callback, QueryCardStatusRsp.class).commit();
	}


	/**
	 * --获取会员级别列表
	 */
	public static RequestHandle queryMemberLevelReq(CallType callType, OnApiListener<QueryMemberLevelRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "queryMemberLevel");
		return new BaseMsg<QueryMemberLevelRsp>(req, callType, callback, QueryMemberLevelRsp.class).commit();
	}


	public static RequestHandle queryMemberReq(String cardId, String mobile, CallType callType, OnApiListener<QueryMemberRsp> callback) {
		// queryMember sends card id and mobile. serchMemberReq below calls searchMember2 with the
		// same two keys plus a free key value.
		BaseReq req = new BaseReq("MemberManager", "queryMember");
		req.addParam("cardId", cardId);
		req.addParam("mobile", mobile);
		return new BaseMsg<QueryMemberRsp>(req, callType, callback, QueryMemberRsp.class).commit();
	}


	/**
	 * --获取会员
	 */
	public static RequestHandle serchMemberReq(String cardId, String mobile, String key, CallType callType, OnApiListener<SerchMemberRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "searchMember2");
		req.addParam("cardId", cardId);
		req.addParam("mobile", mobile);
		req.addParam("key", key);
		return new BaseMsg<SerchMemberRsp>(req, callType, callback, SerchMemberRsp.class).commit();
	}

	/**
	 * --获取科目
	 */
	public static RequestHandle querySubjectReq(CallType callType, OnApiListener<QuerySubjectRsp> callback) {
		BaseReq req = new BaseReq("ConstantManager", "querySubject");
		return new BaseMsg<QuerySubjectRsp>(req, callType, callback, QuerySubjectRsp.class).commit();
	}

	/// <summary>
	/// 调用统一下单,获得prepay_id
	/// </summary>

	public static RequestHandle requestPayReq(String billId, String amount, String body, CallType callType, OnApiListener<RequestPayRsp> callback) {
		// Takes the amount as a string and sends it unchanged. dodonewPayReq calls the same
		// requestPay command with a float amount and replies as BaseRsp instead of RequestPayRsp.
		BaseReq req = new BaseReq("WeiXinManager", "requestPay");
		req.addParam("billId", billId);
		req.addParam("amount", amount);
		req.addParam("body", body);
		return new BaseMsg<RequestPayRsp>(req, callType, callback, RequestPayRsp.class).commit();
	}

	/**
	 * --获取订位
	 */
	public static RequestHandle serchBookListReq(String startdate, String enddate, CallType callType, OnApiListener<SerchBookListRsp> callback) {
		// Uses SummaryManager's bookList with a begin and end date, unlike bookListReq, which
		// calls TableManager's bookList with no parameters.
		BaseReq req = new BaseReq("SummaryManager", "bookList");
		req.addParam("beginDate", startdate);
		req.addParam("endDate", enddate);
		return new BaseMsg<SerchBookListRsp>(req, callType, callback, SerchBookListRsp.class).commit();
	}

	/**
	 * --获取班台列表
	 */
	public static RequestHandle shiftListReq(CallType callType, OnApiListener<ShiftListRsp> callback) {
		BaseReq req = new BaseReq("BillManager", "shiftList");
		return new BaseMsg<ShiftListRsp>(req, callType, callback, ShiftListRsp.class).commit();
	}

	/**
	 * --获取旧菜包
	 */
	public static RequestHandle specailMenuReq(String datatime, CallType callType, OnApiListener<SpecailMenuRsp> callback) {
		// Both old-menu calls send their argument under the specailTypeId key. This one asks for
		// the menus; specailTypeReq asks for the types.
		BaseReq req = new BaseReq("MenuManager", "specailMenuList");
		req.addParam("specailTypeId", datatime);
		return new BaseMsg<SpecailMenuRsp>(req, callType, callback, SpecailMenuRsp.class).commit();
	}

	/**
	 * --获取旧菜包类型
	 */
	public static RequestHandle specailTypeReq(String datatime, CallType callType, OnApiListener<SpecailTypeRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "specailTypeList");
		req.addParam("specailTypeId", datatime);
		return new BaseMsg<SpecailTypeRsp>(req, callType, callback, SpecailTypeRsp.class).commit();
	}

	/**
	 * --获取餐台区域列表
	 */
	public static RequestHandle tableAreaReq(CallType callType, OnApiListener<TableAreaRsp> callback) {
		BaseReq req = new BaseReq("TableManager", "tableAreaList");
		return new BaseMsg<TableAreaRsp>(req, callType, callback, TableAreaRsp.class).commit();
	}

	/**
	 * --获取餐台列表
	 */

	public static RequestHandle tableListReq(CallType callType, OnApiListener<TableListRsp> callback) {
		BaseReq req = new BaseReq("TableManager", "tableList");
		return new BaseMsg<TableListRsp>(req, callType, callback, TableListRsp.class).commit();
	}

	/**
	 * --获取餐台关联菜品
	 */
	public static RequestHandle tableMenuReq(String datatime, CallType callType, OnApiListener<TableMenuRsp> callback) {
		// The argument is sent as tableTypeId to fetch menus tied to a table type.
		BaseReq req = new BaseReq("TableManager", "tableAutoMenuList");
		req.addParam("tableTypeId", datatime);
		return new BaseMsg<TableMenuRsp>(req, callType, callback, TableMenuRsp.class).commit();
	}

	/**
	 * --获取餐台类型列表
	 */
	public static RequestHandle tableTypeReq(CallType callType, OnApiListener<TableTypeRsp> callback) {
		BaseReq req = new BaseReq("TableManager", "tableTypeList");
		return new BaseMsg<TableTypeRsp>(req, callType, callback, TableTypeRsp.class).commit();
	}

	/**
	 * --备注类型
	 */
	public static RequestHandle tasteTypeListReq(CallType callType, OnApiListener<TasteTypeListRsp> callback) {
		BaseReq req = new BaseReq("ConstantManager", "tasteTypeList");
		return new BaseMsg<TasteTypeListRsp>(req, callType, callback, TasteTypeListRsp.class).commit();
	}

	/**
	 * --进销存明细
	 */

	public static RequestHandle STItemList(CallType callType, OnApiListener<STItemListRsp> callback) {
		BaseReq req = new BaseReq("StockManager", "itemList");
		if (BaseConst.mUseWindows) {
			try {
				// 读取更新时间文档本地的部分代码
				File directory = new File("");// 设定为当前文件夹
				// Stock items use their own timestamp file, lastItemUpdataTime.txt, so menu
				// updates and stock-item updates are tracked separately. The same
				// swallow-and-continue rule applies when reading fails.
				File file = new File(directory.getCanonicalPath(), "lastItemUpdataTime.txt");
				String s = Utils.txt2String(file);
				req.addParam("lastUpdateTime", s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new BaseMsg<STItemListRsp>(req, callType, callback, STItemListRsp.class).commit();
	}

	/**
	 * --进销存菜品明细
	 */

	public static RequestHandle STMenuItem(CallType callType, OnApiListener<STMenuItemRsp> callback) {
		// Unlike the neighbouring stock calls, which use StockManager, this one goes to
		// MenuManager's menuItemList with no parameters.
		BaseReq req = new BaseReq("MenuManager", "menuItemList");
		return new BaseMsg<STMenuItemRsp>(req, callType, callback, STMenuItemRsp.class).commit();

	}

	/**
	 * --进销存品类明细
	 */

	public static RequestHandle itemType(CallType callType, OnApiListener<ItemTypeRsp> callback) {
		BaseReq req = new BaseReq("StockManager", "itemTypeList");
		return new BaseMsg<ItemTypeRsp>(req, callType, callback, ItemTypeRsp.class).commit();
	}

	/**
	 * --券验证
	 */
	public static RequestHandle ticketCheckReq(String couponNO, CallType callType, OnApiListener<TicketCheckRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "couponCheck");
		req.addParam("couponNO", couponNO);
		// Verifies the coupon number. ticketDestroyReq sends the same couponNO key to the
		// couponCheckout command and replies with the plain BaseRsp.
		return new BaseMsg<TicketCheckRsp>(req, callType, callback, TicketCheckRsp.class).commit();
	}

	/**
	 * --获取用户组列表
	 */
	public static RequestHandle userGroupListReq(String userGroupId, String deptId, CallType callType, OnApiListener<UserGroupListRsp> callback) {
		BaseReq req = new BaseReq("UserManager", "userGroupList");
		req.addParam("userGroupId", userGroupId);
		req.addParam("userGroupName", deptId);
		return new BaseMsg<UserGroupListRsp>(req, callType, callback, UserGroupListRsp.class).commit();
	}

	/**
	 * --获取用户列表
	 */
	public static RequestHandle userListReq(String userId, String name, CallType callType, OnApiListener<UserListRsp> callback) {
		BaseReq req = new BaseReq("UserManager", "userList");
		req.addParam("userGroupId", userId);
		req.addParam("userId", name);
		return new BaseMsg<UserListRsp>(req, callType, callback, UserListRsp.class).commit();
	}

	public static RequestHandle gainWareList(CallType callType, OnApiListener<PointMenuRsp> callback) {
		BaseReq req = new BaseReq("BarIntegralMallManager", "gainWareList");
		return new BaseMsg<PointMenuRsp>(req, callType, callback, PointMenuRsp.class).commit();
	}

	/**
	 * --定位列表
	 */
	public static RequestHandle wxBookListReq(String bookdate, String endDate, String selectMode, CallType callType, OnApiListener<WxBookListRsp> callback) {
		BaseReq req = new BaseReq("TableManager", "searchBooks");
		req.addParam("date", bookdate);
		req.addParam("endDate", endDate);
		req.addParam("status", selectMode);
		return new BaseMsg<WxBookListRsp>(req, callType, callback, WxBookListRsp.class).commit();
	}

	public static RequestHandle storeControlReq(CallType callType, OnApiListener<StoreControlRsp> callback) {
		// Takes no parameters; the store-control settings come back as StoreControlRsp.
		BaseReq req = new BaseReq("StoreTabulationManager", "gainStoreControlParam");
		return new BaseMsg<StoreControlRsp>(req, callType, callback, StoreControlRsp.class).commit();
	}

	public static RequestHandle acPayReq(String accountId, String amount, String createPersonId, String createPerson, String remark, CallType callType, OnApiListener<BaseRsp> callback) {
		// Account payment goes through baseReq, so only the generic BaseRsp comes back; all five
		// values are sent as given.
		BaseReq req = new BaseReq("AcManager", "payAccount");
		req.addParam("accountId", accountId);
		req.addParam("amount", amount);
		req.addParam("createPersonId", createPersonId);
		req.addParam("createPerson", createPerson);
		req.addParam("remark", remark);
		return baseReq(req, callType, callback);
	}

	public static RequestHandle addReserveReq(String bookId, String tableId, String bookTime, String arriveTime, String reserveTime, String bookPerson, String phone, String peopleCount,
			String bookType, String userId, String createPerson, String remark, CallType callType, OnApiListener<BaseRsp> callback) {

		BaseReq req = new BaseReq("TableManager", "customBook");

		// bookId is attached only when EmptyUtils.isEmpty does not count it as empty. It is then
		// sent under both bookId and wxBookId; with no id, the server receives neither key. All
		// the other booking fields are sent every time.
		if (!EmptyUtils.isEmpty(bookId)) {
			req.addParam("bookId", bookId);
			req.addParam("wxBookId", bookId);
		}
		req.addParam("tableId", tableId);
		req.addParam("bookTime", bookTime);
		req.addParam("arriveTime", arriveTime);
		req.addParam("reserveTime", reserveTime);
		req.addParam("bookPerson", bookPerson);
		req.addParam("phone", phone);
		req.addParam("peopleCout", peopleCount);
		req.addParam("bookType", bookType);
		req.addParam("userId", userId);
		req.addParam("createPerson", createPerson);
		req.addParam("remark", remark);
		return baseReq(req, callType, callback);
	}

	public static RequestHandle bookStatusReq(String statusArray, CallType callType, OnApiListener<BaseRsp> callback) {
		// Booking status changes travel as one preserialized string under statusArray.
		BaseReq req = new BaseReq("TableManager", "bookUpload");
		req.addParam("statusArray", statusArray);

		return baseReq(req, callType, callback);
	}

	/**
	 * 设备绑定
	 */
	public static RequestHandle deviceBindReq(String storeId, String isMain, CallType callType, OnApiListener<BaseRsp> callback) {
		// The asynchronous bind sends only the store id and the main flag. deviceBindReqSync also
		// sends lanIp and devId.
		BaseReq req = new BaseReq("DeviceManager", "deviceBind");
		req.addParam("storeId", storeId);
		req.addParam("isMain", isMain);
		return baseReq(req, callType, callback);
	}

	/**
	 * 设备绑定 - 同步
	 */

	public static BaseRsp deviceBindReqSync(String storeId, String isMain, String lanIp, String devId) {
		BaseReq req = new BaseReq("DeviceManager", "deviceBind");
		req.addParam("storeId", storeId);
		req.addParam("isMain", isMain);
		req.addParam("lanIp", lanIp);
		req.addParam("devId", devId);
		// Returns the reply object itself, which may be null, rather than the true or false that
		// the one-argument requestSync produces.
		return requestSync(req, BaseRsp.class);
	}

	/**
	 * 用户登录 userId
	 */
	public static RequestHandle deviceLoginReq(String userId, String password, String isMain, CallType callType, OnApiListener<DeviceLoginRsp> callback) {
		// The password travels as an ordinary request parameter alongside the user id and the
		// main-device flag; the reply is typed as DeviceLoginRsp.
		BaseReq req = new BaseReq("DeviceManager", "deviceLogin");
		req.addParam("userId", userId);
		req.addParam("password", password);
		req.addParam("isMain", isMain);
		return new BaseMsg<DeviceLoginRsp>(req, callType, callback, DeviceLoginRsp.class).commit();
	}

	public static RequestHandle dodonewPayReq(String billId, float amount, String body, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("WeiXinManager", "requestPay");
		req.addParam("billId", billId);
		// The float is turned into text by string concatenation. So 12.5f is sent as "12.5", a
		// whole amount such as 10f as "10.0", and values of ten million or more use Java's
		// exponent form, such as "1.0E7".
		req.addParam("amount", amount + "");
		req.addParam("body", body);
		return baseReq(req, callType, callback);
	}

	/**
	 * 换卡 mobile
	 */
	public static RequestHandle exchangeCardReq(String customerAcc, String validateCode, String cardId, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "exchangeCard");
		req.addParam("mobile", customerAcc);
		req.addParam("verifyCode", validateCode);
		req.addParam("newCardId", cardId);
		return baseReq(req, callType, callback);
	}

	/**
	 * 发送验证码 - 手机号
	 */
	public static RequestHandle getVerifyReq(String customerAcc, String type, CallType callType, OnApiListener<BaseRsp> callback) {
		// Asks the gateway to send a verification code. exchangeCardReq and suspendReq later send
		// a code back under verifyCode together with the mobile number.
		BaseReq req = new BaseReq("GatewayManager", "getVerify");
		req.addParam("phoneNumber", customerAcc);
		req.addParam("verifyType", type);
		return baseReq(req, callType, callback);
	}

	/**
	 * 日志
	 */
	public static RequestHandle logManagerReq(String accountId, String createTime, String contentStr, String consumTimeStr, String status, String msgStr, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("ActivityLogManager", "activitySetting");
		req.addParam("userId", accountId);
		req.addParam("activityName", contentStr);
		req.addParam("activityTime", createTime);
		req.addParam("timeConsume", consumTimeStr);
		req.addParam("status", status);
		req.addParam("message", msgStr);
		return baseReq(req, callType, callback);
	}


	/**
	 * 会员充值
	 */

	public static RequestHandle memberCreditReq(String customerId, String addCreditStr, String accountNo, CallType callType, OnApiListener<MemberCreditRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "credit");
		req.addParam("cardId", customerId);
		req.addParam("amount", addCreditStr);
		req.addParam("rechargeId", accountNo);
		return new BaseMsg<MemberCreditRsp>(req, callType, callback, MemberCreditRsp.class).commit();
	}

	/**
	 * 会员消费
	 */
	public static RequestHandle memberPayReq(String customer_id, String pay_amount, String billNo, CallType callType, OnApiListener<BaseRsp> callback) {
		// The asynchronous form passes the whole reply to the listener. memberPayReqSync sends the
		// same three keys but reduces the reply to true or false.
		BaseReq req = new BaseReq("MemberManager", "pay");
		req.addParam("cardId", customer_id);
		req.addParam("amount", pay_amount);
		req.addParam("billId", billNo);
		return baseReq(req, callType, callback);

	}

	/**
	 * 会员消费 - 同步
	 */
	public static boolean memberPayReqSync(String customer_id, String pay_amount, String billNo) {
		BaseReq req = new BaseReq("MemberManager", "pay");
		req.addParam("cardId", customer_id);
		req.addParam("amount", pay_amount);
		req.addParam("billId", billNo);
		// Returns true only when a reply arrives with code 1. A null reply or any other code, such
		// as 0, gives false, so callers cannot tell a missing reply from a refused one.
		return requestSync(req);
	}

	/**
	 * 会员退款
	 */

	public static RequestHandle memberRepayReq(String customer_id, String pay_amount, String orig_billNo, CallType callType, OnApiListener<MemberRepayRsp> callback) {
		// The asynchronous repay gives its listener a MemberRepayRsp. memberRepayReqSync builds
		// the same keys and returns that reply directly.
		BaseReq req = new BaseReq("MemberManager", "repay");
		req.addParam("cardId", customer_id);
		req.addParam("amount", pay_amount);
		req.addParam("billId", orig_billNo);
		return new BaseMsg<MemberRepayRsp>(req, callType, callback, MemberRepayRsp.class).commit();
	}

	/**
	 * 会员退款 - 同步
	 */

	public static MemberRepayRsp memberRepayReqSync(String customer_id, String pay_amount, String orig_billNo) {
		BaseReq req = new BaseReq("MemberManager", "repay");
		req.addParam("cardId", customer_id);
		req.addParam("amount", pay_amount);
		req.addParam("billId", orig_billNo);
		BaseMsg<MemberRepayRsp> msg = new BaseMsg<MemberRepayRsp>(req, CallType.SYNC_CALL, null, MemberRepayRsp.class);// 此处没有回调
		msg.commit();
		// Unlike requestSync(BaseReq), the reply is returned unchecked, so a null reply must be
		// handled by the caller.
		return msg.getResponse();// 返回数据
	}

	/**
	 * 修改会员
	 */
	public static RequestHandle modifyMemberReq(String customerId, String pos_cardNo, String customerName, String sex, String mobileNo, CallType callType, OnApiListener<BaseRsp> callback) {
		// Sends the member id, card id, name, gender and mobile in one request; the plain BaseRsp
		// comes back through baseReq.
		BaseReq req = new BaseReq("MemberManager", "modifyMember");
		req.addParam("memberId", customerId);
		req.addParam("cardId", pos_cardNo);
		req.addParam("memberName", customerName);
		req.addParam("gender", sex);
		req.addParam("mobile", mobileNo);
		return baseReq(req, callType, callback);
	}

	/**
	 * 注册会员
	 */

	public static RequestHandle registerMemberReq(String customerId, String customerName, String sex, String mobileNo, String isPwd, String levelID, String birthday, CallType callType, OnApiListener<BaseRsp> callback) {
		// Registration sends the level id, password flag and birthday along with the card and
		// contact fields, all as strings passed through unchanged.
		BaseReq req = new BaseReq("MemberManager", "registerMember");
		req.addParam("cardId", customerId);
		req.addParam("memberName", customerName);
		req.addParam("gender", sex);
		req.addParam("mobile", mobileNo);
		req.addParam("levelID", levelID);
		req.addParam("isPwd", isPwd);
		req.addParam("memberBirthday", birthday);
		return baseReq(req, callType, callback);
	}

	/**
	 * 重置会员密码
	 */

	public static RequestHandle initMemberPwd(String storeId, String cardNo, String pwd, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "initMemberPwd");
		req.addParam("storeId", storeId);
		req.addParam("cardId", cardNo);
		req.addParam("mobile", pwd);
		return baseReq(req, callType, callback);
	}

	/**
	 * 校验会员密码
	 */

	public static RequestHandle checkMemberPwd(String storeId, String cardNo, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "checkMemberPwd");
		req.addParam("cardId", storeId);
		req.addParam("password", cardNo);
		return baseReq(req, callType, callback);
	}

	/**
	 * 挂失会员
	 */
	public static RequestHandle suspendReq(String customerAcc, String validateCode, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "suspend");
		req.addParam("mobile", customerAcc);
		req.addParam("verifyCode", validateCode);
		return baseReq(req, callType, callback);
	}

	/**
	 * --券销毁
	 */
	public static RequestHandle ticketDestroyReq(String couponNO, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "couponCheckout");
		req.addParam("couponNO", couponNO);
		return baseReq(req, callType, callback);
	}

	/**
	 * clearMenuList 清空动态菜品
	 **/
	public static RequestHandle clearMenuList(String objectId, String stockFlag, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MenuManager", "clearMenuList");
		req.addParam("menuId", objectId);
		req.addParam("isNull", stockFlag);
		return baseReq(req, callType, callback);
	}

	/**
	 * 调用统一下单,获得prepay_id
	 */
	public static RequestHandle wxPayReq(final String billNo, final float payAmount, String isZhiFuBao, CallType callType, OnApiListener<WXPayRsp> callback) {
		// The first wxPayReq overload targets WeiXinManager's requestWxPay; the other overloads
		// target PayManager's prePay. The float amount is converted to text the same way as in
		// dodonewPayReq.
		BaseReq req = new BaseReq("WeiXinManager", "requestWxPay");
		req.addParam("billId", billNo);
		req.addParam("amount", payAmount + "");
		req.addParam("isZhiFuBao", isZhiFuBao);
		return new BaseMsg<WXPayRsp>(req, callType, callback, WXPayRsp.class).commit();
	}

	public static RequestHandle wxPayReq(String storeId, final String billNo, final float totalAmount, final float payAmount, String isZhifubao, CallType callType, OnApiListener<WXPayRsp> callback) {
		// Delegates to the eight-argument overload with cardPay fixed at "1".
		return wxPayReq(storeId, billNo, totalAmount, payAmount, isZhifubao, "1", callType, callback);
	}

	public static RequestHandle wxPayReq(String storeId, final String billNo, final float totalAmount, final float payAmount, String isZhifubao, String cardPay, CallType callType,
			OnApiListener<WXPayRsp> callback) {
		// Both float amounts are converted by concatenation. For example, a total of 100f and a
		// payment of 80.5f are sent as "100.0" and "80.5".
		BaseReq req = new BaseReq("PayManager", "prePay");
		req.addParam("storeId", storeId);
		req.addParam("billId", billNo);
		req.addParam("amount", payAmount + "");
		req.addParam("totalAmount", totalAmount + "");
		req.addParam("isZhiFuBao", isZhifubao);
		req.addParam("cardPay", cardPay);

		return new BaseMsg<WXPayRsp>(req, callType, callback, WXPayRsp.class).commit();
	}

	public static RequestHandle wxPayReq(final String storeId, final String billNo, final String totalAmount, final String payAmount, String isZhiFuBao, String canDiscountAmount, String discountAmount,
			String reduceMantissa, String cardPay, String itemCount, CallType callType, OnApiListener<WXPayRsp> callback) {
		// The amounts already arrive as strings, so appending an empty string changes nothing for
		// non-null values, while a null amount is sent as the text "null". The remaining values
		// are passed through unchanged.
		BaseReq req = new BaseReq("PayManager", "prePay");
		req.addParam("storeId", storeId);
		req.addParam("billId", billNo);
		req.addParam("amount", payAmount + "");
		req.addParam("totalAmount", totalAmount + "");
		req.addParam("isZhiFuBao", isZhiFuBao);
		req.addParam("canDiscountAmount", canDiscountAmount);
		req.addParam("discountAmount", discountAmount);
		req.addParam("reduceMantissa", reduceMantissa);
		req.addParam("itemCount", itemCount);
		req.addParam("cardPay", cardPay);
		return new BaseMsg<WXPayRsp>(req, callType, callback, WXPayRsp.class).commit();

	}

	/**
	 * 微信用户在线结账--同步
	 */

	public static WXPayRsp wxPayReqSync(String billNo, float payAmount) {
		// Synchronous counterpart of the first wxPayReq overload, sending to the same requestWxPay
		// command but without isZhiFuBao.
		BaseReq req = new BaseReq("WeiXinManager", "requestWxPay");
		req.addParam("billId", billNo);
		req.addParam("amount", payAmount + "");
		return (WXPayRsp) requestSync(req, WXPayRsp.class);
	}

	public static WXPayRsp wxPayReqSync(String storeId, String billNo, float totaiAmount, float payAmount) {
		// Delegates to the five-argument synchronous overload with cardPay fixed at "1".
		return wxPayReqSync(storeId, billNo, totaiAmount, payAmount, "1");
	}

	public static WXPayRsp wxPayReqSync(String storeId, String billNo, float totaiAmount, float payAmount, String cardPay) {
		BaseReq req = new BaseReq("PayManager", "prePay");
		req.addParam("storeId", storeId);
		req.addParam("billId", billNo);
		req.addParam("amount", payAmount + "");
		req.addParam("totalAmount", totaiAmount + "");
		// This synchronous prePay always sends isZhiFuBao as "0", whereas the asynchronous prePay
		// overloads let the caller choose the value.
		req.addParam("isZhiFuBao", "0");
		req.addParam("cardPay", cardPay);
		return (WXPayRsp) requestSync(req, WXPayRsp.class);
	}

	public static GetFollowUrlRsp GetFollowUrlSync(String memberId, String storeId) {
		// Synchronous call with no listener; the reply is typed as GetFollowUrlRsp and may be
		// null.
		BaseReq req = new BaseReq("MemberManager", "getFollowUrl");
		req.addParam("memberId", memberId);
		req.addParam("storeId", storeId);
		return (GetFollowUrlRsp) requestSync(req, GetFollowUrlRsp.class);
	}

	/**
	 * 获取菜单的sanurl -- 同步
	 */

	public static MenuBarcodeRsp menuBarcodeReqSync(String table, String billId, String isCall) {
		BaseReq req = new BaseReq("WeiXinManager", "getSanUrl");
		req.addParam("tableId", table);
		req.addParam("billId", billId + "");
		// isCall works only as a presence flag. Any value EmptyUtils does not count as empty sends
		// "1", and otherwise the key is left out. Separately, billId + "" turns a null billId into
		// the text "null".
		if (!EmptyUtils.isEmpty(isCall)) {
			req.addParam("isCall", "1");
		}
		return (MenuBarcodeRsp) requestSync(req, MenuBarcodeRsp.class);

	}


	public static TakeAwayBillRsp takeAwayBillReq(String bookType, String status, String time, String endtime, String nowpage, String capacity, String canpos) {
		// Has no listener: it commits synchronously and returns the typed reply, which may be
		// null. The store id is taken from ConstCore.mStoreId rather than from an argument.
		BaseReq req = new BaseReq("HowangbaoManager", "gainTakeAwayOrderList");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderStatus", bookType);
		req.addParam("orderId", status);
		req.addParam("sourceType", time);
		req.addParam("beginTime", endtime);
		req.addParam("endTime", nowpage);
		req.addParam("pageNo", capacity);
		req.addParam("pageSize", canpos);
		Logger.d("take req:" + req);
		return (TakeAwayBillRsp) requestSync(req, TakeAwayBillRsp.class);
	}

	public static RequestHandle patchTakeAwayOrderStatus(String orderId, String fromType, String status, String orderMan, CallType callType, OnApiListener<BaseRsp> callback) {

		// Order status changes go to OtherTakeoutManager, while the cancleTakeOrder overloads
		// below go to WxTakeAwayManager.
		BaseReq req = new BaseReq("OtherTakeoutManager", "modifyOrderStatus");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderId", orderId);
		req.addParam("status", status);
		req.addParam("fromType", fromType);
		req.addParam("orderMan", orderMan);
		Logger.d("take req:" + req);
		return baseReq(req, callType, callback);

	}

	public static RequestHandle cancleTakeOrder(String taxpayerId, String pos_cardNo, CallType callType, OnApiListener<BaseRsp> callback) {
		// The asynchronous and synchronous cancleTakeOrder overloads build an identical request.
		// This one hands the reply to the listener, and the two-argument one returns it.
		BaseReq req = new BaseReq("WxTakeAwayManager", "getTakeAwayOrderBack");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderId", taxpayerId);
		req.addParam("remark", pos_cardNo);
		Logger.d("take req:" + req);
		return baseReq(req, callType, callback);

	}

	public static BaseRsp cancleTakeOrder(String taxpayerId, String pos_cardNo) {
		BaseReq req = new BaseReq("WxTakeAwayManager", "getTakeAwayOrderBack");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderId", taxpayerId);
		req.addParam("remark", pos_cardNo);
		Logger.d("take req:" + req);
		return requestSync(req, BaseRsp.class);

	}

	public static TakeAwayBillRsp TakeOrderInfo(String name) {
		BaseReq req = new BaseReq("WxTakeAwayManager", "getTakeAwayOrderInfo");
		// If the cached store id is empty, it is loaded from the saved setting with attribute
		// "StoreId" and written back to ConstCore.mStoreId. This call therefore also fills the
		// shared field for every later request that reads it.
		if (EmptyUtils.isEmpty(ConstCore.mStoreId)) {
			SettingDao setd = new SettingDao();
			ConstCore.mStoreId = setd.findByAttribute("StoreId").getContent();
		}
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderCode", name);
		Logger.d("take req:" + req);
		return (TakeAwayBillRsp) requestSync(req, TakeAwayBillRsp.class);
	}

	/**
	 * 外带
	 */

	public static GetTakeAwaySetsRsp getTakeAwaySets() {
		// Sends only the store id from ConstCore and returns the reply synchronously as
		// GetTakeAwaySetsRsp.
		BaseReq req = new BaseReq("WxTakeAwayManager", "getTakeAwaySets");
		req.addParam("storeId", ConstCore.mStoreId);
		Logger.d("take req:" + req);
		return (GetTakeAwaySetsRsp) requestSync(req, GetTakeAwaySetsRsp.class);
	}

	public static GainCardCouponsRsp gainCardCoupons(String cardId) {
		// Synchronous lookup of a card's coupons for the current store; the request is logged
		// before it is sent.
		BaseReq req = new BaseReq("CardCouponsManager", "gainCardCoupons");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("cardId", cardId);
		Logger.d("gainCardCoupons req:" + req);
		return (GainCardCouponsRsp) requestSync(req, GainCardCouponsRsp.class);
	}


	/**
	 * 获取卡券列表
	 */

	public static RequestHandle getCouponsList(String memId, String isAll, String qryStatus, CallType callType, OnApiListener<CouponsRsp> callback) {
		// The isAll argument is sent under the isGroupByCardId key, and qryStatus under status.
		BaseReq req = new BaseReq("CardCouponsManager", "memberCardCoupons");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("memberId", memId);
		req.addParam("isGroupByCardId", isAll);
		req.addParam("status", qryStatus);
		Logger.d("getCouponsList req:" + req);
		return new BaseMsg<CouponsRsp>(req, callType, callback, CouponsRsp.class).commit();
	}

	public static SWKMessageRsp getPushMessage(String accountId, String storeid, String over_money, String weekTime, String bookType) {

		BaseReq req = new BaseReq("PushMessageService", "getPushMessage");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("account", accountId);
		req.addParam("password", bookType);
		req.addParam("orderId", storeid);
		req.addParam("amount", over_money);
		req.addParam("remark", weekTime);
		// the request carries a password, so its parameters are not logged
		Logger.d("SWKMessageRsp req: getPushMessage");
		return (SWKMessageRsp) requestSync(req, SWKMessageRsp.class);
	}

	/**
	 * 核销抵用卡
	 */
	public static CheckAndWriteOffCardCouponsRsp CheckAndWriteOffCard(String cardId, String memberId, String consumeAmount, String billId) {
		// Synchronous check and write-off of a voucher card against a bill and a consumption
		// amount. recallWriteCardCoupons sends only the bill id to recalculate.
		BaseReq req = new BaseReq("CardCouponsManager", "checkWriteOffCardCoupon1");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("cardId", cardId);
		req.addParam("memberId", memberId);
		req.addParam("billId", billId);
		req.addParam("consumeAmount", consumeAmount);

		Logger.d("CheckAndWriteOffCardCouponsRsp req:" + req);
		return (CheckAndWriteOffCardCouponsRsp) requestSync(req, CheckAndWriteOffCardCouponsRsp.class);
	}

	/**
	 * 重算抵用卡
	 */
	public static BaseRsp recallWriteCardCoupons(String billId) {
		BaseReq req = new BaseReq("CardCouponsManager", "recallWriteCardCoupons");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("billId", billId);
		Logger.d("recallWriteCardCoupons req:" + req);
		return requestSync(req, BaseRsp.class);
	}

	public static BaseRsp manualModifIntegral(String book_id, String c_money, String bookId) {
		// Synchronous form that returns the reply. The overload below sends the same four keys and
		// delivers the reply to a listener instead.
		BaseReq req = new BaseReq("MemberIntegralManager", "manualModifIntegral");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("memberId", book_id);
		req.addParam("operator", c_money);
		req.addParam("creditsValue", bookId);
		Logger.d("take req:" + req);
		return requestSync(req, BaseRsp.class);
	}
	public static RequestHandle manualModifIntegral(String memberId,String integral,String ingegralValue, CallType callType, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("MemberIntegralManager", "manualModifIntegral");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("memberId", memberId);
		req.addParam("operator", integral);
		req.addParam("creditsValue", ingegralValue);
		Logger.d("take req:" + req);
		return baseReq(req, callType, callback);
	}
	/**
	 * 会员卡消费交易撤销
	 */
	public static RequestHandle cardBackConsume(String onlype, String status, CallType callType, OnApiListener<BaseRsp> callback) {
		// The store id comes from ConstCore.mStoreId, and the two arguments are sent as billId and
		// userId.
		BaseReq req = new BaseReq("MemberManager", "cardBackConsume");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("billId", onlype);
		req.addParam("userId", status);
		Logger.d("take req:" + req);
		return baseReq(req, callType, callback);
	}

	/*** 根据兑换Id查询兑换记录 */
	public static RequestHandle gainWareByExchangeId(String exchangeId, String wareId, CallType callType, OnApiListener<CreditsRsp> callback) {
		BaseReq req = new BaseReq("IntegralMallManager", "gainWareByExchangeId");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("exchangeId", exchangeId);
		// status is always sent as "0"; only the exchange id and the ware id vary between calls.
		req.addParam("status", "0");
		req.addParam("wareId", wareId);
		Logger.d("gainWareByExchangeId req:" + req);
		return new BaseMsg<CreditsRsp>(req, callType, callback, CreditsRsp.class).commit();
	}



	/*** 保存兑换商品 */
	public static RequestHandle saveWareByExchange(String exchangeId, String goods_id, CallType callType, OnApiListener<BaseRsp> callback) {
		// Saves an exchange by sending the exchange id and ware id, the same pair that
		// gainWareByExchangeId looks up.
		BaseReq req = new BaseReq("IntegralMallManager", "saveWareByExchange");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("exchangeId", exchangeId);
		req.addParam("wareId", goods_id);
		Logger.d("saveWareByExchange req:" + req);
		return baseReq(req, callType, callback);
	}


	/*** 获取未结班台的班台号 */
	public static RequestHandle getShiftList(CallType callType, OnApiListener<ShiftListRsp> callback) {
		// Queries the shiftOnList command for the current store and replies with the same
		// ShiftListRsp type as shiftListReq.
		BaseReq req = new BaseReq("BillManager", "shiftOnList");
		req.addParam("storeId", ConstCore.mStoreId);
		Logger.d("getShiftList req:" + req);
		return new BaseMsg<ShiftListRsp>(req, callType, callback, ShiftListRsp.class).commit();
	}


	/*** 水吧条形码支付 */
	public static RequestHandle getWaterBarCodePay(CallType callType,String payId, String amount, String content,String ipAdress, OnApiListener<WaterBarCodePayRsp> callback) {
		// Sends a scanned bar code with the order id, amount and requester IP to PayManager's
		// waterBarCodePay. The getQueryStatusResult overloads query a status by bill id through
		// PayManager.
		BaseReq req = new BaseReq("PayManager", "waterBarCodePay");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("orderId", payId);
		req.addParam("amount", amount);
		req.addParam("barCode", content);
		req.addParam("requestIp", ipAdress);
		Logger.d("waterBarCodePay req:" + req);
		return new BaseMsg<WaterBarCodePayRsp>(req, callType, callback, WaterBarCodePayRsp.class).commit();
	}

	/*** 条码验单 */
	public static RequestHandle getQueryStatusResult(CallType callType,String orderId, OnApiListener<BaseRsp> callback) {
		BaseReq req = new BaseReq("PayManager", "queryStatusResult");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("billId", orderId);
		Logger.d("queryStatusResult req:" + req);
		return new BaseMsg<BaseRsp>(req, callType, callback, BaseRsp.class).commit();
	}

	/*** 条码验单 - 同步模式 */
	public static BaseRsp getQueryStatusResult(String orderId) {
		// Synchronous counterpart of the getQueryStatusResult overload above, sending the same two
		// keys and returning the BaseRsp, or null.
		BaseReq req = new BaseReq("PayManager", "queryStatusResult");
		req.addParam("storeId", ConstCore.mStoreId);
		req.addParam("billId", orderId);
		return requestSync(req, BaseRsp.class);
	}


	// 微信会员管理

	// 获取Token
	public static RequestHandle getToken(CallType callType, String phone, String pswd, String deviceId, OnApiListener<TokenRsp> callback) {
		BaseReq req = new BaseReq("TokenManager", "getToken");
		// The four calls in this group clear the request's useDes setting and set an explicit URL
		// built from BaseConst.mServerEasyUrl plus a path. Neither init overload sets
		// mServerEasyUrl.
		req.setUseDes(false);
		req.setUrl(BaseConst.mServerEasyUrl + "Token/create.do");

		req.addParam("telephone", phone);
		req.addParam("password", pswd);
		req.addParam("validateType", deviceId);
		return new BaseMsg<TokenRsp>(req, callType, callback, TokenRsp.class).commit();
	}

	// 获取会员卡信息
	public static RequestHandle getWxMemberCard(CallType callType, String cardNo, OnApiListener<WxMemberCardRsp> callback) {
		// Despite the parameter name, the only value sent is under the storeId key; the reply is
		// typed as WxMemberCardRsp.
		BaseReq req = new BaseReq("TokenManager", "EzMemberCard");
		req.setUseDes(false);
		req.setUrl(BaseConst.mServerEasyUrl + "EzMemberCard/get.do");
		req.addParam("storeId", cardNo);
		return new BaseMsg<WxMemberCardRsp>(req, callType, callback, WxMemberCardRsp.class).commit();
	}

	// 获取充值记录
	public static RequestHandle getRechargeInfo(CallType callType, String cardNo, String ezWxUserId, OnApiListener<WxRechargeRsp> callback) {
		BaseReq req = new BaseReq("TokenManager", "WxRechargeRecord");
		req.setUseDes(false);
		req.setUrl(BaseConst.mServerEasyUrl + "WxRechargeRecord/get.do");
		req.addParam("storeId", cardNo);
		// ezMemberCardId is added only when EmptyUtils does not count the id as empty; otherwise
		// only storeId is sent.
		if (!EmptyUtils.isEmpty(ezWxUserId)) {
			req.addParam("ezMemberCardId", ezWxUserId);
		}
		return new BaseMsg<WxRechargeRsp>(req, callType, callback, WxRechargeRsp.class).commit();
	}


	// 获取充值url
	public static RequestHandle getRechargeUrl(CallType callType, String cardNo, String ezWxUserId, OnApiListener<WXPayRsp> callback) {
		// Uses the same optional ezMemberCardId rule as getRechargeInfo, but the reply is typed as
		// WXPayRsp.
		BaseReq req = new BaseReq("EzMemberCard", "RechargeUrl");
		req.setUseDes(false);
		req.setUrl(BaseConst.mServerEasyUrl + "EzMemberCard/RechargeUrl/get.do");
		req.addParam("storeId", cardNo);
		if (!EmptyUtils.isEmpty(ezWxUserId)) {
			req.addParam("ezMemberCardId", ezWxUserId);
		}
		return new BaseMsg<WXPayRsp>(req, callType, callback, WXPayRsp.class).commit();
	}

	public static RequestHandle getWxMemberConsumeInfo(CallType callType, String ezWxUserId, String time, String cardNo, OnApiListener<WxMemberConsumeRsp> callback) {
		BaseReq req = new BaseReq("MemberManager", "memberConsumeDetail2");
		req.addParam("storeId", ezWxUserId);
		req.addParam("consumeType", time);
		req.addParam("keyword", cardNo);
		// Only store, consume type and keyword vary. The status and roaming fields are always sent
		// empty, and the date span is fixed.
		req.addParam("status", "");
		req.addParam("isRoam", "");
		req.addParam("roamStoreId", "");
		req.addParam("beginTime", "1970-01-01");
		req.addParam("endTime", "2099-01-01");
		return new BaseMsg<WxMemberConsumeRsp>(req, callType, callback, WxMemberConsumeRsp.class).commit();
	}

	// 根据账单号获取账单详细信息
	public static RequestHandle getBillDetailAndJF(CallType callType, String ezWxUserId, String cardNo, OnApiListener<ConsumerItemRsp> callback) {
		// Sends store id and bill id to the gateway's billDetailAndJF command; the reply is typed
		// as ConsumerItemRsp.
		BaseReq req = new BaseReq("GatewayManager", "billDetailAndJF");
		req.addParam("storeId", ezWxUserId);
		req.addParam("billId", cardNo);
		return new BaseMsg<ConsumerItemRsp>(req, callType, callback, ConsumerItemRsp.class).commit();
	}

	/**
	 * 统一的Request
	 */

	public static RequestHandle baseReq(String action, String cmd, CallType callType, OnApiListener<BaseRsp> callback) {
		// Builds a request with no parameters, only the manager and command names, and commits it
		// with a BaseRsp reply.
		BaseReq req = new BaseReq(action, cmd);
		return new BaseMsg<BaseRsp>(req, callType, callback, BaseRsp.class).commit();
	}

	public static RequestHandle baseReq(BaseReq req, CallType callType, OnApiListener<BaseRsp> callback) {
		// Shared endpoint for the methods whose replies need no typed fields; the listener
		// receives a BaseRsp.
		return new BaseMsg<BaseRsp>(req, callType, callback, BaseRsp.class).commit();

	}

	public static boolean requestSync(BaseReq req) {
		BaseMsg<BaseRsp> msg = new BaseMsg<BaseRsp>(req, CallType.SYNC_CALL, null, BaseRsp.class);// 此处没有回调
		msg.commit();
		BaseRsp rsp = msg.getResponse();
		// A reply counts as success only if it exists and its code is 1. For example, a reply with
		// code 0 or a null reply both make the method return false.
		if (rsp != null && rsp.code == 1) {
			return true;
		}
		return false;
	}

	public static <T extends BaseRsp> T requestSync(BaseReq req, Class<?> clazz) {
		// clazz is not checked against T, so it must match the type the caller assigns the result
		// to. A mismatch surfaces only at runtime as a ClassCastException in the caller.
		BaseMsg<T> msg = new BaseMsg<T>(req, CallType.SYNC_CALL, null, clazz);// 此处没有回调
		msg.commit();
		T rsp = msg.getResponse();
		return rsp != null ? rsp : null;
	}
}
