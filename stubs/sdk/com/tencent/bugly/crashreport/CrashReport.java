// Stand-in for Tencent Bugly's crash reporting (its native code runs on Android devices only):
// records nothing and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void removeUserData(Context context, String key) {
    }
}
