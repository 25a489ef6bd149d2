/*
 * Gson maps the common reply fields onto these public members: an int code plus two text fields,
 * message and msg; BaseResult.getDescribe reads only message.
 */
package com.norrilio.core.api;

import com.google.gson.annotations.SerializedName;

public class BaseRsp {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "BaseRsp [code=" + code + ", message=" + message + ", msg="
                + msg + "]";
    }

}
