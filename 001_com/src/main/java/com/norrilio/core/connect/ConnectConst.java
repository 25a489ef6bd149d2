package com.norrilio.core.connect;

public class ConnectConst {
	
	public final static String CONNECT_BASE_PKG = "com.norrilio.core.connect.service.";
	
	public final static boolean USE_DES = false;  //加密
	
	public final static String CHECK_CODE_KEY = "CHECK_CODE_KEY_PLACEHOLDER";
	
	public final static String SERVER_URL = "203.0.113.27:9103";
}
