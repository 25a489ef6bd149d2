/*
 * Signs and encrypts request data and decrypts replies. createCheckCode builds an MD5 signature
 * from sorted key=value pairs plus BaseConst.KEY, getFinalPsw hashes a password with MD5, and the
 * DES helpers work with BaseConst's DES key and IV, each skipping the work when its flag is false.
 */
package com.norrilio.core.api;

import com.common.util.DesSecurity;
import com.common.util.EmptyUtils;
import com.common.util.HashEncrypt;
import com.common.util.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseUtil {
    public static String createCheckCode(List<String> list) {
        String sCode = "";

        if (EmptyUtils.isEmpty(list)) {
            return sCode;
        }

        // 必须经过一次排序
        Collections.sort(list);
        for (String str : list) {
            sCode += str + "&";
        }
        // Drops the trailing & left by the loop.
        sCode = sCode.substring(0, sCode.length() - 1);
        sCode += BaseConst.KEY;

        return HashEncrypt.encode(HashEncrypt.CryptType.MD5, sCode);
    }

    public static String createCheckCode(Map<String, String> map) {
        String sCode = "";

        if (EmptyUtils.isEmpty(map)) {
            return sCode;
        }

        List<String> list = new ArrayList<String>();
        for (String key : map.keySet()) {
            // A null value is concatenated as the text null, so an unset BaseConst field still
            // appears in the signed string.
            list.add(key + "=" + map.get(key));
        }
        return createCheckCode(list);
    }

    public static String getFinalPsw(String psw) {
        if (EmptyUtils.isEmpty(psw)) {
            return "";
        }

        return HashEncrypt.encode(HashEncrypt.CryptType.MD5, psw);
    }

    /**
     * DES加密，返回加密完字符串
     *
     * @param msg
     * @param needEncode - 是否需要DES
     * @return 加密后的字符串
     */
    public static String encodeDes(String msg, boolean needEncode) {
        if (!needEncode) return msg;

        try {
            DesSecurity ds = new DesSecurity(BaseConst.DES_KEY, BaseConst.DES_IV);
            String data = ds.encrypt64(msg.getBytes());
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return msg;
        }
    }

    public static Map<String, String> encodeDesMap(Map<String, String> map,
                                                   boolean need) {
        // With need false the same map object is returned, not a copy.
        if (!need) {
            return map;
        }

        try {
            Map<String, String> data = new HashMap<String, String>();
            DesSecurity ds = new DesSecurity(BaseConst.DES_KEY, BaseConst.DES_IV);
            String str = ds.encrypt64(HttpUtils.joinParas(map).getBytes());

            // All parameters travel as one field named d that holds the encrypted joined string.
            data.put("d", str);

            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
    }

    public static String decodeDesJson(String json, boolean needEcode) {
        // Empty input, a false flag or a decrypt failure each return the input unchanged.
        if (EmptyUtils.isEmpty(json)) {
            return json;
        }

        if (!needEcode) {
            return json;
        }

        try {
            DesSecurity ds = new DesSecurity(BaseConst.DES_KEY, BaseConst.DES_IV);
            String str = new String(ds.decrypt64(json), "UTF-8");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
    }
}
