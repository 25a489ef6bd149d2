/*
 * Pairs a list of bills with a list of bill items in one object, and nothing here links an item to
 * its bill.
 */
package com.norrilio.core.api.entity;

import java.util.List;

public class BillAndItemEntity {

    public BillAndItemEntity() {
        super();
    }

    private List<BillEntity> billList;
    /**
     * Both lists start null until set, and toString then prints "null" for each.
     */
    private List<BillItemEntity> itemList;

    public List<BillEntity> getBillList() {
        return billList;
    }

    public void setBillList(List<BillEntity> billList) {
        this.billList = billList;
    }

    public List<BillItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<BillItemEntity> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BillAndItemEntity [billList=");
        builder.append(billList);
        builder.append(", itemList=");
        builder.append(itemList);
        builder.append("]");
        return builder.toString();
    }


}
