/*
 * A three-field value holder with accessors and a toString, and no annotations or logic.
 */
package com.norrilio.core.api.entity;

/**
 *  按时间段统计的实体
 */
public class TimeReportEntity {
	private String times;
	/**
	 * sumAmount is text, so it keeps whatever formatting the source gave. sumSales is an int and
	 * defaults to 0.
	 */
	private String sumAmount;
	private int sumSales;
	
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getSumAmount() {
		return sumAmount;
	}
	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}
	public int getSumSales() {
		return sumSales;
	}
	public void setSumSales(int sumSales) {
		this.sumSales = sumSales;
	}

	@Override
	public String toString() {
		return "TimeReportEntity [times=" + times + ", sumAmount=" + sumAmount + ", sumSales=" + sumSales + "]";
	}
	
}
