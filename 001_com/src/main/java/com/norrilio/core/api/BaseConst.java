/*
 * Process-wide mutable settings shared by the request code: server base addresses, the checksum
 * salt, the DES key and IV used by BaseUtil, device identity fields that BaseReq copies into each
 * action/cmd request, and session values such as the token. Only the DES key and IV are final, so
 * any caller can repoint the server address or flip mUseDes at runtime.
 */
package com.norrilio.core.api;

public class BaseConst {
    public static String TEST_SERVER_URL = "http://203.0.113.10:9101/teashop_api/";// 测试数据
    public static String TEST2_SERVER_URL = "http://staging.example/teashop_api/";// 测试数据2
    public static String ONLINE_SERVER_URL = "http://api.example/";// 正式数据
    public static String ONLINE_FILESERVER_URL = "http://files.example/fileserver/";
    public static String TEST_FILESERVER_URL = "http://203.0.113.10:9101/fileserver/";

    public static String TEST_SERVER_EASY_URL = "http://staging.example/teashop_api/";// 测试数据
    public static String ONLINE_SERVER_EASY_URL = "https://mobile.example/";// 正式数据

    public static String KEY = "YOUR_SALT";
    public static final String DES_KEY = "YOUR_KEY";
    public static final String DES_IV = "YOUR_IV_";

    public static String mAppId;// 应用ID
    public static String mClientId;
    public static String mAppVersion;
    public static String mAppModel;
    public static String mSdkVersion;
    /**
     * Filled, and replaced when CheckUtils rejects it, by BaseReq's action/cmd constructor.
     */
    public static String mLanIp;
    /**
     * mServerUrl and mUseDes are copied into each BaseReq when it is built, so changing them
     * affects only requests created afterwards.
     */
    public static String mServerUrl = ONLINE_SERVER_URL;
    public static String mServerEasyUrl = ONLINE_SERVER_EASY_URL;
    public static boolean mUseWindows = false;
    public static boolean mUseDes = true;

    /**
     * 服务器当前时间
     */
    public static long responseTime;
    public static long responseCurrentTime;
    public static String token;
    public static String phone;
    public static String psw;
    public static int printNum = 1;

}
