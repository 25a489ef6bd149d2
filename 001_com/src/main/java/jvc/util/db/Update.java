package jvc.util.db;

import android.content.ContentValues;

import com.norrilio.core.db.DBUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * UPDATE table SET 值列=? WHERE 键列=?，同一列再次设置时替换其值
 */
public class Update {
	private String tableName;
	private Map<String, String> keys = new LinkedHashMap<String, String>();
	private Map<String, String> values = new LinkedHashMap<String, String>();

	public Update(String table) {
		tableName = table;
	}

	public void setKey(String column, String value) {
		keys.put(column, value);
	}

	public void setValue(String column, String value) {
		values.put(column, value);
	}

	/**
	 * @param insert 没有匹配的行时插入键列和值列
	 * @return 是否写入成功
	 */
	public boolean execute(boolean insert) {
		ContentValues cv = new ContentValues();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			cv.put(entry.getKey(), entry.getValue());
		}
		StringBuilder where = new StringBuilder();
		String[] args = new String[keys.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : keys.entrySet()) {
			if (where.length() > 0) {
				where.append(" and ");
			}
			where.append(entry.getKey()).append("=?");
			args[i++] = entry.getValue();
		}
		if (DBUtils.update(tableName, cv, where.length() > 0 ? where.toString() : null, args)) {
			return true;
		}
		if (!insert) {
			return false;
		}
		for (Map.Entry<String, String> entry : keys.entrySet()) {
			cv.put(entry.getKey(), entry.getValue());
		}
		return DBUtils.insert(tableName, cv);
	}
}
