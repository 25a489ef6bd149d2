/*
 * Reads and writes the bill item rows of bi_BillItem, each row being one ordered dish on a bill
 * with its price, ordered and cancelled amounts, print state and discount figures. Simple lookups
 * and single-column updates go through the inherited BaseDao helpers, keyed by BillItemID or
 * BillID. Joins, aggregates and multi-column updates are built here as SQL text or ContentValues
 * and run through DBUtils. Every caller value placed into hand-built SQL passes through quote
 * first. Several reports join bi_Bill to filter on its IsCheckOuting and IsArchived flags, and
 * findBySeasonById reads the dish's menu record through MenuDao.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.RemainCountEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BillItemDao extends BaseDao<BillItemEntity> {

    public static final String TABLE_NAME = "bi_BillItem";//菜单明细表

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = BillItemEntity.class;
    }

    /**
     * Turns any value into a single-quoted SQL literal with embedded quotes doubled, so it can be
     * concatenated into a WHERE clause; a null argument becomes the literal 'null' because
     * String.valueOf turns it into that text.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public boolean inertOrUpdate(BillItemEntity values) {
        // The row is matched on BillItemID with the entity's own id bound as the argument; whether
        // a row is inserted or updated is decided inside DBUtils.insertOrUpdate.
        return DBUtils.insertOrUpdate(TABLE_NAME, values, "BillItemID=?", new String[]{values.getBillItemID()});
    }

    /**
     * 删除一条
     *
     * @param BillItemID
     * @return
     */
    public boolean delete(String BillItemID) {
        return delete("BillItemID", BillItemID);
    }

    /**
     * 删除账单下的所有条目
     *
     * @param BillID
     * @return
     */
    public boolean deleteByBillId(String BillID) {
        return delete("BillID", BillID);
    }

    public boolean updateTime(String BillItemID, String PrintTime) {
        return update("BillItemID", BillItemID, "PrintTime", PrintTime);
    }

    /**
     * 查询条目
     *
     * @param BillID
     * @param BillItemID
     * @return
     */
    public List<BillItemEntity> findBy(String BillID, String BillItemID) {
        return andFind("BillID", BillID, "BillItemID", BillItemID);
    }

    public List<BillItemEntity> findByMenuId(String BillID, String menuId) {
        return andFind("BillID", BillID, "menuId", menuId);
    }

    public boolean hasItem(String BillID) {
        // Any row of the bill counts, including items whose whole amount was cancelled; HasByCount
        // is the variant that looks at the remaining amount.
        String sql = "select * from " + TABLE_NAME + " where BillID=" + quote(BillID);
        return DBUtils.isExist(sql);
    }

    public int findBySeasonById(String billItemId) {
        // Yields the BySeanson value of the dish's menu record, found through the item's MenuID; 0
        // comes back both when the item is missing and when its menu is missing, so callers cannot
        // tell those cases from a stored 0.
        BillItemEntity itemEntity = find("BillItemID", billItemId);
        if (itemEntity == null) {
            return 0;
        }
        MenuEntity menuEntity = new MenuDao().findBy(itemEntity.getMenuID());
        if (menuEntity != null) {
            return menuEntity.BySeanson;
        } else {
            return 0;
        }
    }

    /**
     * 根据主题查菜品
     *
     * @param DepartTypeID
     * @return
     */
    public List<BillItemEntity> findBySubject(String DepartTypeID) {
        return findList("DepartTypeID", DepartTypeID);
    }

    /**
     * 根据打印状态查询
     *
     * @param IsPrinted
     * @return
     */
    public List<BillItemEntity> findByIsPrinted(int IsPrinted) {
        return findList("IsPrinted", IsPrinted + "");
    }

    /**
     * 检查一个账单是否有份数
     *
     * @param billId
     * @return
     */
    public boolean HasByCount(String billId) {
        // A bill passes only when at least one item still has a positive remaining amount; for
        // example, ordered 2 and cancelled 2 leaves 0 and does not count.
        String sql = "select * from " + TABLE_NAME + " where BillID=" + quote(billId) + " and AmountOrder-AmountCancel>0";
        return DBUtils.isExist(sql);
    }

    /**
     * 查询IsCheckOuting=0时的条目
     *
     * @return
     */
    public List<BillItemEntity> findByIsPrinted() {
        // This is an inner join on BillID, so items whose bill row is absent are dropped along
        // with items of bills whose IsCheckOuting is not 0.
        String sql = "select bi_BillItem.* from bi_BillItem,bi_Bill where bi_BillItem.BillID=bi_Bill.BillID and bi_Bill.IsCheckOuting=0";
        return DBUtils.queryList(sql, mClazz);
    }

    public List<BillItemEntity> findByBillIdForDontChildMenu(String billid) {
        // Keeps rows where MenuID equals MenuSetID, plus rows whose MenuID differs from MenuSetID
        // but carry a MenuSetItemID; rows with differing ids and a null MenuSetItemID are left
        // out.
        String sql = "select * from " + TABLE_NAME + " where BillID=" + quote(billid) + " and (MenuID=MenuSetID or (MenuID <> MenuSetID and MenuSetItemID is not null))";
        return DBUtils.queryList(sql, mClazz);
    }

    public boolean isPrintBillitem(String billitemid) {
        // An item qualifies when its department row has a PrinterIP and its isPrinted is anything
        // but 1; no matching department or a null PrinterIP makes the result false.
        String sql = "select bi_BillItem.* from bi_BillItem left join bi_Bill,mn_Depart on bi_Bill.billid=bi_BillItem.billid where bi_BillItem.departId=mn_Depart.departId " +
                "and bi_Billitem.isPrinted<>1 " +
                "AND mn_Depart.PrinterIP is not null and bi_BillItem.billItemId=" + quote(billitemid);
        return DBUtils.isExist(sql);
    }

    public List<BillItemEntity> findBySubmenu(String billId, String billitemId, String menuId, String menuSetId, float amountCancel) {
        // AmountCancel is compared as the float's text inside quotes, so 1f becomes '1.0'. The
        // last clause accepts rows with no MenuSetItemID or with one equal to the given
        // billitemId.
        String sql = "select * from " + TABLE_NAME + " where BillID=" + quote(billId) + " and MenuID=" + quote(menuId) + " and MenuSetID=" + quote(menuSetId) + " and AmountCancel='" + amountCancel
                + "' and (menuSetItemID is Null or menuSetItemID=" + quote(billitemId) + ")";
        return DBUtils.queryList(sql, mClazz);
    }

    public List<BillItemEntity> findByToDay() {
        // Without 'localtime', SQLite's 'now' is UTC, so "today" is the UTC day, from its start up
        // to but not including the next day's start, measured against the bill's CreateTime.
        String sql = "select * from " + TABLE_NAME + " where BillID in(SELECT BillID from bi_Bill where CreateTime>= DATETIME ('now','start of day','+0 day') AND CreateTime< DATETIME ('now','start of day','+1 day'))";
        return DBUtils.queryList(sql, mClazz);
    }

    public List<RemainCountEntity> findAllCount() {
        List<RemainCountEntity> list = new ArrayList<RemainCountEntity>();
        // Totals the remaining amount per menuId over bills with IsArchived '0' and IsCheckOuting
        // '2'. The bare menuName column is taken from whichever row SQLite picks within each
        // group.
        String sql = "select menuId,menuName,sum(AmountOrder)-sum(AmountCancel) from " + TABLE_NAME + " where BillID in (select BillID from bi_Bill where IsArchived='0' and IsCheckOuting='2') group by menuId";
        Cursor result = DBUtils.queryCursor(sql);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        result.moveToFirst();
        while (!result.isAfterLast()) {
            RemainCountEntity countEntity = new RemainCountEntity();
            countEntity.setMenuId(result.getString(0));
            countEntity.setMenuName(result.getString(1));
            // getInt reads the difference as a whole number, so a fractional remainder such as 2.5
            // becomes 2.
            countEntity.setCount(result.getInt(2));
            list.add(countEntity);
            result.moveToNext();
        }
        result.close();
        return list;
    }

    public List<RemainCountEntity> findAllCount(String menuTypeId, String userId) {
        String sql = "";
        // Gives the same remaining-count report, restricted to bills whose ChargePerson is userId,
        // and adds the unit name and a costPrice that is the sum of MenuPrice2. A null menuTypeId
        // drops only the MenuTypeID filter. Grouping by menuId and MenuPrice gives one row per
        // dish per price; for example, a dish sold at 10 and at 12 yields two rows.
        if (menuTypeId != null) {
            sql = "select distinct bi_BillItem.menuId,bi_BillItem.MenuUnitName,bi_BillItem.menuName,bi_BillItem.MenuPrice,(sum(bi_BillItem.AmountOrder)-sum(bi_BillItem.AmountCancel))as count ,"
                    + "sum(bi_BillItem.MenuPrice2)as costPrice from bi_BillItem left join bi_Bill "
                    + "on bi_BillItem.BillID=bi_Bill.BillID where IsArchived='0' and IsCheckOuting='2' and MenuTypeID="
                    + quote(menuTypeId)
                    + "  and ChargePerson="
                    + quote(userId) + " group by menuId,MenuPrice";
        } else {
            sql = "select distinct bi_BillItem.menuId,bi_BillItem.MenuUnitName,bi_BillItem.menuName,bi_BillItem.MenuPrice,(sum(bi_BillItem.AmountOrder)-sum(bi_BillItem.AmountCancel))as count ,"
                    + "sum(bi_BillItem.MenuPrice2)as costPrice from bi_BillItem left join bi_Bill "
                    + "on bi_BillItem.BillID=bi_Bill.BillID where IsArchived='0' and IsCheckOuting='2' and ChargePerson="
                    + quote(userId) + " group by menuId,MenuPrice";
        }
        List<RemainCountEntity> list = DBUtils.queryList(sql, RemainCountEntity.class);
        return list;
    }

    public List<RemainCountEntity> findAllCount(String menuTypeId) {
        String sql = "";
        // Works like the overload above but without the ChargePerson filter, unit name or
        // costPrice; a null menuTypeId again covers all menu types.
        if (menuTypeId != null) {
            sql = "select distinct bi_BillItem.menuId,bi_BillItem.menuName,bi_BillItem.MenuPrice,(sum(bi_BillItem.AmountOrder)-sum(bi_BillItem.AmountCancel))as count from " + TABLE_NAME + " left join bi_Bill "
                    + "on bi_BillItem.BillID=bi_Bill.BillID where IsArchived='0' and IsCheckOuting='2' and MenuTypeID="
                    + quote(menuTypeId)
                    + "  group by menuId,MenuPrice";
        } else {
            sql = "select distinct bi_BillItem.menuId,bi_BillItem.menuName,bi_BillItem.MenuPrice,(sum(bi_BillItem.AmountOrder)-sum(bi_BillItem.AmountCancel))as count from " + TABLE_NAME + " left join bi_Bill "
                    + "on bi_BillItem.BillID=bi_Bill.BillID where IsArchived='0' and IsCheckOuting='2'  group by menuId,MenuPrice";
        }
        List<RemainCountEntity> list = DBUtils.queryList(sql, RemainCountEntity.class);
        return list;
    }

    /**
     * 查询条目所属的账单ID
     *
     * @return
     */
    public String getBillID(String BillItemID) {
        return getString("BillItemID", BillItemID, "BillID");
    }

    /**
     * 更新条目所属的账单
     *
     * @return
     */
    public boolean updateBillItemID(String BillItemID, String BillID) {
        // Rewrites the item's BillID, keyed on BillItemID, which moves the item to another bill.
        return update("BillItemID", BillItemID, "BillID", BillID);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param hasPrintedTotal
     * @return
     */
    public boolean updateHasPrintedTotal(String BillItemID, int hasPrintedTotal) {
        return update("BillItemID", BillItemID, "hasPrintedTotal", hasPrintedTotal + "");
    }

    /**
     * 更新价格
     *
     * @param BillItemID
     * @param price
     * @param menberPrice
     * @return
     */
    public boolean updatePrice(String BillItemID, String price, String menberPrice) {
        String whereClause = "BillItemID=?";
        String[] whereArgs = {String.valueOf(BillItemID)};

        // Both prices go into one update, so MenuPrice and MenuPrice2 change together, stored as
        // the given strings.
        ContentValues cv = new ContentValues();
        cv.put("MenuPrice", price);
        cv.put("MenuPrice2", menberPrice);
        return DBUtils.update(mTableName, cv, whereClause, whereArgs);
    }

    /**
     * 更新价格
     *
     * @param BillItemID
     * @param SumOfConsume
     * @param SumOfService
     * @param SumForDiscount
     * @return
     */
    public boolean updatePrice(String BillItemID, float SumOfConsume, float SumOfService, float SumForDiscount) {
        String whereClause = "BillItemID=?";
        String[] whereArgs = {String.valueOf(BillItemID)};

        // All three sums are written as floats in a single update of the item.
        ContentValues cv = new ContentValues();
        cv.put("SumOfConsume", SumOfConsume);
        cv.put("SumOfService", SumOfService);
        cv.put("SumForDiscount", SumForDiscount);
        return DBUtils.update(mTableName, cv, whereClause, whereArgs);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param AmountOrder
     * @return
     */
    public boolean updateAmountOrder(String BillItemID, String AmountOrder) {
        return update("BillItemID", BillItemID, "AmountOrder", AmountOrder);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param AmountCancel
     * @param remark
     * @return
     */
    public boolean updateAmountCancle(String BillItemID, String AmountCancel, String remark) {
        String whereClause = "BillItemID=?";
        String[] whereArgs = {String.valueOf(BillItemID)};
        ContentValues cv = new ContentValues();
        // When AmountCancel is a positive number, ServingState is set to 1 in the same update. An
        // empty value skips that check, but AmountCancel and Remark are still written. Text that
        // is not a number makes Float.parseFloat throw NumberFormatException out of the method
        // before anything is written.
        if (!EmptyUtils.isEmpty(AmountCancel)) {
            if (Float.parseFloat(AmountCancel) > 0) {
                cv.put("ServingState", 1);
            }
        }
        cv.put("AmountCancel", AmountCancel);
        cv.put("Remark", remark);
        return DBUtils.update(mTableName, cv, whereClause, whereArgs);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param ServingState
     * @return
     */
    public boolean updateServingState(String BillItemID, String ServingState) {
        return update("BillItemID", BillItemID, "ServingState", ServingState);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param IsSentMenu
     * @return
     */
    public boolean updateIsSentMenu(String BillItemID, String IsSentMenu) {
        return update("BillItemID", BillItemID, "IsSentMenu", IsSentMenu);
    }

    /**
     * 更新
     *
     * @param BillItemID
     * @param DiscountRate 在0---1之间   为折扣
     * @return
     */
    public boolean updateDiscountRate(String BillItemID, String DiscountRate) {
        List<BillItemEntity> all = findBy("", BillItemID);

        float price = 0;
        float amountOrder = 0;
        float amountCancle = 0;
        String whereClause = "BillItemID=?";
        String[] whereArgs = {String.valueOf(BillItemID)};
        ContentValues cv = new ContentValues();
        // DiscountRate and SumForDiscount go into cv only when the item is found; otherwise cv is
        // still empty when it is handed to DBUtils.update.
        if (all.size() > 0) {
            price = all.get(0).getMenuPrice();
            amountOrder = all.get(0).getAmountOrder();
            amountCancle = all.get(0).getAmountCancel();
            cv.put("DiscountRate", DiscountRate);
            try {
                // Only ParseException is caught, so a DiscountRate that is not a number throws
                // NumberFormatException out of the method and the update is never reached.
                float rate = Float.parseFloat(DiscountRate);
                Logger.d("DiscountRate:" + rate);
                Logger.d("1 - rate:" + (new DecimalFormat("0.0").parse(price * (1 - rate) + "")));
                // SumForDiscount is (AmountOrder − AmountCancel) × MenuPrice × (1 − rate); for
                // example, ordered 3, cancelled 1, price 20 and rate 0.5 give 2 × 20 × 0.5 = 20.
                // The product's text is parsed by DecimalFormat and stored as the text of the
                // resulting Number.
                cv.put("SumForDiscount", new DecimalFormat("0.0").parse((amountOrder - amountCancle) * price * (1 - rate) + "") + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return DBUtils.update(mTableName, cv, whereClause, whereArgs);
    }

    /**
     * 更新
     *
     * @param DiscountRate 在0---1之间   为折扣
     */
    public void updatebffDiscountRate(String billId, String menuId, String DiscountRate) {
        Logger.e("updatebffDiscountRate:billId=" + billId + "     menuId=" + menuId + "     DiscountRate=" + DiscountRate);
        // Applies the same rate and SumForDiscount formula to every item of the bill with that
        // menuId, issuing one update per item keyed on its own BillItemID; the update results are
        // not returned.
        List<BillItemEntity> all = findByMenuId(billId, menuId);
        Logger.e("updatebffDiscountRate:" + all);
        float price = 0;
        float amountOrder = 0;
        float amountCancle = 0;
        String whereClause = "BillItemID=?";
        ContentValues cv = new ContentValues();
        // cv is shared across passes; each pass puts both keys again before its update, so the sum
        // written for one item does not carry over to the next.
        for (int i = 0; i < all.size(); i++) {
            price = all.get(i).getMenuPrice();
            amountOrder = all.get(i).getAmountOrder();
            amountCancle = all.get(i).getAmountCancel();
            cv.put("DiscountRate", DiscountRate);
            try {
                float rate = Float.parseFloat(DiscountRate);
                Logger.d("DiscountRate:" + rate);
                Logger.d("1 - rate:" + (new DecimalFormat("0.0").parse(price * (1 - rate) + "")));
                cv.put("SumForDiscount", new DecimalFormat("0.0").parse((amountOrder - amountCancle) * price * (1 - rate) + "") + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // each item gets its own discount sum
            DBUtils.update(mTableName, cv, whereClause, new String[]{all.get(i).getBillItemID()});
        }
    }

    /**
     * 更新服务费
     *
     * @param BillItemID
     * @param SumOfService
     * @return
     */
    public boolean updateSumOfService(String BillItemID, String SumOfService) {
        return update("BillItemID", BillItemID, "SumOfService", SumOfService);
    }

    /**
     * 更新是否已打印
     *
     * @param BillItemID
     * @param isPrinted
     * @return
     */
    public boolean updateIsPrinted(String BillItemID, int isPrinted) {
        return update("BillItemID", BillItemID, "isPrinted", isPrinted + "");
    }

    /**
     * 更新做法
     *
     * @param BillItemID
     * @param CookWay
     * @return
     */
    public boolean updateCookWay(String BillItemID, String CookWay) {
        return update("BillItemID", BillItemID, "CookWay", CookWay);
    }

    /**
     * 查询所有条目
     *
     * @param BillID
     * @return
     */
    public List<BillItemEntity> findByBillID(String BillID) {
        return findList("BillID", BillID);
    }

    /**
     * @param BillID
     * @param hasPrintedTotal
     * @return
     */
    public List<BillItemEntity> findByBillIDForTotal(String BillID, int hasPrintedTotal) {
        return andFind("BillID", BillID, "hasPrintedTotal", hasPrintedTotal + "");
    }

    /**
     * 查询所有条目
     *
     * @param list
     * @return
     */
    public List<BillItemEntity> findByBillID(List<BillEntity> list) {
        // Returns null, not an empty list, when there are no bills. Otherwise it builds one WHERE
        // clause of BillID terms joined by "or"; for example, bills a and b give BillID='a' or
        // BillID='b'.
        if (EmptyUtils.isEmpty(list)) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }
        List<BillItemEntity> itemList = new ArrayList<BillItemEntity>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append("BillID=" + quote(list.get(i).getBillID()));
            } else {
                sb.append(" or BillID=" + quote(list.get(i).getBillID()));
            }
        }
        String sql = "select * from " + TABLE_NAME + " where " + sb.toString();
        itemList = DBUtils.queryList(sql, mClazz);
        return itemList;
    }

    /**
     * 通过billId和MenuTypeId获取BillItemList
     *
     * @param billId
     * @param menuTypeId
     * @return
     */
    public List<BillItemEntity> getBillItemByBillIdAndMenuTyId(String billId, String menuTypeId) {

        List<BillItemEntity> itemList = new ArrayList<BillItemEntity>();
        // Both the bill and the menu type must match; there is no null check, so a null argument
        // matches the literal 'null'.
        String sql = "select * from " + TABLE_NAME + " where " + "BillID=" + quote(billId) + " and MenuTypeID=" + quote(menuTypeId);
        itemList = DBUtils.queryList(sql, mClazz);
        return itemList;
    }

    /**
     * 计算isDiscount=1的
     *
     * @param BillID
     * @return
     */
    public float countIsDiscount(String BillID) {
        // Only MenuPrice is summed, not price times amount; for example, two discounted rows at 10
        // each give 20 even if one has AmountOrder 3. The aggregate returns a single row, which
        // the loop reads.
        String sqlString = "SELECT SUM(MenuPrice) from BI_BILLITEM WHERE billid=" + quote(BillID) + " AND isDiscount=1";
        Cursor cursor = null;
        float strValue = 0;
        cursor = DBUtils.queryCursor(sqlString);
        while (cursor.moveToNext()) {
            strValue = cursor.getFloat(0);
        }
        cursor.close();
        cursor = null;
        return strValue;
    }

    /**
     * 计算AmountOrder
     *
     * @param BillID
     * @return
     */
    public float countAmountOrder(String BillID) {
        // Sums the remaining amount, leaving out rows where IsSentMenu is 1 and SumOfConsume is 0
        // together. For example, a row ordered 3 and cancelled 1, plus a sent row with zero
        // consume ordered 2, gives 2.
        String sqlString = "select sum(AmountOrder-AmountCancel) from " + TABLE_NAME + " where (IsSentMenu<>1  or SumOfConsume<>0) " +
                "and  BillID=" + quote(BillID);
        Cursor cursor = null;
        float strValue = 0;
        cursor = DBUtils.queryCursor(sqlString);
        while (cursor.moveToNext()) {
            strValue = cursor.getFloat(0);
        }
        cursor.close();
        cursor = null;
        return strValue;
    }
}
