/*
 * Base for activities: each instance registers with ActivityStack in onCreate and unregisters in
 * onDestroy. Progress, toast and resource helpers are forwarded to a BaseFunDelegate built in
 * onCreate, so none of them may be called before onCreate has run. Clicks delivered through
 * mOnSingleClickListener are routed to the overridable onSingleClick hook. The onStart through
 * onStop overrides only call super.
 */
package com.galterio.zhinews.base;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;
import com.galterio.zhinews.module.bigdata.v.DataCollectActivity;

/**
 * Base activity
 */
abstract class BaseCompatActivity extends DataCollectActivity {

    /**
     * The same object as this, stored under the FragmentActivity type for callers that need it.
     */
    protected FragmentActivity mActivity;
    protected OnSingleClickListener mOnSingleClickListener;

    /**
     * Null until onCreate runs; every helper below dereferences it.
     */
    private BaseFunDelegate mFunDelegate;

    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Built with this activity's Lifecycle after super.onCreate, and before init and any
        // subclass code that runs after super.onCreate returns.
        mFunDelegate = new BaseFunDelegate(mActivity, getLifecycle());
        ActivityStack.get().addActivity(mActivity);
        init();
    }

    private void init() {
        // Subclasses attach this listener to views and override onSingleClick to handle taps.
        mOnSingleClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseCompatActivity.this.onSingleClick(v);
            }
        };
    }


    protected void onStart() {
        super.onStart();
    }


    protected void onResume() {
        super.onResume();
    }


    protected void onPause() {
        super.onPause();
    }


    protected void onStop() {
        super.onStop();
    }


    protected void onDestroy() {
        // The activity is unregistered before super.onDestroy, so ActivityStack stops reporting it
        // as launched from this point on.
        ActivityStack.get().removeActivity(mActivity);
        super.onDestroy();
    }

    protected final void showTransparentProgress(String msg) {
        mFunDelegate.showTransparentProgress(msg);
    }

    protected final void showTransparentProgress(String msg, String cancelOnTag, boolean cancelable) {
        mFunDelegate.showTransparentProgress(msg, cancelOnTag, cancelable);
    }

    protected final void showProgress(String msg) {
        mFunDelegate.showProgress(msg);
    }

    protected final void showProgress(String msg, boolean cancelable) {
        mFunDelegate.showProgress(msg, cancelable);
    }

    protected final void showProgress(String msg, String cancelOnTag, boolean cancelable) {
        mFunDelegate.showProgress(msg, cancelOnTag, cancelable);
    }

    protected final void showProgress(String msg, String cancelOnTag, boolean cancelable, boolean isTransparent) {
        mFunDelegate.showProgress(msg, cancelOnTag, cancelable, isTransparent);
    }

    public boolean isProgressShowing() {
        return mFunDelegate.isProgressShowing();
    }

    /**
     * The lifecycleEnd argument is passed to the delegate unchanged.
     */
    public void dismissProgress(String lifecycleEnd) {
        mFunDelegate.dismissProgress(lifecycleEnd);
    }

    public void dismissAllDialog() {
        mFunDelegate.dismissAllDialog();
    }

    public void toastMessage(@StringRes int message) {
        mFunDelegate.toastMessage(message);
    }

    public void toastMessage(String message) {
        mFunDelegate.toastMessage(message);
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

    public final @ColorInt
    int getColorById(@ColorRes int resId) {
        return mFunDelegate.getColorById(resId);
    }

    public ColorStateList getColorStateListById(@ColorRes int resId) {
        return mFunDelegate.getColorStateListById(resId);
    }

    /**
     * 关闭activity
     *
     * @param resultCode
     */
    public void finish(int resultCode) {
        // The result has to be set before finish() so it is delivered to the launching caller.
        mActivity.setResult(resultCode);
        mActivity.finish();
    }

    /**
     * 关闭activity
     *
     * @param resultCode
     * @param data
     */
    public void finish(int resultCode, Intent data) {
        // Same as finish(int) but also returns data to the caller.
        mActivity.setResult(resultCode, data);
        mActivity.finish();
    }

    /**
     * No-op by default; subclasses override it to react to clicks sent through
     * mOnSingleClickListener.
     */
    protected void onSingleClick(View v) {
    }
}
