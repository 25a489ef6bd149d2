/*
 * Plain holder pairing a bill with an isCooperate flag; it has no methods.
 */
package com.norrilio.core.entity;

import com.norrilio.core.api.entity.BillEntity;

/**
 * 台位資源類
 */
public class TableInfoData {
    public BillEntity billEntity;
    public boolean isCooperate;
}
