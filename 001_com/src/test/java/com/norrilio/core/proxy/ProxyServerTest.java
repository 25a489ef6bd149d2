package com.norrilio.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.OrderCore;
import com.norrilio.core.api.BaseMsg;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.BaseUtil;
import com.norrilio.core.api.HttpQuery;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.proxy.httpserver.HTTPServer;
import com.norrilio.core.proxy.httpserver.ServerRunner;
import com.norrilio.core.utils.DataUtils;
import com.norrilio.core.utils.Utils;
import com.renravia.proxy.service.helper.WaterBarHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Port 8181 server (HTTPServer through ServerRunner), requests over loopback. */
@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {
    private static final String URL = "http://127.0.0.1:8181";
    private SQLiteDatabase db;
    private String printerIp;

    @Before
    public void setUp() throws Exception {
        stopServer(); // 另一测试留下的服务与数据库
        DBPool.getInstance().destroy();
        db = DBPool.getInstance().init(RuntimeEnvironment.getApplication()).getWritableDatabase();
        row("tb_TableArea", "TableAreaID", "A1", "TableAreaName", "大厅");
        row("tb_TableType", "TableTypeID", "TT1", "TableTypeName", "散台", "ServiceRate", "0", "PriceRate", "1", "BalconyCost", "0");
        row("tb_Table", "TableID", "T01", "TableName", "T01", "TableTypeID", "TT1", "TableAreaID", "A1", "TableState", "1", "BillID", "B1");
        row("tb_Table", "TableID", "T02", "TableName", "T02", "TableTypeID", "TT1", "TableAreaID", "A1", "TableState", "0");
        row("bi_Bill", "BillID", "B1", "TableID", "T01", "TableName", "T01", "TableAreaID", "A1", "TableTypeID", "TT1", "PeopleCount", "2",
                "IsCheckOuting", "0", "IsArchived", "0", "SumOfConsume", "30", "SumToPay", "30", "DiscountRate", "1", "CreateTime", "2024-05-01 12:00:00");
        row("bi_BillItem", "BillItemID", "I1", "BillID", "B1", "MenuID", "M1", "MenuName", "鱼香肉丝", "AmountOrder", "1", "AmountCancel", "0",
                "MenuPrice", "30", "DiscountRate", "1", "IsPrinted", "0");
        row("mn_Menu", "MenuID", "M1", "MenuName", "鱼香肉丝", "MenuTypeID", "MT1", "MenuUnit", "份", "MenuPrice1", "30", "mIsNull", "0");
        row("pv_User", "UserID", "U1", "UserName", "张三", "Password", Utils.md5("123"), "StopFlag", "0");
        row("tb_Book", "BookID", "K1", "storeId", "S1", "Status", "0");
        row("bi_Shift", "ShiftID", "SH1", "ShiftPersonID", "U1", "IsArchived", "0");
        printerIp = ConstCore.mPrinterIp;
        ConstCore.mPrinterIp = "127.0.0.1";
        ApiCore.mContext = RuntimeEnvironment.getApplication();
        ServerRunner.run(HTTPServer.class);
    }

    @After
    public void tearDown() throws Exception {
        stopServer();
        ConstCore.mIsMain = true;
        ConstCore.mMainHttpServer = null;
        ConstCore.mPrinterIp = printerIp;
        ApiCore.mContext = null;
        for (String name : spool()) {
            new File(DataUtils.PrinterFileTemp, name).delete();
        }
        DBPool.getInstance().destroy();
    }

    /** One command of each group, plain and DES, answers from this database. */
    @Test
    public void commandsAnswerPlainAndDes() throws Exception {
        String[][] commands = {
                {"大厅", "TableManager", "obtainTableArea"},
                {"\"BillID\":\"B1\"", "BillManager", "queryBill", "billId", "B1"},
                {"\"code\":1", "MenuService", "addCookWay", "itemEntity", "{\"BillItemID\":\"I1\"}", "cookWay", "少辣"},
                {"T02", "DataService", "getTableList"},
                {"鱼香肉丝", "MenuManager", "menuList"},
                {"张三", "UserManager", "userLogin", "UserID", "U1", "Password", "123"},
                {"暂无交班数据", "InternetUsersTest", "obtainNextCYShift", "UserID", "U1"},
                {"\"code\":1", "MemberService", "saveMemberCredit", "amount", "50", "payType", "0",
                        "result", "{\"code\":1,\"data\":{\"serialNO\":\"SN1\"}}", "ChargePerson", "张三", "ChargePersonID", "U1"},
                {"\"code\":1", "BookService", "cancelBook", "bookId", "K1"},
                {"\"code\":1", "PrintService", "printBack", "tableName", "T01", "peopleCount", "2",
                        "billItem", "{\"BillItemID\":\"I1\",\"BillID\":\"B1\",\"MenuName\":\"鱼香肉丝\",\"AmountCancel\":1}"},
        };
        for (String[] c : commands) {
            for (boolean des : new boolean[]{false, true}) {
                String reply = call(des, c);
                assertTrue(c[1] + "." + c[2] + (des ? " des: " : ": ") + reply, reply.contains(c[0]));
            }
        }
        assertEquals("少辣", value("select CookWay from bi_BillItem where BillItemID=?", "I1"));
        assertEquals("2", value("select count(*) from bi_BillPayment where BillID=?", "SN1"));
        assertEquals("2", value("select count(*) from bookStatus where BookID=?", "K1"));
        assertTrue(spool().toString(), spool().toString().contains("Part-Back_B1"));
        // the values of a GET form arrive decoded
        read(new URL(URL + "/?action=MenuService&cmd=addCookWay&itemEntity=%7B%22BillItemID%22%3A%22I1%22%7D"
                + "&cookWay=%E5%BE%AE%E8%BE%A3").openStream());
        assertEquals("微辣", value("select CookWay from bi_BillItem where BillItemID=?", "I1"));

        // 手持机：明文 getTxt 回 GBK 文本，DES 时回加密文本；HT 换台按目标台的类型
        HttpURLConnection conn = (HttpURLConnection) new URL(URL + "/?action=RouteServer&cmd=getTxt&dataType=menu").openConnection();
        assertTrue(new String(read(conn.getInputStream()), "GBK").contains("鱼香肉丝"));
        assertEquals("text/plain; charset=GBK", conn.getContentType());
        assertTrue(call(true, new String[]{"", "RouteServer", "getTxt", "dataType", "menu"}).contains("鱼香肉丝"));
        String ht = call(false, new String[]{"", "RouteServer", "RequestTxt", "data", "HT   001T01     T02"});
        assertTrue(ht, ht.contains("换台成功"));
        String blank = call(false, new String[]{"", "RouteServer", "RequestTxt", "data", "   "});
        assertTrue(blank, blank.contains("请求数据错误"));
        assertEquals("T02", value("select TableID from bi_Bill where BillID=?", "B1"));
    }

    /** Unknown action and missing cmd answer the error JSON, plain and DES. */
    @Test
    public void badRequestsAnswerErrorJson() throws Exception {
        String unknown = HttpQuery.getHtmlSourcePost(URL, "action=NoSuchService&cmd=list", 20000, null);
        assertTrue(unknown, unknown.startsWith("{\"code\":0,\"message\":\"java.lang.ClassNotFoundException"));
        assertEquals("{\"code\":0,\"message\":\"没有action 或 cmd\"}", HttpQuery.getHtmlSourcePost(URL, "action=TableManager", 20000, null));
        String des = HttpQuery.getHtmlSourcePost(URL, "d=" + java.net.URLEncoder.encode(BaseUtil.encodeDes("action=TableManager", true), "UTF-8"), 20000, null);
        assertEquals("{\"code\":0,\"message\":\"没有action 或 cmd\"}", BaseUtil.decodeDesJson(des, true));
    }

    /**
     * A secondary (isMain 0, mainDevIp 127.0.0.1) checks out through OrderProxy; the main terminal's
     * server, answering from the same database in this JVM, writes the bill. *Manager commands reach
     * it through WaterBarHelper.checkClientCall.
     */
    @Test
    public void secondaryForwardsToMain() throws Exception {
        row("sys_Setting", "DataType", "sys", "Attribute", "isMain", "Content", "0");
        row("sys_Setting", "DataType", "sys", "Attribute", "mainDevIp", "Content", "127.0.0.1");
        ConstCore.init();
        assertEquals(URL, ConstCore.mMainHttpServer);

        PaymentEntity wx = new PaymentEntity();
        wx.setPayMentID("P1");
        wx.setBillID("B1");
        wx.setSubjectID("008");
        wx.setSubjectName("微信");
        wx.setSumPaid("30");
        wx.setPaySum("30");
        List<PaymentEntity> pays = new ArrayList<>();
        pays.add(wx);
        CheckOutData data = OrderCore.checkOutOrder("B1", 30, 30, 30, pays, 0, false, 0, 0, true);
        assertEquals(1, data.code);
        assertEquals("2", value("select IsCheckOuting from bi_Bill where BillID=?", "B1"));
        assertEquals("008", value("select SubjectID from bi_BillPayment where BillID=?", "B1"));

        Map<String, String> menus = new HashMap<>();
        menus.put("action", "MenuManager");
        menus.put("cmd", "menuList");
        String forwarded = WaterBarHelper.checkClientCall(menus);
        assertTrue(forwarded, forwarded.contains("鱼香肉丝"));
    }

    /** What MenuProxy and OrderProxy send is what the main terminal's commands read. */
    @Test
    public void proxiesSendWhatMainReads() throws Exception {
        ConstCore.mMainHttpServer = URL;
        assertTrue(MenuProxy.bffDiscountMenu("B1", "M1", "0.8"));
        assertEquals("0.8", value("select DiscountRate from bi_BillItem where BillItemID=?", "I1"));
        assertTrue(OrderProxy.handOverShift(new ArrayList<>(), new ArrayList<>(), 30, 0, 30, 25, 5, "U1", "张三",
                false, false, false, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "100"));
        assertEquals("25.0", value("select SumPaid from bi_Shift where ShiftID=?", "SH1"));
    }

    private static void stopServer() throws Exception {
        ServerRunner.stop();
        Field server = ServerRunner.class.getDeclaredField("SERVER");
        server.setAccessible(true);
        server.set(null, null);
    }

    private static String call(boolean des, String[] c) {
        Map<String, String> map = new HashMap<>();
        for (int i = 3; i < c.length; i += 2) {
            map.put(c[i], c[i + 1]);
        }
        BaseReq req = new BaseReq(c[1], c[2], map, des);
        req.setUrl(URL);
        return new BaseMsg<Object>(req).rawCommit();
    }

    private void row(String table, String... kv) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            cv.put(kv[i], kv[i + 1]);
        }
        db.insertOrThrow(table, null, cv);
    }

    private String value(String sql, String arg) {
        Cursor c = DBPool.getInstance().getReadDb().rawQuery(sql, new String[]{arg});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private static List<String> spool() {
        String[] names = new File(DataUtils.PrinterFileTemp).list();
        List<String> list = new ArrayList<>();
        if (names != null) {
            Collections.addAll(list, names);
        }
        return list;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
