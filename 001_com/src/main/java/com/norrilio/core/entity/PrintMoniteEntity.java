/*
 * Plain field holder grouping a table name, bill id, unprinted count, transfer-print flag, long
 * createTime and a list of print strings.
 */
package com.norrilio.core.entity;

import java.util.List;

public class PrintMoniteEntity {

	public String tableName;
	public String billId;
    public int notPrintPartNum;//未印数量
    public boolean isNotPrintTrans;//是否印转菜
    public long createTime;
    public List<String> printList;
}
