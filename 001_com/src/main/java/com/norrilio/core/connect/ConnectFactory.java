package com.norrilio.core.connect;

import android.content.Context;

import com.common.util.Socketer;

public class ConnectFactory {
	
	public static IClient newClient(Context context, String url) {
		return new EGClient(context, url);
	}

	public static IMsgReceiver newMsgReceiver(Context context, Socketer socketer) {
		return new EGMsgReceiver(context, socketer);
	}

	public static IMsgDispatcher newMsgDispater(Context context, Socketer socketer) {
		return new EGMsgDispatcher(context, socketer);
	}

	public static IMsgHandler newMsgHandler(Context context, Socketer socketer) {
		return new EGMsgHandler(context, socketer);
	}
}
