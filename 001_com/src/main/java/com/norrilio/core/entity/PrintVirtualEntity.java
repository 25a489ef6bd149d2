/*
 * Plain field holder pairing a bill with one of its bill items, plus table name, people count and
 * three int codes; it has no methods.
 */
package com.norrilio.core.entity;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;

/**
 * 有轉菜重印的實體類
 */
public class PrintVirtualEntity {
	public String tableName;
	public int flag;
	public int bySeanson;
	public int sendType;
    public BillEntity billEntity;
    public String peopleCount;
    public BillItemEntity billItem;
}
