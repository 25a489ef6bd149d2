/*
 * Keeps a Context, a model string and an online flag in static fields, set by one of the init
 * overloads, so any code in the process can read them later.
 */
package com;

import android.content.Context;

import java.util.HashMap;

public class HWLib {
    private static Context mContext;
    private static String mModel;
    private static boolean mIsOnline;

    /**
     * Sets only the context; model and online flag keep earlier values, or null and false.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * One shared map handed out by reference, so every caller reads and writes the same instance.
     */
    private static HashMap<String, String> hashMap = new HashMap<>();
    public static HashMap<String, String>getHashMap(){
        return hashMap;
    }


    public static void init(Context context, String model){
        mContext = context;
        mModel = model;
    }

    public static void init(Context context, String model, boolean isOnline){
        mContext = context;
        mModel = model;
        mIsOnline = isOnline;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getModel() {
        return mModel;
    }

    public static boolean getIsOnline() {
        return mIsOnline;
    }
}
