// Stand-in for XPopup's popup base (com.lxj.xpopup, not served here): shows the subclass's
// getImplLayoutId() layout over a shade in a full-screen dialog; onCreate() runs once, dismiss() closes.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private View mImplView;
    private Dialog mDialog;
    private boolean mCreated;
    private boolean mAutoOpenSoftInput;
    private int mOffsetY;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // A tap on the shade around the content closes the popup.
        setOnClickListener(v -> dismiss());
    }

    /** The container that holds the impl layout, placed by the subclass. */
    abstract ViewGroup popupContainer();

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void doAfterShow() {
    }

    protected int getAnimationDuration() {
        return 300;
    }

    public View getPopupImplView() {
        return mImplView;
    }

    public void setPopupOptions(boolean autoOpenSoftInput, int offsetY) {
        mAutoOpenSoftInput = autoOpenSoftInput;
        mOffsetY = offsetY;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public BasePopupView show() {
        if (mDialog != null && mDialog.isShowing()) {
            return this;
        }
        ViewGroup container = popupContainer();
        if (!mCreated) {
            mCreated = true;
            if (getImplLayoutId() != 0) {
                mImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
                container.addView(mImplView);
            }
            // Taps on the content stay there instead of reaching the shade.
            container.setClickable(true);
            onCreate();
            mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        container.setTranslationY(mOffsetY);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(this);
        mDialog.setOnCancelListener(d -> dismiss());
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDialog.show();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        setAlpha(0f);
        animate().alpha(1f).setDuration(getAnimationDuration()).start();
        postDelayed(this::afterShow, getAnimationDuration());
        return this;
    }

    private void afterShow() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        EditText input = mAutoOpenSoftInput ? firstEditText(mImplView) : null;
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        doAfterShow();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mDialog.dismiss();
    }
}
