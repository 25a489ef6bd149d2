package com.norrilio.core.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.util.CommonThread;
import com.common.util.Logger;
import com.common.util.Socketer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EGClient implements IClient {

	private static final String END_SIGN = "\r\n";

	private Context mContext;

	private Socketer mSocketer;

	private ConntectThread mConntectThread;

	private boolean mIsAutoReconnect = true;

	private List<OnMsgReceiveListener> mMsgReceiveObservers;
	
	private OnClientListener mClientListener;

	public EGClient(Context context, String ip, int port) {
		mContext = context;
		mSocketer = new Socketer(ip, port);
		mSocketer.setEndSign(END_SIGN);
		mMsgReceiveObservers = Collections.synchronizedList(new ArrayList<OnMsgReceiveListener>());
	}
	
	public EGClient(Context context, String url) {
		mContext = context;
		mSocketer = new Socketer(url);
		mSocketer.setEndSign(END_SIGN);
		mMsgReceiveObservers = Collections.synchronizedList(new ArrayList<OnMsgReceiveListener>());
	}

	private boolean isConnected() {
		if (mSocketer != null && mSocketer.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void start() {
		if (isConnected()) {
			Logger.d("EGClient has connected return now");
			return;
		}
		Logger.d("..................................");
		stop();
		mConntectThread = new ConntectThread();
		mConntectThread.start();
	}

	@Override
	public void stop() {
		if (mConntectThread != null) {
			mConntectThread.suspendExecute();
		}
		mSocketer.disConnect();
	}

	@Override
	public void setAutoReconnect(boolean flag) {
		mIsAutoReconnect = flag;
	}

	private class ConntectThread extends CommonThread implements OnMsgReceiveListener,
			ReconnectThread.OnDisconnectListener {

		private IMsgReceiver mMsgReceiver;

		private ReconnectThread mReconnectThread;

		public ConntectThread() {
		}

		@Override
		public void run() {
			boolean connectSuccess = false;
			Logger.d("start connect now");
			try {
				mSocketer.connect();
				connectSuccess = true;
				Logger.d("connect success");
				
				Logger.e("connect success111111111111 mClientListener:"+mClientListener);
				if (mClientListener != null) {
					Logger.d("mClientListener onConnected enter...");
					mClientListener.onConnected();
					Logger.d("mClientListener onConnected exit...");
				}
			} catch (Exception e) {
				Logger.e("connect failed");
				e.printStackTrace();
			} finally {
				if (mIsAutoReconnect) {
					stopReconnectThread();
					startReconnectThread();
				}
				if (connectSuccess) {
					stopMsgReceiver();
					startMsgReceiver();
				}
			}
		}

		@Override
		public void suspendExecute() {
			super.suspendExecute();
			stopReconnectThread();
			stopMsgReceiver();
		}

		private void stopMsgReceiver() {
			if (mMsgReceiver != null) {
				mMsgReceiver.stopNow();
			}
		}

		private void startMsgReceiver() {
			mMsgReceiver = ConnectFactory.newMsgReceiver(mContext, mSocketer);
			mMsgReceiver.setOnMsgReceiveListener(this);
			mMsgReceiver.startNow();
		}

		private void startReconnectThread() {
			mReconnectThread = new ReconnectThread(mSocketer);
			mReconnectThread.setOnDisconnectListener(this);
			mReconnectThread.start();
		}

		private void stopReconnectThread() {
			if (mReconnectThread != null) {
				mReconnectThread.suspendExecute();
			}
		}

		@Override
		public void onMsgReceive(String data) {
			notifyMsgReceiveObservers(data);
		}

		@Override
		public void onDisconnect() {
			start();
		}
	}

	private final static int HANDLE_MSG_RECEIVE = 1;
	private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_MSG_RECEIVE:
				notifyMsgReceiveObservers((String) msg.obj);
				break;
			}
		}
	};

	@Override
	public void addMsgReceiveObserver(OnMsgReceiveListener observer) {
		if (!mMsgReceiveObservers.contains(observer)) {
			mMsgReceiveObservers.add(observer);
		}
	}

	@Override
	public void removeMsgReceiveObserver(OnMsgReceiveListener observer) {
		if (mMsgReceiveObservers.contains(observer)) {
			mMsgReceiveObservers.remove(observer);
		}
	}

	private void notifyMsgReceiveObservers(String message) {
		for (OnMsgReceiveListener observer : new ArrayList<OnMsgReceiveListener>(mMsgReceiveObservers)) {
			observer.onMsgReceive(message);
		}
	}

	@Override
	public boolean send(String message) {
		return ConnectUtils.send(mSocketer, message);
	}

	@Override
	public void setOnClientListener(OnClientListener listener) {
		mClientListener = listener;
	}

}
