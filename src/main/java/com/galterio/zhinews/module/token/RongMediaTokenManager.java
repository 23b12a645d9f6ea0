/*
 * Singleton that supplies the Rong media access token for the logged-in user, cached under a key
 * built from the user id. getToken reads the cached bean and classifies it. It fetches a new token
 * with the user's id and login token when the cache is damaged or expired, refreshes it with the
 * stored refresh token when it is expiring soon or forced, and otherwise returns it. Both network
 * paths parse the JSON reply into a TokenBean stamped with the request start time and save it; on
 * any failure they clear the cache and rethrow. Every public token method blocks and rejects the
 * main thread.
 */
package com.galterio.zhinews.module.token;

import android.content.Context;
import android.text.TextUtils;

import com.galterio.zhinews.R;
import com.galterio.zhinews.api.ApiUrl;
import com.galterio.zhinews.common.okhttp.HttpRequest;
import com.galterio.zhinews.common.okhttp.convert.StringConvert;
import com.galterio.zhinews.common.okhttp.request.Http;
import com.galterio.zhinews.exceptions.SZTVException;
import com.galterio.zhinews.exceptions.UnLoginException;
import com.galterio.zhinews.module.base.ResponseStyle3Result;
import com.galterio.zhinews.module.global.Properties;
import com.galterio.zhinews.module.token.bean.TokenBean;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.parser.GsonUtils;
import com.norvirio.library.common.debug.JLog;

import java.util.Map;

public class RongMediaTokenManager extends BaseTokenManager {
    /**
     * Key suffix; getSaveTokenKey prefixes the user id, so user 42 uses 42_rong_media_token_v1 and
     * each user id gets its own entry.
     */
    private static final String MMKV_MEDIA_TOKEN = "rong_media_token_v1";

    private volatile static RongMediaTokenManager instance;

    /**
     * Only the first caller's context is kept, reduced to the application context by the base
     * constructor; later context arguments are ignored.
     */
    public static RongMediaTokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RongMediaTokenManager.class) {
                if (instance == null) {
                    instance = new RongMediaTokenManager(context);
                }
            }
        }
        return instance;
    }


    private RongMediaTokenManager(Context context) {
        super(context);
    }


    //----------------------------------------
    //  getToken && related
    //----------------------------------------
    @Override
    public synchronized String getToken(boolean forceRefresh) throws Exception {
        // 检查当前线程
        ensureNotMainThread();

        // A logged-out user gets null rather than an exception, so callers must handle a null
        // token.
        if (!UserManager.getInstance(mAppContext).isLogged()) {
            return null;
        }

        // 1.本地存储TokenInfo
        TokenBean tokenInfo = readLocalToken();

        // 2.检查token状态
        int tokenStatus = getTokenStatus(tokenInfo);

        // 3.Access Token 失效，或出现异常时需要从服务端获取最新值, 其紧迫时间段也需要获取最新值
        if (tokenStatus == BaseTokenManager.TOKEN_STATUS_DAMAGED ||
                tokenStatus == BaseTokenManager.TOKEN_STATUS_EXPIRED) {
            JLog.w("The local token is damaged or expired, need get a new rong media token from server " +
                    ", tokenStatus:" + getTokenStatusStr(tokenStatus));

            // On failure the cached bean is removed and the original exception rethrown, so the
            // next call starts again from the damaged state instead of reusing a bad cache.
            TokenBean newToken;
            try {
                newToken = getTokenFromServer();
                saveToken2Local(newToken);
            } catch (Exception e) {
                // 清除无效的token缓存
                removeLocalToken();
                throw e;
            }

            return newToken.getAccessToken();

        } else if (tokenStatus == BaseTokenManager.TOKEN_STATUS_EXPIRING_SOON || forceRefresh) {
            //临界点，即将过期 || 强制刷新
            JLog.w("The local token is expiring soon or forceRefresh=true, need refreshUserToken" +
                    ", tokenStatus:" + getTokenStatusStr(tokenStatus) +
                    ", forceRefresh:" + forceRefresh);

            // Also taken for an available token when forceRefresh is set. refreshUserToken
            // re-reads and re-checks the cache itself, and the nested synchronized call works
            // because Java monitors are reentrant.
            TokenBean newToken = refreshUserToken();
            return newToken.getAccessToken();

        } else {
            //token可用，直接用即可
            return tokenInfo.getAccessToken();
        }
    }

    private TokenBean getTokenFromServer() throws Exception {
        JLog.d("start getTokenFromServer...");

        // 获取当前时间，单位：秒
        long currTimeSec = System.currentTimeMillis() / 1000;
        // 请求服务器获取token
        String userId = UserManager.getInstance(mAppContext).getUserId();
        // getUserInfo is dereferenced directly; getToken checks login before reaching here.
        String userToken = UserManager.getInstance(mAppContext).getUserInfo().getToken();

        String url = ApiUrl.RONG_AUTH_TOKEN;

        Http.RequestHeaders headers = new Http.RequestHeaders();
        // The grant type is sent as a header: spider_member here versus refresh_token in
        // refreshTokenInternal tells apart the two calls to the same URL.
        headers.put("grant_type", "spider_member");

        Http.RequestParams params = new Http.RequestParams();
        params.put("tenantId", Properties.get().getTenantId());
        params.put("appId", "APP001");
        params.put("uid", userId);
        params.put("token", userToken);

        String result = HttpRequest.with(mAppContext)
                .post(url)
                .headers(headers)
                .params(params)
                .cacheControl(Http.CacheControl.FORCE_NETWORK)
                .customCacheStrategy("Force-Network")
                .tag(getRequestTag())
                .execute(new StringConvert());

        // Style 0 selects the fetch-failure message. currTimeSec was taken before the request, so
        // network delay counts against the token's lifetime rather than extending it.
        TokenBean newToken = parseJson2Token(result, 0, currTimeSec);

        JLog.d("getTokenFromServer completed, newToken:" + newToken);
        return newToken;
    }


    //----------------------------------------
    //  refreshUserToken && related
    //----------------------------------------
    @Override
    public synchronized TokenBean refreshUserToken() throws Exception {
        // 检查当前线程
        ensureNotMainThread();

        JLog.d("start refreshUserToken...");

        // 1.读取本地token
        TokenBean local = readLocalToken();

        // 2.检查token状态
        int tokenStatus = getTokenStatus(local);

        // From getToken this can only happen if the token expired between the two reads; other
        // callers with a damaged or expired cache are told to log in again.
        if (tokenStatus == BaseTokenManager.TOKEN_STATUS_DAMAGED ||
                tokenStatus == BaseTokenManager.TOKEN_STATUS_EXPIRED) {
            JLog.w("token is damaged or expired, require user to reLogin" +
                    ", tokenStatus:" + getTokenStatusStr(tokenStatus) );
            throw new UnLoginException();
        }

        // 3.刷新access_token
        TokenBean newToken;
        try {
            // Only the refresh token is sent; the status check above guarantees local is non-null.
            newToken = refreshTokenInternal(local.getRefreshToken());
            JLog.d("refreshUserToken completed, newToken:" + newToken);
            saveToken2Local(newToken);

        } catch (Exception e) {
            // 清除无效的token缓存
            removeLocalToken();
            throw e;
        }

        return newToken;
    }

    private TokenBean refreshTokenInternal(String refreshToken) throws Exception {
        //保存请求发起时间，用于计算到期时间
        // 获取当前时间，单位：秒
        long currTimeSec = System.currentTimeMillis() / 1000;
        String url = ApiUrl.RONG_AUTH_TOKEN;

        Http.RequestHeaders headers = new Http.RequestHeaders();
        headers.put("grant_type", "refresh_token");

        Http.RequestParams params = new Http.RequestParams();
        params.put("tenantId", Properties.get().getTenantId());
        params.put("refreshToken", refreshToken);

        // Unlike the fetch, this call uses the default cache policy, a retry count of 1 and a
        // class-name-only tag.
        String result = HttpRequest.with(mAppContext).post(url)
                .headers(headers)
                .params(params)
                //使用默认的缓存策略
                .cacheControl(Http.CacheControl.DEFAULT)
                .tag(getClass().getSimpleName())
                .retryCount(1)
                .execute(new StringConvert());

        // Style 1 turns any unsuccessful reply into UnLoginException, so a failed refresh asks for
        // a new login instead of raising a generic error.
        return parseJson2Token(result, 1, currTimeSec);
    }


    //----------------------------------------
    //  other methods
    //----------------------------------------
    private TokenBean parseJson2Token(String result, int style, long currTimeSec) throws Exception {
        // 5.1 检查返回值
        String defaultErrorStr;
        // The style picks the fallback message: 0 for a fetch, 1 for a refresh, and no text for
        // any other value.
        if (style == 0) {
            defaultErrorStr = mAppContext.getString(R.string.get_rong_mediao_token_failed);
        } else if (style == 1) {
            defaultErrorStr = mAppContext.getString(R.string.refresh_token_failed);
        } else {
            defaultErrorStr = "";
        }

        ResponseStyle3Result checkResult = GsonUtils.parserJson2Object(result, ResponseStyle3Result.class);

        // A failure is a null parse, a missing state or any state other than SUCCESSFUL; a
        // non-empty server message replaces the fallback text.
        if (checkResult == null || checkResult.state == null || !checkResult.state.equals(ResponseStyle3Result.SUCCESSFUL)) {
            String errorStr = defaultErrorStr;
            if (checkResult != null && !TextUtils.isEmpty(checkResult.message)) {
                errorStr = checkResult.message;
            }

            if (style == 1) {
                // 如果刷新 rong token 时失败了，需要提示用户重新登录
                throw new UnLoginException();
            }
            throw new SZTVException(errorStr);

        } else {
            // 5.2 Get access_token
            Map<String, Object> dataMap = GsonUtils.parserJson2Map(result);

            // The reply is parsed again as a map, and the data node is re-serialized and parsed
            // once more so its fields can be read as a flat map.
            if (dataMap == null || dataMap.get("data") == null) {
                throw new SZTVException(defaultErrorStr);
            }

            Map<String, Object> resultMap = GsonUtils.parserJson2Map(GsonUtils.parserObject2Json(dataMap.get("data")));
            if (resultMap == null) {
                throw new SZTVException(defaultErrorStr);
            }

            //保存关键数据用于刷新
            String refreshToken = String.valueOf(resultMap.get("refresh_token"));
            String accessToken = String.valueOf(resultMap.get("access_token"));

            // expires_in must parse as a whole number of seconds; a parse failure becomes
            // SZTVException carrying the parser's message.
            String tempExpireIn = String.valueOf(resultMap.get("expires_in"));
            String tokenType = String.valueOf(resultMap.get("grant_type"));

            long expireInSeconds;
            try {
                expireInSeconds = Long.parseLong(tempExpireIn);
            } catch (Exception e) {
                throw new SZTVException(e.getMessage());
            }

            //组装Token实体
            TokenBean tokenInfo = new TokenBean(refreshToken, accessToken, expireInSeconds, tokenType, currTimeSec);

            // Last guard: a bean with an empty access or refresh token is rejected before it can
            // be cached.
            if (isTokenDamaged(tokenInfo)) {
                throw new SZTVException(defaultErrorStr);
            }

            return tokenInfo;
        }
    }

    @Override
    String getSaveTokenKey() {
        return UserManager.getInstance(mAppContext).getUserId() + "_" + MMKV_MEDIA_TOKEN;
    }
}
