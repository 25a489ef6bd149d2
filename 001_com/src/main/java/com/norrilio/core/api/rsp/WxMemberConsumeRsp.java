package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.ConsumeEntity;

import java.util.List;

/**
 * 上会员消费记录
 * 
 */
public class WxMemberConsumeRsp extends BaseRsp {
	@SerializedName("data")
	public List<ConsumeEntity> data;
	@SerializedName("data_kaq")
	public List<Data_kaq> data_kaq;
	@SerializedName("koufei")
	public float koufei;
	@SerializedName("isChain")
	public int isChain;
	@SerializedName("chongzhi")
	public float chongzhi;
	@SerializedName("Log")
	public String Log;
	@SerializedName("page")
	public Page page;
	
	class Page {
		 @SerializedName("RecordsCount")
		 public int RecordsCount;
		 @SerializedName("CurPage")
		 public int CurPage;
		 @SerializedName("TotalPageCount")
		 public int TotalPageCount;
		 @SerializedName("RecordsPerPage")
		 public int RecordsPerPage;
		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("Page [RecordsCount=");
			builder.append(RecordsCount);
			builder.append(", CurPage=");
			builder.append(CurPage);
			builder.append(", TotalPageCount=");
			builder.append(TotalPageCount);
			builder.append(", RecordsPerPage=");
			builder.append(RecordsPerPage);
			builder.append("]");
			return builder.toString();
		}
	}
	
	class Data_kaq {
		 @SerializedName("consumeType")
		 public String consumeType;
		 @SerializedName("isRoam")
		 public String isRoam;
		 @SerializedName("cardId")
		 public String cardId;
		 @SerializedName("consumeMoney")
		 public String consumeMoney;
		 @SerializedName("billId")
		 public String billId;
		 @SerializedName("createTime")
		 public String createTime;
		 @SerializedName("roamStoreId")
		 public String roamStoreId;
		 @SerializedName("roamStoreName")
		 public String roamStoreName;
		 @SerializedName("memberName")
		 public String memberName;

		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();
			builder.append("Data_kaq [consumeType=");
			builder.append(consumeType);
			builder.append(", isRoam=");
			builder.append(isRoam);
			builder.append(", cardId=");
			builder.append(cardId);
			builder.append(", consumeMoney=");
			builder.append(consumeMoney);
			builder.append(", billId=");
			builder.append(billId);
			builder.append(", createTime=");
			builder.append(createTime);
			builder.append(", roamStoreId=");
			builder.append(roamStoreId);
			builder.append(", roamStoreName=");
			builder.append(roamStoreName);
			builder.append(", memberName=");
			builder.append(memberName);
			builder.append("]");
			return builder.toString();
		}
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WxMemberConsumeRsp [data=");
		builder.append(data);
		builder.append(", data_kaq=");
		builder.append(data_kaq);
		builder.append(", koufei=");
		builder.append(koufei);
		builder.append(", isChain=");
		builder.append(isChain);
		builder.append(", chongzhi=");
		builder.append(chongzhi);
		builder.append(", Log=");
		builder.append(Log);
		builder.append(", page=");
		builder.append(page);
		builder.append("]");
		return builder.toString();
	}
}
