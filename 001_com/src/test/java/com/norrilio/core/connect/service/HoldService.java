package com.norrilio.core.connect.service;

import com.norrilio.core.connect.ConnectResult;
import com.norrilio.core.connect.ConnectUtils;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test fixture: a server command that holds its handler thread until released. */
public class HoldService {
    public static volatile CountDownLatch release = new CountDownLatch(0);

    public String hold(Map<String, Object> params) throws InterruptedException {
        release.await(20, TimeUnit.SECONDS);
        return ConnectResult.buildResultJson(1, "ok", ConnectUtils.getToken(params));
    }
}
