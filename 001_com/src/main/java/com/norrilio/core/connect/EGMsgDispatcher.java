package com.norrilio.core.connect;

import android.content.Context;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.Socketer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EGMsgDispatcher implements IMsgDispatcher, OnMsgHandleListener {

	private Context mContext;

	private Socketer mSocketer;

	private List<Map<String, Object>> mDispatchList;

	private int mDispatchCount = MAX_DISPATCH_COUNT;

	private final static int MAX_DISPATCH_COUNT = 100;

	private IMsgHandler mMsgHandler;

	public EGMsgDispatcher(Context context, Socketer socketer) {
		mSocketer = socketer;
		mDispatchList = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
		mMsgHandler = ConnectFactory.newMsgHandler(context, socketer);
		mMsgHandler.setOnMsgHandleListener(this);
	}

	@Override
	public boolean canDispatchMsg() {
		if (mDispatchList.size() < mDispatchCount) {
			return true;
		}
		return false;
	}

	@Override
	public boolean addDispatchQueue(Map<String, Object> msg) {
		if (canDispatchMsg()) {
			mDispatchList.add(msg);
			notifyDispath();
			return true;
		} else {
			Logger.e("addDispatchQueue failed");
			return false;
		}
	}

	@Override
	public void setMaxWaitCount(int maxWaitCount) {
		mDispatchCount = maxWaitCount;
	}

	@Override
	public void notifyDispath() {
		Logger.d("notifyDispath enter");
		if (mMsgHandler.canHandleMsg() && !EmptyUtils.isEmpty(mDispatchList)) {
			Map<String, Object> map;
			synchronized (mDispatchList) {
				map = getFirst();
				removeFirst();
			}
			if (map == null) {
				return;
			}
			Logger.d("dispatch map:" + map);
			mMsgHandler.handleMsg(map);
		}
	}

	public Map<String, Object> getFirst() {
		if (EmptyUtils.isEmpty(mDispatchList)) {
			return null;
		}
		return mDispatchList.get(0);
	}

	public void removeFirst() {
		if(EmptyUtils.isEmpty(mDispatchList)){
			return;
		}
		mDispatchList.remove(0);
	}

	@Override
	public void onMsgHandleFinish(Map<String, Object> msg) {
		notifyDispath();
	}

}
