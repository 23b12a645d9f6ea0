/*
 * Reads and writes Android system properties by resolving android.os.SystemProperties and the
 * needed static method through reflection on every call. Each call is independent, with no cached
 * Method or shared state. On any exception a warning is logged and the call falls back: the
 * getters return the caller's default and the setters do nothing.
 */
package com.norvirio.library.common.utils;

import com.norvirio.library.common.debug.JLog;

import java.lang.reflect.Method;

/**
 * 通过反射读写 android.os.SystemProperties。
 */
public final class SystemPropertiesUtils {


    private static final String TAG = "Utils.SystemPropertiesUtils";

    /**
     * Returns the property as parsed by SystemProperties.getInt, or def if the class lookup,
     * method lookup or invoke throws; e.g. off Android Class.forName fails, so get("x", 7) returns
     * 7.
     */
    public static int get(String key, int def) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getIntMethod = systemPropertiesClass.getMethod("getInt", String.class, int.class);
            // getInt is static, so the receiver passed to invoke is ignored; the boxed Integer
            // result is unboxed on return.
            return (Integer) getIntMethod.invoke(systemPropertiesClass, key, def);
        } catch (Exception e) {
            // This getter logs with TAG, while the other three methods use the one-argument JLog.w
            // overload.
            JLog.w(TAG, "Exception e:" + e);
        }
        return def;
    }

    public static String get(String key, String def) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // Unlike the int getter, the result is returned exactly as the invoked get supplies
            // it.
            return (String) getMethod.invoke(systemPropertiesClass, key, def);
        } catch (Exception e) {
            JLog.w("Exception e:" + e);
        }
        return def;
    }

    /**
     * Any failure in the lookup or in the invoked set is only logged, so callers cannot tell
     * whether the write took effect.
     */
    public static void set(String key, String value) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method setMethod = systemPropertiesClass.getMethod("set", String.class, String.class);
            setMethod.invoke(systemPropertiesClass, key, value);
        } catch (Exception e) {
            JLog.w("Exception e:" + e);
        }
    }

    public static void set(String key, int value) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // SystemProperties 只有 set(String, String)，整数值按字符串写入
            Method setMethod = systemPropertiesClass.getMethod("set", String.class, String.class);
            // For example, value 42 is written as the string "42".
            setMethod.invoke(systemPropertiesClass, key, String.valueOf(value));
        } catch (Exception e) {
            JLog.w("Exception e:" + e);
        }
    }

}
