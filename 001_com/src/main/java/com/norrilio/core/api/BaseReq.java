/*
 * Builds the parameter map for one API request and turns it into the form that is sent. The
 * action/cmd constructors seed device fields from BaseConst and ConstCore, resolve a LAN IP, stamp
 * the time and then apply the caller's map; addParam and addHeadParam extend the maps later. toMap
 * signs the parameters with a checkCode and, when DES is on, wraps them into one encrypted field.
 */
package com.norrilio.core.api;

import com.common.util.CheckUtils;
import com.common.util.EmptyUtils;
import com.common.util.HttpUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求类
 */
public class BaseReq {
    /**
     * Field initializers run before any constructor body, so these take BaseConst's values at
     * construction and a useDes argument below overrides them.
     */
    protected boolean mUseDes = BaseConst.mUseDes; // 是否用DES加密
    protected String mUrl = BaseConst.mServerUrl;// 默认服务器地址
    protected Map<String, String> mArgMap; // 参数集合
    protected Map<String, String> mHeadMap; // 请求头参数集合

    /**
     * Copies only the given map; no device fields, action, cmd or time are added by this
     * constructor.
     */
    public BaseReq(Map<String, String> map) {
        mArgMap = new HashMap<String, String>();
        mHeadMap = new HashMap<String, String>();
        mArgMap.putAll(map);
    }

    public BaseReq(Map<String, String> map, boolean useDes) {
        mArgMap = new HashMap<String, String>();
        mHeadMap = new HashMap<String, String>();
        mArgMap.putAll(map);
        mUseDes = useDes;
    }

    public BaseReq(String action, String cmd) {
        this(action, cmd, null);
    }

    public BaseReq(String action, String cmd, Map<String, String> map) {
        this(action, cmd, map, BaseConst.mUseDes);
    }

    public BaseReq(String action, String cmd, Map<String, String> map, boolean useDes) {
        mArgMap = new HashMap<String, String>();
        mHeadMap = new HashMap<String, String>();
        mUseDes = useDes;
        // 埋设基本的参数
        mArgMap.put("appid", BaseConst.mAppId);
        mArgMap.put("clientId", BaseConst.mClientId);
        mArgMap.put("appVersion", BaseConst.mAppVersion);
        mArgMap.put("appModel", BaseConst.mAppModel);
        mArgMap.put("sdkVersion", BaseConst.mSdkVersion);
        mArgMap.put("storeId", ConstCore.mStoreId);
        mArgMap.put("devId", BaseConst.mClientId);
        // A local address containing a colon is replaced, unless mUseWindows is set, with the
        // address Utils.getIpAddress reports.
        String ipAddress = SystemUtils.getLocalIp();

        if (!EmptyUtils.isEmpty(ipAddress)) {
            if (!BaseConst.mUseWindows) {
                if (ipAddress.contains(":")) {
                    ipAddress = Utils.getIpAddress(ApiCore.mContext);
                }
            }

        }
        // BaseConst.mLanIp is shared by all requests: it is filled on first use and kept while
        // CheckUtils accepts it, otherwise overwritten with this call's address.
        if (EmptyUtils.isEmpty(BaseConst.mLanIp)) {
            BaseConst.mLanIp = ipAddress;
        }
        if (CheckUtils.isValidIP(BaseConst.mLanIp)) {
            mArgMap.put("lanIp", BaseConst.mLanIp);
        } else {
            BaseConst.mLanIp = ipAddress;
            mArgMap.put("lanIp", BaseConst.mLanIp);
        }
        mArgMap.put("action", action);
        mArgMap.put("cmd", cmd);
        mArgMap.put("time", TimeUtils.getCurrentTimeInLong() + "");
        // 加上传递进来的map参数
        if (map != null) {
            mArgMap.putAll(map);
        }
    }

    public void addParam(String key, String value) {
        mArgMap.put(key, value);
    }

    public void addHeadParam(String key, String value) {
        mHeadMap.put(key, value);
    }

    public void addParam(Map<String, String> params) {
        mArgMap.putAll(params);
    }

    /**
     * The checkCode covers the parameters present at the first call and is then stored, so
     * parameters added afterwards are not part of it. With DES off the returned map is mArgMap
     * itself.
     */
    public Map<String, String> toMap() {
        if (EmptyUtils.isEmpty(mArgMap.get("checkCode"))) {
            mArgMap.put("checkCode", BaseUtil.createCheckCode(mArgMap));
        }
        Logger.d("mServerUrl:mArgMap:" + mArgMap.toString());
        return BaseUtil.encodeDesMap(mArgMap, mUseDes);
    }

    public boolean useDes() {
        return mUseDes;
    }

    public void setUseDes(boolean useDes) {
        mUseDes = useDes;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        // Goes through toMap, so it also stores a checkCode and yields the encrypted form when DES
        // is on.
        return HttpUtils.joinParasWithEncodedValue(toMap());
    }

}
