/*
 * Singleton wrapper around Baidu Mobile Stats that gates data collection on the stored
 * privacy-consent flag. preInitBaiduSDK only withholds collection authorization. initBaiduSDK
 * reads has_agree_privacy through SPUtils and, only when it is true, initializes the SDK with the
 * app key and channel, authorizes collection and turns on auto tracing.
 */
package com.galterio.zhinews.module.thirdSdk.baidu;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.common.utils.Utils;
import com.norvirio.library.common.debug.JLog;

public class BaiduSDK {

    /**
     * volatile so that a thread reading instance outside the lock sees a fully constructed object.
     */
    private volatile static BaiduSDK instance = null;

    private BaiduSDK() { }

    /**
     * Double-checked locking: the unlocked null check skips synchronization after the first
     * creation, and the check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static BaiduSDK getInstance() {
        if (instance == null) {
            synchronized (BaiduSDK.class) {
                if (instance == null) {
                    instance = new BaiduSDK();
                }
            }
        }
        return instance;
    }

    // 用户同意隐私政策前，不授权SDK采集数据
    public void preInitBaiduSDK(Context appContext) {
        JLog.d("preInitBaiduSDK...");
        StatService.setAuthorizedState(appContext, false);
    }

    public void initBaiduSDK(final  Context appContext) {
        // Defaults to false, so a missing flag counts as no consent and the method returns without
        // touching the SDK.
        boolean isAgreePrivacy = SPUtils.getBoolean(appContext, "has_agree_privacy", false);
        if (!isAgreePrivacy) {
            JLog.d( "user has not agree privacy, will not init baidu sdk");
            return;
        }

        JLog.d( "user has agree privacy, will init baidu sdk");
        String baiduAppKey = appContext.getResources().getString(R.string.baidu_app_key);
        String channelNameOrNull = Utils.getAppChannelName(appContext);

        // The key is masked in the log; only the channel, which may be null, is printed.
        JLog.d( "initBaiduSDK，baiduAppKey:******, channelName:" + channelNameOrNull);
        StatService.init(appContext, baiduAppKey, channelNameOrNull);

        // 授权SDK采集数据
        StatService.setAuthorizedState(appContext, true);

        // 开启自动埋点
        StatService.autoTrace(appContext, true, false);
    }

}
