/*
 * Holds one member's profile as plain strings, including values that look numeric such as balance,
 * credits, recharge and discount, so callers parse them themselves. The class does nothing beyond
 * accessors and toString. Setters store their argument directly with no checks. The member ID and
 * the level ID can each be reached through accessor names other than their field names.
 */
package com.norrilio.core.api.entity;

import java.io.Serializable;

public class MenberInfo implements Serializable {

	/**
	 * This is the version number Java serialization checks when reading objects back. Changing it
	 * makes objects serialized earlier fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String memberId; // 卡号
	private String memberName; // 卡号名称
	private String mobile; // 电话
	private String registTime; // 注册时间
	private String cardId; // 会员卡号
	private String gender; // 性别
	private String balance; // 充值
	private String myCredits; // 我的积分
	private String cardLevelID; // 会员等级
	private String levelName; // 会员等级名称
	private String recharge; // 充值金额
	private String discount;
	private String memberBirthday;// 生日
	private String storeId;
	private String isPwd;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * The accessor pair is named LevelID, but it reads and writes the cardLevelID field.
	 * setLevelID below is the matching setter.
	 */
	public String getLevelID() {
		return cardLevelID;
	}
	

	public String getMemberBirthday() {
		return memberBirthday;
	}

	public void setMemberBirthday(String memberBirthday) {
		this.memberBirthday = memberBirthday;
	}

	public void setLevelID(String cardLevelID) {
		this.cardLevelID = cardLevelID;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getRecharge() {
		return recharge;
	}

	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * getMenberId/setMenberId and getMemberId/setMemberId read and write the same memberId field.
	 * A value set through either name is seen by both.
	 */
	public String getMenberId() {
		return memberId;
	}

	public void setMenberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getMyCredits() {
		return myCredits;
	}

	public void setMyCredits(String myCredits) {
		this.myCredits = myCredits;
	}

	public String getIsPwd() {
		return isPwd;
	}

	public void setIsPwd(String isPwd) {
		this.isPwd = isPwd;
	}

	/**
	 * Prints all fifteen fields, including mobile and birthday. Any log line built from this text
	 * therefore carries the member's personal data.
	 */
	@Override
	public String toString() {
		return "MenberInfo [memberId=" + memberId + ", memberName=" + memberName
				+ ", mobile=" + mobile + ", registTime=" + registTime
				+ ", cardId=" + cardId + ", gender=" + gender + ", balance="
				+ balance + ", myCredits=" + myCredits + ", cardLevelID="
				+ cardLevelID + ", levelName=" + levelName + ", recharge="
				+ recharge + ", discount=" + discount + ", memberBirthday="
				+ memberBirthday + ", storeId=" + storeId + ", isPwd=" + isPwd
				+ "]";
	}

	
}
