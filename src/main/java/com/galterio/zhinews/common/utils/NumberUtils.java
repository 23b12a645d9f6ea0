/*
 * Formats numbers as short display strings: counts in units of ten thousand (万), bit rates and
 * file sizes, stepping by 1024. Negative fraction-digit limits are raised to 0. Formatting uses
 * the default-locale NumberFormat, so grouping and decimal separators follow the device locale.
 */
package com.galterio.zhinews.common.utils;

import java.text.NumberFormat;

/**
 * 数字工具类
 */
public final class NumberUtils {

    /**
     * 不小于一万的数字转换为以万为单位, 如 1000000=100万
     */
    public static String numberToMyriad(int number) {
        return numberToMyriad(number, 2);
    }

    public static String numberToMyriad(int number, int maxFractionDigits) {
        maxFractionDigits = Math.max(maxFractionDigits, 0);
        // Values below 10000, negatives included, are returned as plain digits with no grouping,
        // e.g. 9999 gives "9999".
        if (number < 10000) {
            return String.valueOf(number);
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        // Example: 1234567 / 10000.0 = 123.4567, which with 2 fraction digits formats as
        // "123.46万".
        return numberFormat.format(number / 10000.0) + "万";
    }

    public static String transformSpeedBit2Str(long speedBitPerS, int maxFractionDigits) {
        maxFractionDigits = Math.max(maxFractionDigits, 0);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        // Bits are turned into bytes, then divided by 1024 per unit. Example: 8,000,000 bit/s is
        // 1,000,000 B/s, or 976.5625 K/s, shown as "976.56K/s" with 2 digits.
        double speedByetPerS = speedBitPerS / 8.0;
        if (speedByetPerS < 1024) {
            return numberFormat.format(speedByetPerS) + "B/s";
        } else if (speedByetPerS / 1024.0 < 1024) {
            return numberFormat.format(speedByetPerS / 1024.0) + "K/s";
        } else if (speedByetPerS / 1024.0 / 1024.0 < 1024) {
            return numberFormat.format(speedByetPerS / 1024.0 / 1024.0) + "M/s";
        } else {
            // G/s is the largest unit; bigger speeds just show a larger number.
            return numberFormat.format(speedByetPerS / 1024.0 / 1024.0 / 1024.0) + "G/s";
        }
    }

    public static String transformFileSize2Str(long fileSizeByte, int maxFractionDigits) {
        maxFractionDigits = Math.max(maxFractionDigits, 0);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        // Example: 1536 bytes is not below 1024, and 1536 / 1024.0 = 1.5, giving "1.5KB".
        if (fileSizeByte < 1024) {
            return numberFormat.format(fileSizeByte) + "B";
        } else if (fileSizeByte / 1024.0 < 1024) {
            return numberFormat.format(fileSizeByte / 1024.0) + "KB";
        } else if (fileSizeByte / 1024.0 / 1024.0 < 1024) {
            return numberFormat.format(fileSizeByte / 1024.0 / 1024.0) + "MB";
        } else {
            return numberFormat.format(fileSizeByte / 1024.0 / 1024.0 / 1024.0) + "GB";
        }
    }
}
