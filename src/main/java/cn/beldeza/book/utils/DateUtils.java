/*
 * Formats durations and converts between date strings and epoch timestamps. Parsing uses new
 * SimpleDateFormat instances with the China locale and the device's default time zone. The today
 * and now helpers format the current moment in GMT+8 first. daysUntil combines these to count
 * whole days until a yyyy-MM-dd deadline.
 */
package cn.beldeza.book.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 将秒数转为“分:秒”形式
     * @param value 秒数
     * @return 返回转换后的时间
     */
    public static String formatDuration(long value) {
        StringBuffer stringBuffer = new StringBuffer();
        // Days and hours are computed and padded, but only minutes and seconds are appended, so
        // the minute part wraps every hour. For example, 3725 seconds gives 02:05.
        long day = value / (24 * 60 * 60);
        long hour = (value % (24 * 60 * 60)) / 3600;
        long minute = (value % (24 * 60 * 60)% 3600) / 60;
        long second = (value % (24*60*60) % 3600) % 60;

        String strDay = day + "";
        String strHour = hour + "";
        String strMinute = minute + "";
        String strSecond = second + "";

        strDay = padTwoDigits(strDay);
        strHour = padTwoDigits(strHour);
        strMinute = padTwoDigits(strMinute);
        strSecond = padTwoDigits(strSecond);
        stringBuffer.append(strMinute).append(":").append(strSecond);
        return stringBuffer.toString();
    }

    /**
     * Pads a one-digit string with a leading zero and leaves longer ones unchanged: 7 becomes 07,
     * while 125 stays 125.
     */
    private static String padTwoDigits(String s) {
        switch (s.length()) {
            case 1: return "0" + s;
            default: return s;
        }
    }

    public static String dateToTimestampSeconds(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Parses in the default time zone and returns whole seconds as a string. Null or
            // unparseable input is caught and gives null.
            return String.valueOf(format.parse(date).getTime() / 1000);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String dateTimeToMillis(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Returns milliseconds, not seconds, also as a string.
            return String.valueOf(format.parse(dateTime).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long todayTimestampSeconds() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is taken in GMT+8, then parsed back to midnight in the default zone. On a
        // GMT+8 device the result is that day's midnight in seconds.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowTime = dateFormat.format(new Date());
        return Long.valueOf(DateUtils.dateToTimestampSeconds(nowTime));
    }

    public static long nowTimestampMillis() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowTime = dateFormat.format(new Date());
        try {
            // Formatting and then parsing drops the milliseconds, so the result is the current
            // time cut to whole seconds.
            return dateFormat.parse(nowTime).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long daysUntil(String deadline) {
        String when = DateUtils.dateToTimestampSeconds(deadline);
        long today = DateUtils.todayTimestampSeconds();
        // dateToTimestampSeconds returns null for these inputs, so this check has to come before
        // Long.valueOf below.
        if (deadline == null || deadline.equals("")) return 0;
        // Integer division truncates toward zero. A deadline two days ahead gives 2, today gives
        // 0, and yesterday gives -1.
        return (Long.valueOf(when) - today) / (3600 * 24);
    }
}
