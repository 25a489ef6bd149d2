/*
 * Holds a SpecailTypeID and its name, read from JSON through Gson. equals and hashCode use both
 * the ID and the name, while whereClause, whereArgs and isPrimaryKeyEqual use the ID alone. So a
 * renamed type keeps its key but is no longer equal to a copy with the old name.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class SpecailTypeEntity implements IDbObject {

	@SerializedName("SpecailTypeID")
	public String SpecailTypeID;
	@SerializedName("SpecailTypeName")
	public String SpecailTypeName;
	
	public String getSpecailTypeID() {
		return SpecailTypeID;
	}
	public void setSpecailTypeID(String specailTypeID) {
		SpecailTypeID = specailTypeID;
	}
	public String getSpecailTypeName() {
		return SpecailTypeName;
	}
	public void setSpecailTypeName(String specailTypeName) {
		SpecailTypeName = specailTypeName;
	}
	@Override
	public String toString() {
		return "SpecailTypeEntity [SpecailTypeID=" + SpecailTypeID
				+ ", SpecailTypeName=" + SpecailTypeName + "]";
	}
	
	/**
	 * A null field on this side throws inside the try, and the empty catch lets Object.equals
	 * decide, which is true only for the same instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof SpecailTypeEntity) {
			SpecailTypeEntity temp = (SpecailTypeEntity) obj;
			try {
				if (this.SpecailTypeID.equals(temp.SpecailTypeID)
						&& this.SpecailTypeName.equals(temp.SpecailTypeName)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return super.equals(obj);
	}
	/**
	 * With a null ID or name the Object hash is used; otherwise ID "7" and name "X" give 31*55+88
	 * = 1793.
	 */
	@Override
	public int hashCode() {
		if (SpecailTypeID == null || SpecailTypeName == null) {
			return super.hashCode();
		}
		return 31 * SpecailTypeID.hashCode() + SpecailTypeName.hashCode();
	}
	@Override
	public String whereClause() {
		return "SpecailTypeID = ?";
	}
	@Override
	public String[] whereArgs() {
		return new String[]{SpecailTypeID};
	}
	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		if (obj != null && obj instanceof SpecailTypeEntity) {
			SpecailTypeEntity temp = (SpecailTypeEntity) obj;
			try {
				if (this.SpecailTypeID.equals(temp.SpecailTypeID)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
	
}
