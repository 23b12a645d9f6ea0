/*
 * Dialog fragment base that subclasses extend by choosing the window gravity and, when needed, by
 * overriding width, height, background and onSingleClick. onAttach keeps the host activity.
 * onCreate builds the helper delegate, tied to this fragment's lifecycle, and one throttled click
 * listener. onStart resizes the shown window from the hook values. The toast and string helpers go
 * through the delegate, so they work only from onCreate on.
 */
package com.galterio.zhinews.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;

/**
 * Base dialog fragment: the shared helpers of BaseFragment plus the window size, gravity and
 * background of BaseDialog, applied each time the dialog starts.
 */
abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;
    protected OnSingleClickListener mOnSingleClickListener;
    /**
     * Created in onCreate with this fragment's lifecycle, so a progress dialog it shows is
     * dismissed when the fragment is destroyed; null before onCreate.
     */
    private BaseFunDelegate mFunDelegate;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Same host check as BaseFragment.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("activity must instanceof FragmentActivity, activity:" + activity);
        }
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar: the content view is the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        mFunDelegate = new BaseFunDelegate(getContext(), getLifecycle());
        // One listener serves all views: a click on any of them within 500 ms of the last accepted
        // click is dropped, and the rest are passed to onSingleClick.
        mOnSingleClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseDialogFragment.this.onSingleClick(v);
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so size and gravity are set here.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) return;
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = getWindowWidth();
        attrs.height = getWindowHeight();
        attrs.gravity = getWindowGravity();
        window.setAttributes(attrs);
        // A null from getWindowBackground leaves the theme's own background in place.
        Drawable drawable = getWindowBackground();
        if (drawable != null) window.setBackgroundDrawable(drawable);
    }

    protected Drawable getWindowBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    protected int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Subclasses choose where the window sits; for example, Gravity.BOTTOM with the default full
     * width and wrapped height gives a sheet along the bottom edge.
     */
    protected abstract int getWindowGravity();

    protected void onSingleClick(View v) {
    }

    public void showToast(@StringRes int message) {
        mFunDelegate.showToast(message);
    }

    public void showToast(String message) {
        mFunDelegate.showToast(message);
    }

    public final String getStringById(@StringRes int resId) {
        return mFunDelegate.getStringById(resId);
    }
}
