/*
 * Formats a length in seconds as minutes and seconds, or as hours, minutes and seconds, padding
 * each part to two digits.
 */
package com.norvirio.library.player.utils;

import java.util.Locale;

/**
 * 时间工具类
 */
public final class TimeUtils {

    /**
     * 时长转换为时间格式（XX:XX:XX）
     *
     * @param duration 秒时长，负数按0处理
     * @param pin      为true时始终显示小时位
     * @return XX:XX:XX或XX:XX格式时长
     */
    public static String convertTimeFormat(long duration, boolean pin) {
        if (duration < 0) {
            duration = 0;
        }
        // Hours are not capped, so 3725 gives 01:02:05, 125 without pin gives 02:05, and 360000
        // gives 100:00:00.
        final long hour = duration / 3600;
        final long minute = duration % 3600 / 60;
        final long second = duration % 60;
        if (hour <= 0 && !pin) {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
    }

}
