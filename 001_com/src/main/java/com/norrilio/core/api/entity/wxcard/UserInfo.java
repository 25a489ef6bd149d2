/*
 * Holds a user record as a plain Serializable bean: user id, unionId, telephone, gzhOpenId,
 * nickname, state, and creation and update times, each with a getter and setter. The class has no
 * @SerializedName annotations, so under Gson's default naming the JSON keys must match the field
 * names exactly. WxCardEntity carries one of these under its extra key, next to a CardEntity.
 */
package com.norrilio.core.api.entity.wxcard;

import java.io.Serializable;

public class UserInfo implements Serializable{
		private int ezWxUserId;
		private String unionId;
		private String telephone;
		private String createTime;
		private String updateTime;
		private String gzhOpenId;
		private String nickName;
		/**
		 * state and ezWxUserId are ints, so either one stays 0 when its key is missing from the
		 * JSON.
		 */
		private int state;
		public void setEzWxUserId(int ezWxUserId) {
			this.ezWxUserId = ezWxUserId;
		}
		public int getEzWxUserId() {
			return ezWxUserId;
		}
		public void setUnionId(String unionId) {
			this.unionId = unionId;
		}
		public String getUnionId() {
			return unionId;
		}
		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}
		public String getTelephone() {
			return telephone;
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
		public void setGzhOpenId(String gzhOpenId) {
			this.gzhOpenId = gzhOpenId;
		}
		public String getGzhOpenId() {
			return gzhOpenId;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public String getNickName() {
			return nickName;
		}
		public void setState(int state) {
			this.state = state;
		}
		public int getState() {
			return state;
		}
		@Override
		public String toString() {
			return "UserInfo [ezWxUserId=" + ezWxUserId + ", unionId="
					+ unionId + ", telephone=" + telephone + ", createTime="
					+ createTime + ", updateTime=" + updateTime + ", gzhOpenId="
					+ gzhOpenId + ", nickName=" + nickName + ", state=" + state
					+ "]";
		}
		
	}
