/*
 * Manages table bookings in tb_Book and keeps related tables in step. A successful insert copies
 * the booker, phone and arrival time onto the table row through TableDao. findTimeOut marks
 * overdue bookings and records a status entry for each through BookStatusDao. Time-window queries
 * compare ArriveTime with SQLite's local clock, and pending bookings are the ones with Status '0'.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.common.util.Logger;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDao extends BaseDao<BookEntity> {
    public static final String TABLE_NAME = "tb_Book";//订台

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = BookEntity.class;
    }

    /**
     * Uses the same escaping as the other DAOs: a single-quoted literal with inner quotes doubled,
     * and the literal 'null' for a null value.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public boolean insert(BookEntity values) {
        // The table row is updated with the booker's details and "1" after the insert, and
        // only if the insert succeeds.
        boolean inserted = super.insert(values);
        if (inserted) {
            new TableDao().update(values.TableID, values.BookPerson, values.Phone, values.ArriveTime, "1");
        }
        return inserted;
    }

    /**
     * 删除一条
     *
     * @param BookID
     * @return
     */
    public boolean delete(String BookID) {
        return delete("BookID", BookID);
    }

    /**
     * 查询一条
     *
     * @param TableID
     * @return
     */
    public BookEntity findByTableID(String TableID) {
        return find("TableID", TableID);
    }

    /**
     * 查询全部
     *
     * @return
     */
    public List<BookEntity> findByTableID() {
        return findList("TableID", "");
    }

    /**
     * 查询该台今天尚未到达的预订
     *
     * @param tableID
     * @return
     */
    public BookEntity findByArriveTimeByTableID(String tableID) {
        // Matches bookings of the table that arrive after the current local time and before the
        // start of tomorrow. The comparison is textual, so a value such as 'today 18:00:00' sorts
        // before tomorrow's bare date while any time on tomorrow's date does not. Only one entity
        // comes back from DBUtils.queryObject.
        String sql = "select * from " + TABLE_NAME + " where TableID=" + quote(tableID) + " and datetime(ArriveTime)>datetime('now','localtime') and  datetime(ArriveTime)<date('now','localtime','+1 day') and Status='0'";
        return DBUtils.queryObject(sql, BookEntity.class);
    }

    /**
     * 查询今天尚未到达的预订
     *
     * @return
     */
    public List<BookEntity> findByArriveTime() {
        // Uses the same rest-of-today window and Status '0' filter as the per-table query, but
        // across all tables.
        String sql = "select * from " + TABLE_NAME + " where datetime(ArriveTime)>datetime('now','localtime') and  datetime(ArriveTime)<date('now','localtime','+1 day') and Status='0'";
        return DBUtils.queryList(sql, BookEntity.class);
    }

    /**
     * 处理超过到达时间3小时的预订，返回处理的数量
     *
     * @return
     */
    public int findTimeOut() {
        int num = 0;
        List<BookEntity> books = new ArrayList<BookEntity>();
        // A booking is overdue once ArriveTime plus 3 hours is earlier than local now; for
        // example, an 18:00 arrival is picked up from 21:00 onwards.
        String sql = "select * from " + TABLE_NAME + " where datetime(ArriveTime,'+3 hour')<datetime('now','localtime') and Status='0'";
        books = DBUtils.queryList(sql, BookEntity.class);
        Logger.d("books超时:" + books);
        BookStatusDao bsDao = new BookStatusDao();
        for (int i = 0; i < books.size(); i++) {
            // Setting Status to "1" takes the booking out of the Status='0' filter above, so a
            // later run does not pick it up again.
            updateStatus(books.get(i).getBookID(), 1 + "");//订台状态

            BookStatusEntity bkEntity = new BookStatusEntity();
            bkEntity.setBookID(books.get(i).getBookID());
            bkEntity.setStatus(3 + "");//1、订台2、报到3、没来4、取消
            bsDao.insert(bkEntity);
            // The count grows for each overdue booking whatever the update and insert return.
            num++;
        }
        return num;
    }

    /**
     * 检查是否预定
     *
     * @param TableID
     * @return
     */
    public boolean hasReserve(String TableID) {
        // Returns true for any booking on the table, whatever its Status or time.
        String sql = "select * from " + TABLE_NAME + " where TableID=" + quote(TableID);
        return DBUtils.isExist(sql);
    }

    /**
     * 查询全部
     *
     * @return
     */
    @Override
    public List<BookEntity> findAll() {
        List<BookEntity> all = new ArrayList<BookEntity>();
        String sql = "select * from " + TABLE_NAME;
        all = DBUtils.queryList(sql, BookEntity.class);
        return all;
    }

    /**
     * 更新
     *
     * @param BookID
     * @param Status
     * @return
     */
    public boolean updateStatus(String BookID, String Status) {
        String whereClause = "BookID=?";
        String[] whereArgs = {String.valueOf(BookID)};
        ContentValues cv = new ContentValues();
        cv.put("Status", Status);
        return DBUtils.update(TABLE_NAME, cv, whereClause, whereArgs);
    }

    /**
     * 更新
     *
     * @param TableID
     * @param Status
     * @return
     */
    public boolean updateStatusByTableId(String TableID, String Status) {
        // Changes the status of every booking on the table, not just one.
        String whereClause = "TableID=?";
        String[] whereArgs = {String.valueOf(TableID)};
        ContentValues cv = new ContentValues();
        cv.put("Status", Status);
        return DBUtils.update(TABLE_NAME, cv, whereClause, whereArgs);
    }
}
