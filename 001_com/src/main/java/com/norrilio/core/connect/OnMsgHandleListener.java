/*
 * Receives the request map once its handling has finished.
 */
package com.norrilio.core.connect;

import java.util.Map;

/**
 * 事件处理返回结果
 * */
public interface OnMsgHandleListener {
	public void onMsgHandleFinish(Map<String, Object> map);
}
