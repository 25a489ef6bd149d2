package com.norrilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.DeviceInfoEntity;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.PaymentEntity;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableMenuEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.data.sync.AbsDataSync;
import com.norrilio.core.db.DBPool;
import com.norrilio.core.db.DbHelper;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.BookDao;
import com.norrilio.core.db.dao.BookStatusDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.PaymentDao;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.db.dao.TableAreaDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.entity.AccountServer;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.MenuCoreEntity;
import com.norrilio.core.entity.NameValue;
import com.norrilio.core.proxy.service.rsp.CopyTableRsp;
import com.norrilio.core.utils.IDUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Order, table, dish and shift jobs of the main terminal, on a database the test fills. */
@RunWith(RobolectricTestRunner.class)
public class CoresTest {
    private static final String USER = "U1";

    @Before
    public void setUp() {
        DBPool.getInstance().destroy();
        DBPool.getInstance().init(RuntimeEnvironment.getApplication());
        SettingDao settings = new SettingDao();
        settings.put("isMain", "1");
        settings.put("StoreId", "S1");
        ConstCore.init();

        TableAreaEntity area = new TableAreaEntity();
        area.tableAreaId = "A1";
        area.tableAreaName = "大厅";
        new TableAreaDao().insert(area);
        new TableTypeDao().insert(tableType("TT1"));
        for (String id : new String[]{"T1", "T2", "T3"}) {
            TableEntity table = new TableEntity();
            table.tableId = id;
            table.tableName = id;
            table.TableAreaID = "A1";
            table.TableTypeID = "TT1";
            new TableDao().insert(table);
        }
        new MenuDao().insert(menu("M1", 1));
        new MenuDao().insert(menu("M2", 0));
    }

    @After
    public void tearDown() {
        DBPool.getInstance().destroy();
        ConstCore.mStoreId = null;
        ConstCore.mPayMethod = "0";
        DataCore.mTablesLoad = null;
        DataCore.tableViews = null;
    }

    /** Open a table and send two dishes: the bill carries both, and its totals are recounted. */
    @Test
    public void openTableAndSendTwoDishes() {
        String day = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyyMMdd"));
        String billId = openAndSend("T1");

        assertTrue(billId.startsWith("S1-T1-" + day));
        assertEquals(1, new TableDao().findBy("T1").tableState);
        List<TableView> views = DataCore.getTableViews();
        assertEquals(3, views.size());
        for (TableView view : views) {
            assertEquals("T1".equals(view.getTableId()) ? billId : null, view.getBillId());
        }
        BillEntity bill = new BillDao().findByBillID(billId);
        assertEquals(45f, bill.SumOfConsume, 0.001f);
        assertEquals(45f, bill.SumToPay, 0.001f);
        BillItemEntity m1 = item(billId, "M1");
        assertEquals(2f, m1.getAmountOrder(), 0.001f);
        // the kitchen slip reads the by-season flag of the dish through its bill item
        assertEquals(1, new BillItemDao().findBySeasonById(m1.getBillItemID()));
    }

    /** Return one of two portions of a dish and discount the other dish to 80%. */
    @Test
    public void returnOneDishAndDiscountAnother() {
        String billId = openAndSend("T1");
        List<BillItemEntity> items = new BillItemDao().findByBillID(billId);

        List<MenuCoreEntity> back = new ArrayList<MenuCoreEntity>();
        back.add(core(item(billId, "M1"), 1, null));
        assertTrue(MenuCore.backMenu(back, items));
        assertTrue(MenuCore.singleDiscountMenu(Collections.singletonList(core(item(billId, "M2"), 0, "0.8"))));

        assertEquals(1f, item(billId, "M1").getAmountCancel(), 0.001f);
        BillEntity bill = new BillDao().findByBillID(billId);
        assertEquals(35f, bill.SumOfConsume, 0.001f);
        assertEquals(5f, bill.SumForDiscount, 0.001f);
        assertEquals(30f, bill.SumToPay, 0.001f);
    }

    /** Pre-checkout, then cash 50 for 45: change is booked and the table is free again. */
    @Test
    public void preCheckoutThenCashCheckout() {
        String billId = openAndSend("T1");

        assertNotNull(OrderCore.retPayOrder(new BillDao().query(billId), false, false, 0, 0));
        assertEquals(1, new BillDao().findByBillID(billId).IsCheckOuting);
        assertEquals(3, new TableDao().findBy("T1").tableState);

        CheckOutData data = OrderCore.retCheckOutOrder(billId, 45, 50, 45, cash(billId, "50"), 0, false, 0, 0);

        assertEquals(1, data.code);
        BillEntity returned = data.payMapList.get(0).billEntity;
        assertEquals(-5f, returned.SumOfCashBack, 0.001f);
        BillEntity bill = new BillDao().findByBillID(billId);
        assertEquals(2, bill.IsCheckOuting);
        assertEquals(45f, bill.SumPaid, 0.001f);
        assertEquals(returned.SumOfCashPaid, bill.SumOfCashPaid, 0.001f);
        assertEquals(returned.SumOfCashBack, bill.SumOfCashBack, 0.001f);
        assertEquals("001", bill.SubjectID);
        List<PaymentEntity> payments = new PaymentDao().findById(billId);
        assertEquals(1, payments.size());
        assertEquals(45f, Float.parseFloat(payments.get(0).getSumPaid()), 0.001f);
        assertEquals(0, new TableDao().findBy("T1").tableState);
    }

    /** Reverse a cash checkout: payments are offset, the bill is open again on its occupied table. */
    @Test
    public void reverseCheckout() {
        String billId = checkedOut("T1");

        assertTrue(OrderCore.reverseOrder(new BillDao().findByBillID(billId)));

        BillEntity bill = new BillDao().findByBillID(billId);
        assertEquals(0, bill.IsCheckOuting);
        assertEquals(45f, bill.SumToPay, 0.001f);
        // the cash payment is offset by a reversal row
        float paid = 0;
        for (PaymentEntity pay : new PaymentDao().findById(billId)) {
            paid += Float.parseFloat(pay.getSumPaid());
        }
        assertEquals(0f, paid, 0.001f);
        assertEquals(1, new TableDao().findBy("T1").tableState);
    }

    /** Shift handover closes the user's shift and archives the settled bills into it. */
    @Test
    public void shiftHandoverArchivesSettledBills() {
        ShiftEntity shift = new ShiftEntity();
        shift.setShiftID("SH1");
        shift.setShiftPersonID(USER);
        new ShiftDao().insert(shift);
        String billId = checkedOut("T1");

        AccountServer account = DataCore.getAccountServer();
        assertEquals(1, account.bill_List.size());
        assertEquals(2, account.rc_List.size());
        // the recharge subjects are listed once, however often the list is read
        int subjects = account.getSub_List().size();
        assertEquals(subjects, account.getSub_List().size());

        assertTrue(OrderCore.handOverShift(account.bill_List, account.shift_pay_List, 45, 0, 45, 45, 0,
                USER, "张三", false, false, false, new ArrayList<NameValue>(), new ArrayList<NameValue>(),
                new ArrayList<NameValue>(), ""));

        BillEntity bill = new BillDao().findByBillID(billId);
        assertEquals(1, bill.IsArchived);
        assertEquals("SH1", bill.ShiftID);
        List<ShiftEntity> closed = new ShiftDao().findByIsArchived(USER, "1");
        assertEquals(1, closed.size());
        assertEquals(45f, Float.parseFloat(closed.get(0).getSumPaid()), 0.001f);
        assertEquals(1, closed.get(0).getPaymentCount());
        assertTrue(DataCore.getAccountServer().bill_List.isEmpty());
    }

    /** A database upgrade keeps the shift and payment rows that are not uploaded yet. */
    @Test
    public void upgradeKeepsShiftAndPaymentRows() {
        SQLiteDatabase db = DBPool.getInstance().getWriteDb();
        db.execSQL("insert into member_nextshift(RecNo,amount,isupload) values(?,?,?)", new Object[]{"R1", "50", 0});
        db.execSQL("insert into ac_Payment(PaymentID,Amount) values(?,?)", new Object[]{"AP1", "20"});

        DBPool.getInstance().init(RuntimeEnvironment.getApplication()).onUpgrade(db, 21, DbHelper.DATABASE_VERSION);

        assertEquals(1, DatabaseUtils.queryNumEntries(db, "member_nextshift"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "ac_Payment"));
    }

    /** Copy a bill to two occupied tables: each copy holds its own items. */
    @Test
    public void copyBillToTwoTables() throws Exception {
        String src = openAndSend("T1");
        String b2 = openAndSend("T2");
        String b3 = openAndSend("T3");

        List<CopyTableRsp.CopyTableEntity> copies = TableCore.retCopyTable(USER, "张三",
                new BillDao().findByBillID(src), Arrays.asList(view("T2", b2), view("T3", b3)), false);
        Thread.sleep(300);

        assertEquals(2, copies.size());
        synchronized (OrderCore.class) {
            for (CopyTableRsp.CopyTableEntity copy : copies) {
                assertEquals(2, copy.billEntity.itemList.size());
                for (BillItemEntity it : copy.billEntity.itemList) {
                    assertEquals(copy.billEntity.BillID, it.getBillID());
                }
            }
        }
        assertEquals(4, new BillItemDao().findByBillID(b2).size());
        assertEquals(90f, new BillDao().findByBillID(b3).SumOfConsume, 0.001f);
        assertEquals(2, new BillItemDao().findByBillID(src).size());
    }

    /** Move one of five portions, two of them cancelled, to another bill: the old row keeps two. */
    @Test
    public void moveOnePortionKeepsCancelledOnes() {
        String src = openAndSend("T1");
        String dest = openAndSend("T2");
        BillItemEntity m1 = item(src, "M1");
        new BillItemDao().updateAmountOrder(m1.getBillItemID(), "5");
        new BillItemDao().update("BillItemID", m1.getBillItemID(), "AmountCancel", "2");

        assertTrue(MenuCore.changeTable(new BillDao().findByBillID(dest),
                Collections.singletonList(core(item(src, "M1"), 1, null))));

        BillItemEntity left = item(src, "M1");
        assertEquals(2f, left.getAmountOrder() - left.getAmountCancel(), 0.001f);
        assertEquals(2, new BillItemDao().findByMenuId(dest, "M1").size());
    }

    /** An unknown table is refused with 0 and no bill. */
    @Test
    public void openUnknownTable() {
        assertEquals(0, TableCore.openTable(USER, "张三", "B-X", "T9", "T9", "2", "A1", "TT1",
                false, false, "127.0.0.1", "T9"));
        assertNull(new BillDao().findByBillID("B-X"));
    }

    /** Rows mirrored by the sync (a booking, a table type with its auto menu) let a booked table open. */
    @Test
    public void bookedTableOpensOnSyncedRows() {
        TableTypeEntity type = tableType("TT2");
        type.tableMenuList = new TableMenuEntity();
        BookEntity book = new BookEntity();
        book.BookID = "BK1";
        book.storeId = "S1";
        book.TableID = "T2";
        book.TableName = "T2";
        book.Status = "0";
        Mirror mirror = new Mirror();
        mirror.save("tb_TableType", TableTypeEntity.class, Collections.singletonList(type));
        mirror.save("tb_Book", BookEntity.class, Collections.singletonList(book));

        assertEquals(1, TableCore.openTable(USER, "张三", IDUtils.newBillId("T2"), "T2", "T2", "4", "A1", "TT2",
                true, true, "127.0.0.1", "T2"));
        assertEquals("1", new BookDao().findByTableID("T2").Status);
        assertEquals(1, new BookStatusDao().findAll().size());
    }

    /** Device settings without a pay method still recount bills; the device id is read back. */
    @Test
    public void deviceSettingsKeepDefaults() {
        DeviceInfoEntity device = new DeviceInfoEntity();
        device.isMain = "1";
        device.storeId = "S1";
        ConstCore.saveDeviceInfo(device);

        String billId = openAndSend("T1");
        assertEquals(45f, new BillDao().findByBillID(billId).SumToPay, 0.001f);

        com.norrilio.core.windows.DataCore.getInstance().saveBaseDataToDB("S1", "D9");
        ConstCore.init();
        assertEquals("D9", ConstCore.mDevId);
    }

    private static String openAndSend(String tableId) {
        String billId = IDUtils.newBillId(tableId);
        assertEquals(1, TableCore.openTable(USER, "张三", billId, tableId, tableId, "2", "A1", "TT1",
                true, false, "127.0.0.1", tableId));
        BillEntity bill = new BillDao().findByBillID(billId);
        List<BillItemEntity> items = Arrays.asList(newItem(bill, "M1", 2, 10f), newItem(bill, "M2", 1, 25f));
        assertNotNull(OrderCore.retSendOrder(bill, items, false, false, false, false, false, false, false));
        return billId;
    }

    private static String checkedOut(String tableId) {
        String billId = openAndSend(tableId);
        OrderCore.retPayOrder(new BillDao().query(billId), false, false, 0, 0);
        assertEquals(1, OrderCore.retCheckOutOrder(billId, 45, 50, 45, cash(billId, "50"), 0, false, 0, 0).code);
        return billId;
    }

    private static List<PaymentEntity> cash(String billId, String paid) {
        PaymentEntity pay = new PaymentEntity();
        pay.setPayMentID(IDUtils.newBillPaymentID());
        pay.setBillID(billId);
        pay.setSubjectID("001");
        pay.setSubjectName("现金");
        pay.setExchangeRate("1");
        pay.setPaySum(paid);
        pay.setSumPaid(paid);
        return new ArrayList<PaymentEntity>(Collections.singletonList(pay));
    }

    private static BillItemEntity newItem(BillEntity bill, String menuId, float amount, float price) {
        BillItemEntity item = new BillItemEntity();
        item.setBillItemID(IDUtils.newBillItemId(bill.TableID));
        item.setBillID(bill.BillID);
        item.setMenuID(menuId);
        item.setMenuName(menuId);
        item.setAmountOrder(amount);
        item.setMenuPrice(price);
        item.setIsDiscount(1);
        item.setDiscountRate(1f);
        item.setCreateTime(TimeUtils.getCurrentTimeInString());
        return item;
    }

    private static BillItemEntity item(String billId, String menuId) {
        return new BillItemDao().findByMenuId(billId, menuId).get(0);
    }

    private static MenuCoreEntity core(BillItemEntity item, float num, String rate) {
        MenuCoreEntity entity = new MenuCoreEntity();
        entity.itemEntity = item;
        entity.num = num;
        entity.rate = rate;
        entity.reason = "退菜";
        return entity;
    }

    private static TableView view(String tableId, String billId) {
        TableView view = new TableView();
        view.setTableId(tableId);
        view.setBillId(billId);
        return view;
    }

    private static TableTypeEntity tableType(String id) {
        TableTypeEntity type = new TableTypeEntity();
        type.TableTypeID = id;
        type.TableTypeName = id;
        type.BalconyCost = "0";
        return type;
    }

    private static MenuEntity menu(String id, int bySeason) {
        MenuEntity menu = new MenuEntity();
        menu.MenuID = id;
        menu.MenuName = id;
        menu.BySeanson = bySeason;
        menu.IsDiscount = 1;
        return menu;
    }

    /** The sync's mirroring of cloud lists into local tables. */
    private static class Mirror extends AbsDataSync {
        @Override
        public void run() {
        }

        <T extends IDbObject> void save(String table, Class<T> clz, List<T> rows) {
            saveListResult(table, clz, rows);
        }
    }
}
