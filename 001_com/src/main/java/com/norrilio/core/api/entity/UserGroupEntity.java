/*
 * Represents a user group row read from JSON through Gson and stored through IDbObject, keyed by
 * UserGroupID. equals compares UserGroupID, UserGroupName and StopFlag and leaves Remark out. A
 * null in any of those three fields on this object sends the comparison to the identity test.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class UserGroupEntity implements IDbObject {
	@SerializedName("UserGroupID")
	String UserGroupID;
	@SerializedName("UserGroupName")
	String UserGroupName;
	@SerializedName("Remark")
	String Remark;
	/**
	 * StopFlag is text here, so equals compares it as a string: "0" and "00" count as different.
	 */
	@SerializedName("StopFlag")
	String StopFlag;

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

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getStopFlag() {
		return StopFlag;
	}

	public void setStopFlag(String stopFlag) {
		StopFlag = stopFlag;
	}

	@Override
	public String toString() {
		return "UserGroupEntity [UserGroupID=" + UserGroupID + ", UserGroupName=" + UserGroupName + ", Remark=" + Remark
				+ ", StopFlag=" + StopFlag + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UserGroupEntity))
			return super.equals(o);
		UserGroupEntity temp = (UserGroupEntity) o;
		try {
			if (UserGroupID.equals(temp.UserGroupID) && UserGroupName.equals(temp.UserGroupName)
					&& StopFlag.equals(temp.StopFlag))
				return true;
		} catch (Exception e) {
			// fall through to the identity check
		}
		// Identity fallback: true only when o is this same object, after a mismatch or a caught
		// exception.
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		return "UserGroupID = ?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { UserGroupID };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof UserGroupEntity) {
			UserGroupEntity temp = (UserGroupEntity) o;
			try {
				// A null UserGroupID on this object throws and returns false, so groups with a
				// null key never match by key.
				return UserGroupID.equals(temp.UserGroupID);
			} catch (Exception e) {
				// Do nothing
			}
		}
		return false;
	}
}
