package com.galterio.zhinews.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.module.user.IUserStateChangedListener;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;

public abstract class SZTVDialogFragment extends SZTVBaseDialogFragment implements IUserStateChangedListener {

    /**
     * Sentinel for an unset int value; subclasses compare against it instead of zero or -1.
     */
    protected final int UNDEFINED_INT = -1111;
    private SZTVFunDelegate mDelegate;

    /**
     * Triggered when user reload the data
     *
     * e.g.:
     *      <ul>
     *          <li> user click retry button
     *          <li> user scroll to bottom and  click load more button
     *      </ul>
     *
     *      you should NOT handle following cases:
     *      <ul>
     *          <li> user swipe down to refresh</>
     *      </ul>
     */
    @Override
    public void reloadData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the metadata, animation and factory helpers below must not be
        // called before onCreate runs.
        mDelegate = new SZTVFunDelegate(getContext());
        // Paired with removeListener in onDestroy; dropping either side leaves this fragment
        // registered with the user manager after it is gone.
        UserManager.getInstance(mActivity).addListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onStart() {
        super.onStart();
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
        // Unregisters before super.onDestroy so no login callback arrives on a destroyed fragment.
        UserManager.getInstance(mActivity).removeListener(this);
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
     * @return
     *          true: user logged.
     *          false: user didn't logged
     */
    protected final boolean checkIsLogged(boolean jumpToLoginPage) {
        return checkIsLogged(jumpToLoginPage, null);
    }

    /**
     * Check user is login or not.
     *
     * @param jumpToLoginPage jumpToLoginPage Whether open login page to let user login when
     *                        user didn't login.
     * @param loginParams login params {@link PageJumpUtils }
     *
     * @return
     *         true: user logged.
     *         false: user didn't logged
     */
    protected final boolean checkIsLogged(boolean jumpToLoginPage, Bundle loginParams) {
        // Returns false whenever the user is not logged in, whether or not the login page is
        // opened, so callers must stop their action on false.
        if (!UserManager.getInstance(mActivity).isLogged()) {
            if (jumpToLoginPage) {
                // Passing null loginParams opens the login page with no extra arguments.
                PageJumpUtils.INSTANCE.startLoginPage(this, loginParams, null);
            }
            return false;
        } else {
            return true;
        }
    }


}
