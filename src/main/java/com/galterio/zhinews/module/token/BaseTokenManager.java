/*
 * Shared base for token managers that cache a TokenBean in SPUtils storage and classify it by age.
 * Subclasses supply the storage key and the network fetch and refresh. The base reads and writes
 * the cached bean, clears it by saving null, and maps a bean to one of four status codes by
 * comparing the seconds elapsed since its creation time with its lifetime and a one-hour warning
 * window. Helpers reject main-thread callers and build a per-instance request tag.
 */
package com.galterio.zhinews.module.token;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.token.bean.TokenBean;
import com.norvirio.library.common.debug.JLog;

abstract class BaseTokenManager {
    final Context mAppContext;

    /**
     * Status codes used by getTokenStatus and the TokenStatus annotation. A token is damaged when
     * the bean is missing or its access or refresh token is empty.
     */
    public static final int TOKEN_STATUS_DAMAGED = -1;
    public static final int TOKEN_STATUS_AVAILABLE = 0;
    public static final int TOKEN_STATUS_EXPIRING_SOON = 1;
    public static final int TOKEN_STATUS_EXPIRED = 2;

    BaseTokenManager(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    public abstract TokenBean refreshUserToken() throws Exception;

    public abstract String getToken(boolean forceRefresh) throws Exception;

    abstract String getSaveTokenKey();

    /**
     * Synchronized on the instance, the same monitor a synchronized subclass getToken(boolean)
     * uses, so token lookups are serialized.
     */
    final public synchronized String getToken() throws Exception {
        // 默认校验过期时间，如有需要，强制识别最新可用Token
        return getToken(false);
    }

    /**
     * null is written under the key and logged as a removal; removeLocalToken relies on this to
     * clear the cache.
     */
    final public void saveToken2Local(TokenBean tokenInfo) throws Exception {
        if (null == tokenInfo) {
            JLog.d("remove local token...");
        } else {
            JLog.d("save token to local, token: " + tokenInfo);
        }

        SPUtils.putObject(mAppContext, getSaveTokenKey(), tokenInfo);
    }

    final TokenBean readLocalToken() throws Exception {
        return SPUtils.getObject(mAppContext, getSaveTokenKey(), TokenBean.class);
    }

    /**
     * Swallows storage errors with a warning, so failure paths can call it before rethrowing their
     * own exception.
     */
    final public void removeLocalToken() {
        try {
            saveToken2Local(null);
        } catch (Exception e) {
            JLog.w(e);
        }
    }

    /**
     * Worked example with the default 3600 s window: a token created at 1000 with expires_in 7200
     * is available at now 2000 (elapsed 1000), expiring soon at 5000 (elapsed 4000, at or past
     * 7200-3600) and expired at 9000 (elapsed 8000). With a lifetime under 3600 s the window
     * starts below zero, so even a fresh token is expiring soon.
     */
    final @TokenStatus
    int getTokenStatus(TokenBean tokenInfo) {
        // 先校验token是否不可用了
        if (tokenInfo == null ||
                TextUtils.isEmpty(tokenInfo.getAccessToken()) ||
                TextUtils.isEmpty(tokenInfo.getRefreshToken())) {

            return BaseTokenManager.TOKEN_STATUS_DAMAGED;
        }

        //再校验 access_token 是否到期
        // 获取当前时间，单位：秒
        long currTimeSec = System.currentTimeMillis() / 1000;
        long createTimeSec = tokenInfo.getCreateTime();
        long expiredTimeSeC = tokenInfo.getExpireIn();
        long pastedTime = (currTimeSec - createTimeSec);
        if (pastedTime >= expiredTimeSeC) {
            //过期
            return BaseTokenManager.TOKEN_STATUS_EXPIRED;

        } else if (pastedTime >= (expiredTimeSeC - getTokenExpiredCriticalPoint())) {
            //临界点，即将过期
            return BaseTokenManager.TOKEN_STATUS_EXPIRING_SOON;
        }
        return BaseTokenManager.TOKEN_STATUS_AVAILABLE;
    }

    final boolean isTokenDamaged(TokenBean tokenInfo) {
        return getTokenStatus(tokenInfo) == BaseTokenManager.TOKEN_STATUS_DAMAGED;
    }

    /**
     * Compares the current thread's Looper with the main Looper; subclasses call this first
     * because their token methods may block on the network.
     */
    final void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("can not call this method on main thread.");
        }
    }

    /**
     * Example: RongMediaTokenManager@12345, unique per instance through hashCode.
     */
    final String getRequestTag() {
        return getClass().getSimpleName() + "@" + hashCode();
    }

    /**
     * Seconds before expiry at which a token counts as expiring soon; subclasses may override it.
     */
    long getTokenExpiredCriticalPoint() {
        //1个小时
        return 60 * 60;
    }

    static String getTokenStatusStr(int status) {
        String str = "unKnownStatus(" + status + ")";
        switch (status) {
            case BaseTokenManager.TOKEN_STATUS_AVAILABLE:
                str = "token_available(" + status + ")";
                break;

            case BaseTokenManager.TOKEN_STATUS_EXPIRING_SOON:
                str = "token_expiring_soon(" + status + ")";
                break;

            case BaseTokenManager.TOKEN_STATUS_EXPIRED:
                str = "token_expired(" + status + ")";
                break;
            case BaseTokenManager.TOKEN_STATUS_DAMAGED:
                str = "token_damaged(" + status + ")";
                break;
            default:
                break;
        }
        return str;
    }
}
