/*
 * Maps three JSON keys onto String fields and implements IDbObject. It supplies no where clause
 * and no where arguments. Two instances count as the same record when their CookWaySetID values
 * match.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 做法分类(CookWaySet_Entity)
 */
public class CookWaySetEntity implements IDbObject {

    @SerializedName("CookWaySetID")
    String CookWaySetID;

    @SerializedName("CookWaySetName")
    String CookWaySetName;

    @SerializedName("ListIndex")
    String ListIndex;

    public String getCookWaySetID() {
        return CookWaySetID;
    }

    public void setCookWaySetID(String cookWaySetID) {
        CookWaySetID = cookWaySetID;
    }

    public String getCookWaySetName() {
        return CookWaySetName;
    }

    public void setCookWaySetName(String cookWaySetName) {
        CookWaySetName = cookWaySetName;
    }

    public String getListIndex() {
        return ListIndex;
    }

    public void setListIndex(String listIndex) {
        ListIndex = listIndex;
    }

    @Override
    public String toString() {
        return "CookWaySet [CookWaySetID=" + CookWaySetID + ", CookWaySetName="
                + CookWaySetName + ", ListIndex=" + ListIndex + "]";
    }

    /**
     * Returns null, whereas CustomMenuEntity returns a clause with three placeholders. whereArgs
     * below also returns null, so the two methods stay consistent.
     */
    @Override
    public String whereClause() {
        return null;
    }

    @Override
    public String[] whereArgs() {
        return null;
    }

    /**
     * Compares only CookWaySetID: two instances with ID "3" but different names or ListIndex give
     * true. A null ID on this object makes equals throw, and the catch turns that into false, so
     * two instances with null IDs never match.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof CookWaySetEntity) {
            CookWaySetEntity temp = (CookWaySetEntity) obj;
            try {
                ret = this.CookWaySetID.equals(temp.CookWaySetID);
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }

}
