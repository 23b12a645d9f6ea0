/*
 * Static helpers for null-safe strings, thread checks, running-service lookup, and the cursor and
 * soft keyboard of input views; each reads its arguments or a system service and keeps no state
 * between calls.
 */
package com.norvirio.library.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * 通用工具；应用可以继承后补充自己的方法
 */
public class Utils {

    protected Utils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Only null or zero length counts as empty, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * null 变成 ""
     */
    public static String ensureNonNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper and so is never reported as the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 类名为 className 的 Service 是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many running services as the system will return; the match
        // below must equal the ComponentName's class name exactly.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 光标移到文字末尾
     */
    public static void selectionLast(EditText editText) {
        if (editText != null && editText.getText() != null) {
            // For "abc" the cursor moves to index 3, after the last character.
            editText.setSelection(editText.getText().length());
        }
    }

    public static void showInput(Context context, View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
