package com.norrilio.core.proxy.service;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.ShiftPaymentEntity;

import java.util.List;

/**
 * 交班查询的返回数据:未交班的账单与按科目的付款合计
 */
public class ItfBillEntity {
    private List<BillEntity> bill;
    private List<ShiftPaymentEntity> shiftPayment;

    public List<BillEntity> getBill() {
        return bill;
    }

    public void setBill(List<BillEntity> bill) {
        this.bill = bill;
    }

    public List<ShiftPaymentEntity> getShiftPayment() {
        return shiftPayment;
    }

    public void setShiftPayment(List<ShiftPaymentEntity> shiftPayment) {
        this.shiftPayment = shiftPayment;
    }
}
