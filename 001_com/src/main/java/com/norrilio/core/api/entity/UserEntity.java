/*
 * Represents a user account row read from JSON through Gson and stored through the IDbObject
 * methods. For storage, identity is UserID alone, used by whereClause, whereArgs and
 * isPrimaryKeyEqual, while equals compares nearly every field. AllowLock, AllowPresent and
 * LimitDiscount are kept as Strings, and StopFlag is an int.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class UserEntity implements IDbObject {
	@SerializedName("UserID")
	String UserID;
	@SerializedName("UserName")
	String UserName;
	@SerializedName("UserGroupID")
	String UserGroupID;
	@SerializedName("UserGroupName")
	String UserGroupName;
	@SerializedName("Password")
	String Password;
	/**
	 * StopFlag is an int here but a String in UserGroupEntity, so values from the two classes
	 * cannot be compared directly.
	 */
	@SerializedName("StopFlag")
	int StopFlag;
	@SerializedName("Remark")
	String Remark;
	@SerializedName("AllowLock")
	String AllowLock;
	@SerializedName("AllowPresent")
	String AllowPresent;
	@SerializedName("LimitDiscount")
	String LimitDiscount;

	public String getAllowLock() {
		return AllowLock;
	}

	public void setAllowLock(String allowLock) {
		AllowLock = allowLock;
	}

	public String getAllowPresent() {
		return AllowPresent;
	}

	public void setAllowPresent(String allowPresent) {
		AllowPresent = allowPresent;
	}

	public String getLimitDiscount() {
		return LimitDiscount;
	}

	public void setLimitDiscount(String limitDiscount) {
		LimitDiscount = limitDiscount;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserGroupID() {
		return UserGroupID;
	}

	public void setUserGroupID(String userGroupID) {
		UserGroupID = userGroupID;
	}

	public String getUserGroupName() {
		return UserGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		UserGroupName = userGroupName;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public int getStopFlag() {
		return StopFlag;
	}

	public void setStopFlag(int stopFlag) {
		StopFlag = stopFlag;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	@Override
	public String toString() {
		return "UserEntity [UserID=" + UserID + ", UserName=" + UserName + ", UserGroupID=" + UserGroupID
				+ ", UserGroupName=" + UserGroupName + ", Password=" + Password + ", StopFlag=" + StopFlag
				+ ", Remark=" + Remark + ", AllowLock=" + AllowLock + ", AllowPresent=" + AllowPresent
				+ ", LimitDiscount=" + LimitDiscount + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UserEntity))
			return super.equals(o);
		UserEntity temp = (UserEntity) o;
		try {
			// Remark is the only field left out, so two users that differ only in Remark are
			// equal. The && chain stops at the first mismatch. A null in any compared field of
			// this object throws and drops to the identity test, so such a user equals only
			// itself. A null in temp's field makes String.equals return false, which reaches the
			// same fallback.
			if (UserID.equals(temp.UserID) && UserName.equals(temp.UserName) && UserGroupID.equals(temp.UserGroupID)
					&& UserGroupName.equals(temp.UserGroupName) && Password.equals(temp.Password)
					&& StopFlag == temp.StopFlag && LimitDiscount.equals(temp.LimitDiscount)
					&& AllowLock.equals(temp.AllowLock) && AllowPresent.equals(temp.AllowPresent))
				return true;
		} catch (Exception e) {
			// fall through to the identity check
		}
		// Reached on any mismatch or caught exception. Object.equals tests identity, so this is
		// true only when o is this same instance.
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		// The placeholder pairs with the one-element array returned by whereArgs.
		return "UserID = ?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { UserID };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof UserEntity) {
			UserEntity temp = (UserEntity) o;
			try {
				// A null UserID on this object throws and returns false. A null UserID on the
				// other object makes String.equals return false.
				return UserID.equals(temp.UserID);
			} catch (Exception e) {
				// Do nothing
			}
		}
		return false;
	}
}
