/*
 * Holds one refunded dish line with its bill, dish, price, unit, quantity, time, remark and store,
 * mapped to JSON keys by Gson. Database selection goes through backID, not BillID: whereClause
 * supplies the placeholder and whereArgs the backID value that fills it. Fields are
 * package-private, so other classes in this package can read them without the accessors.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 退款统计
@SuppressWarnings("serial")
public class BackCountEntity implements Serializable, IDbObject {

    // 账单编号
    @SerializedName("BillID")
    String BillID;
    /**
     * Row key for the database methods below; a null backID gives a null bound value.
     */
    @SerializedName("backID")
    String backID;
    //菜品ID
    @SerializedName("MenuID")
    String MenuID;
    //菜品价格
    @SerializedName("MenuPrice")
    float MenuPrice;
    //菜品单位名称
    @SerializedName("MenuUnitName")
    String MenuUnitName;
    //下单时间
    @SerializedName("CreateTime")
    String CreateTime;
    //菜品名称
    @SerializedName("MenuName")
    String MenuName;
    //菜品数量
    @SerializedName("AmountNum")
    float AmountNum;

    /**
     * remark and storeId use lower-case keys while most keys above are capitalized, and each key
     * must match its JSON case exactly.
     */
    @SerializedName("remark")
    String remark;

    @SerializedName("storeId")
    String storeId;

    public String getBackID() {
        return backID;
    }

    public void setBackID(String backID) {
        this.backID = backID;
    }


    public String getStoreId() {
        return storeId;
    }



    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getMenuID() {
        return MenuID;
    }

    public void setMenuID(String menuID) {
        MenuID = menuID;
    }

    public float getMenuPrice() {
        return MenuPrice;
    }

    public void setMenuPrice(float menuPrice) {
        MenuPrice = menuPrice;
    }

    public String getMenuUnitName() {
        return MenuUnitName;
    }

    public void setMenuUnitName(String menuUnitName) {
        MenuUnitName = menuUnitName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public float getAmountNum() {
        return AmountNum;
    }

    public void setAmountNum(float amountNum) {
        AmountNum = amountNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Output follows the field order in the class, not the accessor order, so backID comes
        // right after BillID.
        StringBuilder builder = new StringBuilder();
        builder.append("BackCountEntity [BillID=");
        builder.append(BillID);
        builder.append(", backID=");
        builder.append(backID);
        builder.append(", MenuID=");
        builder.append(MenuID);
        builder.append(", MenuPrice=");
        builder.append(MenuPrice);
        builder.append(", MenuUnitName=");
        builder.append(MenuUnitName);
        builder.append(", CreateTime=");
        builder.append(CreateTime);
        builder.append(", MenuName=");
        builder.append(MenuName);
        builder.append(", AmountNum=");
        builder.append(AmountNum);
        builder.append(", remark=");
        builder.append(remark);
        builder.append(", storeId=");
        builder.append(storeId);
        builder.append("]");
        return builder.toString();
    }



    @Override
    public String whereClause() {
        // Must stay in step with whereArgs: one placeholder, one value.
        return "backID=?";
    }



    @Override
    public String[] whereArgs() {
        // Builds a new array on each call, holding backID alone.
        return new String[]{backID};
    }



    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        return false;
    }
}
