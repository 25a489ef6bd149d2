/*
 * Holds one account record that travels both as JSON, through the Gson SerializedName key on each
 * field, and as a database row, through the IDbObject selection methods. It carries two groups of
 * fields. One is capitalized (AccountID, Balance, CreditLimit and so on) and the other is
 * lower-case customer data (customerId, balance, quota), and each group has its own JSON keys.
 * Rows are selected by AccountID alone: whereClause gives the placeholder text and whereArgs
 * supplies the single value that fills it. toString lists every field of both groups, including
 * those without accessors.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountEntity implements Serializable, IDbObject {
    /**
     * Pinned at 1 so Java serialization does not derive the version from the field layout, which
     * lets a compatible change such as adding a field keep older streams readable.
     */
    private static final long serialVersionUID = 1L;

//    CreateTime	创建时间	time(7)	 	允许空
//    CreatePersonID	创建人ID	int	 	允许空
//    CreatePerson	创建人姓名	varchar(50)	 	允许空
//    Remark	备注	varchar(250)	 	允许空

    @SerializedName("AccountID")
    private String AccountID;//账户ID	varchar(20)	15	required;
    @SerializedName("AccountName")
    private String AccountName;//变现账户名称	varchar(50)	20	required
    /**
     * Nothing here derives this from AccountName, so the two change only when a caller or the JSON
     * sets them, and they can differ.
     */
    @SerializedName("ToSpell")
    private String ToSpell;//转拼音 用于字母排序	varchar(20)	20

    @SerializedName("Contact")
    private String Contact;//对接人	varchar(50)	20
    /**
     * Maps to the JSON key "Balance". Gson matches keys by exact case, so this field and the
     * lower-case balance field further down are filled independently, and getBalance/setBalance
     * touch only this one.
     */
    @SerializedName("Balance")
    private float Balance;//账户余额	decimal	9	required;	对于会员账户指充值余额；对于挂账账户指欠款
    /**
     * A float, like Balance, so amounts carry binary rounding; for example 0.1f is held as about
     * 0.100000001.
     */
    @SerializedName("CreditLimit")
    private float CreditLimit;//	decimal		9	用于拓展的授信功能，会员账户表示最大透支额度，目前默认应允许值为负
    /**
     * Only the number is stored; nothing in this class rejects values other than the two in the
     * trailing note.
     */
    @SerializedName("IsStop")
    private int IsStop;//	decimal		9	（0：启用；1：停用）默认 启用
    @SerializedName("CreateTime")
    private String CreateTime;//创建时间	time(7)
    @SerializedName("CreatePersonID")
    private String CreatePersonID;//创建人ID	int
    @SerializedName("CreatePerson")
    private String CreatePerson;//创建人姓名	varchar(50)
    @SerializedName("Remark")
    private String Remark;//备注	varchar(250)

    /**
     * Package-private, so other classes in this package can read or write these customer fields
     * without the accessors.
     */
    @SerializedName("customerId")
    String customerId;             // 客户编号
    @SerializedName("customerName")
    String customerName;      // 客户名称
    @SerializedName("mobile")
    String mobile;             // 联系方式
    /**
     * Unlike customerId and quota, this field has no getter or setter, so outside the package it
     * is set only by Gson from the "balance" key and read only through toString.
     */
    @SerializedName("balance")
    float balance;             // 账户余额：0 无消费，正数表示已付款金额   负数 表示需要支付的金额
    @SerializedName("quota")
    float quota;                // 信用度：1.默认为 0.运行最大欠款额度   2.=-1,不限制

    /**
     * Public and without accessors, so callers read and write the field directly.
     */
    @SerializedName("customers")
    public String customers;//客户信息

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {

        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public float getQuota() {
        return quota;
    }

    /**
     * Stored as given, with no range check, so any float, including a negative one, is accepted.
     */
    public void setQuota(float quota) {
        this.quota = quota;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getToSpell() {
        return ToSpell;
    }

    public void setToSpell(String toSpell) {
        ToSpell = toSpell;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public float getCreditLimit() {
        return CreditLimit;
    }

    public void setCreditLimit(float creditLimit) {
        CreditLimit = creditLimit;
    }

    public int getIsStop() {
        return IsStop;
    }

    public void setIsStop(int isStop) {
        IsStop = isStop;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreatePersonID() {
        return CreatePersonID;
    }

    public void setCreatePersonID(String createPersonID) {
        CreatePersonID = createPersonID;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String createPerson) {
        CreatePerson = createPerson;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        // Appends fields in declaration order. Null Strings show as "null" and floats use Float's
        // decimal form, for example 12.5.
        StringBuilder builder = new StringBuilder();
        builder.append("AccountEntity [AccountID=");
        builder.append(AccountID);
        builder.append(", AccountName=");
        builder.append(AccountName);
        builder.append(", ToSpell=");
        builder.append(ToSpell);
        builder.append(", Contact=");
        builder.append(Contact);
        builder.append(", Balance=");
        builder.append(Balance);
        builder.append(", CreditLimit=");
        builder.append(CreditLimit);
        builder.append(", IsStop=");
        builder.append(IsStop);
        builder.append(", CreateTime=");
        builder.append(CreateTime);
        builder.append(", CreatePersonID=");
        builder.append(CreatePersonID);
        builder.append(", CreatePerson=");
        builder.append(CreatePerson);
        builder.append(", Remark=");
        builder.append(Remark);
        builder.append(", customerId=");
        builder.append(customerId);
        builder.append(", customerName=");
        builder.append(customerName);
        builder.append(", mobile=");
        builder.append(mobile);
        // This is the lower-case balance, printed separately from Balance above, and the two
        // values can differ.
        builder.append(", balance=");
        builder.append(balance);
        builder.append(", quota=");
        builder.append(quota);
        builder.append(", customers=");
        builder.append(customers);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public String whereClause() {
        // A single placeholder whose value comes from whereArgs at the same position, so the two
        // methods must change together.
        return "AccountID=?";
    }

    @Override
    public String[] whereArgs() {
        // Returns a new one-element array on each call; if AccountID is null, that element is
        // null.
        return new String[]{AccountID};
    }

    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        return false;
    }

}
