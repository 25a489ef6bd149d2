/*
 * Holds one checkout result: a code and message, the openCasher value, the bills in totalList and,
 * in payMapList, each bill paired with its payments. Fields are public and set directly, and both
 * toString methods print every field.
 */
package com.norrilio.core.entity;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.PaymentEntity;

import java.util.List;

public class CheckOutData {
	public int code;
	public String message;
	public int openCasher;
	public List<BillEntity> totalList;
	public List<PayMapItem> payMapList;

	/**
	 * Pairs one bill with the list of payments that belong to it.
	 */
	public static class PayMapItem {
		public BillEntity billEntity;
		public List<PaymentEntity> paymentList;

		public PayMapItem(BillEntity billEntity,
				List<PaymentEntity> paymentList) {
			this.billEntity = billEntity;
			this.paymentList = paymentList;
		}

		@Override
		public String toString() {
			return "PayMapItem [billEntity=" + billEntity + ", paymentList="
					+ paymentList + "]";
		}
	}

	public CheckOutData() {
		super();
	}

	@Override
	public String toString() {
		return "CheckOutData [code=" + code + ", message=" + message
				+ ", openCasher=" + openCasher + ", totalList=" + totalList
				+ ", payMapList=" + payMapList + "]";
	}

}
