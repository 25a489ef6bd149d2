/*
 * Holds one booking as public fields with matching accessors, mapped to JSON through Gson
 * @SerializedName keys and selected by BookID. whereClause and whereArgs select a row by BookID,
 * and isPrimaryKeyEqual compares two bookings by that ID alone. The booked dishes come as a list
 * of BookMenuEntity under the munuItems key. That list and TableName carry @DbFieldTransient, and
 * toString leaves both out.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.db.DbFieldTransient;

import java.util.List;

/**
 * It is not Serializable and does not override equals or hashCode, so two instances are equal only
 * when they are the same object.
 */
public class BookEntity implements IDbObject {
    @SerializedName("storeId")
    public String storeId;
    @SerializedName("BookID")
    public String BookID;
    @SerializedName("MemberID")
    public String MemberID;
    @SerializedName("ClientName")
    public String ClientName;
    @SerializedName("BookPerson")
    public String BookPerson;
    /**
     * The JSON key is PeopleCout as spelled. A payload that uses a different spelling leaves this
     * field at 0.
     */
    @SerializedName("PeopleCout")
    public int PeopleCout;
    @SerializedName("TableID")
    public String TableID;
    /**
     * Carries the same two annotations as menuItemList, and toString does not print it.
     */
    @DbFieldTransient
    @SerializedName("TableName")
    public String TableName;
    public String Phone;
    public String BookTime;
    public String ArriveTime;
    public String ReserveTime;
    public String Period; // 就餐时段
    public String CreatePerson; // 创建人
    public String BookType; // 预约类型
    public String Hate; // 忌口
    public String Favor; // 偏好
    public String Prepay; // 预付
    public String Paid; // 是否已付款
    public String Status; // 预约订单状态
    public String Remark; // 备注
    /**
     * The JSON key is munuItems exactly as written. It stays null when the payload lacks that key.
     */
    @DbFieldTransient
    @SerializedName("munuItems")
    public List<BookMenuEntity> menuItemList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this booking. It
     * is null when never set.
     */
    public List<BookMenuEntity> getMenuItemList() {
        return menuItemList;
    }
    /**
     * Keeps the given reference rather than a copy.
     */
    public void setMenuItemList(List<BookMenuEntity> menuItemList) {
        this.menuItemList = menuItemList;
    }
    public String getStoreId() {
        return storeId;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getBookID() {
        return BookID;
    }
    public void setBookID(String bookID) {
        BookID = bookID;
    }
    public String getMemberID() {
        return MemberID;
    }
    public void setMemberID(String memberID) {
        MemberID = memberID;
    }
    public String getClientName() {
        return ClientName;
    }
    public void setClientName(String clientName) {
        ClientName = clientName;
    }
    public String getBookPerson() {
        return BookPerson;
    }
    public void setBookPerson(String bookPerson) {
        BookPerson = bookPerson;
    }
    public int getPeopleCout() {
        return PeopleCout;
    }
    public void setPeopleCout(int peopleCout) {
        PeopleCout = peopleCout;
    }
    public String getPhone() {
        return Phone;
    }
    public void setPhone(String phone) {
        Phone = phone;
    }
    public String getBookTime() {
        return BookTime;
    }
    public void setBookTime(String bookTime) {
        BookTime = bookTime;
    }
    public String getArriveTime() {
        return ArriveTime;
    }
    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }
    public String getReserveTime() {
        return ReserveTime;
    }
    public void setReserveTime(String reserveTime) {
        ReserveTime = reserveTime;
    }
    public String getTableID() {
        return TableID;
    }
    public void setTableID(String tableID) {
        TableID = tableID;
    }
    public String getPeriod() {
        return Period;
    }
    public void setPeriod(String period) {
        Period = period;
    }
    public String getCreatePerson() {
        return CreatePerson;
    }
    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }
    public String getBookType() {
        return BookType;
    }
    public void setBookType(String bookType) {
        BookType = bookType;
    }
    public String getHate() {
        return Hate;
    }
    public void setHate(String hate) {
        Hate = hate;
    }
    public String getFavor() {
        return Favor;
    }
    public void setFavor(String favor) {
        Favor = favor;
    }
    public String getPrepay() {
        return Prepay;
    }
    public void setPrepay(String prepay) {
        Prepay = prepay;
    }
    public String getPaid() {
        return Paid;
    }
    public void setPaid(String paid) {
        Paid = paid;
    }
    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        // Omits TableName and menuItemList, so the printed form shows neither the table name nor
        // the dishes.
        return "BookEntity ["
                + "storeId=" + storeId
                + ", BookID=" + BookID
                + ", MemberID=" + MemberID
                + ", ClientName=" + ClientName
                + ", BookPerson=" + BookPerson
                + ", PeopleCout=" + PeopleCout
                + ", Phone=" + Phone
                + ", BookTime=" + BookTime
                + ", ArriveTime=" + ArriveTime
                + ", ReserveTime=" + ReserveTime
                + ", TableID=" + TableID
                + ", Period=" + Period
                + ", CreatePerson=" + CreatePerson
                + ", BookType=" + BookType
                + ", Hate=" + Hate
                + ", Favor=" + Favor
                + ", Prepay=" + Prepay
                + ", Paid=" + Paid
                + ", Status=" + Status
                + ", Remark=" + Remark
                + "]";
    }

    @Override
    public String whereClause() {
        // Pairs one placeholder with the single BookID that whereArgs returns.
        return "BookID = ?";
    }

    @Override
    public String[] whereArgs() {
        return new String[]{BookID};
    }

    @Override
    public boolean isPrimaryKeyEqual(Object o) {

        // A null argument or any other type never counts as the same key.
        if (o == null || !(o instanceof BookEntity)) {
            return false;
        }
        BookEntity temp = (BookEntity) o;
        try {
            // Only BookID is compared, so two bookings with ID "B1" match even when their tables
            // or times differ.
            if (!BookID.equals(temp.BookID)) {
                return false;
            }
        } catch (Exception e) {
            // A null BookID on this side throws NullPointerException inside the try and lands
            // here. As a result, two bookings with null IDs do not match.
            return false;
        }

        return true;
    }

}
