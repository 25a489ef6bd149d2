/*
 * Plain carrier holding a bill and a list of MenuEntity items named isNullList; it has no
 * behaviour.
 */
package com.norrilio.core.entity;

import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.MenuEntity;

import java.util.List;

/**
 * 点菜訂單信息
 */
public class OrderFoodData {
	public BillEntity billEntity;
	public List<MenuEntity> isNullList;
}
