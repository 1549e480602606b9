/*
 * Static helpers that format, parse, shift and compare java.util.Date and Calendar values in the
 * JVM's default time zone and locale. They also build Chinese relative-time, duration and age
 * strings. Most methods create a fresh SimpleDateFormat per call and use checkPara so that missing
 * input returns an empty string, null or the 888 sentinel instead of throwing. String-to-string
 * operations chain a parse into formatDate. That parse is usually the ParsePosition form, which
 * yields null rather than throwing, so a parse failure surfaces as an empty string. friendlyTime
 * and toDate share two ThreadLocal formatters, and no other state is kept between calls.
 */
package com.teldalin.meipei.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {

    /**
     * Patterns shared by the parse and format methods; DATE_FORMAT is also the output form of the
     * month and week boundary helpers.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT2 = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_FORMAT_14 = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT_8 = "yyyyMMdd";
    /**
     * Keys accepted in the type argument of addDate and minusDate; matching uses equals, so the
     * spelling and case must be exact.
     */
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String DAY = "day";
    public static final String WEEK = "week";
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String SECOND = "second";


    /**
     * 检测参数
     */
    private static boolean checkPara(Object para) {
        // True means "missing": null, or a String equal to "". A Date or Locale argument counts as
        // missing only when null, and a whitespace-only string counts as present.
        if (para == null || "".equals(para)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前的时间(毫秒)，值为自1970 年1 月1日0 时0 分0 秒0 毫秒以来到现在的毫秒数;
     * @return 当前的时间(毫秒),长整数
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的日期
     * @return 当前的日期
     */
    public static java.util.Date getCurrentDate() {
        return new java.util.Date(getCurrentTimeMillis());
    }

    /**
     * 获取当前格式化日期。
     * @return 当前日期，标准格式为："yyyy-MM-dd"
     */
    public static String getCurrentFormatDate() {
        java.util.Date date = getCurrentDate();
        // A new formatter on each call, so concurrent callers never share SimpleDateFormat's
        // mutable state.
        SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_FORMAT);
        return dateFormator.format(date);
    }

    /**
     *
     * 获取日期（时间）
     * @return 当前日期，标准格式为："yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentFormatDateTime() {
        java.util.Date date = getCurrentDate();
        SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_TIME_FORMAT);
        return dateFormator.format(date);
    }

    /**
     * 获取当前自定格式化日期（时间）。 如果格式为空,返回空字符串
     * @return 当前日期，格式为自定义格式,
     */
    public static String getCurrentCustomFormatDateTime(String pattern) {
        String date = "";
        // An empty pattern yields "" without building a formatter; a non-empty but malformed
        // pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
        if (checkPara(pattern)) {
            return date;
        } else {
            java.util.Date curDate = getCurrentDate();
            SimpleDateFormat dateFormator = new SimpleDateFormat(pattern);
            date = dateFormator.format(curDate);
            return date;
        }
    }

    /**
     *  格式化日期,返回日期的字符串形式 。 如果日期或格式为空,返回空字符串
     * @return 日期字符串，格式为自定义格式,
     */
    public static String formatDate(Date curDate, String pattern) {
        String date = "";
        // Either argument missing yields "", and the parse-then-format helpers below rely on this
        // to turn a null parse result into "".
        if (checkPara(pattern) || checkPara(curDate)) {
            return date;
        } else {

            SimpleDateFormat dateFormator = new SimpleDateFormat(pattern);
            date = dateFormator.format(curDate);
            return date;
        }
    }

    public static String formatDate(Date curDate, String pattern, Locale resLocale) {
        String date = "";
        if (checkPara(pattern) || checkPara(curDate)) {
            return date;
        } else {

            // The locale only affects localized text in the pattern, such as month or weekday
            // names; a null locale falls back to the default locale.
            if (checkPara(resLocale)) {
                resLocale = Locale.getDefault();
            }
            SimpleDateFormat dateFormator = new SimpleDateFormat(pattern, resLocale);
            date = dateFormator.format(curDate);
            return date;
        }
    }


    /**
     * 将日期字符串转换为日期实例，字符串为标准日期格式："yyyy-MM-dd"，如果格式不合法，则返回null
     * @param dateStr 日期字符
     * @return 日期实例
     */
    public static java.util.Date parseStrToDate(String dateStr) {
        java.util.Date time = null;
        if (checkPara(dateStr)) {
            return time;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_FORMAT);
            // The ParsePosition overload returns null on failure instead of throwing. It stops
            // once the pattern is matched, so trailing characters are ignored, and the default
            // lenient formatter rolls out-of-range fields over (month 13 becomes January of the
            // next year).
            time = dateFormator.parse(dateStr, new ParsePosition(0));
            return time;
        }
    }

    /**
     * 将日期时间字符串转换为日期时间实例,字符串为标准日期时间格式："yyyy-MM-dd HH:mm:ss"，如果格式不合法，则返回null
     * @param dateStr 日期时间字符串
     * @return 日期时间实例
     */
    public static java.util.Date parseStrToDateTime(String dateStr) {
        java.util.Date time = null;
        if (checkPara(dateStr)) {
            return time;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_TIME_FORMAT);
            // Same null-on-failure parse; a date-only string with no time part fails here and
            // returns null.
            time = dateFormator.parse(dateStr, new ParsePosition(0));
            return time;
        }
    }

    /**
     * 将日期时间字符串转换为日期时间实例,字符串为标准日期时间格式："yyyy-MM-dd HH:mm"，如果格式不合法，则返回null
     */
    public static java.util.Date parseStrToDateTime2(String dateStr) {
        java.util.Date time = null;
        if (checkPara(dateStr)) {
            return time;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_TIME_FORMAT2);
            // Minute precision; because matching stops at the end of the pattern, a string that
            // also carries seconds still parses, with the seconds dropped.
            time = dateFormator.parse(dateStr, new ParsePosition(0));
            return time;
        }
    }

    /**
     * 将日期时间字符串解析成日期时间实例,字符串为标准日期时间格式："yyyy-MM-dd HH:mm:ss"，如果字符串为空或格式不合法，则返回null
     * @param iDateTimeStr 日期时间字符串
     * @return 日期时间实例
     */
    public static Calendar parseStrToCalendar(String iDateTimeStr) {
        Calendar cal = null;
        if (checkPara(iDateTimeStr)) {
            return cal;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_TIME_FORMAT);
            Date resDate = dateFormator.parse(iDateTimeStr, new ParsePosition(0));
            if (resDate == null) {
                return cal;
            }
            // The calendar uses the default zone and locale, which also decide the week boundaries
            // seen by the week helpers that call this method.
            Locale resLocale = Locale.getDefault();
            cal = new GregorianCalendar(resLocale);
            cal.setTime(resDate);

        }
        return cal;
    }

    /**
     * 解析日期字符串:输入日期字符串的标准日期格式为："yyyy-MM-dd"; 如果格式不匹配，返回空字符串。 输出日期字符串的日期格式为自定义格式
     * @param dateStr 日期字符串
     * @param pattern 将输出的报文格式
     * @return 日期字符串
     */
    public static String parseDateStrToDateTimeStr(String dateStr, String pattern) {
        String date = "";
        if (checkPara(dateStr)) {
            return date;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_FORMAT);
            // A failed parse leaves resDate null, and formatDate then returns "", which gives the
            // documented empty result; a missing pattern also yields "" there.
            Date resDate = dateFormator.parse(dateStr, new ParsePosition(0));
            date = formatDate(resDate, pattern);
            return date;
        }
    }

    /**
     * 解析日期字符串:输入日期字符串的标准日期格式为："yyyy-MM-dd"; 如果格式不匹配，返回空字符串。 输出日期字符串的格式为："yyyy-MM-dd HH:mm:ss"
     * @param dateStr 日期字符串
     * @return 日期字符串
     */
    public static String parseDateStrToDateTimeStr(String dateStr) {
        String date = "";
        if (checkPara(dateStr)) {
            return date;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(DATE_FORMAT);
            Date resDate = dateFormator.parse(dateStr, new ParsePosition(0));
            // The input carries only a date, so the time fields are midnight and the output always
            // ends in " 00:00:00".
            date = formatDate(resDate, DATE_TIME_FORMAT);
            return date;
        }
    }

    /**
     * 按自定义格式将日期字符串转换为日期实例。 如果参数为空或格式不合法,则返回null
     * @param dateStr 日期字符串
     * @param pattern 日期格式
     * @return 日期实例
     */
    public static Date parseStrToCustomPatternDate(String dateStr, String pattern) {
        java.util.Date date = null;
        if (checkPara(pattern) || checkPara(dateStr)) {
            return date;
        } else {
            SimpleDateFormat dateFormator = new SimpleDateFormat(pattern);
            date = dateFormator.parse(dateStr, new ParsePosition(0));
            return date;
        }
    }

    /**
     * 转换日期的格式
     * @param dateStr 原日期字符串
     * @param patternFrom 原日期格式
     * @param patternTo 目标格式
     * @return 目标格式的日期字符串
     */
    public static String convertDatePattern(String dateStr, String patternFrom, String patternTo) {
        String date = "";
        if (checkPara(patternFrom) || checkPara(patternTo) || checkPara(dateStr)) {
            return date;
        }
        SimpleDateFormat dateFormator = new SimpleDateFormat(patternFrom);
        // Parsed with patternFrom and re-emitted with patternTo; a parse failure becomes ""
        // through formatDate's null check.
        Date resDate = dateFormator.parse(dateStr, new ParsePosition(0));
        date = formatDate(resDate, patternTo);
        return date;
    }


    /**
     * 某一日期{@param date} 加上 {@param days} 天
     * @param date 日期
     * @param days 天数
     * @return 增加后的日期
     */
    public static Date addDays(Date date, int days) {
        java.util.Date resDate = null;
        if (checkPara(date)) {
            return resDate;
        }
        // Zero days returns the caller's own Date instance rather than a copy, so later mutation
        // of either object is visible through both.
        if (days == 0) {
            resDate = date;
            return resDate;
        } else {
            Locale loc = Locale.getDefault();
            Calendar cal = (Calendar) new GregorianCalendar(loc);
            cal.setTime(date);
            // Calendar.add carries across month and year ends and keeps the time of day; for
            // example, day 31 of a 31-day month plus 1 gives day 1 of the next month.
            cal.add(Calendar.DAY_OF_MONTH, days);
            resDate = cal.getTime();
            return resDate;
        }
    }

    /**
     * 某一日期{@param date} 减 {@param days} 天
     * @param date 日期
     * @param days 天数
     * @return 减少后的日期
     */
    public static Date minusDays(Date date, int days) {
        // Negates the count and reuses addDays, so minusDays(date, 0) also returns the same
        // instance.
        return addDays(date, 0 - days);
    }

    /**
     * 加年，月，日，周，时，分，秒. 对某一日期字符串进行加运算
     * @param dateStr 日期字符串
     * @param pattern 日期格式
     * @param type 加减的日期种类,包含如下几种:
     *            {@param YEAR,MONTH,DAY,WEEK,HOUR,MINUTE,SECOND}
     * @param num 加数
     * @return 增加后的日期字符串，种类不支持时返回空字符串
     */
    public static String addDate(String dateStr, String pattern, String type, int num) {
        String date = "";
        if (checkPara(dateStr) || checkPara(pattern) || checkPara(type)) {
            return date;
        } else {
            if (num == 0) {
                // Zero returns the input string unchanged, without checking that it parses under
                // pattern.
                date = dateStr;
                return date;
            } else {
                Date time = parseStrToCustomPatternDate(dateStr, pattern);
                Locale loc = Locale.getDefault();
                Calendar cal = (Calendar) new GregorianCalendar(loc);
                cal.setTime(time);
                if (YEAR.equals(type)) {
                    cal.add(Calendar.YEAR, num);
                } else if (MONTH.equals(type)) {
                    cal.add(Calendar.MONTH, num);
                } else if (DAY.equals(type)) {
                    cal.add(Calendar.DAY_OF_MONTH, num);
                } else if (WEEK.equals(type)) {
                    // Adding to WEEK_OF_MONTH shifts by whole weeks, seven days per unit, crossing
                    // month ends as needed.
                    cal.add(Calendar.WEEK_OF_MONTH, num);
                } else if (HOUR.equals(type)) {
                    cal.add(Calendar.HOUR, num);
                } else if (MINUTE.equals(type)) {
                    cal.add(Calendar.MINUTE, num);
                } else if (SECOND.equals(type)) {
                    cal.add(Calendar.SECOND, num);
                } else {
                    // An unrecognised type returns "" without formatting anything.
                    return date;
                }
                Date resDate = cal.getTime();
                // The result is re-formatted with the input pattern, so fields absent from the
                // pattern are dropped; with "yyyy-MM-dd", type HOUR and num 25, the output is just
                // the next day's date.
                date = formatDate(resDate, pattern);
                return date;
            }
        }
    }

    /**
     * 对日期相减,输出减法结果
     * @param dateStr 日期字符串
     * @param pattern 日期字符串的格式
     * @param type 减数的日期种类,包含如下几种:
     *            {@param YEAR,MONTH,DAY,WEEK,HOUR,MINUTE,SECOND}
     * @param num 减数
     * @return 相减后的日期
     */
    public static String minusDate(String dateStr, String pattern, String type, int num) {
        return addDate(dateStr, pattern, type, 0 - num);
    }

    /**
     * 对日期比较，前一个是否时间上早于后一个
     * @param dateStr1 将要比较的日期,其日期格式必须为:{@param pattern}
     * @param dateStr2 将要比较的日期,其日期格式必须为:{@param pattern}
     * @param pattern 日期格式 举例如下：
     *            String dateStr1 = "2011-04-28 11:30:11";
     *            String pattern = "yyyy-MM-dd HH:mm:ss";
     *            String dateStr2 = "2011-04-28 11:30:00";
     * @return 当dateStr1与dateStr2相同时，返回值为0 当dateStr1在dateStr2之后，返回值大于0 当dateStr1在dateStr2之前，返回值小于0；参数为空时返回888
     */
    public static int compareDate(String dateStr1, String dateStr2, String pattern) {
        int comparedInt = 0;
        // 888 marks missing arguments or a string that fails to parse. It cannot collide with a
        // real result, because Date.compareTo returns only -1, 0 or 1.
        if (checkPara(dateStr1) || checkPara(dateStr2) || checkPara(pattern)) {
            comparedInt = 888;
            return comparedInt;
        } else {
            Date time1 = parseStrToCustomPatternDate(dateStr1, pattern);
            Date time2 = parseStrToCustomPatternDate(dateStr2, pattern);
            if (time1 == null || time2 == null) {
                comparedInt = 888;
                return comparedInt;
            }
            // With the documented example ("11:30:11" against "11:30:00" on the same day), time1
            // is later, so the result is 1.
            comparedInt = time1.compareTo(time2);
            return comparedInt;
        }
    }

    /**
     * 获取一个月的第一天
     */
    public static String getFirstDayInMonth(String dateTimeStr) {

        String date = "";
        if (checkPara(dateTimeStr)) {
            return date;
        } else {
            // Requires the full "yyyy-MM-dd HH:mm:ss" form; a date-only string makes
            // parseStrToCalendar return null, so the result is "".
            Calendar cal = parseStrToCalendar(dateTimeStr);
            if (cal == null) {
                return date;
            }
            // The actual minimum of DATE is 1, so this moves to day 1 of the same year and month;
            // the output drops the time.
            int firstDay = cal.getActualMinimum(Calendar.DATE);
            cal.set(Calendar.DATE, firstDay);
            date = formatDate(cal.getTime(), DATE_FORMAT);
            return date;
        }
    }

    public static String getLastDayInMonth(String dateTimeStr) {

        String date = "";
        if (checkPara(dateTimeStr)) {
            return date;
        } else {
            Calendar cal = parseStrToCalendar(dateTimeStr);
            if (cal == null) {
                return date;
            }
            // getActualMaximum follows the month's real length, giving 31, 30, 28 or 29; February
            // of a leap year gives 29.
            int lastDay = cal.getActualMaximum(Calendar.DATE);
            cal.set(Calendar.DATE, lastDay);
           date =  formatDate(cal.getTime(), DATE_FORMAT);
            return date;
        }
    }

    /**
     * 获取一个周的第一天
     */
    public static String getFirstDayInWeek(String dateTimeStr) {

        String date = "";
        if (checkPara(dateTimeStr)) {
            return date;
        } else {
            Calendar cal = parseStrToCalendar(dateTimeStr);
            if (cal == null) {
                return date;
            }
            // The DAY_OF_WEEK range is Calendar.SUNDAY (1) to SATURDAY (7). Setting it moves
            // within the week the calendar resolves, and that week's boundaries follow the default
            // locale's first day of the week.
            int firstDay = cal.getActualMinimum(Calendar.DAY_OF_WEEK);
            cal.set(Calendar.DAY_OF_WEEK, firstDay);
             date = formatDate(cal.getTime(), DATE_FORMAT);
            return date;
        }
    }

    public static String getLastDayInWeek(String dateTimeStr) {

        String date = "";
        if (checkPara(dateTimeStr)) {
            return date;
        } else {
            Calendar cal = parseStrToCalendar(dateTimeStr);
            if (cal == null) {
                return date;
            }
            // Moves to Saturday (7) of the same resolved week.
            int lastDay = cal.getActualMaximum(Calendar.DAY_OF_WEEK);
            cal.set(Calendar.DAY_OF_WEEK, lastDay);
            date = formatDate(cal.getTime(), DATE_FORMAT);
            return date;
        }
    }

    /**
     * 获取时间差值
     */
    public static String getNewUpdateDateString(String updateDate, String updateTime) {

        String result = "";
       String currDate = DateFormatUtils.getCurrentFormatDate();
        // Only the date part is compared: updateDate must equal today's "yyyy-MM-dd" after
        // trimming, while updateTime supplies the "HH:mm:ss" half for the full parse.
        if (currDate.equals(updateDate.trim())) {
            String updateStr = updateDate + " " + updateTime;
            Date date = DateFormatUtils.parseStrToDateTime(updateStr);
            if (date != null) {
                // Elapsed whole seconds; a future time or the same instant is clamped to 1, so the
                // text reads "1秒前" rather than zero or a negative count.
                long time = ((System.currentTimeMillis() - date.getTime()) / 1000);
                if (time <= 0) {
                    time = 1;
                }
                // Picks the largest unit: 7,500 s gives 7500/3600 = 2 hours, 150 s gives 2
                // minutes, and 45 s stays in seconds.
                if (time >= 60 * 60) {
                    result = time / (60 * 60) + "小时前";
                } else if (time >= 60) {
                    result = time / 60 + "分钟前";
                } else {
                    result = time + "秒前";
                }
            }
        } else if (updateDate.length() >= 10) {
            // Dates other than today that are at least ten characters long, the length of
            // "yyyy-MM-dd", are reported in whole days.
            String updateStr = updateDate + " " + updateTime;
            Date date = DateFormatUtils.parseStrToDateTime(updateStr);
            if (date == null) {
                return result;
            }
            long time = ((System.currentTimeMillis() - date.getTime()) / 1000);
            // Under 86,400 s since an earlier calendar date, such as late yesterday, still reads
            // as one day; 200,000 s gives 2 days.
            if (time / (60 * 60 * 24) == 0) {
                result = "1天前";
            } else {
                result = time / (60 * 60 * 24) + "天前";
            }
        }
        return result;
    }

    /**
     * Same hour/minute/second ladder as the same-day branch above, applied to a Date of any age,
     * so three days back yields "72小时前".
     */
    public static String getNewUpdateDateString2(Date date) {
        String result = "";
        if (date != null) {
            long time = ((System.currentTimeMillis() - date.getTime()) / 1000);
            if (time <= 0) {
                time = 1;
            }
            if (time >= 60 * 60) {
                result = time / (60 * 60) + "小时前";
            } else if (time >= 60) {
                result = time / 60 + "分钟前";
            } else {
                result = time + "秒前";
            }
        }
        return result;
    }

    /**
     * Works like getNewUpdateDateString, except that an older date less than 24 hours back falls
     * back to the hour, minute and second ladder. An update late yesterday therefore reads, for
     * example, "2小时前" instead of "1天前".
     */
    public static String getNewUpdateDateString3(String updateDate, String updateTime) {

        String result = "";
        String currDate = DateFormatUtils.getCurrentFormatDate();
        if (currDate.equals(updateDate.trim())) {
            String updateStr = updateDate + " " + updateTime;
            Date date = DateFormatUtils.parseStrToDateTime(updateStr);
            if (date != null) {
                long time = ((System.currentTimeMillis() - date.getTime()) / 1000);
                if (time <= 0) {
                    time = 1;
                }
                if (time >= 60 * 60) {
                    result = time / (60 * 60) + "小时前";
                } else if (time >= 60) {
                    result = time / 60 + "分钟前";
                } else {
                    result = time + "秒前";
                }
            }
        } else if (updateDate.length() >= 10) {
            String updateStr = updateDate + " " + updateTime;
            Date date = DateFormatUtils.parseStrToDateTime(updateStr);
            if (date == null) {
                return result;
            }
            long time = ((System.currentTimeMillis() - date.getTime()) / 1000);
            if (time / (60 * 60 * 24) == 0) {
                if (time <= 0) {
                    time = 1;
                }
                if (time >= 60 * 60) {
                    result = time / (60 * 60) + "小时前";
                } else if (time >= 60) {
                    result = time / 60 + "分钟前";
                } else {
                    result = time + "秒前";
                }
            } else {
                // A full day or more shows whole days; for example, 200,000 s gives "2天前".
                result = time / (60 * 60 * 24) + "天前";
            }
        }
        return result;
    }

    /**
     * 根据用户生日计算年龄
     */
    public static String getAgeByDate(String birthday) {
        // Uses the throwing parse(String), so an unparseable birthday is caught and turned into
        // ""; trailing text after a valid date is still accepted.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatUtils.DATE_FORMAT);
        // 用于格式化日期
        Date birthdayDate = null;
        try {
            birthdayDate = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date curDate = new Date(System.currentTimeMillis());
        // Whole elapsed days divided by 365 with integer division; 7,300 days gives 20 and 7,299
        // gives 19. Leap days are not counted separately.
        long age = (curDate.getTime() - birthdayDate.getTime()) / (1000 * 60 * 60 * 24)
                / 365;
        return Integer.toString((int) age);
    }

    /**
     * 通过出生日期计算年龄
     */
    public static String getAge(String date) {
        int age = 0;
        String birth = "";
        // Expects at least eight "yyyyMMdd" characters; shorter input returns "0岁" with no month
        // or day part.
        if (date.length() >= 8) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Age is only the current year minus the first four characters, so the birthday's
            // month and day do not affect it; non-digits there throw NumberFormatException.
            age = year - Integer.parseInt(date.substring(0, 4));
            // Month and day are copied as text, keeping leading zeros; characters "0515" at
            // positions 4 to 7 give "05月15日".
            birth = date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
        }
        return age + "岁" + birth;
    }

    public static String getAgeSimple(String date) {
        int age = 0;
        // Year-only variant: it needs four leading characters and returns "0岁" for shorter input.
        if (date.length() >= 4) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            age = year - Integer.parseInt(date.substring(0, 4));
        }
        return age + "岁";
    }

    /**
     * 比较生日是否到了
     **/
    public static boolean isBirthdayLatest(String friendBirthday) {
        boolean isBirthdayLatest = false;
        if (friendBirthday.length() >= 8) {
            Calendar cal = Calendar.getInstance();
            // Truncates to today's midnight, so a birthday falling today compares equal to
            // nowTime.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long nowTime = cal.getTimeInMillis();

            // 设置为本年的生日时间
            int year = cal.get(Calendar.YEAR);
            // Only the month and day are used and the calendar keeps the current year, so only
            // this year's occurrence is tested.
            int[] mdDate = getYMD(friendBirthday);
            // Calendar months are zero-based, hence the minus one; the time fields stay at the
            // midnight set above.
            cal.set(year, mdDate[0] - 1, mdDate[1]);

            // 本年生日的时间
            long friendTime = cal.getTimeInMillis();

            // 如果时间差在0（今天过生日）到未来的7天
            if (friendTime >= nowTime && friendTime <= nowTime + 3600 * 1000 * 24 * 7) // 毫秒
            {
                // True when the birthday falls today or within the next seven days; 3600*1000*24*7
                // = 604,800,000 ms still fits in an int.
                isBirthdayLatest = true;
            }
        }
        return isBirthdayLatest;
    }


    private static int[] getYMD(String myDate) {
        // Reads the whole string as one integer and takes its last four digits as MMdd, so a value
        // ending in 0515 gives month 5 and day 15. The input must be all digits and fit in an int,
        // which an eight-digit yyyyMMdd value does.
        int date = Integer.parseInt(myDate);
        int month = (date / 100) % 100;
        int day = (date) % 100;
        return new int[]{month, day};
    }

    public static String getStringByFormat(long milSecond, String pattern) {
        String thisDateTime = null;
        try {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
            // format(Object) accepts a Number and treats it as epoch milliseconds; a malformed
            // pattern throws inside the try, so the method returns null.
            thisDateTime = mSimpleDateFormat.format(milSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thisDateTime;
    }

    /**
     * Takes epoch milliseconds as a decimal string and reparses them into a Date with whole-second
     * precision. The result is then described relative to now. The same calendar day gives
     * seconds, minutes or hours, one or two days back give "昨天" or "前天", and up to 30 days give a
     * day count. Up to 124 days give coarse month labels, and anything else gives the plain
     * "yyyy-MM-dd" date.
     */
    public static String friendlyTime(String sdate) {
        sdate = getStringByFormat(Long.parseLong(sdate), "yyyy-MM-dd HH:mm:ss");
        Date time;
        // When isInEasternEightZones is false, the parsed time is shifted by the offset difference
        // between GMT+08 and the default zone before comparing.
        if (isInEasternEightZones()) {
            time = toDate(sdate);
        } else {
            time = transformTime(toDate(sdate), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }
        // toDate returns null when reparsing fails.
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(time);
        if (curDate.equals(paramDate)) {
            // 5,400,000 ms gives hour 1. Under an hour, 150,000 ms gives 2 minutes, and under a
            // minute seconds are shown with a minimum of 1.
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                int minute = (int) ((cal.getTimeInMillis() - time.getTime()) / 60000);
                if (minute == 0)
                    ftime = Math.max(
                            (cal.getTimeInMillis() - time.getTime()) / 1000, 1)
                            + "秒前";
                else
                    ftime = Math.max(
                            (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                            + "分钟前";
            } else
                ftime = hour + "小时前";
            return ftime;
        }

        // Day numbers count 86,400,000 ms blocks since the epoch in UTC. The calendar dates can
        // differ while days is 0, and that case reuses the hour ladder.
        long lt = time.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                int minute = (int) ((cal.getTimeInMillis() - time.getTime()) / 60000);
                if (minute == 0)
                    ftime = Math.max(
                            (cal.getTimeInMillis() - time.getTime()) / 1000, 1)
                            + "秒前";
                else
                    ftime = Math.max(
                            (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                            + "分钟前";
            } else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天 ";
        } else if (days > 2 && days < 31) {
            ftime = days + "天前";
        } else if (days >= 31 && days <= 62) {
            // Each coarse band spans 31 days: 31–62 is one month, 63–93 two and 94–124 three, so
            // 40 days gives "一个月前".
            ftime = "一个月前";
        } else if (days > 62 && days <= 93) {
            ftime = "2个月前";
        } else if (days > 93 && days <= 124) {
            ftime = "3个月前";
        } else {
            // Anything older than 124 days, and negative day counts from future times, fall back
            // to the date alone.
            ftime = dateFormater2.get().format(time);
        }
        return ftime;
    }

    public static Date toDate(String sdate) {
        // Uses this thread's "yyyy-MM-dd HH:mm:ss" formatter.
        return toDate(sdate, dateFormater.get());
    }

    public static Date toDate(String sdate, SimpleDateFormat dateFormater) {
        try {
            // parse(String) throws ParseException when no prefix of sdate matches; this is mapped
            // to null, so callers must test for null.
            return dateFormater.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Per-thread instances, because SimpleDateFormat keeps mutable parse state; each thread
     * creates its own formatter on its first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 2014-01-01 00:00:00
        }
    };

    /**
     * Date-only formatter that friendlyTime uses both to compare calendar days and to print old
     * dates.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd"); // 2014-01-01
        }
    };

    /**
     * 判断时间是否为东八区
     */
    public static boolean isInEasternEightZones() {
        boolean defaultVaule = false;
        if (TimeZone.getDefault() == TimeZone.getTimeZone("GMT+08"))
            defaultVaule = true;
        else
            defaultVaule = false;
        return defaultVaule;
    }

    /**
     * 根据不同时区，转换时间
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        Date finalDate = null;
        if (date != null) {
            // Offsets are taken at the date's own instant, so daylight-saving rules apply. With an
            // old zone of +8h (28,800,000 ms) and a new zone of UTC, the offset is 28,800,000 and
            // the result is eight hours earlier.
            int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }

    /**
     * Turns a duration in milliseconds into a coarse Chinese label using the same bands as
     * friendlyTime. For example, 90,000 ms gives days 0, hour 0 and minute 1, so the result is
     * "1分钟".
     */
    public static String bestTimes(long times) {
        String bestTime = "";
        long ct = times / 86400000;
        int days = (int) ct;
        if (days == 0) {
            int hour = (int) (times / 3600000);
            if (hour == 0) {
                int minute = (int) (times / 60000);
                if (minute == 0)
                    bestTime = Math.max(times / 1000, 1) + "秒";
                else
                    bestTime = Math.max((times / 60000), 1) + "分钟";
            } else
                bestTime = hour + "小时";
        } else if (days == 1) {
            bestTime = "1天";
        } else if (days == 2) {
            bestTime = "2天 ";
        } else if (days > 2 && days < 31) {
            bestTime = days + "天";
        } else if (days >= 31 && days <= 62) {
            bestTime = "一个月";
        } else if (days > 62 && days <= 93) {
            bestTime = "2个月";
        } else if (days > 93 && days <= 124) {
            bestTime = "3个月";
        } else {
            // Durations beyond 124 days, and negative day counts, get this fixed label.
            bestTime = "一千年以后";
        }
        return bestTime;
    }

}
