/*
 * Holds a table area's ID and name, which Gson maps from the JSON keys TableAreaID and
 * TableAreaName onto lower-camel fields. whereClause names the TableAreaID column and whereArgs
 * supplies tableAreaId, so the column follows the JSON key rather than the field name.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;

public class TableAreaEntity implements IDbObject {

	@SerializedName("TableAreaID")
	public String tableAreaId;

	@SerializedName("TableAreaName")
	public String tableAreaName;

	public String getTableAreaId() {
		return tableAreaId;
	}

	public void setTableAreaId(String tableAreaId) {
		this.tableAreaId = tableAreaId;
	}

	public String getTableAreaName() {
		return tableAreaName;
	}

	public void setTableAreaName(String tableAreaName) {
		this.tableAreaName = tableAreaName;
	}

	/**
	 * Needs both fields to be equal. A null field on this side is caught and leaves the decision
	 * to Object.equals, so then only the same instance matches.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof TableAreaEntity) {
			TableAreaEntity temp = (TableAreaEntity) obj;
			try {
				if (this.tableAreaId.equals(temp.tableAreaId)
						&& this.tableAreaName.equals(temp.tableAreaName)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return super.equals(obj);
	}

	/**
	 * Null fields count as 0, so "A" with a null name gives 31*65 = 2015.
	 */
	@Override
	public int hashCode() {
		int result = tableAreaId == null ? 0 : tableAreaId.hashCode();
		result = 31 * result + (tableAreaName == null ? 0 : tableAreaName.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "TabelAreaEntity [tableAreaId=" + tableAreaId
				+ ", tableAreaName=" + tableAreaName + "]";
	}

	@Override
	public String whereClause() {
		return "TableAreaID = ?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] { tableAreaId };
	}

	@Override
	public boolean isPrimaryKeyEqual(Object obj) {
		if (obj != null && obj instanceof TableAreaEntity) {
			TableAreaEntity temp = (TableAreaEntity) obj;
			try {
				if (this.tableAreaId.equals(temp.tableAreaId)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
}
