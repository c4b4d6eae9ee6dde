/*
 * Static helpers that convert between java.util.Date, epoch milliseconds and date strings in the
 * patterns yyyy-MM-dd, HH:mm and yyyy-MM-dd HH:mm, plus display patterns with Chinese unit
 * characters. Each call builds a new SimpleDateFormat, so nothing is shared between calls, and
 * every result uses the default time zone. The day-label methods take a day index and get a
 * yyyy-MM-dd string for it from DateMillisConvert. They parse that string with String2DateYMD or
 * ConverToDate and reformat it; getDATE and getDay use fixed words for the first three indices and
 * getWeekStr's weekday name otherwise. Most parsers print the stack trace and return null on
 * failure, but ConverToDate throws.
 */
package cinema.cn.vcfilm.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Counts calendar days from startDate to endDate in the default time zone and ignores the time
     * of day. For example, 23:50 on one day to 00:10 on the next gives 1, while 00:10 to 23:50 of
     * the same day gives 0. The result is negative when endDate falls on an earlier day.
     */
    public static int getGapCount(Date startDate, Date endDate) {
    	   //将两个时间转换到起始日期0点
    	    Calendar fromCalendar = Calendar.getInstance();
    	    fromCalendar.setTime(startDate);
    	    fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
    	    fromCalendar.set(Calendar.MINUTE, 0);
    	    fromCalendar.set(Calendar.SECOND, 0);
    	    fromCalendar.set(Calendar.MILLISECOND, 0);

    	    Calendar toCalendar = Calendar.getInstance();     
    	    toCalendar.setTime(endDate);
    	    toCalendar.set(Calendar.HOUR_OF_DAY, 0);
    	    toCalendar.set(Calendar.MINUTE, 0);
    	    toCalendar.set(Calendar.SECOND, 0);
    	    toCalendar.set(Calendar.MILLISECOND, 0);

    	    // Rounded, not truncated: across a daylight-saving change a day is 23 or 25 hours long.
    	    return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24d));
	}
	  
    /**
     * Parses a yyyy-MM-dd string and returns null after printing the trace when a ParseException
     * occurs, so callers must handle null. The format is lenient by default, so a month of 13
     * rolls into the next year instead of failing. Text after the day is ignored.
     */
    public static Date String2Date(String dstr){  
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
        Date date = null;    
        try {    
         date = sdf.parse(dstr);    
        } catch (ParseException e) {    
         e.printStackTrace();    
        }   
        return date;  
       }  
    
    public static Date getSystemCurrentTime() {
    	Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间
		return curDate;
	}
	
    public static long getSystemCurrentTimeMillis() {
    	return System.currentTimeMillis();
	}
    

	/**
	 * Treats ms as an epoch instant and prints only its minute and second fields, so whole hours
	 * are dropped. In a zone whose offset is a whole number of hours, both 125000 ms and 3725000
	 * ms give 02分05秒.
	 */
	public static String Millisecond2MS(long ms){
	        SimpleDateFormat formatter = new SimpleDateFormat("mm分ss秒");
	        String mms = formatter.format(ms);
	        return mms;
	    }
	
       
    /**
     * Parses HH:mm only, so the returned Date falls on the epoch day in the default time zone and
     * is useful only for times of day. It returns null on failure, as String2Date does.
     */
    public static Date String2DateHM(String dstr){  
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");  
        Date date = null;    
        try {    
         date = sdf.parse(dstr);    
        } catch (ParseException e) {    
         e.printStackTrace();    
        }   
        return date;  
       }  
   
    /**
     * Same pattern and null-on-failure behaviour as String2Date; the day-label methods below parse
     * through this one.
     */
    public static Date String2DateYMD(String dstr){  
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  
        Date date = null;    
        try {    
         date = sdf.parse(dstr);    
        } catch (ParseException e) {    
         e.printStackTrace();    
        }   
        return date;  
       }  
    
    /**
     * Formats the date as a two-digit month and day with the Chinese month and day units. It
     * passes the text to HLog.d with an empty first argument before returning it.
     */
    public static String date2StrMD(Date date){
    	String dateStr = new SimpleDateFormat("MM月dd日").format(date);
		HLog.d("", dateStr);
		return dateStr;
    }
  
    
    /**
     * Works like date2StrMD but uses the MM.dd pattern, so month 6, day 9 gives 06.09, and it
     * makes the same HLog.d call.
     */
    public static String date2StrMDPoint(Date date){
    	String dateStr = new SimpleDateFormat("MM.dd").format(date);
		HLog.d("", dateStr);
		return dateStr;
    }
    
    /**
     * Gets the day's yyyy-MM-dd string from DateMillisConvert, parses it only when it is
     * non-empty, and reformats it as MM.dd.
     */
    public static  String getTodayMD(){
    	String YMD =  DateMillisConvert.getTodayData();
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return date2StrMDPoint(date);
    }
  
    
    /**
     * Same path as getTodayMD, with DateMillisConvert.getTomoData as the source.
     */
    public static  String getTomoMD(){
    	String YMD =  DateMillisConvert.getTomoData();
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return date2StrMDPoint(date);
    }
    
    /**
     * Same path as getTodayMD, with DateMillisConvert.getTheDayData as the source.
     */
    public static  String getTheDayMD(){
    	String YMD =  DateMillisConvert.getTheDayData();
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return date2StrMDPoint(date);
    }
  
    /**
     * Same path as getTodayMD, except that index chooses the source string through
     * DateMillisConvert.getXDAYData. getXDayMD_cn and getYMD_EN share this path and differ only in
     * the final format.
     */
    public static  String getXDayMD(int index){
    	String YMD =  DateMillisConvert.getXDAYData(index);    	
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return date2StrMDPoint(date);
    }

    public static  String getXDayMD_cn(int index){    	
    	String YMD =  DateMillisConvert.getXDAYData(index);    	
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return date2StrMD(date);
    }
    
    /**
     * ConverToString turns a null date into an empty string, so an empty or unparseable day string
     * yields an empty string here.
     */
    public static  String getYMD_EN(int index){    	
    	String YMD =  DateMillisConvert.getXDAYData(index);    	
    	Date date = null;
    	if(YMD != null && !YMD.equals("")){
    		date = String2DateYMD(YMD);
    	}
    	return ConverToString(date);
    }
    
    /**
     * Index 1, 2 and 3 become 今天, 明天 and 后天 (today, tomorrow, the day after); any other index
     * becomes the weekday name from getXWeekStr. A space and the MM月dd日 text from getXDayMD_cn
     * always follow.
     */
    public static String getDATE(int index) {
    	String  date;
    	String result;
    	date = getXDayMD_cn(index);
    	if(index ==1){
    		 result = "今天 "+date;
    	}else if (index ==2) {
    		 result = "明天 "+date;
		}else if (index ==3) {
			 result = "后天 "+date;		
		}else {
		  	result = getXWeekStr(index) + " "+date;
		}
		return result;
	}
    
    /**
     * Makes the same choice as getDATE without the date. The three fixed words keep a trailing
     * space, but the weekday name does not.
     */
    public static String getDay(int index) {
    	String result;
    	if(index ==1){
    		 result = "今天 ";
    	}else if (index ==2) {
    		 result = "明天 ";
		}else if (index ==3) {
			 result = "后天 ";		
		}else {
		  	result = getXWeekStr(index) ;
		}
		return result;
	}
    
    
    @SuppressLint("SimpleDateFormat")
	public static String ConverToStringPoint(Date date) {
  		DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
  		return df.format(date);
  	}
    
    @SuppressLint("SimpleDateFormat")
	public static String ConverToStringCN(Date date) {
  		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
  		return df.format(date);
  	}
  	
  	@SuppressLint("SimpleDateFormat")
	public static String ConverToString(Date date) {
		if(date == null){
  			return "";
  		}
  		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
  		return df.format(date);
  	}
  	
  	@SuppressLint("SimpleDateFormat")
	public static Date ConverToDate(String strDate) throws Exception {
  		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
  		return df.parse(strDate);
  	}
  	
  	/**
  	 * Returns null both for a string that StringUtil.isEmpty rejects and for one that fails to
  	 * parse, printing the stack trace in the second case. stringToLong relies on that null.
  	 */
  	public static Date ConverToDateWithException(String strDate){
  		if(StringUtil.isEmpty(strDate)){
  			return null;
  		}
  		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
  		Date date = null;
  		try {
  			date = df.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
  		return date;
  	}
  	
  	/**
  	 * Applies the same checks as ConverToDateWithException to HH:mm, so the date part lands on the
  	 * epoch day.
  	 */
  	public static Date ConverToDateWithExceptionHM(String strDate){
  		if(StringUtil.isEmpty(strDate)){
  			return null;
  		}
  		DateFormat df = new SimpleDateFormat("HH:mm");
  		Date date = null;
  		try {
  			date = df.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
  		return date;
  	}
  	
  	/**
  	 * Applies the same checks to a combined yyyy-MM-dd HH:mm string, so a date without its time
  	 * part fails and yields null.
  	 */
  	public static Date ConverToDateWithExceptionYMDHM(String strDate){
  		if(StringUtil.isEmpty(strDate)){
  			return null;
  		}
  		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  		Date date = null;
  		try {
  			date = df.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
  		return date;
  	}
  	
    
    public static String getXWeekStr(int index){
    	String  YMD =  DateMillisConvert.getXDAYData(index);
    	return getWeekStr(YMD);
    }
    
    /**
     * Returns an empty string when strDate cannot be parsed.
     */
    public static String getWeekStr(String strDate){
		Date date = null;
		String weekStr = "";
		try {
			date = ConverToDate(strDate);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The number is turned
			// into text and matched to the Chinese weekday names in that order.
			weekStr = calendar.get(Calendar.DAY_OF_WEEK) + "";
			if ("1".equals(weekStr)) {
				weekStr = "周日";
			} else if ("2".equals(weekStr)) {
				weekStr = "周一";
			} else if ("3".equals(weekStr)) {
				weekStr = "周二";
			} else if ("4".equals(weekStr)) {
				weekStr = "周三";
			} else if ("5".equals(weekStr)) {
				weekStr = "周四";
			} else if ("6".equals(weekStr)) {
				weekStr = "周五";
			} else if ("7".equals(weekStr)) {
				weekStr = "周六";
			}
		}
		return weekStr;
    }
    
    /**
     * Gives the epoch milliseconds for midnight of a yyyy-MM-dd date in the default time zone, or
     * 0 when the string is empty or unparseable.
     */
    public static long stringToLong(String strTime) throws ParseException {
		Date date = ConverToDateWithException(strTime);
		return date == null ? 0 : dateToLong(date);
	}

    public static long dateToLong(Date date) {
		return date.getTime();
	}
}
