/*
 * Keeps one lazily created helper that starts a local data sync through either of two sync
 * controllers and records how that sync is going. Before either sync starts, it synchronously asks
 * the server for the store's subject parameters and writes any returned values into local
 * settings. One listener instance is shared by both controllers, so both paths move the same
 * mUpdateDataState, and every start resets it to 0. The static methods read local settings to
 * decide whether this device forwards requests, and to build the main device's URL that
 * checkClientCall posts to.
 */
package com.renravia.proxy.service.helper;

import com.renravia.proxy.data.DataWindowsSyncController;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseMsg;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.data.sync.DataSyncController;
import com.norrilio.core.db.dao.SettingDao;

import java.util.HashMap;
import java.util.Map;

import jvc.util.LogUtils;
import jvc.util.NetUtils;
import jvc.util.StringUtils;
import jvc.util.db.Update;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterBarHelper {
	
	/**
	 * 0 means started or reset, 2 means progress was reported, 1 means the sync succeeded and -1
	 * means it failed. Only mStateListener, which both startUpdateData and startUpdateWindowsData
	 * hand their controller, moves it past 0.
	 */
	private int mUpdateDataState = 0;//数据更新的状态
	
	/**
	 * Created on the first getInstance call; the private constructor leaves getInstance as the
	 * only way to obtain it.
	 */
	private static WaterBarHelper mInstance;
	
	private WaterBarHelper() {}
	
	/**
	 * Every call after the first returns the same instance.
	 */
	public static WaterBarHelper getInstance() {
		if(mInstance == null) {
			mInstance = new WaterBarHelper();
		}
		return mInstance;
	}
	
	//获取数据更新的状态
	public int getUpdateDataState() {
		return mUpdateDataState;
	}
	
	/**
	 * 启动数据更新
	 * @param isAsync
	 */
	public void startUpdateData(boolean isAsync) {
		// Resetting first means a caller polling getUpdateDataState sees this run's state, not the
		// outcome of the previous run.
		mUpdateDataState = 0;
		// Runs to completion, including its server round trip, before the controller is started.
		syncSubjectParams();
		DataSyncController.getInstance().startSyncToLocal(isAsync, mStateListener);
	}
	
	/**
	 * Both controllers' listener interfaces declare the same four methods, so one listener serves
	 * the plain and the Windows sync.
	 */
	private class StateListener implements DataSyncController.OnDataSyncToLocalListener,
			DataWindowsSyncController.OnDataSyncToLocalListener {
		
		@Override
		public void onDataSyncToLocalStart() {
		}
		
		@Override
		public void onDataSyncToLocalSuccess() {
			mUpdateDataState = 1;
		}
		
		@Override
		public void onDataSyncTolocalFailed() {
			mUpdateDataState = -1;
		}
		
		@Override
		public void onDataSyncToLocalProgress(int max,int currPos) {
			mUpdateDataState = 2;
		}
	}
	
	/**
	 * One instance is registered with both controllers, so their callbacks all write the same
	 * state field.
	 */
	private final StateListener mStateListener = new StateListener();
	
	
	/**
	 * 启动数据更新
	 * @param isAsync
	 */
	public void startUpdateWindowsData(boolean isAsync) {
		mUpdateDataState = 0;
		syncSubjectParams();
		// This controller is given the application context instead of the isAsync flag, so isAsync
		// does not reach it.
		DataWindowsSyncController.getInstance().startSyncToLocal(ApiCore.mContext, mStateListener);
	}
	
	
	/**
	 * 数据同步：从服务器查询科目参数并写入本地设置
	 */
	 public void syncSubjectParams(){
		 SettingDao settingDao=new SettingDao();
		 SettingEntity storeSetting = settingDao.findByAttribute("StoreId");
		 // Without a StoreId setting, no request is sent and the local settings stay as they are.
		 if (storeSetting == null) {
			 return;
		 }
		 String storeId = storeSetting.getContent();
		 Map<String,String> map=new HashMap<String, String>();
			
			map.put("action", "ConstantManager");
			map.put("cmd", "querySubject");
			map.put("storeId", storeId);

			BaseReq request = new BaseReq(map);
			BaseMsg<BaseReq> msg=new BaseMsg<>(request);
			// The raw response text is parsed as JSON, and a malformed body ends in the catch
			// below without any write.
			String resp = msg.rawCommit();
			try {
				JSONObject json=new JSONObject(resp);
				String code = json.getString("code");
				// Only code "1" leads to writes; any other code leaves the settings unchanged.
				if (!StringUtils.isBlank(code) && code.equals("1")) {
					// All rows are matched on DataType "sys", and the Attribute key is changed on
					// each pass, so each execute updates the one Content of that attribute's row.
					Update update2 = new Update("sys_Setting");
					update2.setKey("DataType", "sys");
					String []keys=new String[]{"isPoint","isWeChatPay","isNeCardPay","isBrushID"};
					
					for (String string : keys) {
						// Keys missing from the response are skipped, so their stored values stay
						// as they were.
						if (json.has(string)) {
							update2.setKey("Attribute", string);
							update2.setValue("Content", json.getString(string));
							update2.execute(true);
						}
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	 
	 public static String getMainUrl() {
			String mainurl = "";
			SettingDao diandao = new SettingDao();
			if (diandao != null && diandao.findByAttribute("mainDevIp") != null) {
				String mainDevIp = diandao.findByAttribute("mainDevIp").getContent();
				mainurl = "http://" + mainDevIp + ":8181/";
			}
			return mainurl;
		}

	 
	 /**
	  * Returns true only when the isMain setting's content is exactly "0". A missing setting or
	  * any other value gives false.
	  */
	 public static boolean isFu() {
			SettingDao diandao = new SettingDao();
			if (diandao == null) {
				return true;
			} else if (diandao.findByAttribute("isMain") == null) {
				return false;
			} else {
				String isMain = diandao.findByAttribute("isMain").getContent();
				if ("0".equals(isMain)) {
					return true;
				} else {
					return false;
				}
			}
		}
	 
	 
	 
	     /**
		 *  从设备将请求转发到主设备；本机为主设备时返回 "isMain"
		 * @param data
		 * @return 主设备的响应，或 "isMain"
		 */
		public static String checkClientCall(Map<String,String> data){
			// When isFu is false, the literal "isMain" is returned and nothing is sent. Otherwise
			// data is posted to getMainUrl with BaseConst's key, DES key and IV, and with no
			// mainDevIp setting that URL is "".
			if(!isFu()) {
				return "isMain";
			}else{
				LogUtils.log("mainurl::::::::::::"+WaterBarHelper.getMainUrl());
				String res = NetUtils.queryDataServerDes(WaterBarHelper.getMainUrl(),data, BaseConst.KEY, BaseConst.DES_KEY, BaseConst.DES_IV);
				return res;
			}
			
		}

}
