/*
 * Holds one payment record against an account. Gson maps it to JSON keys, and the database selects
 * it by PaymentID. whereClause, whereArgs and isPrimaryKeyEqual all key on PaymentID, so two
 * objects with the same PaymentID are treated as one row whatever their amount, account or bill.
 * The capitalized fields and customerId share no logic, and each accessor reads or writes only its
 * own field.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Suppressing the serial warning leaves no explicit serialVersionUID, so Java derives one from the
 * class shape. Adding or removing a field then makes earlier serialized objects fail to
 * deserialize.
 */
@SuppressWarnings("serial")
public class AccountPaymentEntity implements IDbObject, Serializable {

    @SerializedName("PaymentID")
    private String PaymentID;//还款ID	varchar(20)	20	required
    @SerializedName("AccountID")
    private String AccountID;//账户ID	varchar(20)	20
    /**
     * A float whose sign is kept as given; nothing here checks it or relates it to Balance.
     */
    @SerializedName("Amount")
    private float Amount;//	decimal	9	required	还款金额负值表示冲减该笔挂账账单的金额
    @SerializedName("Balance")
    private float Balance;//	decimal	9
    /**
     * May stay null when the payment has no bill, and toString then prints "null".
     */
    @SerializedName("BillID")
    private String BillID;//	varchar(20)	20	还款可能关联挂账的账单，如果还款不关联账单，则为空。
    /**
     * Dates and times are kept as Strings, so no format is checked when Gson fills them.
     */
    @SerializedName("BillDate")
    private String BillDate;//	date	10
    @SerializedName("CreateTime")
    private String CreateTime;//	time	10
    @SerializedName("CreatePersonID")
    private String CreatePersonID;//	int	4
    @SerializedName("CreatePerson")
    private String CreatePerson;//	varchar(50)	50	required	创建人姓名
    @SerializedName("Remark")
    private String Remark;//	varchar(250)	250

    //客户编号
    @SerializedName("customerId")
    private String customerId;

    /**
     * customerId is independent of AccountID, and nothing here checks that they refer to the same
     * party.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(String paymentID) {
        PaymentID = paymentID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String billDate) {
        BillDate = billDate;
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
        // Lists every field, customerId included, in declaration order.
        StringBuilder builder = new StringBuilder();
        builder.append("AccountPaymentEntity [PaymentID=");
        builder.append(PaymentID);
        builder.append(", AccountID=");
        builder.append(AccountID);
        builder.append(", Amount=");
        builder.append(Amount);
        builder.append(", Balance=");
        builder.append(Balance);
        builder.append(", BillID=");
        builder.append(BillID);
        builder.append(", BillDate=");
        builder.append(BillDate);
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
        builder.append("]");
        return builder.toString();
    }

    /**
     * Matches on PaymentID alone, so a row of any Amount, including zero or negative offset
     * entries, is matched when its PaymentID is equal.
     */
    @Override
    public String whereClause() {
        return "PaymentID=?";
    }

    /**
     * Only PaymentID is bound.
     */
    @Override
    public String[] whereArgs() {
        return new String[]{PaymentID};
    }

    /**
     * Matches on PaymentID alone. Amount is not compared, as in whereClause. A null argument
     * or any other type gives false.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object obj) {
        if(obj==null)
            return false;
        if(obj instanceof AccountPaymentEntity)
        {
            AccountPaymentEntity accountPaymentEntity = (AccountPaymentEntity)obj;
            // The argument's PaymentID is dereferenced, so it must be non-null, while a null
            // PaymentID on this object simply gives false.
            if(accountPaymentEntity.getPaymentID().equals(PaymentID))
                return true;
        }
        return false;
    }
}
