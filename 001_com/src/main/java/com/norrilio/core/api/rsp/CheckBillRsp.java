/*
 * Models the checkout reply. data holds a CheckBillData with the checkout flag, payment way,
 * coupon id, discount, pay amount and a list of CheckBillEntity payments. Each payment is a
 * PaymentEntity plus a member id, card id and member name. All added values are strings, bound
 * from the keys named in the annotations.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.PaymentEntity;

import java.util.List;

/**
 * 结账信息
 *
 */
public class CheckBillRsp extends BaseRsp {

	@SerializedName("data") 
	public CheckBillData data;
	
	public static class CheckBillData {

		@SerializedName("HasCheckout") 
		public String HasCheckout;

		@SerializedName("payment") 
		public List<CheckBillEntity> payment;
		
		@SerializedName("payWay") 
		public String payWay;

		@SerializedName("coupon_id") 
		public String coupon_id;
		
		@SerializedName("discount") 
		public String discount;
		
		@SerializedName("payAmount") 
		public String payAmount;

		@Override
		public String toString() {
			return "CheckBillData [HasCheckout=" + HasCheckout + ", payment="
					+ payment + ", payWay=" + payWay + ", coupon_id="
					+ coupon_id + ", discount=" + discount + ", payAmount="
					+ payAmount + "]";
		}
		
	}
	
	public static class CheckBillEntity extends PaymentEntity{
		private static final long serialVersionUID = 1L;

		@SerializedName("memberId") 
		public String memberId;

		@SerializedName("cardId") 
		public String cardId;
		
		@SerializedName("memberName") 
		public String memberName;

		@Override
		public String toString() {
			// Prints only the three member fields declared here and leaves out the inherited
			// PaymentEntity fields.
			return "CheckBillEntity [memberId=" + memberId + ", cardId="
					+ cardId + ", memberName=" + memberName + "]";
		}
		
	}

	@Override
	public String toString() {
		return "CheckBillRsp [data=" + data + "]";
	}
	
	
	
}
