package com.norrilio.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.HWLib;
import com.common.util.EmptyUtils;
import com.common.util.PackageUtils;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.connect.ConnectController;
import com.norrilio.core.connect.OnClientListener;
import com.norrilio.core.connect.msg.BaseMsg;
import com.norrilio.core.connect.msg.LoginReq;
import com.norrilio.core.data.delete.DeleteDataController;
import com.norrilio.core.data.upload.DataUploadController;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.icepush.ICEPushManager;
import com.norrilio.core.icepush.SubscribeHandler;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.proxy.httpserver.HTTPServer;
import com.norrilio.core.proxy.httpserver.ServerRunner;
import com.norrilio.core.utils.PrinterService;
import com.renravia.proxy.service.helper.WaterBarHelper;

import cn.renreria.service.PosServiceManager;
import cn.renreria.service.PowerReceiver;

/**
 * 启动服务：宿主以Intent附加的设置(写入sys_Setting)启动本库。
 * 顺序：数据库、设置、云端接口、HTTP服务(8181)，再同步数据，之后依赖同步设置的上传、打印、TCP长连接与Ice推送
 */
public class CoreService extends Service {

	private static boolean mStarted = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!mStarted) {
			mStarted = true;
			start(getApplicationContext(), intent == null ? null : intent.getExtras());
		}
		return START_STICKY;
	}

	private void start(final Context context, Bundle settings) {
		DBPool.getInstance().init(context);
		final SettingDao settingDao = new SettingDao();
		if (settings != null) {
			for (String key : settings.keySet()) {
				settingDao.put(key, String.valueOf(settings.get(key)));
			}
		}
		BaseConst.mUseWindows = "1".equals(settingDao.get("useWindows"));
		HWLib.init(context, settingDao.get("model"), "1".equals(settingDao.get("isOnline")));
		ConstCore.init();
		ApiCore.init(context, settingDao.get("appId"), settingDao.get("serverUrl"), null,
				PackageUtils.getAppVersionCode(context) + "", ConstCore.mDevId);
		BaseConst.mServerEasyUrl = settingDao.get("serverEasyUrl", BaseConst.mServerEasyUrl);
		BdSpeekManager.getInstance().initSpeech(context);
		if ("QUAD-CORE A64 p1".equals(HWLib.getModel())) {
			PosServiceManager.getInstance().init(context);
			context.registerReceiver(new PowerReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
		ServerRunner.run(HTTPServer.class);

		new Thread() {
			@Override
			public void run() {
				// 同步结果由主线程回调写入状态，等待其结束(1成功，-1失败)
				if (BaseConst.mUseWindows) {
					WaterBarHelper.getInstance().startUpdateWindowsData(true);
				} else {
					WaterBarHelper.getInstance().startUpdateData(true);
				}
				int state;
				while ((state = WaterBarHelper.getInstance().getUpdateDataState()) != 1 && state != -1) {
					SystemClock.sleep(500);
				}
				DataUploadController.getInstance().startUploadToServer(context);
				DeleteDataController.getInstance().startUploadToServer(context);
				context.startService(new Intent(context, PrinterService.class));
				if (!EmptyUtils.isEmpty(ConstCore.mTcpServer)) {
					ConnectController.getInstance().startClient(context, ConstCore.mTcpServer, new OnClientListener() {
						@Override
						public void onConnected() {
							new BaseMsg(new LoginReq(ConstCore.mStoreId, ConstCore.mDevId, ConstCore.mMainDevIp,
									BaseConst.mAppVersion)).commit();
						}
					});
					ICEPushManager.getInstance().setSubscribeHandler(new SubscribeHandler());
					// 阻塞至心跳停止
					ICEPushManager.getInstance().registerICEPush(ConstCore.mStoreId,
							ConstCore.mTcpServer.substring(0, ConstCore.mTcpServer.indexOf(":")));
				}
			}
		}.start();
	}
}
