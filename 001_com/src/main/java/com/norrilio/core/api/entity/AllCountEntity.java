/*
 * Holds one summary line of totals. The amounts and the count are kept as Strings exactly as
 * received, while fromType is an int category code. No SerializedName is used, so Gson matches
 * JSON keys to the field names as written.
 */
package com.norrilio.core.api.entity;

public class AllCountEntity {
//    sumToPay	应付
//    countNum	笔数
//    sumPaid	实付
//    fromType	全额0；全退1；不同2


    private String sumPaid;
    private String countNum;
    private String sumToPay;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real category 0.
     */
    private int fromType;

    public String getSumPaid() {
        return sumPaid;
    }

    public void setSumPaid(String sumPaid) {
        this.sumPaid = sumPaid;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getSumToPay() {
        return sumToPay;
    }

    public void setSumToPay(String sumToPay) {
        this.sumToPay = sumToPay;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AllCountEntity [sumPaid=");
        builder.append(sumPaid);
        builder.append(", countNum=");
        builder.append(countNum);
        builder.append(", sumToPay=");
        builder.append(sumToPay);
        builder.append(", fromType=");
        builder.append(fromType);
        builder.append("]");
        return builder.toString();
    }

}
