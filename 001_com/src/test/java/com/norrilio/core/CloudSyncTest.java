package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BackCountEntity;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.MenberInfo;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.TableMenuEntity;
import com.norrilio.core.api.rsp.BillListRsp;
import com.norrilio.core.api.rsp.UserListRsp;
import com.norrilio.core.data.delete.DeleteDataController;
import com.norrilio.core.data.sync.DataSyncController;
import com.norrilio.core.data.upload.BackCountUpload;
import com.norrilio.core.data.upload.DataUploadController;
import com.norrilio.core.data.upload.TableKeyDao;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.BackCountDao;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.TableMenuDao;

import com.renravia.proxy.data.DataWindowsSyncController;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    private CloudServer server;
    private String serverUrl;
    private String easyUrl;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer(0, "/standin/cloud-store.json");
        server.start();
        serverUrl = BaseConst.mServerUrl;
        easyUrl = BaseConst.mServerEasyUrl;
        DBPool.getInstance().init(RuntimeEnvironment.getApplication());
        SettingDao settings = new SettingDao();
        settings.put("StoreId", "S001");
        settings.put("isMain", "1");
        ConstCore.init();
        ApiCore.init(RuntimeEnvironment.getApplication(), "11", server.getUrl(), "127.0.0.1", "1", "dev-1");
    }

    @After
    public void tearDown() {
        server.stop();
        BaseConst.mServerUrl = serverUrl;
        BaseConst.mServerEasyUrl = easyUrl;
        BaseConst.token = null;
        DBPool.getInstance().destroy();
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(DBPool.getInstance().getReadDb(), table);
    }

    private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();

    private final DataSyncController.OnDataSyncToLocalListener listener = new DataSyncController.OnDataSyncToLocalListener() {
        public void onDataSyncToLocalStart() {
        }

        public void onDataSyncToLocalProgress(int totalSize, int progressSize) {
        }

        public void onDataSyncToLocalSuccess() {
            results.add("success");
        }

        public void onDataSyncTolocalFailed() {
            results.add("failed");
        }
    };

    /** A full sync (DES form, jobs on the pool) into an empty database fills the local tables from the stand-in's store. */
    @Test
    public void fullSyncFillsEmptyDatabase() throws Exception {
        DataSyncController.getInstance().startSyncToLocal(true, listener);
        assertEquals("success", results.poll(60, TimeUnit.SECONDS));
        assertEquals(2, rows("pv_UserGroup"));
        assertEquals(2, rows("pv_User"));
        assertEquals(2, rows("mn_Depart"));
        assertEquals(4, rows("mn_Menu"));
        assertEquals(2, rows("mn_MenuType"));
        assertEquals(2, rows("mn_MenuSet"));
        assertEquals(3, rows("tb_Table"));
        assertEquals(1, rows("tb_TableArea"));
        assertEquals(1, rows("tb_TableType"));
        assertEquals(1, rows("tb_TablePolicy"));
        assertEquals(2, rows("memberLevel"));
        assertTrue(rows("dd_Subject") >= 3);
        assertEquals("0", new SettingDao().get("DisableRealCheck"));
    }

    /** The stand-in's table menu for TT1 is added beside the same menu kept for another table type. */
    @Test
    public void syncKeepsSameMenuOfOtherTableType() throws Exception {
        TableMenuEntity other = new TableMenuEntity();
        other.TableTypeID = "TT2";
        other.MenuID = "M3";
        other.MenuAmount = "1";
        new TableMenuDao().insert(other);
        DataSyncController.getInstance().startSyncToLocal(true, listener);
        assertEquals("success", results.poll(60, TimeUnit.SECONDS));
        assertEquals(2, rows("tb_TableMenu"));
    }

    /** Two member card lines where the second charge fails: checkout fails and the first charge is paid back. */
    @Test
    public void failedMemberChargeRepaysEarlierCard() {
        new BillDao().insert(bill("B-M1"));
        List<PaymentEntity> payments = new ArrayList<PaymentEntity>();
        for (String paid : new String[]{"10", "1000"}) {
            PaymentEntity pay = new PaymentEntity();
            pay.setBillID("B-M1");
            pay.setSubjectID("011");
            pay.setSumPaid(paid);
            pay.menberInfo = new MenberInfo();
            pay.menberInfo.setCardId("C1001");
            payments.add(pay);
        }

        assertEquals(0, OrderCore.retCheckOutOrder("B-M1", 38, 38, 38, payments, 0, false, 0, 0).code);
        // the card's whole balance of 500 is there again
        assertTrue(ApiCore.memberPayReqSync("C1001", "500", "B-M2"));
    }

    /** Two member payments where the second card's refund fails: reversal fails and the first card is charged again. */
    @Test
    public void failedMemberRefundChargesEarlierCardAgain() {
        BillEntity bill = bill("B-R1");
        bill.MemberCardID = "C1001,C9999";
        new BillDao().insert(bill);
        for (String paid : new String[]{"10", "20"}) {
            PaymentEntity pay = new PaymentEntity();
            pay.setPayMentID("P" + paid);
            pay.setBillID("B-R1");
            pay.setSubjectID("011");
            pay.setSubjectName("会员卡" + paid);
            pay.setSumPaid(paid);
            new PaymentDao().insert(pay);
        }
        assertTrue(ApiCore.memberPayReqSync("C1001", "10", "B-R1"));

        assertFalse(OrderCore.doMemberRepay(new BillDao().findByBillID("B-R1")));
        // the card holds 490 again, as before the reversal
        assertFalse(ApiCore.memberPayReqSync("C1001", "500", "B-R2"));
    }

    /** The Windows controller runs device info, its list and the buildAsyncAll jobs, and ends once all have reported. */
    @Test
    public void windowsSyncRunsAllJobsAndEnds() {
        final List<String> done = new ArrayList<String>();
        DataWindowsSyncController.getInstance().startSyncToLocal(false, new DataWindowsSyncController.OnDataSyncToLocalListener() {
            public void onDataSyncToLocalStart() {
            }

            public void onDataSyncToLocalProgress(int max, int currPos) {
            }

            public void onDataSyncToLocalSuccess() {
                done.add("success");
            }

            public void onDataSyncTolocalFailed() {
                done.add("failed");
            }
        });
        assertEquals("[success]", done.toString());
        assertEquals(1, rows("ItemType"));
        assertEquals(1, rows("st_menuItem"));
        assertEquals(2, rows("pv_UserGroup"));
        assertEquals("127.0.0.1:9103", new SettingDao().get("TcpServer"));
    }

    /** When preparing the run throws (no take-away settings reply), the sync reports failure, not success. */
    @Test
    public void syncReportsFailureWhenPreparationThrows() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        empty.start();
        try {
            // group 5 has no jobs: with its device info read it ends at once as success
            DataSyncController.getInstance().startSyncToLocal(null, 5, false, listener);
            BaseConst.mServerUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
            DataSyncController.getInstance().startSyncToLocal(null, 5, false, listener);
            assertEquals("[success, failed]", new ArrayList<String>(results).toString());
        } finally {
            empty.stop(0);
        }
    }

    private static BillEntity bill(String id) {
        BillEntity bill = new BillEntity();
        bill.BillID = id;
        bill.TableID = "T01";
        bill.CreateTime = "2024-01-01 12:00:00";
        bill.SumToPay = 38;
        return bill;
    }

    /**
     * Bills written locally reach the stand-in through DataUploadController: one queued by the change
     * observer (once, with the delete controller alive), one written before, through the first-load seeding.
     * Payment rows are queued; back counts are seeded and matched by backID.
     */
    @Test
    public void localBillsReachCloudThroughUploadController() throws Exception {
        DataUploadController controller = DataUploadController.getInstance();
        DeleteDataController.getInstance();
        controller.dettachDb();
        new BillDao().insert(bill("B1"));
        BackCountEntity back = new BackCountEntity();
        back.setBackID("BK1");
        back.setBillID("B1");
        assertTrue(new BackCountDao().insert(back));
        controller.attachDb();
        try {
            assertTrue(new BillDao().insert(bill("B2")));
            PaymentEntity pay = new PaymentEntity();
            pay.setPayMentID("P2");
            pay.setBillID("B2");
            pay.setSumPaid("38");
            assertTrue(new PaymentDao().insert(pay));
            TableKeyDao keys = new TableKeyDao();
            assertEquals(0, keys.findByFlag("bi_Bill", "B2").get(0).Flag);
            assertEquals(1, keys.findByFlag("bi_BillPayment", "B2").size());

            BackCountUpload backUpload = new BackCountUpload();
            backUpload.setFirstLoad(true);
            backUpload.run();
            assertEquals(1, keys.findByFlag("bi_backcount", "BK1").get(0).Flag);

            controller.startUploadToServer(RuntimeEnvironment.getApplication());
            List<String> found = new ArrayList<String>();
            for (int i = 0; i < 100 && found.size() < 2; i++) {
                Thread.sleep(100);
                BillListRsp rsp = ApiCore.requestSync(new BaseReq("BillManager", "billList"), BillListRsp.class);
                found.clear();
                for (BillEntity bill : rsp.data) {
                    found.add(bill.BillID + "=" + bill.SumToPay);
                }
                Collections.sort(found);
            }
            assertEquals("[B1=38.0, B2=38.0]", found.toString());
        } finally {
            controller.stopUploadToServer();
            controller.dettachDb();
            Thread.sleep(1000); // the loop ends its pass and the pool its jobs before the database closes
        }
    }

    /** A 5003 reply makes the client fetch a token with the phone and password settings and send the request again. */
    @Test
    public void tokenErrorFetchesTokenAndResends() throws Exception {
        SettingDao settings = new SettingDao();
        settings.put("phone", "13800000000");
        settings.put("psw", "123456");
        BaseConst.mServerEasyUrl = server.getUrl();
        server.setTokenRequired(true);
        final BaseRsp[] rsp = new BaseRsp[1];
        Thread call = new Thread() {
            @Override
            public void run() {
                rsp[0] = ApiCore.requestSync(new BaseReq("UserManager", "userList"), UserListRsp.class);
            }
        };
        call.start();
        call.join(30000);
        assertNotNull(BaseConst.token);
        assertEquals(1, rsp[0].code);
        assertEquals(2, ((UserListRsp) rsp[0]).data.size());
    }
}
