/*
 * Holds the prices of one menu item in one unit: default, member, room, room-member and cost
 * prices. The record is keyed by MenuPriceID and linked to a menu by MenuID. The class is
 * Serializable, has an empty constructor for filling fields one by one through setters, and has a
 * full constructor that sets every field at once.
 */
package com.norrilio.core.api.entity;

import com.norrilio.core.db.DbFieldTransient;

import java.io.Serializable;

public class MenuPriceItemEntity implements Serializable {
	@DbFieldTransient
	private static final long serialVersionUID = 1L;

	private String MenuPriceID;
	private String MenuID;
	private String MenuUnit;
	private float PriceForDefault;
	private float PriceForMember;
	private float PriceForRoom;
	private float PriceForRoomMember;
	private float PriceForCost;

	public MenuPriceItemEntity() {
	}

	/**
	 * Parameters follow field order. The five float prices come last, in the order default,
	 * member, room, room-member, cost. Since they share a type, swapping two of them compiles
	 * without any warning.
	 */
	public MenuPriceItemEntity(String MenuPriceID,String MenuID, String MenuUnit,
			 float PriceForDefault, float PriceForMember,  float PriceForRoom,
			float PriceForRoomMember, float PriceForCost) {
		this.MenuPriceID = MenuPriceID;
		this.MenuID = MenuID;
		this.MenuUnit = MenuUnit;
		this.PriceForDefault = PriceForDefault;
		this.PriceForMember = PriceForMember;
		this.PriceForRoom = PriceForRoom;
		this.PriceForRoomMember = PriceForRoomMember;
		this.PriceForCost = PriceForCost;
	}

	

	public String getMenuPriceID() {
		return MenuPriceID;
	}

	public void setMenuPriceID(String menuPriceID) {
		MenuPriceID = menuPriceID;
	}

	public String getMenuID() {
		return MenuID;
	}

	public void setMenuID(String menuID) {
		MenuID = menuID;
	}

	public String getMenuUnit() {
		return MenuUnit;
	}

	public void setMenuUnit(String menuUnit) {
		MenuUnit = menuUnit;
	}

	public float getPriceForDefault() {
		return PriceForDefault;
	}

	public void setPriceForDefault(float priceForDefault) {
		PriceForDefault = priceForDefault;
	}

	public float getPriceForMember() {
		return PriceForMember;
	}

	public void setPriceForMember(float priceForMember) {
		PriceForMember = priceForMember;
	}

	public float getPriceForRoom() {
		return PriceForRoom;
	}

	public void setPriceForRoom(float priceForRoom) {
		PriceForRoom = priceForRoom;
	}

	public float getPriceForRoomMember() {
		return PriceForRoomMember;
	}

	public void setPriceForRoomMember(float priceForRoomMember) {
		PriceForRoomMember = priceForRoomMember;
	}

	public float getPriceForCost() {
		return PriceForCost;
	}

	public void setPriceForCost(float priceForCost) {
		PriceForCost = priceForCost;
	}

	@Override
	public String toString() {
		// The text begins with MenuPriceItem_Entity rather than the class name, so log searches
		// have to look for that label.
		return "MenuPriceItem_Entity [MenuPriceID=" + MenuPriceID
				+ ", MenuID=" + MenuID + ", MenuUnit=" + MenuUnit
				+ ", PriceForDefault=" + PriceForDefault + ", PriceForMember="
				+ PriceForMember + ", PriceForRoom=" + PriceForRoom
				+ ", PriceForRoomMember=" + PriceForRoomMember
				+ ", PriceForCost=" + PriceForCost + "]";
	}

}
