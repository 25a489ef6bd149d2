/*
 * Holds one item type as three private Strings with accessors. As a Serializable it can go through
 * Java serialization, and as an IDbObject it is keyed by ItemTypeID.
 */
package com.norrilio.core.api.entity;

import java.io.Serializable;

public class ItemTypeEntity implements Serializable,IDbObject {

	private String ItemTypeID;

	private String ItemTypeName;

	private String IsMenuType;

	public String getItemTypeID() {
		return ItemTypeID;
	}

	public void setItemTypeID(String itemTypeID) {
		ItemTypeID = itemTypeID;
	}

	public String getItemTypeName() {
		return ItemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		ItemTypeName = itemTypeName;
	}

	public String getIsMenuType() {
		return IsMenuType;
	}

	public void setIsMenuType(String isMenuType) {
		IsMenuType = isMenuType;
	}

	@Override
	public String toString() {
		// Prints with the prefix ItemListEntity, which differs from the class name.
		return "ItemListEntity [ItemTypeID=" + ItemTypeID
				+ ", ItemTypeName=" + ItemTypeName + ", IsMenuType="
				+ IsMenuType + "]";
	}

	@Override
	public String whereClause() {
		return "ItemTypeID=?";
	}

	@Override
	public String[] whereArgs() {
		return new String[] {
				ItemTypeID
		};
	}

	@Override
	public boolean isPrimaryKeyEqual(Object object) {
		// Returns false for any argument, even this same object, so a key match never succeeds for
		// this type.
		return false;
	}
}
