/*
 * Helper shared by the activity, fragment and dialog-fragment bases that keeps a host activity and
 * a root view and finds the page's views under that root once, at construction. For an activity
 * the lookups are rooted at the content view found by android.R.id.content; for a fragment they
 * use the fragment's own view. init stores both, wires the reload listener into AdditionalView,
 * then initToolBar installs the found toolbar as the action bar and centres its title. Later calls
 * null-check these cached views and the host's finished state, so a missing view or a finished
 * host makes them do nothing.
 */
package com.galterio.zhinews.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.global.ScreenAdapter;
import com.galterio.zhinews.views.AdditionalView;
import com.norvirio.library.common.debug.JLog;

import java.lang.reflect.Field;

/**
 * FunDelegate代理
 */

final class SZTVBaseFunDelegate {

    /**
     * 视图根节点
     */
    private View mRootView;
    /**
     * 附加View
     */
    private AdditionalView mAdditionalView;
    /**
     * 宿主activity
     */
    private FragmentActivity mActivity;

    /**
     * activity ToolBar
     */
    private Toolbar mToolbar;

    /**
     * activity bar layout
     */
    private AppBarLayout mBarLayout;

    SZTVBaseFunDelegate(@NonNull FragmentActivity activity, AdditionalView.OnReloadListener listener) {
        View rootView = null;
        if (!isActivityFinished() && activity.getWindow() != null) {
            rootView = activity.getWindow().getDecorView();
        }
        // Falls back to the content container when no root was taken from the window.
        if (rootView == null) rootView = activity.findViewById(android.R.id.content);
        init(activity, rootView, listener);
    }

    /**
     * A null fragment leaves both activity and root null, so every lookup returns null and the
     * guarded operations do nothing.
     */
    SZTVBaseFunDelegate(Fragment fragment, AdditionalView.OnReloadListener listener) {
        View rootView = null;
        if (fragment != null) rootView = fragment.getView();
        if (fragment != null) mActivity = fragment.getActivity();
        // mActivity is passed back into init, which stores the same value again.
        init(mActivity, rootView, listener);
    }

    /**
     * 初始化
     *
     * @param activity 宿主
     * @param rootView 根视图
     * @param listener 重新加载监听
     */
    private void init(FragmentActivity activity, View rootView, AdditionalView.OnReloadListener listener) {
        mActivity = activity;
        mRootView = rootView;
        // 附加布局
        mAdditionalView = findViewById(R.id.additionalView);
        if (mAdditionalView != null) {
            mAdditionalView.setOnReloadListener(listener);
            mAdditionalView.setInterceptTouchEvent(true);
        }
        // 初始化ToolBar
        initToolBar();
    }

    protected void initToolBar() {
        // A missing or finished host skips the whole toolbar setup, leaving mToolbar and
        // mBarLayout null.
        if (isActivityFinished()) return;
        mBarLayout = findViewById(R.id.appBarLayout);
        // The divider is hidden by default, even when no toolbar is found; callers show it again
        // through setBarDividerVisibility.
        setBarDividerVisibility(View.GONE);
        mToolbar = findViewById(R.id.toolBar);
        if (mToolbar == null) return;
        if (mActivity instanceof AppCompatActivity) {
            ((AppCompatActivity) mActivity).setSupportActionBar(mToolbar);
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true); //设置返回按钮
                actionBar.setHomeAsUpIndicator(R.mipmap.ic_action_bar_nav_back);
            }
            // Toolbar creates its title TextView only for a non-empty title, and setTitleGravity
            // reads that view by reflection; two spaces make it exist while showing nothing
            // visible.
            mToolbar.setTitle("  ");
        } else {
            // mActivity is non-null here because the finished check above has passed.
            if (mActivity.getActionBar() != null) {
                mActivity.getActionBar().setDisplayHomeAsUpEnabled(true);
                mActivity.getActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_bar_nav_back);
            }
        }
        setTitleGravity(Gravity.CENTER);
        setSubTitleGravity(Gravity.CENTER);
    }

    /**
     * 获取Activity的ToolBar
     */
    protected Toolbar getToolbar() {
        return this.mToolbar;
    }

    /**
     * 设置ToolBar的标题布局
     */
    protected void setTitleGravity(int gravity) {
        if (mToolbar == null || isActivityFinished()) return;
        TextView finalView = null;
        try {
            // Reads Toolbar's private title view by field name; if the lookup fails it is logged
            // and the method returns unchanged.
            Field field = mToolbar.getClass().getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            finalView = (TextView) field.get(mToolbar);
        } catch (Exception e) {
            JLog.w("", "Exception e:" + e.getMessage());
        }
        if (finalView == null) return;
        finalView.setGravity(gravity);
        TextView titleView = finalView;
        // Posted so it runs after layout, when getLeft is known; with a screen 1080 wide and left
        // 120 the width becomes 840, leaving equal 120 margins so the text centres on the screen.
        finalView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenAdapter.getScreenWidth(mActivity);
                int left = titleView.getLeft();
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                if (layoutParams instanceof Toolbar.LayoutParams) {
                    ((Toolbar.LayoutParams) layoutParams).width = screenWidth - left * 2;
                    titleView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 设置ToolBar的子标题布局
     */
    protected void setSubTitleGravity(int gravity) {
        if (mToolbar == null || isActivityFinished()) return;
        TextView finalView = null;
        try {
            // The subtitle view exists only once a subtitle has been set; until then the field is
            // null and the method returns at the null check.
            Field field = mToolbar.getClass().getDeclaredField("mSubtitleTextView");
            field.setAccessible(true);
            finalView = (TextView) field.get(mToolbar);
        } catch (Exception e) {
            JLog.w("", "Exception e:" + e.getMessage());
        }
        if (finalView == null) return;
        finalView.setGravity(gravity);
        TextView subtitleView = finalView;
        finalView.post(new Runnable() {
            @Override
            public void run() {
                // Uses the same symmetric-width rule as the title: screen width minus twice the
                // left offset.
                int screenWidth = ScreenAdapter.getScreenWidth(mActivity);
                int left = subtitleView.getLeft();
                ViewGroup.LayoutParams layoutParams = subtitleView.getLayoutParams();
                if (layoutParams instanceof Toolbar.LayoutParams) {
                    ((Toolbar.LayoutParams) layoutParams).width = screenWidth - left * 2;
                    subtitleView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 设置ActionBar标题
     */
    protected void setBarTitle(String title) {
        // Goes through the action bar rather than mToolbar, so it only has an effect after a
        // toolbar or native action bar has been installed.
        if (isActivityFinished()) return;
        if (mActivity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(title);
        } else {
            if (mActivity.getActionBar() != null) mActivity.getActionBar().setTitle(title);
        }
    }

    /**
     * 设置ActionBar的显示与隐藏
     */
    protected void setBarVisibility(int visibility) {
        // Applies the visibility to the toolbar and the app bar layout separately, each only if it
        // was found.
        if (mToolbar != null) {
            mToolbar.setVisibility(visibility);
        }
        if (mBarLayout != null) mBarLayout.setVisibility(visibility);
    }

    /**
     * 设置底部隔线显示隐藏
     */
    protected void setBarDividerVisibility(int visibility) {
        if (mBarLayout == null) return;
        // The divider is searched only inside the app bar layout.
        View barDivider = mBarLayout.findViewById(R.id.barDivider);
        if (barDivider != null) barDivider.setVisibility(visibility);
    }

    /**
     * 获取多重布局View
     */
    protected AdditionalView getAdditionalView() {
        return this.mAdditionalView;
    }

    /**
     * 显示内容视图
     */
    protected void showNormalView() {
        if (mAdditionalView != null) mAdditionalView.showNormalView();
    }

    /**
     * 显示加载中视图
     */
    protected void showLoadingView(String msg) {
        if (mAdditionalView != null) mAdditionalView.showLoadingView(msg);
    }

    /**
     * 显示暂无数据视图
     */
    protected void showNoDataView(String msg) {
        if (mAdditionalView != null) mAdditionalView.showNoDataView(msg);
    }

    /**
     * 显示错误页面
     */
    protected void showErrorView(String msg) {
        if (mAdditionalView != null) mAdditionalView.showErrorView(msg);
    }

    /**
     * 加载View是否正在显示
     */
    protected boolean isLoadingViewShowing() {
        // True only when AdditionalView itself is visible and its loadingViewContainer child is
        // also visible; otherwise false.
        if (mAdditionalView != null) {
            if (mAdditionalView.getVisibility() == View.VISIBLE) {
                View loadingView = mAdditionalView.findViewById(R.id.loadingViewContainer);
                return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /**
     * 页面是否结束
     */
    protected boolean isActivityFinished() {
        // A null host counts as finished, which makes the guarded methods do nothing when no
        // activity is attached.
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * findViewById
     */
    private <T extends View> T findViewById(@IdRes int id) {
        // Lookups never leave the stored root, so views outside it are not found.
        if (mRootView == null) return null;
        return mRootView.findViewById(id);
    }
}
