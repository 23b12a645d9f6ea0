/*
 * Static date helpers: a calendar-day difference built on local day numbers, plus formatting and
 * parsing with a pattern in the default locale. Each call creates its own SimpleDateFormat, so no
 * formatter instance is shared between calls.
 */
package com.norvirio.library.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 两个时间相差的自然日数（按本地日历），例如今天 23:59 与明天 00:01 相差 1 天；
     * time2 早于 time1 时为负数
     */
    public static int calcDifferentDays(long time1, long time2) {
        // The difference of the two day numbers is narrowed to int.
        return (int) (dayNumber(time2) - dayNumber(time1));
    }

    private static long dayNumber(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The zone and daylight offsets at that instant shift the time to local wall-clock time.
        // At UTC+8, 16:00 UTC becomes 00:00 of the next local day.
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floorDiv rounds down for negative times as well, so -1 ms falls on day -1 rather than
        // day 0.
        return Math.floorDiv(time + offset, 24L * 60 * 60 * 1000);
    }

    /**
     * 当前时间，按 pattern 格式化，例如 "yyyy_MM_dd_HH_mm_ss"
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 按 pattern 解析为毫秒时间戳；不符合格式时抛出 ParseException
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        // parse(String) is declared as possibly returning null, so that case is turned into a
        // ParseException at offset 0.
        if (date == null) {
            throw new ParseException(time, 0);
        }
        return date.getTime();
    }
}
