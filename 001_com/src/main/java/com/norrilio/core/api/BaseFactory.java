/*
 * Hands out one shared AsyncHttpClient and one SyncHttpClient for the process, each created on
 * first request. The factory and both clients use double-checked locking: a cheap null test, then
 * a re-test inside a lock on BaseFactory.class, with volatile fields so other threads never see a
 * half-built object.
 */
package com.norrilio.core.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

public class BaseFactory {

    private static volatile BaseFactory mInstance;

    private volatile AsyncHttpClient mAsyncHttpClient;
    private volatile SyncHttpClient mSyncHttpClient;

    private BaseFactory() {
        // private constructor.
    }

    public static BaseFactory getInstance() {
        if (mInstance == null) {
            synchronized (BaseFactory.class) {
                if (mInstance == null) {
                    mInstance = new BaseFactory();
                }
            }
        }
        return mInstance;
    }

    public AsyncHttpClient getAsyncHttpClient() {
        if (mAsyncHttpClient == null) {
            // The same class lock guards all three lazy fields, so creating one client briefly
            // blocks creation of the other.
            synchronized (BaseFactory.class) {
                if (mAsyncHttpClient == null) {
                    mAsyncHttpClient = new AsyncHttpClient();
                }
            }
        }
        return mAsyncHttpClient;
    }

    public SyncHttpClient getSyncHttpClient() {
        if (mSyncHttpClient == null) {
            synchronized (BaseFactory.class) {
                if (mSyncHttpClient == null) {
                    mSyncHttpClient = new SyncHttpClient();
                }
            }
        }
        return mSyncHttpClient;
    }
}
