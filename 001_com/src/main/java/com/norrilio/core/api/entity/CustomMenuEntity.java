/*
 * Maps eight JSON keys onto String fields and implements IDbObject with a composite key of MenuID,
 * SubMenuID and RowID. whereClause and whereArgs expose that key as a parameterized filter, and
 * isPrimaryKeyEqual compares the same three fields. equals compares six fields instead, so two
 * rows can share a key yet be unequal.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class CustomMenuEntity implements IDbObject {

    @SerializedName("MenuID")
    String MenuID;

    /** 
     * SubMenuID 子菜单
     */
    @SerializedName("SubMenuID")
    String SubMenuID;

    /** 
     * SubMenuName 子菜单名称
     */
    @SerializedName("SubMenuName")
    String SubMenuName;

    @SerializedName("RowID")
    String RowID;

    @SerializedName("Amount")
    String Amount;

    @SerializedName("MenuUnit")
    String MenuUnit;

    @SerializedName("sorts")
    String sorts;

    @SerializedName("price1")
    String price1;

    public String getMenuID() {
        return MenuID;
    }

    public void setMenuID(String menuID) {
        MenuID = menuID;
    }

    public String getSubMenuID() {
        return SubMenuID;
    }

    public void setSubMenuID(String subMenuID) {
        SubMenuID = subMenuID;
    }

    public String getSubMenuName() {
        return SubMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        SubMenuName = subMenuName;
    }

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getMenuUnit() {
        return MenuUnit;
    }

    public void setMenuUnit(String menuUnit) {
        MenuUnit = menuUnit;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    @Override
    public String toString() {
        return "CustomMenuEntity [MenuID=" + MenuID + ", SubMenuID="
                + SubMenuID + ", SubMenuName=" + SubMenuName + ", RowID="
                + RowID + ", Amount=" + Amount + ", MenuUnit=" + MenuUnit
                + ", sorts=" + sorts + ", price1=" + price1 + "]";
    }

    /**
     * Compares six fields but not sorts or price1, so rows that differ only in price1 are equal. A
     * null among those six fields on obj makes equals throw, and the empty catch swallows the
     * exception. The method then falls back to Object.equals, which is true only for the very same
     * instance. A null on this object with a non-null value on obj simply gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof CustomMenuEntity) {
            CustomMenuEntity tempEntity = (CustomMenuEntity) obj;
            try {
                if (tempEntity.MenuID.equals(MenuID) &&
                        tempEntity.SubMenuID.equals(SubMenuID) &&
                        tempEntity.SubMenuName.equals(SubMenuName) &&
                        tempEntity.RowID.equals(RowID) &&
                        tempEntity.Amount.equals(Amount) &&
                        tempEntity.MenuUnit.equals(MenuUnit)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {

            }
        }
        return super.equals(obj);

    }

    /**
     * The placeholder order must match whereArgs: MenuID, SubMenuID, RowID. Reordering either side
     * alone binds the values to the wrong columns.
     */
    @Override
    public String whereClause() {
        return "MenuID=? and SubMenuID=? and RowID=?";
    }

    @Override
    public String[] whereArgs() {
        return new String[] {
            MenuID, SubMenuID, RowID
        };
    }

    /**
     * Unlike the other entities, this method has no instanceof check. Another type throws
     * ClassCastException, and a null obj throws NullPointerException at other.MenuID. Both cases,
     * like a null key field, end in false through the catch. Rows with MenuID "1", SubMenuID "2"
     * and RowID "5" match even when Amount differs.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        try {
            CustomMenuEntity other = (CustomMenuEntity) obj;
            return other.MenuID.equals(MenuID) && other.SubMenuID.equals(SubMenuID)
                    && other.RowID.equals(RowID);
        } catch (Exception e) {
            return false;
        }
    }

}
