/*
 * Holds process-wide device, store, payment and single-mode settings as static fields. init()
 * loads them from SettingDao, and three save methods overwrite them from server entities and then
 * persist values through SettingDao. BookCore, DataCore and MemberCore read mIsMain to choose
 * between the local database and a proxy, so init() or saveDeviceInfo decides which path later
 * calls take. Before either runs, mIsMain keeps its initial true.
 */
package com.norrilio.core;

import com.common.util.ParseUtil;
import com.norrilio.core.api.entity.DeviceInfoEntity;
import com.norrilio.core.api.entity.TakeAwaySetsEntity;
import com.norrilio.core.api.rsp.QuerySubjectRsp;
import com.norrilio.core.db.dao.SettingDao;

public class ConstCore {

	public static String mFileServer;
	/**
	 * Host of the main device, and the only input to mMainHttpServer.
	 */
	public static String mMainDevIp;
	public static String mTcpServer;
	public static String mMainHttpServer;
	/**
	 * Starts true, so until init() or saveDeviceInfo runs, the callers in this package take their
	 * local-database branch.
	 */
	public static boolean mIsMain = true;
	public static String mTransPrintIP;
	public static String mPrinterIp;
	public static String mBusinessType;

	public static String mStoreId;
	public static String mStoreName;
	public static String mStoreAddr;
	public static String mStorePhone;

	public static String mDevId;
	public static String mPayMethod = "0";
	/**
	 * True when the isPoint text is "0"; init also treats a missing value as "0", so an absent
	 * setting yields true.
	 */
	public static boolean mIsPoint;
	public static String mIsWeChatPay;
	public static String mIsNeCardPay;
	public static String misBrushID;
	public static String misZhiFuBaoPay;
	public static String mCallDevIp;
	/**
	 * These five take-away fields are set only by saveTakeAwaySets; init does not read them back
	 * from SettingDao.
	 */
	public static String minTransportPrice;
	public static String transportPrice;
	public static String isAutoReceive;
	public static String isPayinStore;
	public static String takeAwayModel;

	/**
	 * Each single-mode code falls back to the same fixed default in both init and saveDeviceInfo,
	 * so the two default lists must be changed together.
	 */
	public static String maSingleMode;
	public static String ccSingleMode;
	public static String jcSingleMode;
	public static String feSingleMode;
	public static String ztSingleMode;
	public static String tcSingleMode;
	public static String cucSingleMode;
	public static String jqSingleMode;
	public static String jzSingleMode;
	public static String mdSingleMode;

	
	
	public static String token;
	public static String isOpenSmallApp;

	/**
	 * Copies every stored setting into the fields. Keys read without a default get whatever
	 * SettingDao returns for a missing key, while businessType and payMethod default to "0".
	 */
	public static void init() {

		SettingDao settingDao = new SettingDao();
		mFileServer = settingDao.get("FileServer");
		mMainDevIp = settingDao.get("mainDevIp");
		mTcpServer = settingDao.get("TcpServer");
		// Must follow the read of mMainDevIp above, since it is formatted from that field.
		mMainHttpServer = String.format("http://%s:8181", ConstCore.mMainDevIp);
		// Only the exact text "1" selects the main device; a missing or any other value gives
		// false and sends callers to the proxies.
		mIsMain = "1".equals(settingDao.get("isMain"));
		mPrinterIp = settingDao.get("printerIp");
		mTransPrintIP = settingDao.get("TransPrinterIP");
		mBusinessType = settingDao.get("businessType", "0");
		mStoreId = settingDao.get("StoreId");
		mStoreName = settingDao.get("storeName");
		mStoreAddr = settingDao.get("storeAddr");
		mStorePhone = settingDao.get("storePhone");
		mDevId = settingDao.get("devId");
		mPayMethod = settingDao.get("payMethod", "0");
		mIsPoint = "0".equals(settingDao.get("isPoint", "0"));
		mIsWeChatPay = settingDao.get("isWeChatPay");
		mIsNeCardPay = settingDao.get("isNeCardPay");
		misBrushID = settingDao.get("isBrushID");
		misZhiFuBaoPay = settingDao.get("isZhiFuBaoPay");
		mCallDevIp = settingDao.get("callDevIp");
		isOpenSmallApp = settingDao.get("isOpenSmallApp");
		
		ConstCore.maSingleMode =  settingDao.get("maSingleMode","1001");
		ConstCore.ccSingleMode =  settingDao.get("ccSingleMode","2001");
		ConstCore.jcSingleMode =  settingDao.get("jcSingleMode","4003");
		ConstCore.feSingleMode =  settingDao.get("feSingleMode","10001");
		ConstCore.ztSingleMode =  settingDao.get("ztSingleMode","9001");
		ConstCore.tcSingleMode =  settingDao.get("tcSingleMode","6001");
		ConstCore.cucSingleMode =  settingDao.get("cucSingleMode","7001");
		ConstCore.jqSingleMode =  settingDao.get("jqSingleMode","8001");
		ConstCore.jzSingleMode =  settingDao.get("jzSingleMode","5001");
		ConstCore.mdSingleMode =  settingDao.get("mdSingleMode","3003");
	}

	/**
	 * Ignores null. Otherwise it updates the fields first and then writes the entity's raw values
	 * to SettingDao, not the defaulted ones, so a null payMethod leaves the field at "0" but
	 * stores the null. The payment switches and the take-away settings are not touched here.
	 */
	public static void saveDeviceInfo(DeviceInfoEntity deviceEntity) {
		if (deviceEntity == null) {
			return;
		}
		mFileServer = deviceEntity.FileServer;
		mMainDevIp = deviceEntity.mainDevIp;
		mTcpServer = deviceEntity.TcpServer;
		mMainHttpServer = String.format("http://%s:8181", mMainDevIp);
		mIsMain = "1".equals(deviceEntity.isMain);
		mPrinterIp = deviceEntity.printerIp;
		mTransPrintIP = deviceEntity.TransPrinterIP;
		mBusinessType = deviceEntity.businessType;
		mStoreId = deviceEntity.storeId;
		mStoreName = deviceEntity.storeName;
		mStoreAddr = deviceEntity.storeAddr;
		mStorePhone = deviceEntity.storePhone;
		// ParseUtil.parseStr is given "0" as its fallback, matching the default that init uses for
		// payMethod.
		mPayMethod = ParseUtil.parseStr(deviceEntity.payMethod, "0");
		mDevId = deviceEntity.devId;
		mCallDevIp = deviceEntity.callDevIp;
		isOpenSmallApp = deviceEntity.isOpenSmallApp;
		
		ConstCore.maSingleMode =  ParseUtil.parseStr(deviceEntity.maSingleMode,"1001");
		ConstCore.ccSingleMode =  ParseUtil.parseStr(deviceEntity.ccSingleMode,"2001");
		ConstCore.jcSingleMode =  ParseUtil.parseStr(deviceEntity.jcSingleMode,"4003");
		ConstCore.feSingleMode =  ParseUtil.parseStr(deviceEntity.feSingleMode,"10001");
		ConstCore.ztSingleMode =  ParseUtil.parseStr(deviceEntity.ztSingleMode,"9001");
		ConstCore.tcSingleMode =  ParseUtil.parseStr(deviceEntity.tcSingleMode,"6001");
		ConstCore.cucSingleMode =  ParseUtil.parseStr(deviceEntity.cucSingleMode,"7001");
		ConstCore.jqSingleMode =  ParseUtil.parseStr(deviceEntity.jqSingleMode,"8001");
		ConstCore.jzSingleMode =  ParseUtil.parseStr(deviceEntity.jzSingleMode,"5001");
		ConstCore.mdSingleMode =  ParseUtil.parseStr(deviceEntity.mdSingleMode,"3003");

		SettingDao settingDao = new SettingDao();
		settingDao.put("FileServer", deviceEntity.FileServer);
		settingDao.put("mainDevIp", deviceEntity.mainDevIp);
		settingDao.put("TcpServer", deviceEntity.TcpServer);
		// The value is turned into text before storing, and a null becomes "null", which init then
		// reads as not main.
		settingDao.put("isMain", new StringBuilder().append(deviceEntity.isMain).toString());
		settingDao.put("printerIp", deviceEntity.printerIp);
		settingDao.put("TransPrinterIP", deviceEntity.TransPrinterIP);
		settingDao.put("businessType", deviceEntity.businessType);
		settingDao.put("StoreId", deviceEntity.storeId);
		settingDao.put("storeName", deviceEntity.storeName);
		settingDao.put("storeAddr", deviceEntity.storeAddr);
		settingDao.put("storePhone", deviceEntity.storePhone);
		settingDao.put("payMethod", deviceEntity.payMethod);
		settingDao.put("devId", deviceEntity.devId);
		settingDao.put("callDevIp", deviceEntity.callDevIp);
		settingDao.put("isOpenSmallApp", deviceEntity.isOpenSmallApp);
		settingDao.put("maSingleMode", deviceEntity.maSingleMode);
		settingDao.put("ccSingleMode", deviceEntity.ccSingleMode);
		settingDao.put("jcSingleMode", deviceEntity.jcSingleMode);
		settingDao.put("feSingleMode", deviceEntity.feSingleMode);
		settingDao.put("ztSingleMode", deviceEntity.ztSingleMode);
		settingDao.put("tcSingleMode", deviceEntity.tcSingleMode);
		settingDao.put("cucSingleMode", deviceEntity.cucSingleMode);
		settingDao.put("jqSingleMode", deviceEntity.jqSingleMode);
		settingDao.put("jzSingleMode", deviceEntity.jzSingleMode);
		settingDao.put("mdSingleMode", deviceEntity.mdSingleMode);
		
	}

	/**
	 * Ignores null. It keeps five values in fields but persists fourteen keys, so the remaining
	 * values live only in SettingDao.
	 */
	public static void saveTakeAwaySets(TakeAwaySetsEntity entity) {
		if (entity == null) {
			return;
		}
		minTransportPrice = entity.getMinTransportPrice();
		transportPrice = entity.getTransportPrice();
		isAutoReceive = entity.getIsAutoReceive();
		isPayinStore = entity.getIsPayinStore();
		takeAwayModel = entity.getTakeAwayModel();

		SettingDao settingDao = new SettingDao();
		settingDao.put("transportRange", entity.getTransportRange());
		settingDao.put("afternoonOrdersTime", entity.getAfternoonOrdersTime());
		settingDao.put("isOpenTakeAway", entity.getIsOpenTakeAway());
		settingDao.put("morningOrdersTime", entity.getMorningOrdersTime());
		settingDao.put("isProvideInvoice", entity.getIsProvideInvoice());
		settingDao.put("noTransportPrice", entity.getNoTransportPrice());
		settingDao.put("payLimitTime", entity.getPayLimitTime());
		settingDao.put("morningOrdersTime2", entity.getMorningOrdersTime2());
		settingDao.put("minTransportPrice", entity.getMinTransportPrice());
		settingDao.put("transportPrice", entity.getTransportPrice());
		settingDao.put("isPayinStore ", entity.getIsPayinStore());
		settingDao.put("takeAwayModel ", entity.getTakeAwayModel());
		settingDao.put("afternoonOrdersTime2", entity.getAfternoonOrdersTime2());
		settingDao.put("isAutoReceive", entity.getIsAutoReceive());

	}

	/**
	 * Updates the payment-switch fields and stores them under the same keys that init reads. The
	 * "0" test for mIsPoint is the same one used in init, so a restart yields the same flag.
	 */
	public static void saveSubjectPoint(QuerySubjectRsp.SubjectRsp data) {
		if (data == null) {
			return;
		}
		ConstCore.mIsPoint = "0".equals(data.isPoint);
		ConstCore.mIsWeChatPay = data.isWeChatPay;
		ConstCore.mIsNeCardPay = data.isNeCardPay;
		ConstCore.misBrushID = data.isBrushID;
		ConstCore.misZhiFuBaoPay = data.isZhiFuBaoPay;

		SettingDao settingDao = new SettingDao();
		settingDao.put("isPoint", data.isPoint);
		settingDao.put("isWeChatPay", data.isWeChatPay);
		settingDao.put("isNeCardPay", data.isNeCardPay);
		settingDao.put("isBrushID", data.isBrushID);
		settingDao.put("isZhiFuBaoPay", data.isZhiFuBaoPay);
	}
}
