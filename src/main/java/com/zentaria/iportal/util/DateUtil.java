/*
 * Date helpers for formatting, parsing and shifting Calendar values by whole days, plus half-month
 * cycle bounds. Shifts set DAY_OF_YEAR on a copy of the input, and the lenient default Calendar
 * rolls values outside the year into the next or previous year.
 */
package com.zentaria.iportal.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历的一些辅助方法
 *
 */
public class DateUtil {
	/**
	 * Shared by formatDate; each call replaces its pattern before formatting.
	 */
	public static SimpleDateFormat formatter = new SimpleDateFormat();
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 日期格式化.
	 *
	 * @param timestamp
	 *            日期对象的时间戳
	 * @param format
	 *            默认"yyyy-MM-dd HH:mm:ss"
	 * @return 格式化后的时间字符串
	 */
	public static String formatMillis(long timestamp, String format) {
		return formatDate(new Date(timestamp), format);
	}

	/**
	 * 日期格式化.
	 *
	 * @param date
	 *            日期对象
	 * @param format
	 *            默认"yyyy-MM-dd HH:mm:ss"
	 * @return 格式化后的时间字符串
	 */
	public static String formatDate(Date date, String format) {
		// An empty or null format falls back to DEFAULT_FORMAT, and a null date means now.
		if (TextUtils.isEmpty(format))
			format = DEFAULT_FORMAT;
		formatter.applyPattern(format);
		if (date == null)
			date = new Date();
		return formatter.format(date);
	}

	public static Calendar parseCalendar(String text, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();
		try {
			// On a parse failure the calendar keeps the current time.
			calendar.setTime(sdf.parse(text));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * 得到一个周期(半个月)内的周期起始日期
	 *
	 * @param date
	 * @return
	 */
	public static Calendar getCycleStart(Calendar date) {
		int day = date.get(Calendar.DAY_OF_YEAR);
		int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
		Calendar next = Calendar.getInstance();// 获取当前日期
		// Before the 15th it goes back 20 days, from the 15th on 35 days: March 10 in a non-leap
		// year is day 69, so the start is day 49, February 18.
		if (dayOfMonth < 15) {
			next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
			day -= 20;
			next.set(Calendar.DAY_OF_YEAR, day);
		} else {
			next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
			day -= 35;
			next.set(Calendar.DAY_OF_YEAR, day);
		}

		return next;
	}

	public static Calendar minusDays(Calendar date, int offset) {
		int day = date.get(Calendar.DAY_OF_YEAR);
		Calendar next = Calendar.getInstance();// 获取当前日期
		next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
		// Day 5 minus 20 gives -15, which the lenient calendar moves into the previous year.
		next.set(Calendar.DAY_OF_YEAR, day - offset);// 设置近offset天数
		return next;
	}

	/**
	 * 得到一个周期(半个月)内的周期结束日期
	 *
	 * @param date
	 * @return
	 */
	public static Calendar getCycleEnd(Calendar date) {
		int day = date.get(Calendar.DAY_OF_YEAR);
		int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
		Calendar next = Calendar.getInstance();
		// Mirrors getCycleStart: before the 15th it adds 35 days, otherwise 20; March 10 (day 69)
		// gives day 104, April 14.
		if (dayOfMonth < 15) {
			next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
			day += 35;
			next.set(Calendar.DAY_OF_YEAR, day);
		} else {
			next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
			day += 20;
			next.set(Calendar.DAY_OF_YEAR, day);
		}

		return next;
	}

	public static Calendar plusDays(Calendar date, int offset) {
		int day = date.get(Calendar.DAY_OF_YEAR);
		Calendar next = Calendar.getInstance();// 获取当前日期
		next.setTimeInMillis(date.getTimeInMillis());// 先设置为当前日期
		next.set(Calendar.DAY_OF_YEAR, day + offset);// 设置近offset天数

		return next;
	}
	/**
	 * 根据当前时间和传入的时间 判断当前时间是否超过的一天
	 * @param _time  yyyy/MM/dd HH:mm:ss 格式的时间
	 * @return 如果超过一天  返回true  否则false
	 */
	public boolean isOverOneDay(long curTime,String _time)
	{
		boolean result = false;
		SimpleDateFormat sp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			// A string not in yyyy/MM/dd HH:mm:ss format ends in the catch, and the result stays
			// false.
			Date settime = sp.parse(_time);
			
			long now = curTime;
			long then = settime.getTime();
			// The division is done on longs before the double assignment, so the day count is
			// truncated: 36 hours gives 1, 23 hours gives 0, and a time in the future gives a
			// value below 1.
			double day = (now-then)/24/60/60/1000;
			System.out.println("day  "+day);
			
			if(day>=1)
			{
				result = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

}
