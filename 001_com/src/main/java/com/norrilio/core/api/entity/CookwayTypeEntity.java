/*
 * Maps five JSON keys onto fields and implements IDbObject in the same way as CookWaySetEntity. It
 * supplies no where clause or arguments, and CookWayID alone decides record identity.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class CookwayTypeEntity implements IDbObject {

    /** 
     * 菜单类型 MenuTypeID
     */
    @SerializedName("MenuTypeID")
    String MenuTypeID;

    @SerializedName("CookWayID")
    String CookWayID;

    @SerializedName("CookWayName")
    String CookWayName;

    /**
     * Price stays text, so comparing or summing prices needs parsing first. As Strings,
     * "100".compareTo("20") is negative.
     */
    @SerializedName("Price")
    String Price;

    /**
     * Unlike the String fields, this is an int, so Gson must find a value readable as an int under
     * this key. If the key is absent, the field keeps its default of 0.
     */
    @SerializedName("NeedToSetAmount")
    int NeedToSetAmount;

    public String getMenuTypeID() {
        return MenuTypeID;
    }

    public void setMenuTypeID(String menuTypeID) {
        MenuTypeID = menuTypeID;
    }

    public String getCookWayID() {
        return CookWayID;
    }

    public void setCookWayID(String cookWayID) {
        CookWayID = cookWayID;
    }

    public String getCookWayName() {
        return CookWayName;
    }

    public void setCookWayName(String cookWayName) {
        CookWayName = cookWayName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getNeedToSetAmount() {
        return NeedToSetAmount;
    }

    public void setNeedToSetAmount(int needToSetAmount) {
        NeedToSetAmount = needToSetAmount;
    }

    @Override
    public String toString() {
        return "CookwayType_Entity [MenuTypeID=" + MenuTypeID
                + ", CookWayID=" + CookWayID + ", CookWayName=" + CookWayName
                + ", Price=" + Price + ", NeedToSetAmount=" + NeedToSetAmount
                + "]";
    }

    @Override
    public String whereClause() {
        return null;
    }

    @Override
    public String[] whereArgs() {
        return null;
    }

    /**
     * MenuTypeID is not compared, so two entries that share CookWayID "7" under different
     * MenuTypeID values count as the same key. A null CookWayID on this object throws inside
     * equals, and the catch returns false.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof CookwayTypeEntity) {
            CookwayTypeEntity temp = (CookwayTypeEntity) obj;
            try {
                ret = this.CookWayID.equals(temp.CookWayID);
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }

}
