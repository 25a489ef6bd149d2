/*
 * Stores twenty-two private String fields, each with a plain getter and setter, and prints all of
 * them in toString. Nothing is parsed, validated or derived, so numeric and time values reach
 * callers as raw text. Callers must also keep any relation between fields themselves. equals and
 * hashCode come from Object, so two instances match only when they are the same object.
 */
package com.norrilio.core.api.entity;

/**
 * 积分兑换
 */
public class CreditsEntity {

    /**
     * Stays text like every field here. A limit check needs Integer.parseInt or similar, which
     * throws NumberFormatException on null, empty or non-numeric text.
     */
    private String wareLimit;

    private String nickname;

    private String status;

    /** 
     * 描述 introduce 
     */
    private String introduce;

    /**
     * The price-like Strings, including this one, wareMoneyPrice and postage, compare character by
     * character. Since "100".compareTo("20") is negative, parse them before ordering or summing.
     */
    private String wareIntegralPrice;

    private String showDepotNum;

    private String number;

    private String wareState;

    /** 
     * 邮费 postage 
     */
    private String postage;

    /**
     * surplusNum, depotNum and showDepotNum are independent strings. Nothing here keeps them
     * consistent with one another, so any relation between them has to be enforced wherever they
     * are set.
     */
    private String surplusNum;

    /**
     * id and wareId are separate fields with no link between them in this class. A lookup or match
     * has to choose one of them explicitly.
     */
    private String id;

    /** 
     * 有效期开始 validStartTime
     */
    private String validStartTime;

    private String wareName;

    /** 
     * 有效期结束 validEndTime 
     */
    private String validEndTime;

    /**
     * priceRatio has no tie to the two price fields. No setter recomputes one value from the
     * others.
     */
    private String priceRatio;

    private String memberId;

    private String wareMoneyPrice;

    /** 
     * 库存 depotNum 
     */
    private String depotNum;

    private String wareId;

    private String storeId;

    private String wareTypeId;

    private String wareType;

    /**
     * Accessors return and store references exactly as given, null included, with no copying or
     * checks.
     */
    public String getWareLimit() {
        return wareLimit;
    }

    public void setWareLimit(String wareLimit) {
        this.wareLimit = wareLimit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getWareIntegralPrice() {
        return wareIntegralPrice;
    }

    public void setWareIntegralPrice(String wareIntegralPrice) {
        this.wareIntegralPrice = wareIntegralPrice;
    }

    public String getShowDepotNum() {
        return showDepotNum;
    }

    public void setShowDepotNum(String showDepotNum) {
        this.showDepotNum = showDepotNum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWareState() {
        return wareState;
    }

    public void setWareState(String wareState) {
        this.wareState = wareState;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getPriceRatio() {
        return priceRatio;
    }

    public void setPriceRatio(String priceRatio) {
        this.priceRatio = priceRatio;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getWareMoneyPrice() {
        return wareMoneyPrice;
    }

    public void setWareMoneyPrice(String wareMoneyPrice) {
        this.wareMoneyPrice = wareMoneyPrice;
    }

    public String getDepotNum() {
        return depotNum;
    }

    public void setDepotNum(String depotNum) {
        this.depotNum = depotNum;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWareTypeId() {
        return wareTypeId;
    }

    public void setWareTypeId(String wareTypeId) {
        this.wareTypeId = wareTypeId;
    }

    public String getWareType() {
        return wareType;
    }

    public void setWareType(String wareType) {
        this.wareType = wareType;
    }

    /**
     * Prints the fields in declaration order and shows null as the text null. A new field has to
     * be added here by hand to appear in the output.
     */
    @Override
    public String toString() {
        return "CreditsEntity [wareLimit=" + wareLimit + ", nickname="
                + nickname + ", status=" + status + ", introduce=" + introduce
                + ", wareIntegralPrice=" + wareIntegralPrice
                + ", showDepotNum=" + showDepotNum + ", number=" + number
                + ", wareState=" + wareState + ", postage=" + postage
                + ", surplusNum=" + surplusNum + ", id=" + id
                + ", validStartTime=" + validStartTime + ", wareName="
                + wareName + ", validEndTime=" + validEndTime + ", priceRatio="
                + priceRatio + ", memberId=" + memberId + ", wareMoneyPrice="
                + wareMoneyPrice + ", depotNum=" + depotNum + ", wareId="
                + wareId + ", storeId=" + storeId + ", wareTypeId="
                + wareTypeId + ", wareType=" + wareType + "]";
    }

}
