/*
 * Supplies the logged-in user's access token and refreshes it from the server when the stored
 * token needs it. getToken checks login state and reads the stored token. It rejects a damaged or
 * expired token with UnLoginException. On a needs-refresh status or a forced refresh it calls
 * refreshUserToken, which posts the refresh token and parses the reply, and getToken then saves
 * the result. Both public methods are synchronized on this instance and must run off the main
 * thread, and stored tokens are keyed per user id.
 */
package com.galterio.zhinews.module.token;

import android.content.Context;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.okhttp.HttpRequest;
import com.galterio.zhinews.common.okhttp.convert.StringConvert;
import com.galterio.zhinews.common.okhttp.request.Http;
import com.galterio.zhinews.exceptions.SZTVException;
import com.galterio.zhinews.exceptions.UnLoginException;
import com.galterio.zhinews.module.token.bean.TokenBean;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.parser.GsonUtils;
import com.norvirio.library.common.debug.JLog;

/**
 * 个人账号的Token管理器
 * <p>
 * Main method:
 * <P>1.{@link UserTokenManager#getToken(boolean)}
 * <p>2.{@link UserTokenManager#refreshUserToken()}
 */
public final class UserTokenManager extends BaseTokenManager {
    private static final String MMKV_KEY_USER_TOKEN = "user_token_v1";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; only the first call's Context is used and later arguments are ignored.
     */
    private static volatile UserTokenManager instance = null;

    public static UserTokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserTokenManager.class) {
                if (instance == null) {
                    instance = new UserTokenManager(context);
                }
            }
        }
        return instance;
    }

    private UserTokenManager(Context context) {
        super(context);
    }

    /**
     * 获取Token字段
     *
     * @param forceRefresh 是否强制刷新Token
     */
    @Override
    public synchronized String getToken(boolean forceRefresh) throws Exception {
        ensureNotMainThread();

        boolean logined = UserManager.getInstance(mAppContext).isLogged();
        // Returns null rather than throwing when nobody is logged in, so callers must treat null
        // as no token.
        if (!logined) {
            // 未登录状态获取Token直接返回空
            return null;
        }

        // 获取本地Token
        TokenBean localToken = readLocalToken();
        // 检查本地Token是否有效
        int tokenStatus = getTokenStatus(localToken);

        // -1: 损坏, 2: 已过期
        if (tokenStatus == -1 || tokenStatus == 2) {
            // Statuses -1 and 2 cannot be fixed by a refresh, so the user has to log in again.
            JLog.w("The local token is damaged or expired, require user to reLogin, tokenStatus:" + getTokenStatusStr(tokenStatus));
            throw new UnLoginException();
        }

        // 1: 需要刷新
        if (tokenStatus == 1 || forceRefresh) {
            // 需要刷新Token
            JLog.w("tokenStatus:" + getTokenStatusStr(tokenStatus) + ", forceRefresh:" + forceRefresh + ", need refreshUserToken.");
            // This thread already holds the monitor, so the synchronized refreshUserToken call
            // does not block; it re-reads and re-checks the stored token before contacting the
            // server.
            localToken = refreshUserToken();
            // Only getToken persists a refreshed token; a direct caller of refreshUserToken must
            // save the returned bean itself, or the next getToken still reads the old one.
            saveToken2Local(localToken);
        }

        // When the status is not 1 and forceRefresh is false, the stored token is returned with no
        // network call.
        return localToken.getAccessToken();
    }

    /**
     * 刷新Token
     */
    @Override
    public synchronized TokenBean refreshUserToken() throws Exception {
        ensureNotMainThread();

        JLog.d("start refreshUserToken...");
        // 获取本地Token
        TokenBean localToken = readLocalToken();

        // 检查本地Token是否有效
        int tokenStatus = getTokenStatus(localToken);
        // A refresh needs a usable refresh token, so the same -1 and 2 check as in getToken guards
        // the request.
        if (tokenStatus == -1 || tokenStatus == 2) {
            JLog.w("The new token is damaged or expired, require user to reLogin, tokenStatus:" + getTokenStatusStr(tokenStatus));
            throw new UnLoginException();
        }

        // 从服务器获取刷新后的Token
        TokenBean newToken = refreshTokenInternal(localToken.getRefreshToken());

        JLog.d("refreshUserToken completed, newToken:" + newToken);
        return newToken;
    }

    /**
     * 刷新Token过程的内部代码
     */
    private TokenBean refreshTokenInternal(String refreshToken) throws Exception {
        // 刷新Token执行的时间
        long startTime = System.currentTimeMillis();

        String REFRESH_TOKEN_FAILED = mAppContext.getString(R.string.refresh_token_failed);

        Http.RequestHeaders headers = new Http.RequestHeaders();
        Http.RequestParams params = new Http.RequestParams();
        params.put("refreshToken", refreshToken);

        // POST with the refresh token as its only parameter, forced to the network so a cached
        // reply is never used; exceptions from execute are not caught here and reach the caller.
        String data = HttpRequest.with(mAppContext)
                .post("")
                .headers(headers)
                .params(params)
                .cacheControl(Http.CacheControl.FORCE_NETWORK)
                .customCacheStrategy("Force-Network")
                .tag(getRequestTag())
                .execute(new StringConvert());

        TokenBean newToken = GsonUtils.parserJson2Object(data, TokenBean.class);
        // A reply that parses into a damaged token becomes an SZTVException carrying the localized
        // refresh-failed message.
        if (isTokenDamaged(newToken)) {
            throw new SZTVException(REFRESH_TOKEN_FAILED);
        }
        // Creation time is stored in seconds and taken before the request, so network time counts
        // against the token's lifetime; a start of 12,345,678 ms stores 12,345.
        newToken.setCreateTime(startTime / 1000);

        return newToken;
    }

    @Override
    String getSaveTokenKey() {
        // Prefixing the user id gives each account its own slot: user 42 saves under
        // 42_user_token_v1, so switching accounts never reads another user's token.
        return UserManager.getInstance(mAppContext).getUserId() + "_" + MMKV_KEY_USER_TOKEN;
    }
}
