package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrilio.core.api.BaseUtil;
import com.norrilio.core.data.sync.AbsDataSync;
import com.norrilio.core.proxy.ProxyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** The 'd' form a client makes is read back whole by the HTTP proxy; a plain JSON reply passes the decoder unchanged. */
    @Test
    public void proxyReadsDesForm() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "TableManager");
        params.put("cmd", "openTable");
        params.put("remark", "少辣=微甜");

        String d = BaseUtil.encodeDesMap(params, true).get("d");

        assertFalse(d.contains("TableManager"));
        assertEquals(params, ProxyUtils.getDesMap(d));
        assertEquals("{\"code\":1}", BaseUtil.decodeDesJson("{\"code\":1}", true));
    }

    /** A sync loop leaves its loop once stopped, although its sleep swallows the interrupt. */
    @Test
    public void syncLoopStopsWhenSuspended() throws Exception {
        CountingSync sync = new CountingSync();
        sync.setLoopDelay(20);
        sync.startLoopDataSync();
        Thread loop = sync.loop();
        for (int i = 0; i < 100 && sync.runs.get() < 2; i++) {
            Thread.sleep(20);
        }
        assertTrue(sync.runs.get() >= 2);

        sync.stopLoopDataSync();
        loop.join(2000);

        assertFalse(loop.isAlive());
    }

    private static class CountingSync extends AbsDataSync {
        final AtomicInteger runs = new AtomicInteger();

        Thread loop() {
            return mLoopThread;
        }

        @Override
        public void run() {
            runs.incrementAndGet();
        }
    }
}
