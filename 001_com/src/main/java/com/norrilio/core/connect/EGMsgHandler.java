package com.norrilio.core.connect;

import android.content.Context;

import com.common.util.Logger;
import com.common.util.ReflectUtils;
import com.common.util.Socketer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EGMsgHandler implements IMsgHandler {

	private Context mContext;

	private Socketer mSocketer;

	private Executor mExecutor;

	private int mThreadCount = THREAD_COUNT;

	private final static int THREAD_COUNT = 5;

	private List<Map<String, Object>> mHandleList;

	private OnMsgHandleListener mHandleListener;

	public EGMsgHandler(Context context, Socketer socketer) {
		mContext = context;
		mSocketer = socketer;
		mExecutor = Executors.newFixedThreadPool(mThreadCount);
		mHandleList = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	}

	@Override
	public boolean canHandleMsg() {
		if (mHandleList.size() < mThreadCount) {
			return true;
		}
		return false;
	}

	@Override
	public void handleMsg(Map<String, Object> msg) {
		Logger.d("handleMsg:" + msg);
		if (canHandleMsg()) {
			mHandleList.add(msg);
		}
		mExecutor.execute(new MsgHandle(msg));
	}

	private class MsgHandle implements Runnable {

		private Map<String, Object> mMsgMap;

		public MsgHandle(Map<String, Object> map) {
			mMsgMap = map;
		}

		@Override
		public void run() {
			String action = (String) mMsgMap.get("action");
			String cmd = (String) mMsgMap.get("cmd");
			handle(action, cmd);
		}

		private void handle(String action, String cmd) {
			Logger.d("handle action:" + action + "  cmd:" + cmd + "msg:" + mMsgMap);
			try {
				String className = ConnectConst.CONNECT_BASE_PKG + action;
				Class<?> clazz = Class.forName(className);
				Object service = clazz.newInstance();
				String result = (String) ReflectUtils.invokePrivateMethod(service, cmd,
						new Class<?>[] { Map.class }, new Object[] { mMsgMap });
				ConnectUtils.send(mSocketer, result);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("handle Exception:" + e);
			} finally {
				mHandleList.remove(mMsgMap);
				if (mHandleListener != null) {
					mHandleListener.onMsgHandleFinish(mMsgMap);
				}
			}
		}
	}

	@Override
	public void setOnMsgHandleListener(OnMsgHandleListener listener) {
		mHandleListener = listener;
	}

}
