package com.norrilio.core.connect;

import android.content.Context;

/**
 * 连接控制器
 * 
 */
public class ConnectController {

	private static ConnectController mInstance;

	private IClient mClient;

	private ConnectController() {
	}

	public static ConnectController getInstance() {
		if (mInstance == null) {
			mInstance = new ConnectController();
		}
		return mInstance;
	}

	public void startClient(Context context, String url) {
		stopClient();
		mClient = ConnectFactory.newClient(context, url);
		mClient.start();
	}
	public void startClient(Context context, String url, OnClientListener listener) {
		stopClient();
		mClient = ConnectFactory.newClient(context, url);
		mClient.setOnClientListener(listener);
		mClient.start();
	}
	/**
	 * 停止Client
	 */
	public void stopClient() {
		if (mClient != null) {
			mClient.stop();
		}
	}

	public IClient getClient() {
		return mClient;
	}
}
