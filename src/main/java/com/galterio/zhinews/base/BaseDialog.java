/*
 * Base for dialogs that builds their content through subclass hooks, then sizes, positions and
 * paints the window. The steps in onCreate run in this order: createContentView, setContentView,
 * initViews, then width, height and gravity, then background. By default the dialog is full width,
 * wraps its height, has a transparent background and is cancelled by a touch outside it. Toast and
 * resource helpers are forwarded to a BaseFunDelegate.
 */
package com.galterio.zhinews.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;

/**
 * Base dialog
 */
abstract class BaseDialog extends Dialog {

    protected Context mContext;
    private View contentView;
    protected OnSingleClickListener mOnSingleClickListener;

    private BaseFunDelegate mFunDelegate;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Built with a null Lifecycle, unlike the activity and fragment bases, which pass their
        // own.
        mFunDelegate = new BaseFunDelegate(context, null);
        mOnSingleClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseDialog.this.onSingleClick(v);
            }
        };

        // Set in the constructor, so a subclass constructor can still change it after calling
        // super.
        setCanceledOnTouchOutside(true);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is created in onCreate rather than in the constructor, so the subclass hooks run
        // only when the dialog is first created.
        contentView = createContentView();
        setContentView(contentView);
        initViews(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Size and gravity are applied only when both the window and its attributes are
            // available; otherwise the theme defaults remain.
            if (attrs != null) {
                attrs.width = getWindowWidth();
                attrs.height = getWindowHeight();
                attrs.gravity = getWindowGravity();
                window.setAttributes(attrs);
            }

            Drawable drawable = getWindowBackground();
            // A subclass returning null from getWindowBackground keeps the window's existing
            // background.
            if (drawable != null) {
                window.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Transparent by default, so only the content view's own drawing shows.
     */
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
     * Used as the gravity of the window attributes in onCreate.
     */
    protected abstract int getWindowGravity();

    protected abstract View createContentView();

    protected abstract void initViews(View view);

    protected void onSingleClick(View v) {
    }

    public void showToast(@StringRes int messageId) {
        mFunDelegate.showToast(messageId);
    }

    public void showToast(String message) {
        mFunDelegate.showToast(message);
    }

    public final String getStringById(@StringRes int resId) {
        return mFunDelegate.getStringById(resId);
    }

    public final @ColorInt
    int getColorById(@ColorRes int resId) {
        return mFunDelegate.getColorById(resId);
    }

    public ColorStateList getColorStateListById(@ColorRes int resId) {
        return mFunDelegate.getColorStateListById(resId);
    }
}
