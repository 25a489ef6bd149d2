/*
 * Heartbeat request with action TcpServer and cmd heart, adding no signed arguments.
 */
package com.norrilio.core.connect.msg;

import com.norrilio.core.connect.EGRequest;

/**
 * 心跳包数据
 * */
public class HeartReq extends EGRequest {

	public HeartReq() {
		super("TcpServer", "heart");
	}

}
