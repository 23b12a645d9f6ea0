package com.galterio.zhinews.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.module.user.IUserStateChangedListener;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.norvirio.library.common.debug.JLog;

/**
 * Base fragment that tracks login state and listens for local screen-size broadcasts; the listener
 * and receiver live from onCreate to onDestroy.
 */
public abstract class SZTVFragment extends SZTVBaseFragment implements IUserStateChangedListener {

    /**
     * Sentinel for an unset int value.
     */
    protected final int UNDEFINED_INT = -1111;
    private SZTVFunDelegate mDelegate;

    /**
     * Triggered when user reload the data
     * <p>
     * e.g.:
     * <ul>
     * <li> user click retry button
     * <li> user scroll to bottom and  click load more button
     * </ul>
     * <p>
     * you should NOT handle following cases:
     * <ul>
     * <li> user swipe down to refresh</>
     * </ul>
     */
    @Override
    public void reloadData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any helper that uses mDelegate is called.
        mDelegate = new SZTVFunDelegate(getContext());
        UserManager.getInstance(mActivity).addListener(this);
        // Registration happens once per onCreate and is undone in onDestroy, so the receiver is
        // active even while the fragment is stopped.
        registerReceivers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance(mActivity).removeListener(this);
        // Must mirror registerReceivers, or the receiver keeps a reference to this fragment after
        // it is destroyed.
        unRegisterReceivers();
        super.onDestroy();
    }

    @Override
    public void onUserInfoChanged(UserInfoBean userInfo) {

    }

    @Override
    public void onUserLogin(UserInfoBean userInfo) {

    }

    @Override
    public void onUserLogOut() {

    }

    private final BroadcastReceiver mScreenChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The same action string is used in the filter below; both must change together.
            if ("app.intent.action.SCREEN_SIZE_CHANGED".equals(intent.getAction())) {
                onScreenSizeChanged();
            }
        }
    };


    private void registerReceivers() {
        // Failures are only logged, so a failed registration leaves the fragment without
        // screen-size updates but does not crash onCreate.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("app.intent.action.SCREEN_SIZE_CHANGED");

            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mScreenChangedReceiver, intentFilter);
        } catch (Exception e) {
            JLog.e(e);
        }

    }

    private void unRegisterReceivers() {
        try {
            // Also runs if registration had failed; any exception from unregistering is logged and
            // ignored.
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mScreenChangedReceiver);
        } catch (Exception e) {
            JLog.e(e);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar up button is routed to the same handling as the system back button.
        if (item.getItemId() == android.R.id.home) {
            return onHomeMenuClicked();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Triggered when user click back button on system navigation bar or on action bar.
     *
     * @return Fragment has handled BackClicked
     * <ul>
     * <li> true: fragment has handled BackClicked</li>
     * <li> false: fragment don't handle BackClicked</li>
     * </ul>
     */
    protected boolean onHomeMenuClicked() {
        return onBackClicked();
    }

    /**
     * Default back handling closes every dialog before finishing with RESULT_CANCELED, and always
     * reports the event as handled.
     */
    public boolean onBackClicked() {
        dismissAllDialog();
        finish(Activity.RESULT_CANCELED);
        return true;
    }


    /**
     * Re-centres the titles and rebuilds the options menu so the action bar fits the new size;
     * subclasses overriding this should call super.
     */
    protected void onScreenSizeChanged() {
        setTitleGravity(Gravity.CENTER);
        setSubTitleGravity(Gravity.CENTER);
        mActivity.invalidateOptionsMenu();
    }

    protected final String getMetaData(String name) {
        return mDelegate.getMetaData(name);
    }

    @NonNull
    protected final Animation getUpAnimation() {
        return mDelegate.getUpAnimation();
    }

    @NonNull
    protected final Animation getDownAnimation() {
        return mDelegate.getDownAnimation();
    }

    @NonNull
    protected final ViewModelProvider.Factory getDefaultCustomViewModelProviderFactory() {
        return mDelegate.getDefaultViewModelProviderFactory();
    }

    @NonNull
    protected final String getIllegalArgumentHint(@NonNull String className) {
        return mDelegate.getIllegalArgumentHint(className);
    }

    /**
     * Get app current ui mode
     *
     * @return UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO
     */
    protected final int getAppUiMode() {
        return mDelegate.getAppUiMode();
    }

    /**
     * Check user is login or not.
     *
     * @param jumpToLoginPage jumpToLoginPage Whether open login page to let user login when
     *                        user didn't login.
     * @return true: user logged.
     * false: user didn't logged
     */
    protected final boolean checkIsLogged(boolean jumpToLoginPage) {
        return checkIsLogged(jumpToLoginPage, null);
    }

    /**
     * Check user is login or not.
     *
     * @param jumpToLoginPage jumpToLoginPage Whether open login page to let user login when
     *                        user didn't login.
     * @param loginParams     login params {@link PageJumpUtils }
     * @return true: user logged.
     * false: user didn't logged
     */
    protected final boolean checkIsLogged(boolean jumpToLoginPage, Bundle loginParams) {
        if (!UserManager.getInstance(mActivity).isLogged()) {
            if (jumpToLoginPage) {
                PageJumpUtils.INSTANCE.startLoginPage(this, loginParams, null);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false by default, meaning the key event is left for others to handle.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {


        return false;
    }

}
