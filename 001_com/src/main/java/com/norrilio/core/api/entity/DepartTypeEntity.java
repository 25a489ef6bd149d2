/*
 * Carries one department type record, linked to a department through DepartId, filled from JSON
 * via Gson keys and stored as an IDbObject keyed by DepartTypeID. equals needs all five fields to
 * match, whereas isPrimaryKeyEqual checks the ID only.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class DepartTypeEntity implements IDbObject{

	@SerializedName("DepartTypeID")
	public String DepartTypeID;
	@SerializedName("DepartTypeName")
	public String DepartTypeName;
	/**
	 * The field DepartId receives JSON key DepartID; the annotation governs, so renaming the field
	 * does not change the key.
	 */
	@SerializedName("DepartID")
	public String DepartId;
	@SerializedName("IsDiscount")
	public String IsDiscount;
	@SerializedName("DiscRate")
	public String DiscRate;

	public String getDepartTypeID() {
		return DepartTypeID;
	}

	public void setDepartTypeID(String departTypeID) {
		DepartTypeID = departTypeID;
	}

	public String getDepartTypeName() {
		return DepartTypeName;
	}

	public void setDepartTypeName(String departTypeName) {
		DepartTypeName = departTypeName;
	}

	public String getIsDiscount() {
		return IsDiscount;
	}

	public void setIsDiscount(String isDiscount) {
		IsDiscount = isDiscount;
	}

	public String getDiscRate() {
		return DiscRate;
	}

	public void setDiscRate(String discRate) {
		DiscRate = discRate;
	}

	public String getDepartId() {
		return DepartId;
	}

	public void setDepartId(String departId) {
		DepartId = departId;
	}

	@Override
	public String toString() {
		// The printed prefix is DepartType_Entity, which differs from the class name.
		return "DepartType_Entity [DepartTypeID=" + DepartTypeID
				+ ", DepartTypeName=" + DepartTypeName + ", DepartId="
				+ DepartId + ", IsDiscount=" + IsDiscount + ", DiscRate="
				+ DiscRate + "]";
	}
	
	@Override
	public boolean equals(Object o) {
		if (null != o && o instanceof DepartTypeEntity) {
			DepartTypeEntity temp = (DepartTypeEntity) o;
			// If this object has a null field, the throw is caught and the result falls back to
			// Object identity. A null only on the other object just fails that one match.
			try{	
				//判断部门类型所有字段均相等
				if(	this.DepartTypeID.equals(temp.DepartTypeID)
					&&this.DepartTypeName.equals(temp.DepartTypeName)	
					&&this.DepartId.equals(temp.DepartId)	
					&&this.IsDiscount.equals(temp.IsDiscount)
					&&this.DiscRate .equals(temp.DiscRate)){
					return true;
				}
				
			}catch(Exception e){
			}
		}
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		return "DepartTypeID = ?";
	}

	@Override
	public String[] whereArgs() {
		// One-element array bound to the single placeholder in whereClause.
		return new String[]{DepartTypeID};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (null != o && o instanceof DepartTypeEntity) {
			DepartTypeEntity temp = (DepartTypeEntity) o;
			try{
				if( this.DepartTypeID.equals(temp.DepartTypeID)){
					return true;
				}
			}catch(Exception e){
			}
		}
		return false;	
	}

}
