/*
 * Keeps one store's push subscription to an Ice server alive with a heartbeat. registerICEPush
 * stores the store id and address, then runs startIceClient on the calling thread, which blocks
 * until the heartbeat loop ends. That loop subscribes, calls heartbeat every 15 seconds, and
 * subscribes again whenever isRegister is false; any exception stops it and the communicator is
 * destroyed. setSubscribeHandler must be called before registering, since that object is added to
 * the callback adapter. registerICEPush holds the instance lock for the whole loop, so other
 * synchronized calls wait until it ends.
 */
package com.norrilio.core.icepush;

import Ice.Communicator;
import Ice.Identity;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;
import Ice.Util;

import android.text.TextUtils;

import com.common.util.Logger;
import com.norrilio.core.icepush.push.SubscribeHandlerPrx;
import com.norrilio.core.icepush.push.SubscribeHandlerPrxHelper;

import java.util.UUID;

public class ICEPushManager {

    public static ICEPushManager mInstance;
    public SubscribeHandlerPrx handlerPrx = null;
    /**
     * isSuccess is the server's answer to the latest subscribe, and isHeartbeat is the latest
     * heartbeat answer. isRegister needs both to be true.
     */
    public boolean isSuccess = false;
    public String mStoreId;
    public String mIpAddress = "203.0.113.27";
    public String mPort = "9104";
    public Ice.Object msSubscribeHandler;
    public boolean isHeartbeat = false;
    /**
     * Keeps the heartbeat loop running; once it is cleared, the loop ends on its next check.
     */
    public boolean startHeartbeat = false;
    private ObjectAdapter mAdapter;


    private ICEPushManager() {
    }

    public static ICEPushManager getInstance() {
        if (mInstance == null) {
            mInstance = new ICEPushManager();
        }
        return mInstance;
    }

    /**
     * Returns only after the heartbeat loop has ended, so the value shows the state at that point,
     * not the result of the first subscribe.
     */
    public synchronized boolean registerICEPush(final String storeId, final String ipAddress) {
        mStoreId = storeId;
        mIpAddress = ipAddress;
        startHeartbeat = true;
        startIceClient();
        return isSuccess;
    }

    public void setSubscribeHandler(Ice.Object subscribeHandler) {
        msSubscribeHandler = subscribeHandler;
    }

    public void startIceClient() {
        Communicator communicator = null;
        try {
            communicator = Util.initialize();
            // Tries once; if no proxy is obtained the client ends. An exception while connecting ends
            // the whole client through the outer catch.
            registerSubscribe(communicator, mStoreId);
            if (handlerPrx == null) {
                startHeartbeat = false;
            }
            while (startHeartbeat) {
                try {
                    if (handlerPrx != null) {
                        isHeartbeat = handlerPrx.heartbeat(mStoreId);
                    } else {
                        isHeartbeat = false;
                    }
                    Logger.d("ICEPush:" + Thread.currentThread().getId() + "--订阅状态：" +
                            ICEPushManager.getInstance().isRegister() + "--心跳：" + isHeartbeat);
                    // Subscribes again when either the last heartbeat or the last subscribe
                    // failed. An exception from this call lands in the inner catch, which stops
                    // the loop.
                    if (!ICEPushManager.getInstance().isRegister()) {
                        registerSubscribe(communicator, mStoreId);
                    }
                    //15秒
                    Thread.sleep(15 * 1000);
                } catch (Exception e) {
                    Logger.d("ICEPush:Ice异常2：" + e.getMessage());
                    isHeartbeat = false;
                    handlerPrx = null;
                    isSuccess = false;
                    startHeartbeat = false;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            isSuccess = false;
            isHeartbeat = false;
            handlerPrx = null;
            startHeartbeat = false;
            Logger.d("ICEPush:Ice异常1：" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Clearing the adapter field lets the next run start without one. Destroying the
            // communicator also destroys the adapters it created.
            mAdapter = null;
            if (communicator != null) {
                communicator.destroy();
            }
        }
    }

    /**
     * Checks its inputs, then builds a two-way, non-secure proxy with a 5000 ms timeout, and
     * checkedCast asks the server whether the object has the expected type. Exceptions before the
     * registration call go to the caller.
     */
    public synchronized boolean registerSubscribe(Communicator communicator, String storeId) {
        String ip = mIpAddress;
        String port = mPort;
        if (TextUtils.isEmpty(storeId)) {
            Logger.d("ICEPush:订阅门店id为空");
            isSuccess = false;
            handlerPrx = null;
            return false;
        }
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            Logger.d("ICEPush:ip or port is null");
            isSuccess = false;
            handlerPrx = null;
            return false;
        }
        if (handlerPrx != null) {
            handlerPrx = null;
        }
        ObjectPrx base = communicator.stringToProxy("pushMessageInfo:default -h " + ip + " -p " + port);
        handlerPrx = SubscribeHandlerPrxHelper.checkedCast(base.ice_twoway().ice_secure(false).ice_timeout(5000));
        if (handlerPrx == null) {
            Logger.d("ICEPush:invalid proxy");
            isSuccess = false;
            return false;
        }
        // Each call replaces the previous adapter with a fresh nameless one with a random identity,
        // so every subscribe gets its own callback identity.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        ObjectAdapter adapter = communicator.createObjectAdapter("");
        mAdapter = adapter;
        Identity clientIdentity = communicator.stringToIdentity(UUID.randomUUID().toString());
        adapter.add(msSubscribeHandler, clientIdentity);
        adapter.activate();
        // Binding the adapter to the proxy's connection lets the server call the handler back over
        // the client's own outgoing connection, so the nameless adapter needs no listening
        // endpoint.
        handlerPrx.ice_getConnection().setAdapter(adapter);
        try {
            isSuccess = handlerPrx.registerSubscribe(storeId, clientIdentity);
            Logger.d("ICEPush:订阅：" + isSuccess);
        } catch (Exception e) {
            Logger.d("ICEPush:订阅Exception：" + e.getMessage());
            handlerPrx = null;
            isSuccess = false;
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }

    /**
     * True only when the latest subscribe and the latest heartbeat both succeeded.
     */
    public boolean isRegister() {
        return (isHeartbeat && isSuccess);
    }

}
