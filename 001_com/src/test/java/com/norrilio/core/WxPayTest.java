package com.norrilio.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.HWLib;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.wx.WXPayHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.PrinterServer;
import standin.WxPayServer;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    /** The partner key WXPayHandler signs with. */
    private static final String KEY = "YOUR_WX_PARTNER_KEY";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private WxPayServer pay;

    @Before
    public void setUp() {
        HWLib.init(RuntimeEnvironment.getApplication());
        DBPool.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (pay != null) {
            pay.stop();
        }
        ConstCore.mPrinterIp = null;
        DBPool.getInstance().destroy();
    }

    /** The pre-bill prints the code_url of the stand-in's unified order as its QR code. */
    @Test
    public void preBillCarriesCodeUrl() throws Exception {
        pay = new WxPayServer(0, KEY);
        SettingDao settings = new SettingDao();
        settings.put("WxPayOrderUrl", pay.getOrderUrl());
        settings.put("printerIp", "127.0.0.1");
        settings.put("isMain", "1");
        settings.put("storeName", "一号店");
        ConstCore.init();

        BillEntity bill = new BillEntity();
        bill.BillID = "B1001";
        bill.TableName = "A1";
        bill.SumToPay = 88.5f;
        bill.itemList = new ArrayList<BillItemEntity>();

        PrinterServer printer = new PrinterServer(tmp.getRoot(), 9100, 4000, 0, 0);
        File[] printed;
        try {
            OrderCore.printPayOrder(bill, false, 0, 0, 0);
            for (int i = 0; (printed = tmp.getRoot().listFiles((d, n) -> n.endsWith(".bin"))).length == 0 && i < 50; i++) {
                Thread.sleep(100);
            }
        } finally {
            printer.stop();
        }

        String qr = qrText(Files.readAllBytes(printed[0].toPath()));
        assertTrue(qr, qr != null && qr.startsWith("weixin://wxpay/bizpayurl?out_trade_no=B1001-")
                && qr.contains("&total_fee=8850&prepay_id=wx"));
    }

    /** An order whose signature does not match the service's key is refused and gives no pay URL. */
    @Test
    public void signatureMismatchIsRefused() throws Exception {
        pay = new WxPayServer(0, "OTHER_KEY");
        new SettingDao().put("WxPayOrderUrl", pay.getOrderUrl());

        assertNull(WXPayHandler.getWxPayUrl("一号店结账", "B1002-1", 100));
    }

    /** The text of the ESC/POS QR store command (GS ( k pL pH 31 50 30). */
    private static String qrText(byte[] data) throws Exception {
        for (int i = 0; i + 8 <= data.length; i++) {
            if (data[i] == 0x1d && data[i + 1] == 0x28 && data[i + 2] == 0x6b && data[i + 5] == 0x31
                    && data[i + 6] == 0x50 && data[i + 7] == 0x30) {
                int len = (data[i + 3] & 0xff) + (data[i + 4] & 0xff) * 256 - 3;
                return new String(data, i + 8, len, "UTF-8");
            }
        }
        return null;
    }
}
