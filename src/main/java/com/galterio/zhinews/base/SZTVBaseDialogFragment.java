/*
 * Abstract dialog-fragment base whose window is centred. onCreate makes a main-looper Handler and
 * logs the fragment with its chain of parent fragments and host activity. onCreateView inflates
 * the createView layout. onViewCreated then builds an SZTVBaseFunDelegate from this fragment's
 * view and runs initViews, initVariables and initData in that order. Page-state calls forward to
 * the delegate, which searches only this fragment's root view.
 */
package com.galterio.zhinews.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.AdditionalView;
import com.norvirio.library.common.debug.JLog;

/**
 * DialogFragment基类
 */

abstract class SZTVBaseDialogFragment extends BaseDialogFragment implements AdditionalView.OnReloadListener {

    /**
     * Null until onViewCreated, so the show methods throw a NullPointerException if called
     * earlier.
     */
    private SZTVBaseFunDelegate mFunDelegate;

    /**
     * 主线程
     */
    protected Handler mMainHandler;

    /**
     * 创建视图
     */
    protected abstract @LayoutRes
    int createView();

    /**
     * 设置Dialog居中
     */
    @Override
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews(View rootView);

    /**
     * 初始化变量
     */
    protected abstract void initVariables();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 创建主线程handler并打印页面层级
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainHandler = new Handler(Looper.getMainLooper());
        // Builds the chain innermost first: a fragment inside A, which sits inside B in
        // MainActivity, logs "A -> B -> MainActivity"; with no activity the text ends in a
        // trailing " -> ".
        StringBuilder parentUiInfo = new StringBuilder();
        Fragment parent = getParentFragment();
        while (parent != null) {
            parentUiInfo.append(parent.getClass().getSimpleName());
            parentUiInfo.append(" -> ");
            parent = parent.getParentFragment();
        }
        if (mActivity != null && mActivity.getClass() != null) {
            parentUiInfo.append(mActivity.getClass().getSimpleName());
        }
        // 打印当前的多级页面
        JLog.d("currentPage", "current ui fragment:" + getClass().getSimpleName() + " in " + parentUiInfo.toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @LayoutRes int layout = createView();
        // Returning null for a zero id means the framework never calls onViewCreated, so the
        // delegate is never built and the show methods would throw.
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        }
        return null;
    }

    /**
     * 创建方法委托并初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreate because the delegate searches getView(), which exists
        // only once onCreateView has returned a view.
        mFunDelegate = new SZTVBaseFunDelegate(this, this);
        // 初始化
        initViews(view);
        initVariables();
        initData();
    }

    /**
     * 获取根视图
     */
    protected final View getRootView() {
        return getView();
    }

    /**
     * findViewById
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        // The root view is null before the view is created and after it is destroyed, and then
        // this returns null.
        if (getRootView() == null) return null;
        return getRootView().findViewById(id);
    }

    /**
     * 显示内容视图
     */
    protected void showNormalView() {
        mFunDelegate.showNormalView();
    }

    /**
     * 显示加载中视图
     */
    protected void showLoadingView() {
        // Passes null, unlike SZTVBaseFragment, which passes the loading string.
        showLoadingView(null);
    }

    /**
     * 显示加载中视图
     */
    protected void showLoadingView(String msg) {
        mFunDelegate.showLoadingView(msg);
    }

    /**
     * 显示暂无数据视图
     */
    protected void showNoDataView() {
        showNoDataView(getStringById(R.string.load_hint_no_data));
    }

    /**
     * 显示暂无数据视图
     */
    protected void showNoDataView(String msg) {
        mFunDelegate.showNoDataView(msg);
    }

    /**
     * 显示错误页面
     */
    protected void showErrorView() {
        showErrorView(getStringById(R.string.load_hint_data_error));
    }

    /**
     * 显示错误页面
     */
    protected void showErrorView(String msg) {
        mFunDelegate.showErrorView(msg);
    }

    /**
     * Always reports the key as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
