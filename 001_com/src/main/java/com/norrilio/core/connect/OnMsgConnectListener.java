/*
 * Callbacks for one request: start, typed success response, or failure code with message.
 */
package com.norrilio.core.connect;

/**
 * 消息请求结果监听器
 * 
 * */
public interface OnMsgConnectListener<T extends EGRespone>
{
	public void onStart();
	public void onSuccess(T respone);
	public void onFailed(int error, String message);
}
