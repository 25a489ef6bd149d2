/*
 * Describes a table type: its name, an allowed-people count, and its rate and cost figures, all
 * read from JSON by Gson, plus one nested TableMenuEntity. Row lookup goes through TableTypeID
 * alone in whereClause, whereArgs and isPrimaryKeyEqual. equals compares every field, including
 * the nested menu, so changing any price keeps the key but breaks equality.
 */
package com.norrilio.core.api.entity;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.db.DbFieldTransient;

public class TableTypeEntity implements IDbObject {
	
	@SerializedName("TableTypeID")
	public String TableTypeID;
	@SerializedName("TableTypeName")
	public String TableTypeName;
	@SerializedName("AllowPeople")
	public int AllowPeople;
	/**
	 * Rates and costs arrive as Strings and are compared as text, never parsed here; only
	 * AllowPeople is numeric and stays 0 when its key is absent.
	 */
	@SerializedName("ServiceRate")
	public String ServiceRate;
	@SerializedName("AtLeaseCost")
	public String AtLeaseCost;
	@SerializedName("BalconyCost")
	public String BalconyCost;
	@SerializedName("PriceIndex")
	public String PriceIndex;
	@SerializedName("PriceRate")
	public String PriceRate;
	
	/**
	 * The only field marked with DbFieldTransient; because its type is not a collection, the JSON
	 * value under "autoMenuList" must be a single object.
	 */
	@DbFieldTransient
	@SerializedName("autoMenuList")
	public TableMenuEntity tableMenuList;

	/**
	 * Returns the nested menu as stored, which is null when the JSON had no autoMenuList key.
	 */
	public TableMenuEntity getMenuList() {
		return tableMenuList;
	}
	public void setMenuList(TableMenuEntity tableMenuList) {
		this.tableMenuList = tableMenuList;
	}

	public String getTableTypeID() {
		return TableTypeID;
	}
	public void setTableTypeID(String tableTypeID) {
		TableTypeID = tableTypeID;
	}
	public String getTableTypeName() {
		return TableTypeName;
	}
	public void setTableTypeName(String tableTypeName) {
		TableTypeName = tableTypeName;
	}
	public int getAllowPeople() {
		return AllowPeople;
	}
	public void setAllowPeople(int allowPeople) {
		AllowPeople = allowPeople;
	}
	public String getServiceRate() {
		return ServiceRate;
	}
	public void setServiceRate(String serviceRate) {
		ServiceRate = serviceRate;
	}
	public String getAtLeaseCost() {
		return AtLeaseCost;
	}
	public void setAtLeaseCost(String atLeaseCost) {
		AtLeaseCost = atLeaseCost;
	}
	public String getBalconyCost() {
		return BalconyCost;
	}
	public void setBalconyCost(String balconyCost) {
		BalconyCost = balconyCost;
	}
	public String getPriceIndex() {
		return PriceIndex;
	}
	public void setPriceIndex(String priceIndex) {
		PriceIndex = priceIndex;
	}
	public String getPriceRate() {
		return PriceRate;
	}
	public void setPriceRate(String PriceRate) {
		this.PriceRate = PriceRate;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableType_Entity [TableTypeID=");
		builder.append(TableTypeID);
		builder.append(", TableTypeName=");
		builder.append(TableTypeName);
		builder.append(", AllowPeople=");
		builder.append(AllowPeople);
		builder.append(", ServiceRate=");
		builder.append(ServiceRate);
		builder.append(", AtLeaseCost=");
		builder.append(AtLeaseCost);
		builder.append(", BalconyCost=");
		builder.append(BalconyCost);
		builder.append(", PriceIndex=");
		builder.append(PriceIndex);
		builder.append(", PriceRate=");
		builder.append(PriceRate);
		builder.append("]");
		return builder.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof TableTypeEntity) {
			TableTypeEntity temp = (TableTypeEntity) o;
			try {
				// Equality also calls TableMenuEntity.equals on the nested menu; two null menus
				// compare equal. If any string field on this side is null, the exception is
				// swallowed and only the same instance compares equal.
				if (this.TableTypeID.equals(temp.TableTypeID)
						&& this.TableTypeName.equals(temp.TableTypeName)
						&& this.AllowPeople == temp.AllowPeople
						&& this.ServiceRate.equals(temp.ServiceRate)
						&& this.AtLeaseCost.equals(temp.AtLeaseCost)
						&& this.BalconyCost.equals(temp.BalconyCost)
						&& this.PriceIndex.equals(temp.PriceIndex)
						&& this.PriceRate.equals(temp.PriceRate)
						&& (this.tableMenuList == null ? temp.tableMenuList == null
								: this.tableMenuList.equals(temp.tableMenuList))) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		// Any mismatch or swallowed exception ends here, where only the same instance is equal.
		return super.equals(o);
	}

	@Override
	public String whereClause() {
		return "TableTypeID = ?";
	}
	
	@Override
	public String[] whereArgs() {
		// One element, matching the single placeholder in whereClause.
		return new String[]{this.TableTypeID};
	}
	
	@Override
	public boolean isPrimaryKeyEqual(Object o) {
		if (o != null && o instanceof TableTypeEntity) {
			TableTypeEntity temp = (TableTypeEntity) o;
			try {
				// Only the id matters: two types with the same TableTypeID but different prices or
				// menus are the same row here, and a null id on this side yields false.
				return this.TableTypeID.equals(temp.TableTypeID);
			} catch (Exception e) {
			}
		}
		return false;
	}
}
