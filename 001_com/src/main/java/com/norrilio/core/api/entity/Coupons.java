/*
 * Holds one record as private String fields, each with a plain getter and setter, and prints them
 * all in toString. Every quantity, time and cost stays raw text, so parsing, arithmetic and checks
 * happen in callers. The class keeps no relation between its fields.
 */
package com.norrilio.core.api.entity;

/**
 * There are no serialization annotations, so any mapper that binds by field name uses the names as
 * spelled. That includes the underscores in card_id, sub_title, least_cost and reduce_cost.
 */
public class Coupons {

    /** 
     * 使用时间 consumeTime 
     */
    private String consumeTime;

    /** 
     * 发卷时间 createTime 
     */
    private String createTime;

    /**
     * consumeType and status are Strings, so a check on either is a text equals call. That call
     * needs a null guard, because either field can be unset.
     */
    private String consumeType;

    /** 
     * 领卷数量 takeQuantity 
     */
    private String takeQuantity;

    private String status;

    private String takeTime;

    private String batchId;

    private String couponId;

    private String card_id;

    /**
     * The quantity fields are separate strings: takeQuantity, consumeQuantity, quantity,
     * publishQuantity and userQuantity. No setter updates one when another changes, so setting
     * consumeQuantity leaves quantity as it was.
     */
    private String consumeQuantity;

    private String sub_title;

    /**
     * least_cost and reduce_cost stay text, and "100".compareTo("20") is negative. A threshold
     * check must therefore parse both values before comparing them.
     */
    private String least_cost;

    /**
     * recordsFiltered and recordsTotal are stored on each instance like any other field. Nothing
     * in this class fills them or counts anything into them.
     */
    private String recordsFiltered;

    private String title;

    private String description;

    private String quantity;

    private String recordsTotal;

    private String roundNum;

    private String storeId;

    private String reduce_cost;

    private String publishQuantity;

    private String userQuantity;

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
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

    public String getTakeQuantity() {
        return takeQuantity;
    }

    /**
     * Each setter stores the argument as given, null and empty text included, with no trimming or
     * validation. Each getter hands back that same reference.
     */
    public void setTakeQuantity(String takeQuantity) {
        this.takeQuantity = takeQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * The accessor names keep the underscores of their fields. Bean introspection therefore sees a
     * property named card_id here, not cardId, and the same applies to sub_title, least_cost and
     * reduce_cost.
     */
    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getConsumeQuantity() {
        return consumeQuantity;
    }

    public void setConsumeQuantity(String consumeQuantity) {
        this.consumeQuantity = consumeQuantity;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(String least_cost) {
        this.least_cost = least_cost;
    }

    public String getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(String recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(String recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    public String getRoundNum() {
        return roundNum;
    }

    public void setRoundNum(String roundNum) {
        this.roundNum = roundNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getReduce_cost() {
        return reduce_cost;
    }

    public void setReduce_cost(String reduce_cost) {
        this.reduce_cost = reduce_cost;
    }

    public String getPublishQuantity() {
        return publishQuantity;
    }

    public void setPublishQuantity(String publishQuantity) {
        this.publishQuantity = publishQuantity;
    }

    public String getUserQuantity() {
        return userQuantity;
    }

    public void setUserQuantity(String userQuantity) {
        this.userQuantity = userQuantity;
    }

    /**
     * Concatenates all fields in declaration order and prints null as the text null. A field added
     * later has to be appended here by hand.
     */
    @Override
    public String toString() {
        return "Coupons [consumeTime=" + consumeTime + ", createTime="
                + createTime + ", consumeType=" + consumeType
                + ", takeQuantity=" + takeQuantity + ", status=" + status
                + ", takeTime=" + takeTime + ", batchId=" + batchId
                + ", couponId=" + couponId + ", card_id=" + card_id
                + ", consumeQuantity=" + consumeQuantity + ", sub_title="
                + sub_title + ", least_cost=" + least_cost
                + ", recordsFiltered=" + recordsFiltered + ", title=" + title
                + ", description=" + description + ", quantity=" + quantity
                + ", recordsTotal=" + recordsTotal + ", roundNum=" + roundNum
                + ", storeId=" + storeId + ", reduce_cost=" + reduce_cost
                + ", publishQuantity=" + publishQuantity + ", userQuantity="
                + userQuantity + "]";
    }

}
