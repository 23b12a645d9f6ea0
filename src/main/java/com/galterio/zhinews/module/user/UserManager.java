/*
 * Holds the app-wide login state. The user's profile is persisted in shared preferences and cached
 * in a static field that is reloaded lazily. Each public login method reports onUserLogining right
 * away, runs its repository call on the io scheduler, and delivers success or failure on the main
 * thread. Success goes through onUserLoginSuccess, which stores the user, notifies the given
 * listener and every registered one, and tags crash reports. logout and refreshUserInfo rewrite
 * the stored profile and drop the cache so the next getUserInfo rereads it, and getUserId and
 * isLogged derive login state from that profile.
 */
package com.galterio.zhinews.module.user;

import android.content.Context;
import android.text.TextUtils;

import com.galterio.zhinews.ErrorCode;
import com.galterio.zhinews.base.SZTVCommonManager;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.common.utils.Utils;
import com.galterio.zhinews.exceptions.SZTVException;
import com.galterio.zhinews.module.bigdata.vm.DataCollectRepository;
import com.galterio.zhinews.module.token.RongMediaTokenManager;
import com.galterio.zhinews.module.user.m.ThirdAccountBean;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.galterio.zhinews.module.user.vm.UserRepository;
import com.norvirio.library.common.debug.JLog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户账户状态管理类
 */
public final class UserManager extends SZTVCommonManager<IUserStateChangedListener> {
    /**
     * Sentinel returned by getUserId when there is no profile or id; isLogged compares against it.
     */
    private static final String UN_LOGIN_ID = "";
    private static final String LOGIN_USER_INFO_BEAN_KEY = "login_user_info_bean_v1";

    /**
     * Volatile for the double-checked locking in getInstance; only the first caller's context is
     * used.
     */
    private static volatile UserManager instance;

    private final UserRepository mUserRepository;
    private final DataCollectRepository mDataCollectRepository;
    /**
     * Static and lazily filled by getUserInfo, then reset to null by refreshUserInfo so the next
     * read reloads from preferences instead of keeping a stale profile.
     */
    private static volatile UserInfoBean userInfo;
    private final Context mAppContext;

    private UserManager(Context context) {
        // The application context is kept so this long-lived singleton never holds an Activity.
        mAppContext = context.getApplicationContext();
        mUserRepository = new UserRepository(mAppContext);
        mDataCollectRepository = new DataCollectRepository(context.getApplicationContext());
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    public final UserInfoBean getUserInfo() {
        if (userInfo == null) {
            synchronized (UserManager.class) {
                if (userInfo == null) {

                    // Can still be null when nothing is stored, and then every later call repeats
                    // the preferences read until a profile exists.
                    userInfo = SPUtils.getObject(mAppContext,LOGIN_USER_INFO_BEAN_KEY, UserInfoBean.class);
                    JLog.d("get userInfo from local, userInfo:" + userInfo);
                }
            }
        }
        return userInfo;
    }

    private void loginByPassword(final String mobile, final String password, final OnUserLoginListener listener) {
        if (listener != null) {
            listener.onUserLogining();
        }
        JLog.d("onLogining...");

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean apply(String s) throws Exception {
                        throw new RuntimeException("Not yet implemented");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean user) throws Exception {
                        JLog.d("login success, user:" + user);
                        onUserLoginSuccess(user, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        String errorMessage = SZTVException.parserError(throwable);
                        JLog.e("Throwable e:" + errorMessage);
                        if (listener != null) {
                            int errorCode = ErrorCode.UNDEFINED;
                            if (throwable instanceof SZTVException) {
                                errorCode = ((SZTVException) throwable).getErrorCode();
                            }
                            listener.onUserLoginFailed(errorMessage, errorCode);
                        }
                    }
                });
    }

    /**
     * onUserLogining runs on the caller's thread before any work starts; the repository call runs
     * on an io thread and both result callbacks run on the main thread, so listeners may update
     * UI.
     */
    public void loginBySMS(final String mobile, final String smsCode, final OnUserLoginListener listener) {
        if (listener != null) {
            listener.onUserLogining();
        }
        JLog.d("onLogining...");

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean apply(String s) throws Exception {
                        return mUserRepository.loginBySMS(mobile, smsCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean user) throws Exception {
                        JLog.d("login success, user:" + user);
                        onUserLoginSuccess(user, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any error is turned into a message; the code comes from SZTVException
                        // and otherwise stays ErrorCode.UNDEFINED. Failures reach only the
                        // listener passed in, never the registered ones.
                        String errorMessage = SZTVException.parserError(throwable);
                        JLog.e("Throwable e:" + errorMessage);
                        if (listener != null) {
                            int errorCode = ErrorCode.UNDEFINED;
                            if (throwable instanceof SZTVException) {
                                errorCode = ((SZTVException) throwable).getErrorCode();
                            }
                            listener.onUserLoginFailed(errorMessage, errorCode);
                        }
                    }
                });
    }

    /**
     * refreshUserInfo picks the success path: true stores the returned user and notifies everyone
     * like the other logins, while false only hands the user to the given listener and leaves the
     * stored profile and other listeners untouched.
     */
    public void loginByThirdAccount(final ThirdAccountBean thirdAccount, final boolean refreshUserInfo, final OnUserLoginListener listener) {
        if (listener != null) {
            listener.onUserLogining();
        }
        JLog.d("onLogining...");

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean apply(String s) throws Exception {
                        JLog.d("thirdAccount: " + thirdAccount);
                        return mUserRepository.loginByThirdAccount(thirdAccount);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean user) throws Exception {
                        JLog.d("login success, user:" + user);
                        if (refreshUserInfo) {
                            onUserLoginSuccess(user, listener);
                        } else {
                            onUserLoginSuccessOnlyUseBindThirdSocial(user, listener);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        String errorMessage = SZTVException.parserError(throwable);
                        JLog.e("Throwable e:" + errorMessage);
                        if (listener != null) {
                            int errorCode = ErrorCode.UNDEFINED;
                            if (throwable instanceof SZTVException) {
                                errorCode = ((SZTVException) throwable).getErrorCode();
                            }
                            listener.onUserLoginFailed(errorMessage, errorCode);
                        }
                    }
                });
    }

    /**
     * Loads the profile for a known uid and token and treats the result as a login, so it takes
     * the full success path.
     */
    public void getUserDetails(final String uid, final String token, final OnUserLoginListener listener) {
        if (listener != null) {
            listener.onUserLogining();
        }
        JLog.d("onLogining...");

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean apply(String s) throws Exception {
                        JLog.d("uid: " + uid + ";" + "token:" + token);
                        return mUserRepository.getUserDetail(uid, token);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean user) throws Exception {
                        JLog.d("login success, user:" + user);
                        onUserLoginSuccess(user, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        String errorMessage = SZTVException.parserError(throwable);
                        JLog.e("Throwable e:" + errorMessage);
                        if (listener != null) {
                            int errorCode = ErrorCode.UNDEFINED;
                            if (throwable instanceof SZTVException) {
                                errorCode = ((SZTVException) throwable).getErrorCode();
                            }
                            listener.onUserLoginFailed(errorMessage, errorCode);
                        }
                    }
                });
    }

    /**
     * Listener-only success path: nothing is stored, no collect event is sent and no registered
     * listener hears about the user.
     */
    void onUserLoginSuccessOnlyUseBindThirdSocial(UserInfoBean user, OnUserLoginListener listener) {
        if (listener != null) {
            listener.onUserLogin(user);
        }
    }

    void onUserLoginSuccess(UserInfoBean user, OnUserLoginListener listener) {
        // Runs first so the profile is stored before the listener callback and before
        // sendCollectEvent, which reads it back and stops when it is null; it also fires
        // onUserInfoChanged on every registered listener.
        refreshUserInfo(user);

        if (listener != null) {
            listener.onUserLogin(user);
        }

        // 发送统计事件
        sendCollectEvent("login");

        // 通知其他注册了个人账号状态监听器的监听者
        for (int i = 0; i < getListeners().size(); i++) {
            // Each entry is dereferenced with get() and skipped when null; the listener passed in
            // is skipped too because it was already told above, so it never receives onUserLogin
            // twice.
            IUserStateChangedListener iListener = getListeners().get(i).get();
            if (iListener != null && iListener != listener) {
                iListener.onUserLogin(user);
            }
        }

        // 绑定Crash的个人信息
        if (user != null) {
            // The id and nickname are attached to crash reports only when non-empty, so blank
            // values are not sent.
            String uid = String.valueOf(user.getUserid());
            if (!Utils.isEmpty(uid)) {
                CrashReport.putUserData(mAppContext, "userId", uid);
            }
            String nickname = user.getNickname();
            if (!Utils.isEmpty(nickname)) {
                CrashReport.putUserData(mAppContext, "userName", nickname);
            }
        }
    }

    /**
     * The order matters. The logout event is sent while the profile still exists, because
     * sendCollectEvent stops when getUserInfo is null. The profile is then cleared, which fires
     * onUserInfoChanged(null), before listeners get onUserLogOut.
     */
    public void logout() {
        // 发送统计事件
        sendCollectEvent("logout");

        // 刷新用户信息
        refreshUserInfo(null);

        // 通知监听者
        for (int i = 0; i < getListeners().size(); i++) {
            IUserStateChangedListener iListener = getListeners().get(i).get();
            if (iListener != null) {
                iListener.onUserLogOut();
            }
        }

        // 解绑Crash的个人信息
        CrashReport.removeUserData(mAppContext, "userId");
        // Both crash keys set at login are removed so later reports are not tied to the old
        // account.
        CrashReport.removeUserData(mAppContext, "userName");
    }

    private void sendCollectEvent(String eventType) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            JLog.e("userInfo is null, will not trigger sendCollectEvent method.");
            return;
        }

    }

    /**
     * Returns UN_LOGIN_ID when no profile is stored or its id is null or empty, otherwise the
     * stored id; UserTokenManager builds its storage key from this value.
     */
    public String getUserId() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return UN_LOGIN_ID;
        }
        String uuid = userInfo.getUserid();
        if (isEmpty(uuid)) {
            return UN_LOGIN_ID;
        }

        return uuid;
    }

    public boolean isLogged() {
        String userId = getUserId();
        // True only for a non-empty id that differs from UN_LOGIN_ID.
        return !Utils.isEmpty(userId) && !userId.equals(UN_LOGIN_ID);
    }

    /**
     * Called with the new profile on login and with null on logout; it persists the argument,
     * invalidates the cache and broadcasts onUserInfoChanged with it.
     */
    public void refreshUserInfo(UserInfoBean userInfo) {
        // getUserId here still sees the profile from before this update, so the media token is
        // dropped on both login and logout whenever a user was logged in, and it never carries
        // over to the next account.
        if(!TextUtils.isEmpty(getUserId())) {
            RongMediaTokenManager.getInstance(mAppContext).removeLocalToken();
        }

        if (userInfo == null) {
            JLog.d("clear local login_user and huawei_user info...");
            // On logout null is written under the key; the cache reset below makes getUserInfo
            // read the result.
            SPUtils.putObject(mAppContext, LOGIN_USER_INFO_BEAN_KEY, null);
        } else {
            JLog.d("update local login userInfo...");
            SPUtils.putObject(mAppContext, LOGIN_USER_INFO_BEAN_KEY, userInfo);
        }

        // Qualified with the class name because the parameter userInfo shadows the static field.
        UserManager.userInfo = null;

        for (int i = 0; i < getListeners().size(); i++) {
            IUserStateChangedListener iListener = getListeners().get(i).get();
            if (iListener != null) {
                // Listeners receive the argument itself, not a reload, so on logout they get null.
                iListener.onUserInfoChanged(userInfo);
            }
        }
    }

    /**
     * Null-or-empty check used by getUserId.
     */
    private boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

}
