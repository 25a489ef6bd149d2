/*
 * Handles one request map and reports completion through a listener.
 */
package com.norrilio.core.connect;

import java.util.Map;

public interface IMsgHandler {
	boolean canHandleMsg();
	void handleMsg(Map<String, Object> map);
	void setOnMsgHandleListener(OnMsgHandleListener l);
}
