/*
 * Holds one user-privilege pair, UserID plus PrivilegeKey, bound to JSON by Gson. Both fields
 * together form the key for row lookup, for isPrimaryKeyEqual, and for equals and hashCode, so a
 * hash set holds each pair at most once.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class PrivilegeEntity implements IDbObject {
	@SerializedName("UserID")
	private String UserID;
	@SerializedName("PrivilegeKey")
	private String PrivilegeKey;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getPrivilegeKey() {
		return PrivilegeKey;
	}

	public void setPrivilegeKey(String privilegeKey) {
		PrivilegeKey = privilegeKey;
	}

	@Override
	public boolean equals(Object o) {
		if(o!=null && o instanceof PrivilegeEntity) {
			PrivilegeEntity entity = (PrivilegeEntity)o;
			// No try guards this: a null field on the argument throws NullPointerException out of
			// equals, while a null field on this object only makes the comparison false.
			if(entity.UserID.equals(this.UserID)&& entity.PrivilegeKey.equals(this.PrivilegeKey)) {
				return true;
			}else {
				return false;
			}
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Combines the two hashes with the usual multiplier of 31 and counts null as 0, so both
		// fields null gives 0. Equal pairs under equals always get equal hashes.
		int result = UserID != null ? UserID.hashCode() : 0;
		result = 31 * result + (PrivilegeKey != null ? PrivilegeKey.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PrivilegeEntity [UserID=" + UserID + ", PrivilegeKey="
				+ PrivilegeKey + "]";
	}

	@Override
	public String whereClause() {
		return "UserID = ? and PrivilegeKey=?";
	}

	@Override
	public String[] whereArgs() {
		return new String[]{UserID,PrivilegeKey};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if(o!=null && o instanceof PrivilegeEntity) {
			PrivilegeEntity temp = (PrivilegeEntity)o;
			
			try {
				// Here a null field on this object throws inside the try, is caught, and the
				// method returns false.
				if(!this.UserID.equals(temp.UserID)) {
					return false;
				}
				if(!this.PrivilegeKey.equals(temp.PrivilegeKey)) {
					return false;
				}
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	
}
