/*
 * Reads the dishes stored for a booking from the bookMenu table, matching rows on BookId through
 * the inherited findList.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.BookMenuEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 订台账单菜单DAO
 *
 */
public class BookMenuDao extends BaseDao<BookMenuEntity> {

    public static final String TABLE_NAME = "bookMenu";//订台菜单表

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = BookMenuEntity.class;
    }

    /**
     * 查询预订的菜单
     *
     * @param BookId
     * @return
     */
    public List<BookMenuEntity> findBy(String BookId) {
        // Returns all menu rows saved under that booking id.
        return findList("BookId", BookId);
    }
}
