/*
 * Abstract activity base that runs a fixed startup sequence in onCreate: it logs the page class
 * name, creates a main-looper Handler, sets the layout from createView, builds an
 * SZTVBaseFunDelegate around itself, then calls initViews, initVariables and initData in that
 * order. Toolbar, title, divider and page-state calls (normal, loading, no data, error) all
 * forward to that delegate. The delegate finds its views once, when it is built, so they must
 * already be in the layout set just before. The class also starts other activities, lets
 * subclasses intercept the back key, and adds, shows, hides and removes fragments through the
 * support fragment manager.
 */
package com.galterio.zhinews.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.AdditionalView;
import com.norvirio.library.common.debug.JLog;

/**
 * Activity 基类
 *
 */

abstract class SZTVBaseActivity extends BaseCompatActivity implements AdditionalView.OnReloadListener {

    /**
     * Created in onCreate right after setContentView, and every forwarding method dereferences it,
     * so calling those methods before onCreate throws a NullPointerException.
     */
    private SZTVBaseFunDelegate mFunDelegate;

    /**
     * 主线程
     */
    protected Handler mMainHandler;

    /**
     * 创建视图
     */
    protected abstract @LayoutRes int createView();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化变量
     */
    protected abstract void initVariables();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 打印当前页面
        JLog.d("currentPage", "current ui activity:" + getClass().getSimpleName());
        // 主线程的handler
        mMainHandler = new Handler(Looper.getMainLooper());
        // 创建视图
        @LayoutRes int layoutId = createView();
        // A zero id skips setContentView; the delegate is still built, but its lookups then find
        // only what the window already holds.
        if (layoutId != 0) setContentView(layoutId);
        // 方法委托
        mFunDelegate = new SZTVBaseFunDelegate(this, this);
        // 初始化
        initViews();
        // Runs after initViews, so fields set up here may use views found there; initData comes
        // last and can rely on both, and the delegate already exists for all three.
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
        // The string is resolved through the base class's getStringById and then handled like a
        // plain title.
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
        mFunDelegate.setBarVisibility(visibility);
    }

    /**
     * 设置底部分割线显示隐藏
     */
    protected void setBarDividerVisibility(int visibility) {
        mFunDelegate.setBarDividerVisibility(visibility);
    }

    /**
     * 获取多重布局View
     */
    protected AdditionalView getAdditionalView() {
        return mFunDelegate.getAdditionalView();
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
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
        // Passes a null message, so AdditionalView chooses what to show; SZTVBaseFragment passes
        // the loading string here instead.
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
     * 加载View或者加载进度条是否正在显示
     */
    public boolean isLoadingViewOrProgressShowing() {
        // True when either the base-class progress indicator or the delegate's loading container
        // is visible; the progress check runs first.
        return isProgressShowing() || mFunDelegate.isLoadingViewShowing();
    }

    /**
     * 页面是否结束
     */
    public boolean isActivityFinished() {
        // The delegate counts a null, finishing or destroyed host as finished.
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
        // The new activity is started before this one finishes with RESULT_OK, so a caller can
        // replace the current page in one call.
        if (isKill) finish(BaseCompatActivity.RESULT_OK);
    }

    /**
     * 按键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key consults onBackClicked; when it returns true the event is consumed and
        // super never runs, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackClicked()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按键拦截
     */
    protected boolean onBackClicked() {
        // Default false lets the back key behave normally; subclasses return true to consume it.
        return false;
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
        // With no host activity this returns null instead of throwing, so callers must handle a
        // null result.
        if (mActivity == null) return null;
        String fragmentTag = clz.getName();
        // The tag defaults to the class name, so adding the same class twice without a tag reuses
        // one instance rather than stacking two.
        if (!TextUtils.isEmpty(tag)) fragmentTag = tag;
        T fragment = (T) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            // An existing fragment is only shown again; containerViewId and args are ignored in
            // this case.
            getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        } else {
            try {
                // Needs an accessible no-argument constructor; any failure here, in setArguments
                // or in the commit is rethrown as IllegalArgumentException.
                fragment = clz.getDeclaredConstructor().newInstance();
                if (args != null) fragment.setArguments(args);
                // commitNow runs the transaction immediately, so the returned fragment is already
                // attached; allowing state loss lets it run after state is saved.
                getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, fragmentTag).commitNowAllowingStateLoss();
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
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragment);
        // Unlike addFragment this commit is asynchronous, so the fragment is still visible right
        // after the call returns.
        ft.commitAllowingStateLoss();
    }

    /**
     * 删除Fragment
     */
    protected final void removeFragment(Fragment fragment) {
        if (mActivity == null || fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }
}
