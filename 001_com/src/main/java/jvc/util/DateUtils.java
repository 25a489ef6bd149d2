package jvc.util;

import com.common.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间（yyyy-MM-dd HH:mm:ss）
 */
public class DateUtils {

	public static String date() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String now() {
		return TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	}

	public static boolean before(String a, String b) {
		return TimeUtils.getTimeInLong(a) < TimeUtils.getTimeInLong(b);
	}

	public static String addMinute(String time, int minutes) {
		return TimeUtils.getTime(TimeUtils.getTimeInLong(time) + minutes * 60000L,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	}

	public static Date toDate(String time) {
		return new Date(TimeUtils.getTimeInLong(time));
	}
}
