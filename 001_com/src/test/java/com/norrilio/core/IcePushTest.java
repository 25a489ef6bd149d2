package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrilio.core.icepush.ICEPushManager;
import com.norrilio.core.icepush.SubscribeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.IcePushServer;

@RunWith(RobolectricTestRunner.class)
public class IcePushTest {

    /** The subscription registers and its callback receives a pushed message over the same link. */
    @Test
    public void subscriptionReceivesPush() throws Exception {
        IcePushServer server = new IcePushServer(0);
        final ICEPushManager manager = ICEPushManager.getInstance();
        try {
            manager.mPort = String.valueOf(server.getPort());
            manager.setSubscribeHandler(new SubscribeHandler());
            Thread client = new Thread() {
                public void run() {
                    manager.registerICEPush("S1", "127.0.0.1");
                }
            };
            client.setDaemon(true);
            client.start();
            for (int i = 0; i < 100 && !server.isSubscribed("S1"); i++) {
                Thread.sleep(100);
            }
            assertTrue(server.isSubscribed("S1"));

            String message = "{\"action\":\"OrderService\",\"billId\":\"B1\"}";
            assertEquals(message, server.push("S1", message));
        } finally {
            manager.startHeartbeat = false;
            server.stop();
            ICEPushManager.mInstance = null;
        }
    }
}
