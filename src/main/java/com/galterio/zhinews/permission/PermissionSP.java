/*
 * Stores one boolean per permission name in the app's SharedPreferences file, named after the
 * package name plus "_preferences", which matches Android's default preferences name.
 * XPermissionsFragment writes each request result, and PermissionHelper only checks whether a key
 * exists.
 */
package com.galterio.zhinews.permission;

import android.content.Context;
import android.content.SharedPreferences;

class PermissionSP {

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    private static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
