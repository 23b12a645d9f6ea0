/*
 * Wraps android.util.Log with level methods that prefix each message with the thread name and id
 * and the calling class, method and line, then split long text into chunks before writing.
 * Verbose, debug, info and warn print only when the static DEBUG flag set by enableLog is true or
 * the system reports LOG_TAG loggable at that level, while error always prints. The Throwable
 * overloads build a report with device fields, the current time, the message and the stack trace,
 * then pass it through the string overloads. When the tag is null, one is derived from the calling
 * class by walking the stack.
 */
package com.norvirio.library.player.debug;

import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>描述：输出日志信息</p>
 */
public final class PlayerLog {
    // Log模块的TAG前缀
    private static final String TAG_PREFIX = "Player_";

    /**
     * Tag passed to Log.isLoggable, so a level can be turned on from outside the code through the
     * system property log.tag.player.log.LEVEL.
     */
    private static final String LOG_TAG = "player.log.LEVEL";

    /**
     * Static and shared by the whole process: one enableLog call changes output for every caller.
     */
    private static boolean DEBUG = false;

    private PlayerLog() {
    }

    /**
     * Debug模式开关, 系统也提供了控制开关, 如果Debug模式下, 某些级别的Log需要显示, 配置一下就好
     *
     * @param enable true:进行充分的Log信息打印; false:只打印少量的Log信息
     */
    public static void enableLog(boolean enable) {
        // Only the v, d, i and w methods read this flag; the e methods log regardless.
        DEBUG = enable;
    }

    // ===================================== 1.VERBOSE ===========================================

    /**
     * 打印Verbose级别的Log
     * @param msg 输出的消息
     */
    public static void v(String msg) {
        v(null, msg);
    }

    /**
     * 打印Verbose级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     */
    public static void v(String tag, String msg) {
        // Either the flag or the system property enables this level; a null tag is replaced by one
        // derived from the stack.
        if (DEBUG || Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
            // The header is added once before splitting, so only the first chunk of a long message
            // carries the thread and caller prefix.
            List<String> msgList = separateString(combineLogMsg(msg));
            for (String tmp : msgList) {
                Log.v(tag == null ? getTag() : tag, tmp);
            }
        }
    }

    // ===================================== 2.DEBUG ===========================================

    /**
     * 打印Debug级别的Log
     * @param msg 输出的消息
     */
    public static void d(String msg) {
        d(null, msg);
    }

    /**
     * 打印Debug级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     */
    public static void d(String tag, String msg) {
        if (DEBUG || Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            List<String> msgList = separateString(combineLogMsg(msg));
            for (String tmp : msgList) {
                Log.d(tag == null ? getTag() : tag, tmp);
            }
        }
    }

    /**
     * 打印Debug级别的Log
     * @param throwable 异常
     */
    public static void d(Throwable throwable) {
        d(null, throwable);
    }

    /**
     * 打印Debug级别的Log
     * @param tag 指定tag，默认取类名
     * @param throwable 异常
     */
    public static void d(String tag, Throwable throwable) {
        // obtainExceptionInfo returns null for a null throwable, and combineLogMsg then appends
        // the text "null" after the header.
        d(tag, obtainExceptionInfo(throwable));
    }

    /**
     * 打印Debug级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     * @param throwable 异常
     */
    public static void d(String tag, String msg, Throwable throwable) {
        // With a null throwable the logged text becomes msg, a newline, and the word "null".
        d(tag, msg + "\n"+ obtainExceptionInfo(throwable));
    }

    // ==================================== 3.INFO ============================================

    /**
     * 打印Info级别的Log
     * @param msg 输出的消息
     */
    public static void i(String msg) {
        i(null, msg);
    }

    /**
     * 打印Info级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     */
    public static void i(String tag, String msg) {
        if (DEBUG || Log.isLoggable(LOG_TAG, Log.INFO)) {
            List<String> msgList = separateString(combineLogMsg(msg));
            for (String tmp : msgList) {
                Log.i(tag == null ? getTag() : tag, tmp);
            }
        }
    }

    /**
     * 打印Info级别的Log
     * @param throwable 异常
     */
    public static void i(Throwable throwable) {
        i(null, throwable);
    }

    /**
     * 打印Info级别的Log
     * @param tag 指定tag，默认取类名
     * @param throwable 异常
     */
    public static void i(String tag, Throwable throwable) {
        i(tag, obtainExceptionInfo(throwable));
    }

    /**
     * 打印Info级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     * @param throwable 异常
     */
    public static void i(String tag, String msg, Throwable throwable) {
        i(tag, msg + "\n" + obtainExceptionInfo(throwable));
    }

    // ===================================== 4.WARN =========================================

    /**
     * 打印Warn级别的Log
     * @param msg 输出的消息
     */
    public static void w(String msg) {
        w(null, msg);
    }

    /**
     * 打印Warn级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     */
    public static void w(String tag, String msg) {
        if (DEBUG || Log.isLoggable(LOG_TAG, Log.WARN)) {
            List<String> msgList = separateString(combineLogMsg(msg));
            for (String tmp : msgList) {
                Log.w(tag == null ? getTag() : tag, tmp);
            }
        }
    }

    /**
     * 打印Warn级别的Log
     * @param throwable 异常
     */
    public static void w(Throwable throwable) {
        w(null, throwable);
    }

    /**
     * 打印Warn级别的Log
     * @param tag 指定tag，默认取类名
     * @param throwable 异常
     */
    public static void w(String tag, Throwable throwable) {
        String errorLog = obtainExceptionInfo(throwable);
        w(tag, errorLog);
    }

    /**
     * 打印Warn级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     * @param throwable 异常
     */
    public static void w(String tag, String msg, Throwable throwable) {
        w(tag, msg + "\n"+ obtainExceptionInfo(throwable));
    }

    // ===================================== 5.ERROR ============================================

    /**
     * 打印Error级别的Log
     * @param msg 输出的消息
     */
    public static void e(String msg) {
        e(null, msg);
    }

    /**
     * 打印Error级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     */
    public static void e(String tag, String msg) {
        // No level check here: error output is written whatever DEBUG or the system property say.
        List<String> msgList = separateString(combineLogMsg(msg));
        for (String tmp : msgList) {
            Log.e(tag == null ? getTag() : tag, tmp);
        }
    }

    /**
     * 打印Error级别的Log
     * @param throwable 异常
     */
    public static void e(Throwable throwable) {
        e(null, throwable);
    }

    /**
     * 打印Error级别的Log
     * @param tag 指定tag，默认取类名
     * @param throwable 异常
     */
    public static void e(String tag, Throwable throwable) {
        String errorLog = obtainExceptionInfo(throwable);
        e(tag, errorLog);
    }

    /**
     * 打印Error级别的Log
     * @param tag 指定tag，默认取类名
     * @param msg 输出的消息
     * @param throwable 异常
     */
    public static void e(String tag, String msg, Throwable throwable) {
        e(tag, msg + "\n" + obtainExceptionInfo(throwable));
    }

    /**
     * 描述：直接用于简单的测试
     */
    public static void m(String msg){
        // Uses the fixed tag "tester" instead of a stack-derived one, but still passes through the
        // debug-level check.
        d("tester", msg);
    }

    // ===================================== 6.FOR OTHER =======================================

    /**
     * 根据打印日志的类名生成Tag
     * @return 打印日志的类名
     */
    private static String getTag() {
        // If no frame outside PlayerLog is found, the tag keeps the last frame's full class name,
        // or stays empty when there are no frames.
        String tag = "";
        // Frames belonging to PlayerLog are skipped, and the first other frame is taken as the
        // caller. For example, com.app.ui.MainActivity$1 gives MainActivity, and the tag becomes
        // "Player_MainActivity".
        StackTraceElement[] stackTraces = new Throwable().fillInStackTrace().getStackTrace();
        for (StackTraceElement stackTrace : stackTraces) {
            tag = stackTrace.getClassName();
            if (!tag.equals(PlayerLog.class.getName())) {
                if (tag.lastIndexOf('.') != -1) {
                    tag = tag.substring(tag.lastIndexOf('.') + 1);
                }

                if (tag.lastIndexOf('$') != -1) {
                    // Cuts at the first '$', so Outer$Inner$1 becomes Outer and inner or anonymous
                    // classes log under their top-level class.
                    tag = tag.substring(0, tag.indexOf('$'));
                }
                break;
            }
        }
        return TAG_PREFIX + tag;
    }

    /**
     * The callers here each pass a single string, so the loop below appends just that one part.
     */
    private static String combineLogMsg(String... msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(Thread.currentThread().getName());
        sb.append(":");
        sb.append(Thread.currentThread().getId());
        sb.append("]");
        // Uses the same skipping as getTag, producing a header such as
        // "[main:2]MainActivity.onCreate(rows:42): " before the text.
        StackTraceElement[] stackTraces = new Throwable().fillInStackTrace().getStackTrace();
        // Stays "<unknown>" when no frame outside PlayerLog exists.
        String caller = "<unknown>";
        for (StackTraceElement stackTrace : stackTraces) {
            String tag = stackTrace.getClassName();
            if (!tag.equals(PlayerLog.class.getName())) {
                tag = tag.lastIndexOf('.') != -1 ? tag.substring(tag.lastIndexOf('.') + 1) : tag;
                caller = tag + "." + stackTrace.getMethodName() + "(rows:" + stackTrace.getLineNumber() + ")";
                break;
            }
        }
        sb.append(caller);
        sb.append(": ");
        // Only an explicit null array skips this loop; a single null string is appended as "null".
        if (msg != null) {
            for (String part : msg) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * A null throwable gives null, which the callers then concatenate as the text "null".
     */
    private static String obtainExceptionInfo(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringBuffer errorLog = new StringBuffer();
        // The leading newline starts the report on its own line after the header; the time is
        // formatted in the default locale.
        errorLog.append("\nSDK_INT=").append(Build.VERSION.SDK_INT).append("\nMODEL=")
                .append(android.os.Build.MODEL).append("\nPRODUCT=").append(Build.PRODUCT)
                .append("\nTIME=").append(getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                .append("\nException summary=").append(throwable.getMessage())
                .append("\nException detail=").append(Log.getStackTraceString(throwable))
                .append("");
        return errorLog.toString();
    }

    /**
     * Chunk size in characters used by separateString for each log entry.
     */
    private static final int MAX_LENGTH = 2 * 1000;

    private static List<String> separateString(String str) {
        List<String> result = new ArrayList<String>();
        // combineLogMsg never returns null, so when called from the log methods the list always
        // has at least one element.
        if (str == null) {
            return result;
        }
        // Text shorter than 2000 characters is logged as one entry; exactly 2000 goes through the
        // loop and still yields a single chunk.
        if (str.length() < MAX_LENGTH) {
            result.add(str);
            return result;
        }
        int start = 0;
        // Fixed-width slices by character index: 4500 characters give [0,2000), [2000,4000) and
        // [4000,4500), which are three entries.
        while (start < str.length()) {
            if (start + MAX_LENGTH < str.length()) {
                result.add(str.substring(start, start + MAX_LENGTH));
            } else {
                result.add(str.substring(start));
            }
            start += MAX_LENGTH;
        }
        return result;
    }

    private static String getCurrentTime(String formatString) {
        // A new formatter is built on every call, so nothing is shared between threads here.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
