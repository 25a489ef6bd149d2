/*
 * Gson-mapped transaction reply holding string errorCode and errorMessage, both printed by
 * toString.
 */
package com.norrilio.core.api;

import com.google.gson.annotations.SerializedName;

/**
 * 交易结果返回数据
 */
public class SalesTransLiteResponse {

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    @Override
    public String toString() {
        return "SalesTransLiteResponse [errorCode=" + errorCode
        + ", errorMessage=" + errorMessage;
    }

}
