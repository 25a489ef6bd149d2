/*
 * Holds a server reply's result code, message and token. It can be built empty, from values, or
 * from a decoded string map, and it is written out as JSON with Gson.
 */
package com.norrilio.core.connect;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * 服务器返回数据父类
 */
public class EGRespone {

    public final static String CODE_KEY = "code";
    public final static String MESSAGE_KEY = "message";
    public final static String TOKEN_KEY = "token";
    public int code;
    public String message;
    public String token;

    public EGRespone() {
    }

    public EGRespone(int code, String message, String token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }

    public EGRespone(Map<String, String> map) {
        // An empty map leaves code at 0 and message and token null.
        if (EmptyUtils.isEmpty(map)) {
            return;
        }
        code = ParseUtil.parseInt(map.get(CODE_KEY));
        message = map.get(MESSAGE_KEY);
        token = map.get(TOKEN_KEY);
    }


    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "EGRespone [code=" + code + ", message=" + message + ", token="
                + token + "]";
    }

}
