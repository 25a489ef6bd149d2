package jvc.module;

import java.util.ArrayList;

/**
 * 查询结果行列表
 */
public class JList extends ArrayList<JObject> {

	public void addJObject(JObject obj) {
		add(obj);
	}

	public String toTxt() {
		StringBuilder sb = new StringBuilder();
		for (JObject obj : this) {
			sb.append(obj).append("\n");
		}
		return sb.toString();
	}
}
