/*
 * Carries one attribute and content pair whose DataType starts as "Device" under both
 * constructors. The two-argument constructor turns a null attribute or content into an empty
 * string. The no-argument constructor and the setters leave nulls as given.
 */
package com.norrilio.core.api.entity;

public class SettingEntity {
	String DataType = "Device";
	String Attribute;
	String Content;
	
	public SettingEntity(){}
	
	/**
	 * SettingEntity
	 * @param attribute 属性代码（对应一个选项）. 
	 * @param content 属性内容（与DataType、Attribute的选项有关）. 
	 */
	public SettingEntity(String attribute, String content) {
		this.Attribute = attribute;
		this.Content = content;
		if (Attribute == null)
			Attribute = "";
		if (Content ==null)
			Content = "";
	}

	/**
	 * Returns "Device" unless setDataType has changed it.
	 */
	public String getDataType() {
		return DataType;
	}

	public void setDataType(String dataType) {
		DataType = dataType;
	}

	public String getAttribute() {
		return Attribute;
	}

	public void setAttribute(String attribute) {
		Attribute = attribute;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	@Override
	public String toString() {
		return "SettingEntity [DataType=" + DataType + ", Attribute="
				+ Attribute + ", Content=" + Content + "]";
	}
	
	
	
}
