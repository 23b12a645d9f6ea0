/*
 * Base for fragments: onAttach captures the host as a FragmentActivity and onCreate builds a
 * BaseFunDelegate from the fragment's context and Lifecycle. Progress, toast and resource helpers
 * forward to that delegate, so they need onCreate to have run first. The finish overloads set a
 * result on the host activity and close it, which needs onAttach to have run first. Unlike
 * BaseCompatActivity, this class does not touch ActivityStack. Clicks sent through
 * mOnSingleClickListener reach the onSingleClick hook. The onStart through onDestroy overrides
 * only call super.
 */
package com.galterio.zhinews.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;
import com.galterio.zhinews.module.bigdata.v.DataCollectFragment;

/**
 * Base fragment
 */
abstract class BaseFragment extends DataCollectFragment {
    protected FragmentActivity mActivity;
    protected OnSingleClickListener mOnSingleClickListener;
    private BaseFunDelegate mFunDelegate;

    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Attaching to any other kind of activity throws, so mActivity is only ever set to a
        // FragmentActivity.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("activity must instanceof FragmentActivity, activity:" + activity);
        }
        mActivity = (FragmentActivity) activity;

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The context comes from getContext() in onCreate, which in the fragment lifecycle follows
        // onAttach.
        mFunDelegate = new BaseFunDelegate(getContext(), getLifecycle());
        // Subclasses attach this listener to views and override onSingleClick to handle taps.
        mOnSingleClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseFragment.this.onSingleClick(v);
            }
        };

    }


    public void onStart() {
        super.onStart();
    }


    public void onResume() {
        super.onResume();
    }


    public void onPause() {
        super.onPause();
    }


    public void onStop() {
        super.onStop();
    }


    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Like every helper below, this throws a NullPointerException if called before onCreate,
     * because mFunDelegate is still unset.
     */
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
     * 关闭所在的activity
     *
     * @param resultCode
     */
    protected void finish(int resultCode) {
        // The result is set on the host activity, so it is delivered to whatever started that
        // activity; the fragment itself gets nothing.
        mActivity.setResult(resultCode);
        mActivity.finish();
    }

    /**
     * 关闭所在的activity
     *
     * @param resultCode
     * @param data
     */
    protected void finish(int resultCode, Intent data) {
        // Same as finish(int) but also returns data to the host's caller.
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
