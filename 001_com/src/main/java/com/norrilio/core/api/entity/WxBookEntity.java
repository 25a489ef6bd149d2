/*
 * A plain booking record with public fields and no accessors, annotations or checks. The
 * tb_-prefixed fields are stored beside bookId, storeId and cartAllId as separate values, and
 * nothing here links them.
 */
package com.norrilio.core.api.entity;

public class WxBookEntity {
	public String bookId;// 预约用户ID
	public String storeId;// 门店ID
	public String memberId;// 会员ID
	public String username;// 预约用户姓名
	public String phone;// 预约用户手机号
	public String tb_bookId;// 预约主键ID
	public String tb_tableId;// 预约桌台ID
	public String tb_tableName;// 预约桌台名称
	public String tb_tableAreaId;// 预约桌台区域ID
	public String tb_tableAreaName;// 预约桌台区域名称
	public String cartAllId;// 预采购主键ID
	public String bookTime;// 预约时间
	/**
	 * peopleCount and status are ints, so an unset value reads as 0. The String fields stay null
	 * until they are assigned.
	 */
	public int peopleCount;// 预约人数
	public int status;// 预约状态
	public String arriveTime;// 到店时间

	/**
	 * Prints all fifteen fields in declaration order, with nulls shown as the text null.
	 */
	@Override
	public String toString() {
		return "WxBookEntity [bookId=" + bookId + ", storeId=" + storeId + ", memberId=" + memberId + ", username="
				+ username + ", phone=" + phone + ", tb_bookId=" + tb_bookId + ", tb_tableId=" + tb_tableId
				+ ", tb_tableName=" + tb_tableName + ", tb_tableAreaId=" + tb_tableAreaId + ", tb_tableAreaName="
				+ tb_tableAreaName + ", cartAllId=" + cartAllId + ", bookTime=" + bookTime + ", peopleCount="
				+ peopleCount + ", status=" + status + ", arriveTime=" + arriveTime + "]";
	}

}
