package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.common.util.SystemUtils;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.connect.ConnectController;
import com.norrilio.core.connect.EGRequest;
import com.norrilio.core.connect.EGRespone;
import com.norrilio.core.connect.OnClientListener;
import com.norrilio.core.connect.OnMsgConnectListener;
import com.norrilio.core.connect.msg.BaseMsg;
import com.norrilio.core.connect.msg.LoginReq;
import com.norrilio.core.connect.service.HoldService;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.manager.BdSpeekManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ConnectServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private ConnectServer server;
    private final BlockingQueue<Integer> results = new LinkedBlockingQueue<Integer>();
    private String serverUrl;

    private final OnMsgConnectListener<EGRespone> listener = new OnMsgConnectListener<EGRespone>() {
        public void onStart() {
        }

        public void onSuccess(EGRespone respone) {
            results.add(respone.code);
        }

        public void onFailed(int error, String message) {
            results.add(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        // the check key is the client's own check-code secret literal (EGRequest)
        server = new ConnectServer(0, "CHECK_CODE_SECRET_PLACEHOLDER");
        DBPool.getInstance().init(RuntimeEnvironment.getApplication());
        SettingDao settings = new SettingDao();
        settings.put("TcpServer", server.getAddress());
        settings.put("StoreId", "S1");
        settings.put("isMain", "1");
        ConstCore.init();
        serverUrl = BaseConst.mServerUrl;
    }

    @After
    public void tearDown() throws Exception {
        ConnectController.getInstance().stopClient();
        server.stop();
        BaseConst.mServerUrl = serverUrl;
        DBPool.getInstance().destroy();
    }

    private Integer nextResult() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Integer code = results.poll(100, TimeUnit.MILLISECONDS);
            if (code != null) {
                return code;
            }
        }
        return null;
    }

    /** Login and a later request are answered, and the link stays up for a server command. */
    @Test
    public void loginThenRequestAnsweredOnSameLink() throws Exception {
        ConnectController.getInstance().startClient(RuntimeEnvironment.getApplication(), ConstCore.mTcpServer,
                new OnClientListener() {
                    public void onConnected() {
                        new BaseMsg(new LoginReq(ConstCore.mStoreId, "D1", "127.0.0.1", "1.0"), listener).commit();
                    }
                });
        assertEquals(Integer.valueOf(1), nextResult());
        assertEquals("S1", server.getLogins().get(0).get("storeId"));

        new BaseMsg(new EGRequest("StoreManager", "storeInfo"), listener).commit();
        assertEquals(Integer.valueOf(1), nextResult());
        String reply = server.sendCommand("{\"action\":\"BillManager\",\"cmd\":\"checkoutBill\",\"token\":\"c1\"}", 10000);
        assertNotNull(reply);
        assertTrue(reply, reply.contains("\"code\":\"1\""));
        // a checkout of a bill this terminal doesn't hold is refused with a reply
        reply = server.sendCommand("{\"action\":\"OrderService\",\"cmd\":\"CheckOut\",\"token\":\"c2\","
                + "\"billId\":\"NOPE\",\"subJectID\":\"001\",\"subJectName\":\"现金\"}", 10000);
        assertNotNull(reply);
        assertTrue(reply, reply.contains("\"code\":\"0\""));
        assertEquals(1, server.getAcceptedCount());
    }

    /** A WeChat order sent as OrderService.sendOrder adds the dish to the open bill and is announced. */
    @Test
    public void sendOrderCommandWritesBill() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        // the bill's upload to the cloud finds no server and is not part of the reply
        ApiCore.init(RuntimeEnvironment.getApplication(), "1", "http://127.0.0.1:" + closed.getLocalPort() + "/",
                "127.0.0.1", "1.0", "D1");
        closed.close();
        MenuEntity menu = new MenuEntity();
        menu.MenuID = "M1";
        menu.MenuName = "龙井";
        menu.MenuUnit = "壶";
        menu.setMenuPrice1(38f);
        new MenuDao().insert(menu);
        BillEntity bill = new BillEntity();
        bill.BillID = "B1";
        bill.TableID = "T1";
        bill.TableName = "A1";
        bill.DiscountRate = 1f;
        bill.BranchName = SystemUtils.getLocalIp();
        new BillDao().insert(bill);
        BdSpeekManager.getInstance().initSpeech(RuntimeEnvironment.getApplication());
        startAndWaitConnected();

        String reply = server.sendCommand("{\"action\":\"OrderService\",\"cmd\":\"sendOrder\",\"token\":\"t1\","
                + "\"billId\":\"B1\",\"storeId\":\"S1\",\"invoice\":\"0\","
                + "\"menuList\":[{\"amountOrder\":2,\"menuId\":\"M1\",\"taste\":\"少糖\"}]}", 20000);

        assertNotNull(reply);
        assertTrue(reply, reply.contains("\"code\":\"1\""));
        List<BillItemEntity> items = new BillItemDao().findByBillID("B1");
        assertEquals(1, items.size());
        assertEquals("M1", items.get(0).getMenuID());
        assertEquals(2f, items.get(0).getAmountOrder(), 0f);
        assertEquals(2, new BillDao().findByBillID("B1").billFrom);
        for (int i = 0; i < 50 && !SpeechSynthesizer.SPOKEN.contains("A1客人已微信点菜，请处理"); i++) {
            Thread.sleep(100);
        }
        assertTrue(SpeechSynthesizer.SPOKEN.contains("A1客人已微信点菜，请处理"));
    }

    /** A command queued while all five handlers are busy runs once one of them is done, and later ones still run. */
    @Test
    public void queuedCommandRunsWhenHandlerFrees() throws Exception {
        startAndWaitConnected();
        HoldService.release = new CountDownLatch(1);
        final BlockingQueue<String> replies = new LinkedBlockingQueue<String>();
        List<Thread> senders = new ArrayList<Thread>();
        for (int i = 0; i < 6; i++) {
            final String frame = "{\"action\":\"HoldService\",\"cmd\":\"hold\",\"token\":\"h" + i + "\"}";
            Thread t = new Thread() {
                public void run() {
                    try {
                        String reply = server.sendCommand(frame, 10000);
                        replies.add(reply == null ? "none" : reply);
                    } catch (Exception e) {
                        replies.add("error");
                    }
                }
            };
            senders.add(t);
            t.start();
            Thread.sleep(200);
        }
        HoldService.release.countDown();
        for (Thread t : senders) {
            t.join();
        }
        assertEquals(6, replies.size());
        for (String reply : replies) {
            assertTrue(reply, reply.contains("\"code\":\"1\""));
        }
        // with the queue empty again, later commands still find a free handler
        String reply = server.sendCommand("{\"action\":\"HoldService\",\"cmd\":\"hold\",\"token\":\"h6\"}", 10000);
        assertNotNull(reply);
    }

    private void startAndWaitConnected() throws InterruptedException {
        final CountDownLatch connected = new CountDownLatch(1);
        ConnectController.getInstance().startClient(RuntimeEnvironment.getApplication(), ConstCore.mTcpServer,
                new OnClientListener() {
                    public void onConnected() {
                        connected.countDown();
                    }
                });
        assertTrue(connected.await(10, TimeUnit.SECONDS));
        // the receiver starts right after onConnected
        Thread.sleep(300);
    }
}
