/*
 * Formats days counted from today as yyyy-MM-dd, with index 1 being today. getXDAYDataLong
 * reparses that string to get local midnight in milliseconds.
 */
package cinema.cn.vcfilm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期："yyyy-MM-dd"，天数索引 1 为今天，2 为明天，3 为后天……
 */
public class DateMillisConvert {

	private static final String FORMAT = "yyyy-MM-dd";

	/**
	 * 第 index 天的日期，如 getXDAYData(1) 为今天
	 */
	public static String getXDAYData(int index) {
		Calendar calendar = Calendar.getInstance();
		// The offset is index minus one, e.g. index 3 adds 2 days and 0 gives yesterday.
		calendar.add(Calendar.DAY_OF_MONTH, index - 1);
		return new SimpleDateFormat(FORMAT).format(calendar.getTime());
	}

	/**
	 * 第 index 天零点的毫秒数
	 */
	public static long getXDAYDataLong(int index) {
		try {
			// Reparsing the date-only text drops the time of day, giving midnight; 0 is returned
			// if parsing fails.
			return new SimpleDateFormat(FORMAT).parse(getXDAYData(index)).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getTodayData() {
		return getXDAYData(1);
	}

	public static String getTomoData() {
		return getXDAYData(2);
	}

	public static String getTheDayData() {
		return getXDAYData(3);
	}
}
