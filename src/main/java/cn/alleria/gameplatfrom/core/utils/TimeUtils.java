/*
 * Formats a millisecond timestamp as yyyy-MM-dd in the device's default time zone; for example, 0
 * gives 1970-01-01 under UTC.
 */
package cn.alleria.gameplatfrom.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

	/**
	 * 毫秒时间戳转为 年-月-日
	 */
	public static String getYearMonthDay(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}
}
