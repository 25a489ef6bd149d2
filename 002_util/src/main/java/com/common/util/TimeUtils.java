/*
 * Formats and parses local-time strings in "yyyy-MM-dd HH:mm:ss" and builds two-element [start,
 * end] string ranges for today, yesterday, this and last week, this and last month, and the last N
 * days or months. Ranges come from moving the current millisecond time by whole days of 86400000
 * ms and formatting it with patterns whose time part is literal text, such as "00:00:00" or
 * "23:59:59", which fixes the start or end of that day. getTimeInLong parses these strings back,
 * and getTimeToDay and getTodayTimeInLong measure ranges with it.
 */
package com.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * One shared formatter, used by getTime(long) and so by every default-format call in this
	 * class.
	 */
	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * 根据制定的日期和格式 获取 日期的字符串
	 * 
	 * @param timeInLong
	 * @param dateFormat
	 * @return
	 */
	public static String getTime(long timeInLong, SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(timeInLong));
	}

	/**
	 * 根据制定的日期和格式 获取 日期的字符串， 默认是"yyyy-MM-dd HH:mm:ss"
	 * 
	 * @param timeInLong
	 * @return
	 */
	public static String getTime(long timeInLong) {
		return getTime(timeInLong, DEFAULT_DATE_FORMAT);
	}

	/**
	 * 获得当前时间的时间戳
	 * 
	 * @return
	 */
	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	/**
	 * 根据时间字符串获取日期的时间戳
	 * 
	 * @param time
	 * @param format
	 * @return
	 */
	public static long getTimeInLong(String time, String format) {
		try {
			return new SimpleDateFormat(format).parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure returns 0, the epoch, so callers cannot tell a bad string from a
			// real epoch time.
			return 0;
		}
	}

	/**
	 * 根据时间字符串获取日期的时间戳
	 * 
	 * @param time
	 * @return
	 */
	public static long getTimeInLong(String time) {
		return getTimeInLong(time, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 根据默认的日期格式 获取 当前时间的字符串, 格式为："yyyy-MM-dd HH:mm:ss"
	 * 
	 * @return
	 */
	public static String getCurrentTimeInString() {
		return getTime(getCurrentTimeInLong());
	}

	/**
	 * 根据指定的日期格式 获取 当前时间的字符串
	 * 
	 * @param dateFormat
	 * @return
	 */
	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return getTime(getCurrentTimeInLong(), dateFormat);
	}

	/**
	 * 获取从0到当前的时间段
	 * 
	 * @return
	 */
	public static String[] getAllTime() {
		String[] time = new String[2];
		// The start is the epoch formatted in the local time zone, not midnight of any chosen day.
		time[0] = getTime(0);
		time[1] = getCurrentTimeInString();
		return time;
	}

	/**
	 * 获取当前时间的 当天时间段
	 * 
	 * @return
	 */
	public static String[] getTodayTime() {
		String[] time = new String[2];
		// In SimpleDateFormat the digits and colons of "00:00:00" are not pattern letters, so they
		// print as they are and give midnight of today.
		time[0] = getTime(getCurrentTimeInLong(), new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00"));
		time[1] = getCurrentTimeInString();
		return time;
	}

	/**
	 * 获取当前时间的 当天时间长度 单位是毫秒
	 * 
	 * @return
	 */
	public static long getTodayTimeInLong() {
		String[] time = getTodayTime();
		// Both ends are parsed back at second precision, so the result is the milliseconds since
		// local midnight, rounded down to a whole second: at 01:30:15 it is 5415000.
		return getTimeInLong(time[1]) - getTimeInLong(time[0]);
	}

	/**
	 * 获取当前时间的 昨天时间段
	 * 
	 * @return
	 */
	public static String[] getYestodayTime() {
		String[] time = new String[2];
		long currTime = getCurrentTimeInLong();
		currTime -= 86400000L; // 向前返回一天时间
		time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
		time[1] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
		return time;
	}

	/**
	 * 获取当前时间的 本周时间 外国时间是以星期天为第 一 天；中国时间是以星期一为第一天。所以此方法周一是1；周日是7
	 * 
	 * @return
	 */
	public static String[] getWeekdayTime() {
		String[] time = new String[2];
		Calendar c = Calendar.getInstance();
		// 周日为1
		int dow = c.get(Calendar.DAY_OF_WEEK);
		// 传入的时间 比 想要的时间 往前退了几天
		// 因为 一周 除了周日 其他的都一个礼拜,所以如果当前是周日 要做出相应的转化
		if (dow == 1) {
			// Sunday (1) becomes 8, so dow - 2 counts the days back to Monday. Monday is 0,
			// Wednesday is 2 and Sunday is 6, and the start is always this week's Monday.
			dow = 8;
		}
		long currTime = getCurrentTimeInLong() - 86400000L * (dow - 2);
		time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
		time[1] = getCurrentTimeInString();
		return time;
	}

	/**
	 * 获取当前时间的 上一周时间 外国时间是以星期天为第 一 天；中国时间是以星期一为第一天。所以此方法周一是1；周日是7
	 * 
	 * @return
	 */
	public static String[] getLastWeekdayTime() {
		String[] time = new String[2];
		Calendar c = Calendar.getInstance();
		// 中国一周从周一开始,所以将第一天设为周一
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// 周日为1
		int dow = c.get(Calendar.DAY_OF_WEEK);
		// 传入的时间 比 想要的时间 往前退了几天
		// 因为 一周 除了周日 其他的都一个礼拜,所以如果当前是周日 要做出相应的转化
		if (dow == 1) {
			dow = 8;
		}
		// Going back 7 + dow - 2 days reaches last week's Monday. Adding six days, 518400000 ms,
		// then reaches last week's Sunday, which is formatted as 23:59:59.
		long currTime = getCurrentTimeInLong() - 86400000L * (7 + dow - 2);
		time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
		currTime += 518400000L; // 向后退6天
		time[1] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
		return time;
	}

	/**
	 * 获取当前时间的 本月时间段
	 * 
	 * @return
	 */
	public static String[] getMonthTime() {
		String[] time = new String[2];
		Calendar c = Calendar.getInstance();
		int dow = c.get(Calendar.DAY_OF_MONTH);
		long currTime = getCurrentTimeInLong() - 86400000L * (dow - 1);
		time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
		// This adds back exactly what was subtracted, so the end is today at 23:59:59, not the
		// last day of the month.
		currTime += 86400000L * (dow - 1); // 往后退几天
		time[1] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
		return time;
	}

	/**
	 * 获取当前时间的 上个月时间段
	 * 
	 * @return
	 */
	public static String[] getLastMonthTime() {
		String[] time = new String[2];
		Calendar c = Calendar.getInstance();
		int dow = c.get(Calendar.DAY_OF_MONTH);
		c.add(Calendar.MONTH, -1); // 上个月的第一天
		// Going back as many days as today's day-of-month lands on the last day of the previous
		// month. From the 5th of March that is 28 or 29 February.
		long currTime = getCurrentTimeInLong() - 86400000L * dow; // 上个月最后一天
		// The calendar was moved back one month, and the literal "01" in the pattern forces its
		// first day.
		time[0] = getTime(c.getTimeInMillis(), new SimpleDateFormat(
				"yyyy-MM-01 00:00:00"));
		time[1] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
		return time;
	}

	/**
	 * 获取当前时间的 往前推 day天数的时间段
	 * 
	 * @return
	 */
	public static String[] getNearDay(int day) {
		// A negative count is treated as 0, so the range is from today's midnight to now.
		day = (day < 0) ? 0 : day;
		String[] time = new String[2];
		long currTime = getCurrentTimeInLong() - 86400000L * day;
		time[0] = getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
		time[1] = getCurrentTimeInString();
		return time;
	}

	/**
	 * 获取当前时间的 往前推 month月的时间段
	 * 
	 * @param month
	 * @return
	 */
	public static String[] getNearMonth(int month) {
		month = (month < 0) ? 0 : month;
		String[] time = new String[2];
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -month);
		time[0] = getTime(c.getTimeInMillis(), new SimpleDateFormat(
				"yyyy-MM-dd 00:00:00"));
		time[1] = getCurrentTimeInString();
		return time;
	}

	/**
	 * 根据时间段获取相隔的天数
	 * 
	 * @param time
	 * @return
	 */
	public static int getTimeToDay(String[] time) {
		if (EmptyUtils.isEmpty(time) || time.length != 2) {
			return 0;
		}
		long beginTime = getTimeInLong(time[0]), endTime = getTimeInLong(time[1]);
		// Integer division truncates, so 10:00 one day to 09:00 three days later gives 2. Null,
		// empty or not exactly two entries gives 0.
		return (int) ((endTime - beginTime) / 86400000L);
	}

	/**
	 * 截取 字符串 只截取到分后面
	 * 
	 * @param src
	 * @return
	 */
	public static String cutTimeNoSec(String src) {
		if (EmptyUtils.isEmpty(src)) {
			return "";
		} else if (src.length() <= 16) {
			return src;
		} else {
			int index = src.lastIndexOf(":");
			if (index > 0) {
				return src.substring(0, index);
			} else {
				return src;
			}
		}
	}

	/**
	 * 截取 字符串 只截取到 秒后面
	 * 
	 * @param time
	 * @return
	 */
	public static String cutTimeDbTail(String time) {
		if (EmptyUtils.isEmpty(time)) {
			return "";
		} else if (time.length() <= 19) {
			return time;
		} else {
			int index = time.lastIndexOf(".");
			if (index > 0) {
				return time.substring(0, index);
			} else {
				return time;
			}
		}
	}
}
