package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;

import cn.renreria.service.PosService;
import cn.renreria.service.PosServiceManager;

import com.HWLib;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.DepartDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.entity.PrintMoniteEntity;
import com.norrilio.core.manager.PrintMoniteManager;
import com.norrilio.core.utils.DataUtils;
import com.norrilio.core.utils.PrintUtil;
import com.norrilio.core.utils.Printer;
import com.norrilio.core.utils.PrinterService;
import com.renravia.salestranslite.PrintKKONE;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.PrinterServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintTest.RecordingUsbConnection.class)
public class PrintTest {

    private static final byte[] INIT = {0x1b, 0x61, 0x00};
    private static final byte[] LARGE = {0x1d, 0x21, 0x11};
    private static final byte[] CUT = {0x1d, 0x56, 0x42, 0x00};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private String spoolBefore;
    private String jzModeBefore;
    private File spool;
    private File received;
    private PrinterServer printer;

    @Before
    public void setUp() throws Exception {
        HWLib.init(app, null);
        ApiCore.mContext = app;
        DBPool.getInstance().init(app);
        spoolBefore = DataUtils.PrinterFileTemp;
        jzModeBefore = ConstCore.jzSingleMode;
        spool = tmp.newFolder("spool");
        received = tmp.newFolder("received");
        DataUtils.PrinterFileTemp = spool.getPath();
        ConstCore.mPrinterIp = "";
    }

    @After
    public void tearDown() {
        if (printer != null) {
            printer.stop();
        }
        DataUtils.PrinterFileTemp = spoolBefore;
        ConstCore.jzSingleMode = jzModeBefore;
        ConstCore.mPrinterIp = null;
        HWLib.init(app, null);
        DBPool.getInstance().destroy();
    }

    /** A kitchen slip and a label are spooled, and PrinterService's pass sends both to the printers. */
    @Test
    public void kitchenSlipAndLabelArePrintedBySpoolPass() throws Exception {
        addDepart("D1", "0");
        addDepart("D2", "2");
        BillEntity bill = bill("B1");
        List<BillItemEntity> items = new ArrayList<BillItemEntity>(Arrays.asList(
                item("B1", "BI1", "D1", "宫保鸡丁", 1, 0), item("B1", "BI2", "D2", "奶茶", 2, 0)));

        assertTrue(PrintCore.printPartOrder(bill, items));
        assertEquals(2, spool.list().length);

        printer = new PrinterServer(received, 9100, 4000, 0, 0);
        Robolectric.buildService(PrinterService.class).create().get().printSubBill();

        List<byte[]> jobs = awaitPrinted(2);
        assertEquals(0, spool.list().length);
        byte[] slip = startsWith(jobs.get(0), INIT) ? jobs.get(0) : jobs.get(1);
        byte[] label = slip == jobs.get(0) ? jobs.get(1) : jobs.get(0);
        assertTrue(startsWith(slip, INIT) && contains(slip, LARGE) && contains(slip, CUT));
        assertTrue(contains(slip, gbk("名称:宫保鸡丁\r\n")));
        String tspl = new String(label, "GBK");
        assertTrue(tspl, tspl.startsWith("SIZE 48 mm,30 mm\r\nGAP 10 mm,0 mm\r\n"));
        assertTrue(tspl, tspl.contains("CLS\r\nTEXT 5,0,\"TSS24.BF2\",0,1,1,\"牌号:T1\"\r\n"));
        assertTrue(tspl, tspl.contains("\"奶茶\"\r\n") && tspl.endsWith("PRINT 2,1\r\n"));

        // the service's print loop ends when the service is destroyed
        ServiceController<PrinterService> service = Robolectric.buildService(PrinterService.class).create().startCommand(0, 1);
        Field loop = PrinterService.class.getDeclaredField("printThread2");
        loop.setAccessible(true);
        Thread thread = (Thread) loop.get(service.get());
        service.destroy();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    /** The checkout receipt of a paid bill goes straight to the first receipt printer. */
    @Test
    public void checkoutReceiptReachesNetworkPrinter() throws Exception {
        new SettingDao().put("printerIp", "127.0.0.1");
        BillEntity bill = bill("B2");
        addPayment("B2", "现金", "50");
        printer = new PrinterServer(received, 9100, 4000, 0, 0);

        PrintCore.printPayCheckBill(bill);

        byte[] receipt = awaitPrinted(1).get(0);
        assertTrue(startsWith(receipt, INIT) && contains(receipt, LARGE) && contains(receipt, CUT));
        assertTrue(contains(receipt, gbk("【结账单】")) && contains(receipt, gbk("现金")));
    }

    /** The receipts of one checkout share a PrintUtil; a later bill does not carry an earlier bill's gifts. */
    @Test
    public void laterReceiptOfOneCheckoutHasNoEarlierGifts() throws Exception {
        new SettingDao().put("printerIp", "127.0.0.1");
        ConstCore.jzSingleMode = "5002";
        BillEntity gifted = bill("B3");
        BillItemEntity gift = item("B3", "BI3", "D1", "果盘", 1, 1);
        gift.setMenuPrice(30);
        gifted.itemList = new ArrayList<BillItemEntity>(Collections.singletonList(gift));
        BillEntity plain = bill("B4");
        plain.itemList = new ArrayList<BillItemEntity>(Collections.singletonList(item("B4", "BI4", "D1", "绿茶", 1, 0)));
        printer = new PrinterServer(received, 9100, 4000, 0, 0);

        PrintUtil pu = new PrintUtil();
        pu.PrintCheckOut(gifted, new ArrayList<PaymentEntity>(), 0, 0, 0);
        byte[] first = awaitPrinted(1).get(0);
        pu.PrintCheckOut(plain, new ArrayList<PaymentEntity>(), 0, 0, 0);
        List<byte[]> jobs = awaitPrinted(2);
        byte[] second = Arrays.equals(jobs.get(0), first) ? jobs.get(1) : jobs.get(0);

        assertTrue(contains(first, gbk("赠送")));
        assertFalse(contains(second, gbk("赠送")));
    }

    /** With printerIp "usb", the checkout receipt goes out through the USB receipt printer. */
    @Test
    public void usbReceiptReachesUsbDevice() throws Exception {
        new SettingDao().put("printerIp", "usb");
        BillEntity bill = bill("B5");
        addPayment("B5", "现金", "20");
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface intf = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_PRINTER, 1, 2);
        intf.setEndpoints(new UsbEndpoint[]{out});
        UsbConfiguration config = new UsbConfiguration(1, null, 0, 0);
        config.setInterfaces(new UsbInterface[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1137, 85, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        ((ShadowUsbManager) Shadow.extract(usb)).addOrUpdateUsbDevice(device, true);

        PrintCore.printPayCheckBill(bill);

        byte[] receipt = RecordingUsbConnection.awaitWritten(CUT);
        assertTrue(contains(receipt, gbk("【结账单】\r\n")) && contains(receipt, gbk("现金")));
    }

    /** On the POS model with the built-in printer, the pre-bill is also printed there. */
    @Test
    public void preBillReachesBuiltInPrinter() throws Exception {
        HWLib.init(app, "QUAD-CORE A64 p1");
        PosServiceManager.getInstance().init(app);
        PosService.PRINTED.clear();
        BillEntity bill = bill("B6");
        new BillDao().insert(bill);

        OrderCore.printPayOrder(bill, false, 0, 0, 0);

        assertEquals(1, PosService.PRINTED.size());
        byte[] raster = PosService.PRINTED.get(0);
        assertTrue(raster.length > 0 && raster.length % 48 == 0);
    }

    /** A spooled KKONE sales record is posted to the sales-report address and leaves the spool. */
    @Test
    public void kkoneSalesRecordIsPosted() throws Exception {
        printer = new PrinterServer(received, 0, 0, 0, 0);
        new SettingDao().put("KKONEUrl", printer.getReportUrl());
        BillEntity bill = bill("B7");
        PrintKKONE kkone = new PrintKKONE();
        kkone.setPrintFile(true);
        kkone.setFilePath(spool.getPath());
        kkone.setPrinterType(5);
        kkone.init("127.0.0.1", 0);
        kkone.writeData(bill, Collections.singletonList(item("B7", "BI7", "D1", "绿茶", 2, 0)), true);
        kkone.close();

        Printer.printFile(spool.getPath());

        assertEquals(0, spool.list().length);
        File[] posted = received.listFiles((d, n) -> n.endsWith(".json"));
        assertEquals(1, posted.length);
        String json = new String(Files.readAllBytes(posted[0].toPath()), "UTF-8");
        assertTrue(json, json.contains("\"docNo\":\"B7\"") && json.contains("\"netQty\":2.0"));
    }

    /** The spool monitor lists the slips older than the age it is asked for. */
    @Test
    public void monitorListsSlipsOlderThanGivenAge() throws Exception {
        addDepart("D1", "0");
        BillEntity bill = bill("B8");
        PrintCore.printPartOrder(bill, new ArrayList<BillItemEntity>(
                Collections.singletonList(item("B8", "BI8", "D1", "绿茶", 1, 0))));
        File slip = spool.listFiles()[0];
        slip.setLastModified(System.currentTimeMillis() - 10000);

        List<PrintMoniteEntity> old = PrintMoniteManager.getInstance().getPrintMoniteList(5000);
        assertEquals(1, old.size());
        assertEquals("B8", old.get(0).billId);
        assertTrue(PrintMoniteManager.getInstance().getPrintMoniteList(30000).isEmpty());
    }

    /** Records what the USB host writes to the bulk endpoint of the interfaces the code claims. */
    @Implements(UsbDeviceConnection.class)
    public static class RecordingUsbConnection extends ShadowUsbDeviceConnection {
        private static final ByteArrayOutputStream WRITTEN = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            boolean claimed = super.claimInterface(intf, force);
            final InputStream in = getOutgoingDataStream();
            synchronized (WRITTEN) {
                WRITTEN.reset();
            }
            Thread reader = new Thread(() -> {
                byte[] buf = new byte[1024];
                int n;
                try {
                    while ((n = in.read(buf)) != -1) {
                        synchronized (WRITTEN) {
                            WRITTEN.write(buf, 0, n);
                        }
                    }
                } catch (Exception e) {
                    // the writing side has gone
                }
            });
            reader.setDaemon(true);
            reader.start();
            return claimed;
        }

        static byte[] awaitWritten(byte[] last) throws InterruptedException {
            for (int i = 0; i < 50; i++) {
                synchronized (WRITTEN) {
                    if (contains(WRITTEN.toByteArray(), last)) {
                        return WRITTEN.toByteArray();
                    }
                }
                Thread.sleep(100);
            }
            synchronized (WRITTEN) {
                return WRITTEN.toByteArray();
            }
        }
    }

    private List<byte[]> awaitPrinted(int count) throws Exception {
        File[] files = new File[0];
        for (int i = 0; i < 100 && files.length < count; i++) {
            Thread.sleep(100);
            files = received.listFiles((d, n) -> n.startsWith("print-") && n.endsWith(".bin"));
        }
        assertEquals(count, files.length);
        List<byte[]> jobs = new ArrayList<byte[]>();
        for (File f : files) {
            jobs.add(Files.readAllBytes(f.toPath()));
        }
        return jobs;
    }

    private static BillEntity bill(String billId) {
        BillEntity bill = new BillEntity();
        bill.BillID = billId;
        bill.TableID = "T1";
        bill.TableName = "A1";
        bill.PeopleCount = 2;
        bill.CreateTime = "2024-05-01 12:00:00";
        bill.CheckOutTime = "2024-05-01 13:00:00";
        bill.itemList = new ArrayList<BillItemEntity>();
        return bill;
    }

    private static BillItemEntity item(String billId, String itemId, String departId, String name, float amount, int sent) {
        BillItemEntity item = new BillItemEntity();
        item.setBillID(billId);
        item.setBillItemID(itemId);
        item.setDepartID(departId);
        item.setMenuName(name);
        item.setMenuUnitName("份");
        item.setAmountOrder(amount);
        item.setMenuPrice(12);
        item.setIsSentMenu(sent);
        item.setCreatePerson("张三");
        item.setCreatePersonID("U1");
        item.setCreateTime("2024-05-01 12:05:00");
        return item;
    }

    private static void addDepart(String departId, String printerType) {
        DepartEntity depart = new DepartEntity();
        depart.DepartID = departId;
        depart.DepartName = departId;
        depart.printerIP = "127.0.0.1";
        depart.PrinterType = printerType;
        depart.isPrintTotalSingle = "0";
        new DepartDao().insert(depart);
    }

    private static void addPayment(String billId, String subject, String sum) {
        PaymentEntity payment = new PaymentEntity();
        payment.setPayMentID(billId + "-P1");
        payment.setBillID(billId);
        payment.setSubjectName(subject);
        payment.setSumPaid(sum);
        new PaymentDao().insert(payment);
    }

    private static byte[] gbk(String text) throws Exception {
        return text.getBytes("GBK");
    }

    private static boolean startsWith(byte[] data, byte[] head) {
        return data.length >= head.length && Arrays.equals(Arrays.copyOf(data, head.length), head);
    }

    private static boolean contains(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return true;
            }
        }
        return false;
    }
}
