/*
 * View helpers that turn off child and padding clipping through a view tree, give a short identity
 * string for a view, and draw a view into a bitmap. Three further methods make a view pad itself
 * by the current system-bar, status-bar or navigation-bar insets. Each of those three installs the
 * view's single insets listener, so calling more than one on the same view leaves only the last in
 * effect.
 */
package com.galterio.zhinews.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirio.library.common.debug.JLog;

public final class ViewUtils {

    /**
     * Walks the tree depth first, turning off clipChildren and clipToPadding so children can draw
     * outside their parents' bounds. A RecyclerView, AbsListView or ScrollView passed in is left
     * untouched. One met as a child has its own clipping turned off by the loop, but its
     * descendants are not visited because the recursive call returns at once.
     */
    public static void setNotClipChildren(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        if (view instanceof RecyclerView
                || view instanceof AbsListView
                || view instanceof ScrollView) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;

        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                ((ViewGroup) childAt).setClipChildren(false);
                ((ViewGroup) childAt).setClipToPadding(false);

                setNotClipChildren(childAt);
            }
        }
    }

    /**
     * Gives the simple class name, an at sign and the identity hash in hex, so overridden toString
     * or hashCode methods don't change it. Null gives an empty string.
     */
    public static String toHexString(View view) {
        if (view == null) {
            return "";
        }
        return view.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(view));
    }

    public static Bitmap toBitmap(View view) {
        if (view == null) {
            return null;
        }

        // A ScrollView is measured with UNSPECIFIED specs so it takes the full size of its
        // content, then laid out at that size. This lets the capture include content beyond the
        // visible area.
        if (view instanceof ScrollView) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        // The cache is drawn at high quality over a white background with the vertical scrollbar
        // switched off. The scrollbar stays disabled after this call returns.
        view.buildDrawingCache(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        view.setDrawingCacheEnabled(true);
        view.setVerticalScrollBarEnabled(false);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 设置给定的View避开状态栏和导航栏
     */
    public static void fitsSystemBars(View v) {
        if (v == null) {
            return;
        }
        // On every insets dispatch the view's padding is replaced by the system-bar insets, so
        // padding set in the layout is lost. setPadding and the log line are skipped when all four
        // sides already match. The insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int left = systemBars.left;
                int top = systemBars.top;
                int right = systemBars.right;
                int bottom = systemBars.bottom;
                if (left != v.getPaddingLeft()
                        || top != v.getPaddingTop()
                        || right != v.getPaddingRight()
                        || bottom != v.getPaddingBottom()) {
                    v.setPadding(left, top, right, bottom);
                    JLog.d("fitsSystemBars, view:" + v);
                }
                return insets;
            }
        });
    }

    /**
     * 设置给定的View避开状态栏区域
     */
    public static void fitsStatusBars(View v) {
        if (v == null) {
            return;
        }
        // Same as fitsSystemBars, but the padding comes from the status-bar insets alone; sides
        // the status bar doesn't cover get zero padding.
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                int left = systemBars.left;
                int top = systemBars.top;
                int right = systemBars.right;
                int bottom = systemBars.bottom;
                if (left != v.getPaddingLeft()
                        || top != v.getPaddingTop()
                        || right != v.getPaddingRight()
                        || bottom != v.getPaddingBottom()) {
                    v.setPadding(left, top, right, bottom);
                    JLog.d("fitsStatusBars, view:" + v);
                }
                return insets;
            }
        });
    }

    /**
     * 设置给定的View避开导航栏区域
     */
    public static void fitsNavigationBars(View v) {
        if (v == null) {
            return;
        }
        // Same again with navigation-bar insets, so whichever side the bar occupies gets padding
        // and the others get zero.
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int left = systemBars.left;
                int top = systemBars.top;
                int right = systemBars.right;
                int bottom = systemBars.bottom;
                if (left != v.getPaddingLeft()
                        || top != v.getPaddingTop()
                        || right != v.getPaddingRight()
                        || bottom != v.getPaddingBottom()) {
                    v.setPadding(left, top, right, bottom);
                    JLog.d("fitsNavigationBars, view:" + v);
                }
                return insets;
            }
        });
    }
}
