/*
 * Thin wrapper over DateFormatUtils for the current time, parsing date-times and reformatting
 * dates.
 */
package com.zalvilor.meipei.util;

import com.teldalin.meipei.utils.DateFormatUtils;

import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

	/** 当前时间（毫秒） */
	public static long now() {
		return DateFormatUtils.getCurrentTimeMillis();
	}

	/** "yyyy-MM-dd HH:mm:ss" 转为时间，格式不对时为 null */
	public static Date parse(String dateTime) {
		return DateFormatUtils.parseStrToDateTime(dateTime);
	}

	/** "yyyy-MM-dd" 的日期按 pattern 输出，例如 format("1990-05-01", "MM月dd日") 为 "05月01日" */
	public static String format(String date, String pattern) {
		// The input is read with DateFormatUtils.DATE_FORMAT and written out in pattern.
		return DateFormatUtils.convertDatePattern(date, DateFormatUtils.DATE_FORMAT, pattern);
	}
}
