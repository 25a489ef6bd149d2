/*
 * Holds one consumption record as a flat set of text values. Every field is a public String that
 * can be read directly or through its matching getter and setter, and toString prints all of them.
 * No field is parsed, checked or derived from another. Amounts, times and flags therefore stay
 * exactly as stored, and any arithmetic or comparison is left to the caller.
 */
package com.norrilio.core.api.entity;

/**
 * The fields are public and have no serialization annotations, so code can write them without
 * going through the setters. The setters do nothing beyond assignment, so a check added to a
 * setter would not cover direct field writes.
 */
public class ConsumeEntity {

    public String cardId;

    public String createTime;

    public String consumeType;

    /**
     * Money values are Strings: this one, giveMoney, orgMoney, lastBalance, discount and
     * consumeMoney. A sum needs parsing first, because "10" + "5" concatenates to "105" instead of
     * giving 15.
     */
    public String favMoney;

    public String remark;

    public String roamStoreId;

    public String giveMoney;

    public String orgMoney;

    public String lastBalance;

    /**
     * row is kept as text too. Sorting records by it as a String puts "10" before "9", because the
     * comparison goes character by character.
     */
    public String row;

    public String operator;

    public String discount;

    public String consumeMoney;

    public String roamStoreName;

    public String serialNO;

    public String billId;

    public String memberId;

    public String memberName;

    public String storeId;

    public String orderId;

    public String registTime;

    /**
     * isRoam is a String rather than a boolean, so any test on it is a text comparison. A null
     * value has to be handled before equals is called on it.
     */
    public String isRoam;

    public String mobile;
    /**
     * Each getter returns the stored reference unchanged, null included. Each setter stores
     * whatever it is given, with no trimming or validation.
     */
    public String getCardId() {
        return cardId;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getConsumeType() {
        return consumeType;
    }
    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }
    public String getFavMoney() {
        return favMoney;
    }
    public void setFavMoney(String favMoney) {
        this.favMoney = favMoney;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRoamStoreId() {
        return roamStoreId;
    }
    public void setRoamStoreId(String roamStoreId) {
        this.roamStoreId = roamStoreId;
    }
    public String getGiveMoney() {
        return giveMoney;
    }
    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }
    public String getOrgMoney() {
        return orgMoney;
    }
    public void setOrgMoney(String orgMoney) {
        this.orgMoney = orgMoney;
    }
    public String getLastBalance() {
        return lastBalance;
    }
    public void setLastBalance(String lastBalance) {
        this.lastBalance = lastBalance;
    }
    public String getRow() {
        return row;
    }
    public void setRow(String row) {
        this.row = row;
    }
    public String getOperator() {
        return operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public String getConsumeMoney() {
        return consumeMoney;
    }
    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }
    public String getRoamStoreName() {
        return roamStoreName;
    }
    public void setRoamStoreName(String roamStoreName) {
        this.roamStoreName = roamStoreName;
    }
    public String getSerialNO() {
        return serialNO;
    }
    public void setSerialNO(String serialNO) {
        this.serialNO = serialNO;
    }
    public String getBillId() {
        return billId;
    }
    public void setBillId(String billId) {
        this.billId = billId;
    }
    public String getMemberId() {
        return memberId;
    }
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    public String getMemberName() {
        return memberName;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
    public String getStoreId() {
        return storeId;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getRegistTime() {
        return registTime;
    }
    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }
    public String getIsRoam() {
        return isRoam;
    }
    public void setIsRoam(String isRoam) {
        this.isRoam = isRoam;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    /**
     * Concatenates every field in declaration order, and a null field prints as the text null. A
     * field added to the class has to be added here by hand, or it will not appear.
     */
    @Override
    public String toString() {
        return "ConsumeEntity [cardId=" + cardId + ", createTime="
                + createTime + ", consumeType=" + consumeType + ", favMoney="
                + favMoney + ", remark=" + remark + ", roamStoreId="
                + roamStoreId + ", giveMoney=" + giveMoney + ", orgMoney="
                + orgMoney + ", lastBalance=" + lastBalance + ", row=" + row
                + ", operator=" + operator + ", discount=" + discount
                + ", consumeMoney=" + consumeMoney + ", roamStoreName="
                + roamStoreName + ", serialNO=" + serialNO + ", billId="
                + billId + ", memberId=" + memberId + ", memberName="
                + memberName + ", storeId=" + storeId + ", orderId=" + orderId
                + ", registTime=" + registTime + ", isRoam=" + isRoam
                + ", mobile=" + mobile + "]";
    }

}
