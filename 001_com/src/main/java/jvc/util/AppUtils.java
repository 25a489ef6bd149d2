package jvc.util;

import com.common.util.ParseUtil;
import com.norrilio.core.db.dao.SettingDao;

/**
 * 应用设置（sys_Setting）
 */
public class AppUtils {

	/**
	 * 整数设置，没有时为0
	 */
	public static int getInt(String key) {
		return ParseUtil.parseInt(new SettingDao().get(key));
	}
}
