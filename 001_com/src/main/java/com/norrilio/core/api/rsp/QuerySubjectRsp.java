/*
 * A BaseRsp reply whose data is a list of SubjectRsp groups. Each group holds SubjectEntity items
 * under storeSub plus five string flags, where 1 means yes and 0 means no.
 */
package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.SubjectEntity;

import java.util.List;

public class QuerySubjectRsp extends BaseRsp {
	
	@SerializedName("data") 
	public List<SubjectRsp> data;

	@Override
	public String toString() {
		return "QuerySubjectRsp [data=" + data + "]";
	}
	
	/**
	 * The flags are strings, so a check compares text such as "1" rather than a number or boolean.
	 * toString shows only storeSub and leaves the five flags out.
	 */
	public class SubjectRsp{
		
		@SerializedName("storeSub") 
		public List<SubjectEntity> storeSub;
		//是否属于积分科目   1是   0：不是
		@SerializedName("isPoint") 
		public String isPoint;
		//是否属于微信    1是   0：不是
		@SerializedName("isWeChatPay") 
		public String isWeChatPay;
		//是否属于会员卡      1是   0：不是
		@SerializedName("isNeCardPay") 
		public String isNeCardPay;
		//是否属于刷卡     1是   0：不是
		@SerializedName("isBrushID") 
		public String isBrushID;
		//是否属于支付宝     1是   0：不是
		@SerializedName("isZhiFuBaoPay") 
		public String isZhiFuBaoPay;
		
		
		@Override
		public String toString() {
			return "SubjectRsp [storeSub=" + storeSub + "]";
		}
		
		
		
	}
}
