/*
 * Carries one row of per-menu figures: a menu name with a cancel count, a sum and a scale. All
 * four are strings, given to the constructor and replaceable later through setters.
 */
package com.norrilio.core.api.entity;

public class MenuCountEntity {
	private String menuName;			// 菜单名称
	private String cancelNum;
	private String sum;
	private String scale;	
	
	/**
	 * Arguments come in field order: menuName, cancelNum, sum, scale. The class has no no-argument
	 * constructor.
	 */
	public MenuCountEntity(String menuName, String cancelNum, String sum, String scale) {
		super();
		this.menuName = menuName;
		this.cancelNum = cancelNum;
		this.sum = sum;
		this.scale = scale;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getCancelNum() {
		return cancelNum;
	}

	public void setCancelNum(String cancelNum) {
		this.cancelNum = cancelNum;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	@Override
	public String toString() {
		return "MenuCountEntity [menuName=" + menuName + ", cancelNum="
				+ cancelNum + ", sum=" + sum + ", scale=" + scale + "]";
	}
	
}
