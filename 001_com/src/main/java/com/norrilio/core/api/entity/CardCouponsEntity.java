/*
 * Holds one card coupon's details as String fields with accessors and a toString. It does not
 * implement IDbObject, so it has no where clause or key comparison. Costs, limits, times and
 * status all stay text, and nothing here parses them.
 */
package com.norrilio.core.api.entity;

public class CardCouponsEntity {

	private String least_cost;
	private String get_limit;
	private String userId;
	private String begin_time;
	private String end_time;
	private String card_id;
	private String user_card_status;
	private String can_consume;
	/**
	 * reduce_cost and least_cost are strings, so any comparison or arithmetic on them needs
	 * parsing by the caller.
	 */
	private String reduce_cost;
	/**
	 * A separate public field from card_id, with no accessor, and toString leaves it out. Setting
	 * one never changes the other.
	 */
	public String cardId;

	public String getLeast_cost() {
		return least_cost;
	}

	public void setLeast_cost(String least_cost) {
		this.least_cost = least_cost;
	}

	public String getGet_limit() {
		return get_limit;
	}

	public void setGet_limit(String get_limit) {
		this.get_limit = get_limit;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getUser_card_status() {
		return user_card_status;
	}

	public void setUser_card_status(String user_card_status) {
		this.user_card_status = user_card_status;
	}

	public String getCan_consume() {
		return can_consume;
	}

	public void setCan_consume(String can_consume) {
		this.can_consume = can_consume;
	}

	public String getReduce_cost() {
		return reduce_cost;
	}

	public void setReduce_cost(String reduce_cost) {
		this.reduce_cost = reduce_cost;
	}

	@Override
	public String toString() {
		// Prints the nine private fields in declaration order. cardId is not among them, so a
		// value held only there does not appear.
		return "CardCouponsEntity [" +
				"least_cost=" + least_cost +
				", get_limit=" + get_limit +
				", userId=" + userId +
				", begin_time=" + begin_time +
				", end_time=" + end_time +
				", card_id=" + card_id +
				", user_card_status=" + user_card_status +
				", can_consume=" + can_consume +
				", reduce_cost=" + reduce_cost +
				"]";
	}

}
