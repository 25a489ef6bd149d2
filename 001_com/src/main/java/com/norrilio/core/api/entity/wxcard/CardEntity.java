/*
 * Describes a member card record as Gson maps it from JSON: card and user identifiers, store code,
 * card number, status, discount, creation and update times, phone, balance and total spend, with a
 * getter and setter for each. Four fields name their JSON key with @SerializedName, and each key
 * equals the field name. The other fields bind by field name under Gson's default naming, so in
 * both cases the keys match the Java names. Int and float fields whose keys are missing from the
 * JSON stay 0. WxCardEntity holds one of these under its entity key.
 */
package com.norrilio.core.api.entity.wxcard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardEntity implements Serializable{
	/** 会员卡ID*/
	@SerializedName("ezMemberCardId") 
	private int ezMemberCardId;
	
	/** 门店编码*/
	@SerializedName("storeId") 
	private String storeId;
	
	/** 卡号*/
	@SerializedName("cardNO") 
	private String cardNO;
	
	/** 卡ID*/
	@SerializedName("cardId") 
	private String cardId;
	
	/** 卡状态(默认0)*/
	private int cardStatus;
	
	/** 微信用户ID*/
	private int ezWxUserId;
	
	/** 折扣*/
	private int discount;
	
	/** 创建时间*/
	private  String createTime;
	
	/** 修改时间*/
	private String updateTime;
	
	/** 电话号码*/
	private String telehone;
	
	/** 卡余额*/
	private float balance;
	
	/** 累计消费*/
	private float totalAmount;
	
	/** 唯一标识符*/
	private String unionId;

	public void setEzMemberCardId(int ezMemberCardId) {
		this.ezMemberCardId = ezMemberCardId;
	}
	public int getEzMemberCardId() {
		return ezMemberCardId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getStoreId() {
		return storeId;
	}

	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}
	public String getCardNO() {
		return cardNO;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardId() {
		return cardId;
	}

	public void setCardStatus(int cardStatus) {
		this.cardStatus = cardStatus;
	}
	public int getCardStatus() {
		return cardStatus;
	}

	public void setEzWxUserId(int ezWxUserId) {
		this.ezWxUserId = ezWxUserId;
	}
	public int getEzWxUserId() {
		return ezWxUserId;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public int getDiscount() {
		return discount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTime() {
		return createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * The field and its accessors are spelled telehone as they stand; UserInfo names its own phone
	 * field telephone.
	 */
	public void setTelehone(String telehone) {
		this.telehone = telehone;
	}
	public String getTelehone() {
		return telehone;
	}


	/**
	 * This overload widens the int to float before storing it. Whole values are exact up to
	 * 16,777,216; above that they can round, for example 16,777,217 is stored as 16,777,216.
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}
	/**
	 * The balance is a binary float, so a value such as 0.1 is held only approximately. Sums and
	 * displays built from it carry that rounding.
	 */
	public float getBalance() {
		return balance;
	}
	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public String getUnionId() {
		return unionId;
	}
	@Override
	public String toString() {
		// balance and totalAmount print through float-to-text conversion, so a stored 100 appears
		// as 100.0 and 12.5 as 12.5.
		return "CardEntity [ezMemberCardId=" + ezMemberCardId + ", storeId="
				+ storeId + ", cardNO=" + cardNO + ", cardId=" + cardId
				+ ", cardStatus=" + cardStatus + ", ezWxUserId=" + ezWxUserId
				+ ", discount=" + discount + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + ", telehone=" + telehone
				+ ", balance=" + balance + ", totalAmount=" + totalAmount
				+ ", unionId=" + unionId + "]";
	}
	
}
