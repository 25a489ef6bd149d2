package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Member level row keyed by levelID. Fields are package-private, so code outside this package
 * reaches them only through the accessors. Recharge, discount and promotion values are held as
 * text and need parsing before any arithmetic.
 */
public class MemberLevel implements Serializable,IDbObject {

	@SerializedName("levelID")
	String levelID;
	@SerializedName("levelName")
	String levelName;
	@SerializedName("recharge")
	String recharge;
	@SerializedName("discount")
	String discount;
	@SerializedName("promotionValue")
	String promotionValue;
	@SerializedName("isAutomaticPromotion")
	String isAutomaticPromotion;

	/**
	 * @return the levelID
	 */
	public String getLevelID() {
		return levelID;
	}

	/**
	 * @param levelID
	 *            the levelID to set
	 */
	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	/**
	 * @return the levelName
	 */
	public String getLevelName() {
		return levelName;
	}

	/**
	 * @param levelName
	 *            the levelName to set
	 */
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * @return the recharge
	 */
	public String getRecharge() {
		return recharge;
	}

	/**
	 * @param recharge
	 *            the recharge to set
	 */
	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}

	/**
	 * @return the discount
	 */
	public String getDiscount() {
		return discount;
	}

	/**
	 * @param discount
	 *            the discount to set
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * @return the promotionValue
	 */
	public String getPromotionValue() {
		return promotionValue;
	}

	/**
	 * @param promotionValue
	 *            the promotionValue to set
	 */
	public void setPromotionValue(String promotionValue) {
		this.promotionValue = promotionValue;
	}

	/**
	 * @return the isAutomaticPromotion
	 */
	public String getIsAutomaticPromotion() {
		return isAutomaticPromotion;
	}

	/**
	 * @param isAutomaticPromotion
	 *            the isAutomaticPromotion to set
	 */
	public void setIsAutomaticPromotion(String isAutomaticPromotion) {
		this.isAutomaticPromotion = isAutomaticPromotion;
	}

	@Override
	public String toString() {
		return "MemberLevel [levelID=" + levelID + ", levelName=" + levelName
				+ ", recharge=" + recharge + ", discount=" + discount
				+ ", promotionValue=" + promotionValue
				+ ", isAutomaticPromotion=" + isAutomaticPromotion + "]";
	}

	@Override
	public String whereClause() {
		return "levelID=?";
	}

	@Override
	public String[] whereArgs() {
		// A null levelID gives a one-element array holding null.
		return new String[] {
				levelID
		};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object object) {
		// Always false, even when both levels share a levelID, although whereClause and whereArgs
		// key on it.
		return false;
	}
}
