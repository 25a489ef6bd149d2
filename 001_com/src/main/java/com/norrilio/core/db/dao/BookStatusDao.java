/*
 * Stores status entries per booking in bookStatus, keyed by BookID. It offers lookups by one
 * status, by either of two statuses or by everything but one status, plus a read and an update of
 * a single booking's Status.
 */
package com.norrilio.core.db.dao;

import android.database.DatabaseUtils;

import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class BookStatusDao extends BaseDao<BookStatusEntity> {

    public static final String TABLE_NAME = "bookStatus";//订台状态

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = BookStatusEntity.class;
    }

    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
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
     * @param BookID
     * @return
     */
    public BookStatusEntity findBy(String BookID) {
        return find("BookID", BookID);
    }

    /**
     * 查询状态为其中之一的记录
     *
     * @param Status
     * @param Status2
     * @return
     */
    public List<BookStatusEntity> findByStatus(String Status, String Status2) {
        // Matches rows whose Status equals either value, through the inherited orFind.
        return orFind("Status", Status, "Status", Status2);
    }

    /**
     * 查询状态不等于给定值的记录
     *
     * @param Status
     * @return
     */
    public List<BookStatusEntity> findByStatus(String Status) {
        // Under SQL's <> rule, rows with a null Status are left out as well, not only those equal
        // to the given value.
        String sql = "select * from " + TABLE_NAME + " where Status<>" + quote(Status);
        return DBUtils.queryList(sql, BookStatusEntity.class);
    }

    /**
     * 查询单个状态
     *
     * @param BookID
     * @return
     */
    public String getStatus(String BookID) {
        // Reads only the Status column of the row matched by BookID.
        return getString("BookID", BookID, "Status");
    }

    /**
     * 更新状态
     *
     * @param BookID
     * @param Status
     */
    public boolean update(String BookID, String Status) {
        // Rewrites the Status column of the row keyed by BookID, through the four-argument BaseDao
        // update.
        return update("BookID", BookID, "Status", Status);
    }
}
