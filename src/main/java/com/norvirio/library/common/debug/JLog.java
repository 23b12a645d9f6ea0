/*
 * Static logger in which every public method ends in log. When no tag is given, log builds one
 * from the calling class. It then prints to logcat and, once a disk folder has been set, also
 * hands the line to LogWriter. Debug output appears only after enableLog(true); warnings and
 * errors skip that check.
 */
package com.norvirio.library.common.debug;

import android.util.Log;

/**
 * <p>描述：输出日志信息；enableLog(true) 时输出到 logcat，设置了 setDiskLogFolder 后同时写入磁盘</p>
 * 警告和错误总是输出。
 */
public final class JLog {

    private static final String TAG_PREFIX = "JLog_";

    /**
     * Gates only the d methods.
     */
    private static boolean DEBUG = false;

    /**
     * Turned on by setDiskLogFolder, and nothing here turns it off again.
     */
    private static boolean diskLogEnabled = false;

    private JLog() {
    }

    public static void enableLog(boolean enable) {
        DEBUG = enable;
    }

    /**
     * 日志写入的文件夹；未设置时不写磁盘
     */
    public static void setDiskLogFolder(String folder) {
        LogWriter.get().setDiskLogFolder(folder);
        diskLogEnabled = true;
    }

    public static void d(String msg) {
        d(null, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            log(Log.DEBUG, tag, msg);
        }
    }

    public static void d(Throwable throwable) {
        // The stack-trace text is built even when DEBUG is false, and is then dropped.
        d(null, Log.getStackTraceString(throwable));
    }

    public static void w(String msg) {
        w(null, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void w(Throwable throwable) {
        w(null, Log.getStackTraceString(throwable));
    }

    public static void w(String tag, Throwable throwable) {
        w(tag, Log.getStackTraceString(throwable));
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(Throwable throwable) {
        e(null, Log.getStackTraceString(throwable));
    }

    public static void e(String tag, Throwable throwable) {
        e(tag, Log.getStackTraceString(throwable));
    }

    private static void log(int level, String tag, String msg) {
        if (tag == null) {
            tag = callerTag();
        }
        // String.valueOf turns a null message into the text "null".
        Log.println(level, tag, String.valueOf(msg));
        if (diskLogEnabled) {
            // LogWriter gets the raw message, which may be null.
            LogWriter.write(level, tag, msg);
        }
    }

    /**
     * 调用者的类名，如 com.a.Foo$Inner 得到 JLog_Foo
     */
    private static String callerTag() {
        // Every call reaches this through JLog frames, so the first frame from another class is
        // the caller.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(JLog.class.getName())) {
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                // Only a '$' after the first character cuts the name, because the check is inner >
                // 0.
                return TAG_PREFIX + (inner > 0 ? name.substring(0, inner) : name);
            }
        }
        // If no frame outside JLog is found, the bare prefix is the tag.
        return TAG_PREFIX;
    }
}
