/*
 * Static helpers for an Android app. They scale design-unit sizes to the current window, format
 * second counts as clock text, and show toasts through the current activity when it can host them.
 * They also copy text to the clipboard, read manifest meta-data, and tell whether the running
 * process is the app's main one. The methods share no state beyond what Global and Properties
 * return, and the meta-data reader feeds the channel-name lookup.
 */
package com.galterio.zhinews.common.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.ActivityCompat;

import com.galterio.zhinews.R;
import com.galterio.zhinews.base.SZTVActivity;
import com.galterio.zhinews.module.global.Global;
import com.galterio.zhinews.module.global.Properties;
import com.norvirio.library.common.debug.JLog;
import com.norvirio.library.common.utils.DisplayUtils;
import com.norvirio.library.common.utils.JToast;

public final class Utils extends com.norvirio.library.common.utils.Utils {

    /**
     * Scales a design-unit size by the ratio of window width to the base width from Global. For a
     * base of 1920 and a 1280-pixel window, 300 becomes 300 * (1280 / 1920) = 200, and the int
     * cast drops any fraction.
     */
    public static int transformWidth(Context context, int width) {
        float screenWidth = DisplayUtils.getWindowWidth(context);
        float baseOnWidth = Global.get(context).getBaseOnWidth();
        return (int) (width * (screenWidth / baseOnWidth));
    }

    /**
     * Same scaling on the vertical axis, using the window height and the base height from Global.
     */
    public static int transformHeight(Context context, int height) {
        float screenHeight = DisplayUtils.getWindowHeight(context);
        float baseOnHeight = Global.get(context).getBaseOnHeight();
        return (int) (height * (screenHeight / baseOnHeight));
    }

    public static int getCommonItemSpace(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.common_recyclerview_item_space);
    }

    /**
     * Treats time as seconds and returns H:MM:SS, leaving out the hour under one hour and never
     * zero-padding it; zero or negative input gives an empty string. For 3725: hour 1, remainder
     * 125 gives minute 2 and second 5, so "1:02:05"; 125 alone gives "02:05".
     */
    public static String timeFormat(long time) {
        // 52:32:59
        if (time <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // 小时
        long hour = time / 3600;
        if (hour > 0) {
            builder.append(hour)
                    .append(":");
        }

        // 分钟
        time = time % 3600;
        long min = time / 60;
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min)
                .append(":");

        // 秒
        time = time % 60;
        if (time < 10) {
            builder.append("0");
        }
        builder.append(time);

        return builder.toString();
    }

    public static void tryToastMsg(Context context, int resId) {
        tryToastMsg(context, context.getResources().getString(resId));
    }

    /**
     * A null message is dropped without logging. Otherwise an SZTVActivity shows it through its
     * own showToast, any other context goes to JToast, and the message is logged either way.
     */
    public static void tryToastMsg(Context context, String msg) {
        if (msg == null) {
            return;
        }
        if (context instanceof SZTVActivity) {
            ((SZTVActivity) context).showToast(msg);
        } else {
            JToast.makeText(context, msg);
        }
        JLog.d("tryToastMsg, msg:" + msg);
    }

    /**
     * Puts content on the system clipboard as plain text. Any exception, including a null
     * clipboard service, is logged and reported as false.
     */
    public static boolean copy2Clipboard(Context context, String content) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            JLog.w(e);
        }
        return false;
    }

    public static String getStringById(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColorById(Context context, int resId) {
        return ActivityCompat.getColor(context, resId);
    }

    /**
     * Falls back to "FuWuqi" when the entry is absent, not a string value, or empty.
     */
    public static String getAppChannelName(Context context) {
        // 当metaName对应的meta-data不存在时返回null
        String appChannel = getMetaData(context, "APP_CHANNEL_NAME");
        return (appChannel != null && !appChannel.isEmpty()) ? appChannel : "FuWuqi";
    }

    /**
     * 获取Application中的meta-data的值
     *
     * @return meta-data的值
     */
    public static String getMetaData(Context context, String metaName) {
        // Returns null when the package lookup throws, when the manifest has no meta-data bundle,
        // or when the key is absent. An absent key logs a warning naming it, and a thrown
        // exception logs its message.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    String value = applicationInfo.metaData.getString(metaName);
                    if (value == null) {
                        JLog.w("undefined meta-data:" + metaName + " in AndroidManifest.xml");
                    }
                    return value;
                }
            }
        } catch (Exception e) {
            JLog.w("Exception e:" + e.getMessage());
        }

        return null;
    }

    /**
     * Compares the current process name, ignoring case, with the application id from Properties;
     * any other name, such as one with a suffix, counts as a secondary process. If the name can't
     * be found or the lookup throws, the process is treated as the main one.
     */
    public static boolean isAppMainProcess(Context context) {
        try {
            String appName = getAppNameByPID(context, Process.myPid());
            if (isEmpty(appName)) {
                return true;
            }
            return appName.equalsIgnoreCase(Properties.get().getApplicationId());
        } catch (Exception e) {
            JLog.w(e);
            return true;
        }
    }

    /**
     * Scans the running-process list for the given pid and returns that entry's process name, or
     * null when no entry matches.
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : am.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == pid) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }
}
