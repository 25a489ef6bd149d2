/*
 * Carries one coupon record read from JSON through Gson under the keys couponNO, couponTitle,
 * leastCost and discountCash. All four are kept as Strings and have accessors, plus a toString for
 * logging.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TicketEntity {
	/**
	 * The fields are package-private, so other classes in this package can read and write them
	 * without the accessors.
	 */
	@SerializedName("couponNO")
	String couponNO;
	@SerializedName("couponTitle")
	String couponTitle;
	@SerializedName("leastCost")
	String leastCost;
	@SerializedName("discountCash")
	String discountCash;

	public String getCouponNO() {
		return couponNO;
	}

	public void setCouponNO(String couponNO) {
		this.couponNO = couponNO;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	public String getLeastCost() {
		return leastCost;
	}

	public void setLeastCost(String leastCost) {
		this.leastCost = leastCost;
	}

	public String getDiscountCash() {
		return discountCash;
	}

	public void setDiscountCash(String discountCash) {
		this.discountCash = discountCash;
	}

	@Override
	public String toString() {
		return "TicketEntity [couponNO=" + couponNO + ", couponTitle=" + couponTitle + ", leastCost=" + leastCost
				+ ", discountCash=" + discountCash + "]";
	}

}
