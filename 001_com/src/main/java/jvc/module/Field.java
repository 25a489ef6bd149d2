package jvc.module;

/**
 * 查询条件的一个字段：类型、名称、值
 */
public class Field {
	private int fieldType;
	private String fieldName;
	private String fieldValue;

	public Field(int type, String name, String value) {
		fieldType = type;
		fieldName = name;
		fieldValue = value;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String value) {
		fieldValue = value;
	}
}
