/*
 * Links menu types to cooking methods in mn_CookwayType. Rows are keyed by MenuTypeID and carry a
 * CookWayID, and every operation here, from delete and list to single id read and update, matches
 * on MenuTypeID through the BaseDao helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.CookwayTypeEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 做法主题明细DAO
 *
 */
public class CookwayTypeDao extends BaseDao<CookwayTypeEntity> {

    public static final String TABLE_NAME = "mn_CookwayType";//做法明细

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = CookwayTypeEntity.class;
    }

    /**
     * 删除一条
     *
     * @param MenuTypeID
     * @return
     */
    public boolean delete(String MenuTypeID) {
        return delete("MenuTypeID", MenuTypeID);
    }

    /**
     * 查询
     *
     * @param MenuTypeID
     * @return
     */
    public List<CookwayTypeEntity> findBy(String MenuTypeID) {
        // Returns the rows of the menu type as a list.
        return findList("MenuTypeID", MenuTypeID);
    }

    /**
     * 查询单个多做法id
     *
     * @param MenuTypeID
     * @return
     */
    public String getCookWayID(String MenuTypeID) {
        // Reads only the CookWayID column of the row matched by MenuTypeID.
        return getString("MenuTypeID", MenuTypeID, "CookWayID");
    }

    /**
     * 更新做法id
     *
     * @param MenuTypeID
     * @param CookWayID
     * @return
     */
    public boolean update(String MenuTypeID, String CookWayID) {
        // Rewrites the CookWayID of the rows whose MenuTypeID matches.
        return update("MenuTypeID", MenuTypeID, "CookWayID", CookWayID);
    }
}
