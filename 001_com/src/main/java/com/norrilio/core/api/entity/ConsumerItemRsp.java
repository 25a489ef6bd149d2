/*
 * Adds a list of BillItemEntity rows, read from the JSON key data, and four float totals to
 * whatever BaseRsp holds. Gson fills the list by its annotated name and fills the totals by their
 * field names.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;

import java.util.List;

public class ConsumerItemRsp extends BaseRsp {

    @SerializedName("data")
    public List<BillItemEntity> data;

    /** 
     * 合计
     */
    public float sumOfConsume;

    /** 
     * 服务
     */
    public float sumOfService;

    /** 
     * 折扣
     */
    public float sumForDiscount;

    /** 
     * 合计
     */
    public float allTotal;

    public List<BillItemEntity> getData() {
        return data;
    }

    public void setData(List<BillItemEntity> data) {
        this.data = data;
    }

    public float getSumOfConsume() {
        return sumOfConsume;
    }

    public void setSumOfConsume(float sumOfConsume) {
        this.sumOfConsume = sumOfConsume;
    }

    public float getSumOfService() {
        return sumOfService;
    }

    public void setSumOfService(float sumOfService) {
        this.sumOfService = sumOfService;
    }

    public float getSumForDiscount() {
        return sumForDiscount;
    }

    public void setSumForDiscount(float sumForDiscount) {
        this.sumForDiscount = sumForDiscount;
    }

    public float getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(float allTotal) {
        this.allTotal = allTotal;
    }

    /**
     * Formats with %s, so each float prints through Float.toString (12.5 stays 12.5). The data
     * list prints through its own toString.
     */
    @Override
    public String toString() {
        return String.format("ConsumerItemRsp [data=%s, sumOfConsume=%s, " +
                "sumOfService=%s, sumForDiscount=%s, allTotal=%s]", data,
                sumOfConsume, sumOfService, sumForDiscount, allTotal);
    }

}
