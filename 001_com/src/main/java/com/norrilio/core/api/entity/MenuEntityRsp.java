package com.norrilio.core.api.entity;

import java.util.List;

/**
 * 菜品列表的GET返回（code为文本）
 */
public class MenuEntityRsp {

	private String code;
	private List<MenuEntity> data;

	public String getCode() {
		return code;
	}

	public List<MenuEntity> getData() {
		return data;
	}
}
