/*
 * Static lookups on the running app: its name from the application label, its package name, and
 * its version code and name from PackageManager's info for its own package. Both version methods
 * go through getPackageInfo. That method turns a missing package into null, so callers get a
 * fallback value instead of an exception.
 */
package com.norvirio.library.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 已安装应用的名称、包名与版本
 */
public final class AppInformationUtils {

    private AppInformationUtils() {
    }

    public static String getAppName(Context context) {
        // String.valueOf turns a null label into the text "null".
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 取不到包信息时为 -1
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the deprecated int field, which is why the deprecation warning is
        // suppressed on this method.
        return info == null ? -1 : info.versionCode;
    }

    /**
     * 取不到包信息时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A versionName that is null also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no optional sections, and the version fields are still filled in.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
