/*
 * Abstract fragment base with the same lifecycle steps as the dialog-fragment base: onCreate makes
 * a main-looper Handler and logs the parent chain, onCreateView inflates createView, and
 * onViewCreated builds an SZTVBaseFunDelegate from this fragment's view before calling initViews,
 * initVariables and initData. Because the delegate searches the fragment's own view, a toolbar in
 * this layout becomes the host activity's support action bar, and the bar and page-state calls act
 * on views inside this fragment. It also starts activities and manages nested fragments through
 * the child fragment manager.
 */
package com.galterio.zhinews.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.AdditionalView;
import com.norvirio.library.common.debug.JLog;

/**
 * Fragment 基类
 */
abstract class SZTVBaseFragment extends BaseFragment implements AdditionalView.OnReloadListener {

    /**
     * Assigned only in onViewCreated; every toolbar and page-state method dereferences it, so
     * calls before that point, or with a zero layout id, throw a NullPointerException.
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
        // Produces text like "Inner -> Outer -> HostActivity", innermost parent first; with no
        // activity the text ends in " -> ".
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
        // A null view stops the framework from calling onViewCreated, which leaves the delegate
        // unset.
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
        // Created here because the delegate needs getView(), which is non-null only after
        // onCreateView.
        mFunDelegate = new SZTVBaseFunDelegate(this, this);
        // 初始化
        initViews(view);
        initVariables();
        initData();
    }

    /**
     * 获取ToolBar
     */
    protected Toolbar getToolbar() {
        return mFunDelegate.getToolbar();
    }

    /**
     * 设置ToolBar的标题布局
     */
    protected void setTitleGravity(int gravity) {
        mFunDelegate.setTitleGravity(gravity);
    }

    /**
     * 设置ToolBar的子标题布局
     */
    protected void setSubTitleGravity(int gravity) {
        mFunDelegate.setSubTitleGravity(gravity);
    }

    /**
     * 设置ActionBar标题
     */
    protected void setBarTitle(@StringRes int res) {
        // Resolves the resource with getStringById; the delegate sets it on the activity's action
        // bar, not on this fragment alone.
        setBarTitle(getStringById(res));
    }

    /**
     * 设置ActionBar标题
     */
    protected void setBarTitle(String title) {
        mFunDelegate.setBarTitle(title);
    }

    /**
     * 设置ActionBar显示隐藏
     */
    public void setBarVisibility(int visibility) {
        // Public so other classes can hide the bar, which covers both the toolbar and the app bar
        // layout found in this fragment's view.
        mFunDelegate.setBarVisibility(visibility);
    }

    /**
     * 设置底部分割线显示隐藏
     */
    protected void setBarDividerVisibility(int visibility) {
        mFunDelegate.setBarDividerVisibility(visibility);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // Dialogs tracked by the base class are dismissed before the superclass teardown runs.
        dismissAllDialog();
        super.onDestroy();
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
        // Unlike the activity and dialog bases, this defaults to the loading string instead of
        // null.
        showLoadingView(getStringById(R.string.loading));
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
     * 加载View或者加载进度条是否正在显示
     */
    public boolean isLoadingViewOrProgressShowing() {
        // True when either the base-class progress indicator or the loading container inside this
        // fragment's AdditionalView is visible.
        return isProgressShowing() || mFunDelegate.isLoadingViewShowing();
    }

    /**
     * 页面是否结束
     */
    protected boolean isActivityFinished() {
        // Checks the host activity the delegate captured at onViewCreated, not a fresh
        // getActivity() result.
        return mFunDelegate.isActivityFinished();
    }

    /**
     * Activity跳转
     */
    protected void goActivity(Class<?> iActivity) {
        goActivity(iActivity, null);
    }

    /**
     * Activity跳转
     */
    protected void goActivity(Class<?> iActivity, Bundle bundle) {
        goActivity(iActivity, bundle, false);
    }

    /**
     * Activity跳转
     */
    protected void goActivity(Class<?> iActivity, Bundle bundle, boolean isKill) {
        Intent intent = new Intent(mActivity, iActivity);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        // Calls finish with RESULT_OK from the base class after the new activity starts.
        if (isKill) finish(BaseCompatActivity.RESULT_OK);
    }

    /**
     * 获取多重布局View
     */
    protected AdditionalView getAdditionalView() {
        // Null when this fragment's layout has no R.id.additionalView.
        return mFunDelegate.getAdditionalView();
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
        // Returns null before the view exists or after it is destroyed, rather than throwing.
        if (getRootView() == null) return null;
        return getRootView().findViewById(id);
    }

    /**
     * 添加Fragment
     */
    protected final <T extends Fragment> T addFragment(@IdRes int containerViewId, @NonNull Class<T> clz) {
        return addFragment(containerViewId, clz, null);
    }

    /**
     * 添加Fragment
     */
    protected final <T extends Fragment> T addFragment(@IdRes int containerViewId,
                                                       @NonNull Class<T> clz, Bundle args) {
        return addFragment(containerViewId, clz, args, null);
    }

    /**
     * 添加Fragment
     */
    protected final <T extends Fragment> T addFragment(@IdRes int containerViewId,
                                                       @NonNull Class<T> clz, Bundle args, String tag) {
        // Returns null with no host, so callers must handle a null fragment.
        if (mActivity == null) return null;
        String fragmentTag = clz.getName();
        // The tag defaults to the class name, so repeated calls for one class without a tag reuse
        // the existing child instead of adding a second.
        if (!TextUtils.isEmpty(tag)) fragmentTag = tag;
        T fragment = (T) getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            // Uses the child fragment manager, so containerViewId must lie inside this fragment's
            // view; an existing fragment is just shown and args are ignored.
            getChildFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        } else {
            try {
                // Needs an accessible no-argument constructor; any failure in creation or commit
                // becomes an IllegalArgumentException.
                fragment = clz.getDeclaredConstructor().newInstance();
                if (args != null) fragment.setArguments(args);
                // Synchronous commit, so the child is attached when returned; allowing state loss
                // permits it after state has been saved.
                getChildFragmentManager().beginTransaction().add(containerViewId, fragment, fragmentTag).commitNowAllowingStateLoss();
            } catch (Exception e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
        return fragment;
    }

    /**
     * 隐藏Fragment
     */
    protected final void hideFragment(Fragment fragment) {
        if (mActivity == null || fragment == null) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(fragment);
        // Asynchronous commit, so the hide takes effect only when the transaction runs.
        ft.commitAllowingStateLoss();
    }

    /**
     * 删除Fragment
     */
    protected final void removeFragment(Fragment fragment) {
        if (mActivity == null || fragment == null) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 按键处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always reports the key as not handled.
        return false;
    }
}
