package com.norrilio.core.entity;

/**
 * 交班单的一行:名称与数值(数值为文本)
 */
public class NameValue {
	private String name;
	private String value;

	public NameValue() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
