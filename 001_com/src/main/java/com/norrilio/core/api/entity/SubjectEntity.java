/*
 * Pairs a SubjectID with a SubjectName, read from JSON through Gson or built with the two-argument
 * constructor. Equality and hashing use both fields, while the database key and isPrimaryKeyEqual
 * use SubjectID alone.
 */
package com.norrilio.core.api.entity;

import com.common.util.EmptyUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectEntity implements Serializable,IDbObject {

	@SerializedName("SubjectID")
	private String SubjectID;
	@SerializedName("SubjectName")
	private String SubjectName;

	public SubjectEntity() {
	}

	public SubjectEntity(String subjectID, String subjectName) {
		SubjectID = subjectID;
		SubjectName = subjectName;
	}

	public String getSubjectID() {
		return SubjectID;
	}

	public void setSubjectID(String subjectID) {
		SubjectID = subjectID;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	/**
	 * Another SubjectEntity matches only when its ID and name are both non-empty by
	 * EmptyUtils.isEmpty and equal to this one's; otherwise the result is false. Objects of other
	 * types go to Object.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof SubjectEntity) {
			SubjectEntity tempEntity = (SubjectEntity) o;
			if (!EmptyUtils.isEmpty(tempEntity.SubjectID)
			        && !EmptyUtils.isEmpty(tempEntity.SubjectName)
			        && tempEntity.SubjectID.equals(SubjectID)
			        && tempEntity.SubjectName.equals(SubjectName)) {
		        return true;
	        }else{
	        	return false;
	        }
		} else {
			return super.equals(o);
		}
	}

	/**
	 * Null fields count as 0, so ID "1" and name "2" give 31*49+50 = 1569.
	 */
	@Override
	public int hashCode() {
		int result = SubjectID != null ? SubjectID.hashCode() : 0;
		result = 31 * result + (SubjectName != null ? SubjectName.hashCode() : 0);
		return result;
	}
	
	@Override
	public String whereClause() {
		return "SubjectID=?";
	}

	@Override
	public String toString() {
		return "Subject_Entity [SubjectID=" + SubjectID + ", SubjectName="
				+ SubjectName + "]";
	}

	@Override
	public String[] whereArgs() {
		return new String[]{SubjectID};
	}

	/**
	 * A null SubjectID on this side throws inside the try and is caught, giving false.
	 */
	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		if (obj != null && obj instanceof SubjectEntity) {
			SubjectEntity temp = (SubjectEntity) obj;
			try {
				if (this.SubjectID.equals(temp.SubjectID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
}
