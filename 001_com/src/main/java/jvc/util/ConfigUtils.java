/*
 * Holds the Properties object passed to the constructor and reads values from it, either raw or as
 * text, where a missing key yields an empty string and any other value goes through
 * String.valueOf.
 */
package jvc.util;

import java.util.Properties;

public class ConfigUtils {
	private Properties props = new Properties();

	public ConfigUtils(Properties props) {
		this.props = props;
	}

	public Properties getProperties() {
		return props;
	}

	public void init(Properties props) throws Exception {

	};

	/**
	 * 获取属性对象
	 */
	public Object getPropertyObject(String key) {
		return props.get(key);
	}

	/**
	 * 返回String类型的属性
	 */
	public String getProperty(String key) {
		Object obj = props.get(key);
		if (obj == null) {
			return "";
		}
		return String.valueOf(obj);
	}	
}
