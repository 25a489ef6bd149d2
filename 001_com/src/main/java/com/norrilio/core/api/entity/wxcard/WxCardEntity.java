/*
 * Wraps a card lookup reply: Gson fills entity with the member card and extra with the linked user
 * record. Either one stays null when its key is missing from the JSON.
 */
package com.norrilio.core.api.entity.wxcard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 根据微信绑定的会员查询会员信息
 *
 */
public class WxCardEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	@SerializedName("entity") 
	private CardEntity entity;
	
	@SerializedName("extra") 
	private UserInfo extra;

	public CardEntity getEntity() {
		return entity;
	}
	public void setEntity(CardEntity entity) {
		this.entity = entity;
	}

	public UserInfo getExtra() {
		return extra;
	}
	public void setExtra(UserInfo extra) {
		this.extra = extra;
	}

	@Override
	public String toString() {
		return "WxCardEntity [entity=" + entity + ", extra=" + extra + "]";
	}
	
}
