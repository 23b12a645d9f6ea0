/*
 * Converts date strings and durations into display text and compares parsed times with the current
 * clock. Most methods parse input with the fixed pattern yyyy-MM-dd HH:mm:ss through a new
 * SimpleDateFormat on every call. They then either format the result with another pattern or
 * subtract its epoch millis from System.currentTimeMillis(). Caught date-parse failures turn into
 * fallback values such as "", "未知", 0, false or an unfilled array, and no state is kept between
 * calls. showTimeForPoster builds its time part through showDaysTime, and getTimeFormSecond
 * delegates to getTimeFormMillisecond.
 */
package com.galterio.zhinews.common.utils;

import com.norvirio.library.common.debug.JLog;
import com.norvirio.library.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具类
 */

public final class TimeUtils {

    /**
     * 是否是当天
     *
     * @param time 毫秒
     * @return true-是，false-否
     */
    public static boolean isToday(long time) {
        // Zero and negative timestamps return false without calling the library day-difference
        // helper; otherwise, today means a day difference of zero from now.
        if (time <= 0) return false;
        return DateUtils.calcDifferentDays(time, System.currentTimeMillis()) == 0;
    }


    /**
     * 将“yyyy-MM-dd HH:mm:ss”格式的时间转换为“yyyy年MM月dd日”，解析失败时返回空字符串
     */

    public static String formatTime(String date) {
        String newtime = "";

        try {
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date0 = format0.parse(date);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
            newtime = format1.format(date0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newtime;

    }

    /**
     * 将秒数格式化为时长字符串
     *
     * @param progrossTime
     * @return
     */
    public static String getTimeFormSecond(long progrossTime) {
        // Seconds are scaled to millis only so the millisecond formatter can divide them back;
        // e.g. 125 becomes 125000 and formats as "02:05".
        return getTimeFormMillisecond(progrossTime * 1000);
    }

    /**
     * 将毫秒数格式化为时长字符串
     *
     * @param progrossTime
     * @return
     */
    public static String getTimeFormMillisecond(long progrossTime) {
        String format = "";
        long hour = 0;
        long minute = 0;
        // Integer division drops the sub-second remainder, so 1999 ms counts as 1 s.
        long second = progrossTime / 1000;
        // Only durations strictly longer than one hour take the hour branch; exactly 3600 s goes
        // to the else branch and produces "60:00". Example: 3725 s gives hour 1, remainder 125,
        // minute 2 and second 5, formatted as "1:02:05".
        if (second > 60 * 60) {
            hour = second / 3600;
            second = second % 3600;
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second %= 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = second / 60;
            second = second % 60;
            if (second != 0) {
                hour = 0;
            } else {
                hour = 0;
                second = 0;
            }
        }
        // Hours appear only when non-zero and are not zero-padded, while minutes and seconds are
        // padded to two digits. Zero or negative parts render as "00", so a negative input yields
        // "00:00".
        if (hour > 0) {
            format += hour + ":";
        }

        if (minute > 0) {
            if (minute >= 10) {
                format += minute + ":";
            } else {
                format += "0" + minute + ":";
            }
        } else {
            format += "00:";
        }
        if (second > 0) {
            if (second >= 10) {
                format += second + "";
            } else {
                format += "0" + second + "";
            }
        } else {
            format += "00";
        }
        return format;
    }

    /**
     * 通过日期获取星期
     *
     * @return
     */
    public static String getWeek(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String res = "未知";
        String[] weeks = new String[]{
                "星期日",
                "星期一",
                "星期二",
                "星期三",
                "星期四",
                "星期五",
                "星期六"
        };
        Date date = null;
        try {
            date = format.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so subtracting one indexes
            // the array from 星期日; Saturday, 7, gives index 6.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (index < 0) {
                index = 0;
            }
            return weeks[index];
        } catch (ParseException e) {
            return res;
        }

    }

    /**
     * 标准的时间转换为 刚刚 几分钟 几小时 以及月份 例如12月31日 12:30   如果不是今年则显示XXXX年12月31日 12:30
     * 注：入参时间格式为“yyyy-MM-dd HH:mm:ss”
     *
     * @param str 时间
     * @return 可读时间
     */
    public static String showTime(String str) {
        return showTime(str, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 标准的时间转换为 刚刚 几分钟 几小时 以及月份 例如12月31日 12:30   如果不是今年则显示XXXX年12月31日 12:30
     * 注：入参时间格式可配置
     *
     * @param str  时间
     * @param type 入参时间格式
     * @return 可读时间
     */
    public static String showTime(String str, String type) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        // Only the year is taken from this calendar; the minute, hour and day buckets below read
        // System.currentTimeMillis() separately.
        Calendar Cnow = Calendar.getInstance();
        int yearnow = Cnow.get(Calendar.YEAR);

        Calendar Cthat = null;
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        try {
            date = format.parse(str);
            Cthat = Calendar.getInstance();
            Cthat.setTime(date);
        } catch (Exception e1) {
            JLog.w(e1);
            return "";
        }

        if (Cthat == null || date == null) {
            return "";
        }

        // A different calendar year always shows the full date with the year, even when the time
        // is only minutes away across the year boundary.
        if (yearnow != Cthat.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(date);
        }

        long lnow = System.currentTimeMillis();
        long lthat = date.getTime();
        long timediff = lnow - lthat;

        // 一分钟内
        if (timediff < 1000 * 60) {
            // A time later than now in the same year gives a negative difference and also lands
            // here.
            return "刚刚";
        }

        // 一小时内
        if ((timediff >= 1000 * 60) && (timediff < 1000 * 60 * 60)) {
            // Division truncates, so a time 119 s ago reads "1分钟前".
            return (timediff / (60 * 1000)) + "分钟前";
        }

        // 一天内
        if ((timediff >= 1000 * 60 * 60) && (timediff < 1000 * 60 * 60 * 24)) {
            // Example: 90 minutes ago is 5400000 / 3600000 = 1, shown as "1小时前".
            return (timediff / (60 * 60 * 1000)) + "小时前";
        }

        // 一年内
        if ((timediff >= 1000 * 60 * 60 * 24) && (timediff < 1000 * 60 * 60 * 24 * 365L)) {
            // The 365L makes the product a long, because 31536000000 ms exceeds the int range;
            // from one day on, the text shows month, day and time instead of relative wording.
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * 将“yyyy-MM-dd HH:mm:ss”格式的时间拆分为年、月日、时分秒
     *
     * @param str
     * @return 0 - 年，1 - 月、日， 2 - 时、分、秒
     */
    public static String[] showTimeForPoster(String str) {
        // The array starts as three nulls; an empty, null or unparseable input returns it
        // unfilled.
        String[] timePoster = new String[3];
        SimpleDateFormat formatsNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (str == null || str.isEmpty()) {
            return timePoster;
        }

        Calendar Cthat = null;
        Date date = null;
        try {
            date = formatsNow.parse(str);
            Cthat = Calendar.getInstance();
            Cthat.setTime(date);
        } catch (Exception e1) {
            JLog.w(e1);
            return timePoster;
        }

        if (Cthat == null || date == null) {
            return timePoster;
        }

        timePoster[0] = Cthat.get(Calendar.YEAR) + "";
        timePoster[1] = new SimpleDateFormat("MM/dd").format(date);
        // The time part reparses the same string through showDaysTime, reading it with the full
        // pattern and writing it as HH:mm:ss.
        timePoster[2] = showDaysTime(str, "HH:mm:ss");
        return timePoster;
    }

    /**
     * 显示月日
     *
     * @param str
     * @return
     */
    public static String showMonthAndDay(String str) {
        Calendar Cnow = Calendar.getInstance();
        int yearnow = Cnow.get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A null or malformed string throws inside this try; the exception is printed and date
            // stays null, which produces "未知" below.
            date = format.parse(str);
            Calendar Cthat = Calendar.getInstance();
            Cthat.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "未知";
        }
        Calendar Cthat = Calendar.getInstance();
        if (Cthat == null) {
            return "未知";
        }
        Cthat.setTime(date);

        // Different years show year, month and day, with no trailing 日 character.
        if (yearnow != Cthat.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy年MM月dd").format(date).toString();

        } else {
            long lnow = System.currentTimeMillis();
            long lthat = date.getTime();
            long timediff = lnow - lthat;
            // 未来时间返回“未知”
            if (timediff >= 0) {
                // Same-year times in the past show month and day; times still ahead of now fall
                // through to "未知".
                return new SimpleDateFormat("MM月dd日").format(date);
            }
        }
        return "未知";
    }

    /**
     * 获取时分：HH:mm
     *
     * @param str
     * @return
     */
    public static String showDaysTime(String str) {
        return showDaysTime(str, "HH:mm");
    }

    /**
     * 获取时分：formats
     *
     * @param str
     * @return
     */
    public static String showDaysTime(String str, String formats) {
        Calendar Cnow = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(str);
            Calendar Cthat = Calendar.getInstance();
            Cthat.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "未知";
        }
        Calendar Cthat = Calendar.getInstance();
        if (Cthat == null) {
            return "未知";
        }
        Cthat.setTime(date);
        // Input is always read with the fixed full pattern, and only the output uses formats; a
        // time part of 08:05:09 gives "08:05" by default and "08:05:09" with "HH:mm:ss".
        return new SimpleDateFormat(formats).format(date);
    }

    /**
     * 当前时间与直播时间的差值（毫秒），时间为空或解析失败时返回 0
     *
     * @param zhiboTime
     * @return
     */
    public static long checkZhiboTime(String zhiboTime) {
        if (zhiboTime == null || zhiboTime.isEmpty()) {
            return 0;
        }

        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(zhiboTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        }
        long lnow = System.currentTimeMillis();
        long lthat = date.getTime();
        // The result is positive once the given time has passed and negative while it is still
        // ahead; 0 also marks empty or unparseable input.
        long timediff = lnow - lthat;
        return timediff;
    }

    /**
     * 直播时间是否在当前时间之后的五分钟内
     *
     * @param zhiboTime
     * @return
     */
    public static boolean checkZhiboTimeMinFive(String zhiboTime) {
        try {
            Date date = null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = format.parse(zhiboTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (date == null) {
                return false;
            }
            long lnow = System.currentTimeMillis();
            long lthat = date.getTime();
            long timediff = lnow - lthat;
            // True only within the five minutes before the given time, with both ends exclusive. A
            // time 2 minutes ahead gives -120000 and returns true; one exactly 5 minutes ahead, or
            // already reached, returns false.
            if (-5 * 60 * 1000 < timediff && timediff < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Converts text such as "1:02:05" to seconds, here 3600 + 120 + 5 = 3725; null or empty input
     * gives 0. The text must contain two colons and numeric parts, otherwise substring or
     * Integer.parseInt throws.
     */
    public static long formatTurnSecond(String times) {
        long seconds = 0;
        if (times == null || times.isEmpty()) {
            return seconds;
        }
        int index = times.indexOf(":");
        String hour = times.substring(0, index);
        times = times.substring(index + 1);
        index = times.indexOf(":");
        String min = times.substring(0, index);
        String sec = times.substring(index + 1);

        seconds = Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(min) * 60 + Integer.parseInt(sec);

        return seconds;
    }
}
