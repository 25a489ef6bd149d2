/*
 * Keeps the cooking-method sets of mn_CookwaySet, each identified by CookWaySetID and carrying a
 * CookWaySetName. Delete, lookup, name read and rename all key on that id through the BaseDao
 * helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.CookWaySetEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

/**
 * 做法主题DAO
 *
 */
public class CookWaySetDao extends BaseDao<CookWaySetEntity> {

    public static final String TABLE_NAME = "mn_CookwaySet";//做法集合

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = CookWaySetEntity.class;
    }

    /**
     * 删除一条
     *
     * @param CookWaySetID
     * @return
     */
    public boolean delete(String CookWaySetID) {
        return delete("CookWaySetID", CookWaySetID);
    }

    /**
     * 查询
     *
     * @param CookWaySetID
     * @return
     */
    public List<CookWaySetEntity> findBy(String CookWaySetID) {
        // Returns a list even though the key is a set id, so callers take entries from it.
        return findList("CookWaySetID", CookWaySetID);
    }

    /**
     * 查询名称
     *
     * @param CookWaySetID
     * @return
     */
    public String getCookWaySetName(String CookWaySetID) {
        // Reads only the CookWaySetName column of the matched row.
        return getString("CookWaySetID", CookWaySetID, "CookWaySetName");
    }

    /**
     * 更新
     *
     * @param CookWaySetID
     * @param CookWaySetName
     * @return
     */
    public boolean update(String CookWaySetID, String CookWaySetName) {
        // Renames the set by rewriting CookWaySetName where CookWaySetID matches.
        return update("CookWaySetID", CookWaySetID, "CookWaySetName", CookWaySetName);
    }
}
