/*
 * Performs the full Umeng setup after consent: UMConfigure.init with the app key and channel,
 * share-platform credentials for WeChat, QQ and Sina Weibo read from string resources, a
 * FileProvider authority built from the application id, and automatic page collection. UMengSDK
 * creates an instance on an io thread and calls initConfig once; every value comes from resources
 * or Properties.
 */
package com.galterio.zhinews.module.thirdSdk.umeng;

import android.content.Context;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.Utils;
import com.galterio.zhinews.module.global.Properties;
import com.norvirio.library.common.debug.JLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

class UmInitConfig {
    private Context mAppContext;
    private final String TAG = UMengSDK.TAG;

    public UmInitConfig(Context context) {
        // Keeps only the application context, so holding it in a field does not keep an Activity
        // alive while setup runs in the background.
        mAppContext = context.getApplicationContext();
    }

    //初始化相关配置
    void initConfig() {
        String umengAppKey = getStringById(R.string.umeng_app_key);
        //Channel
        String channelName = Utils.getAppChannelName(mAppContext);

        JLog.d(TAG,"init umeng config, umengAppKey:******, channelName:" + channelName);

        UMConfigure.init(mAppContext, umengAppKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, "");

        // Application id plus .fileprovider; for example, an id of a.b gives a.b.fileprovider.
        // WeChat and QQ both receive this same authority.
        String authorities = Properties.get().getApplicationId() + ".fileprovider";

        //微信平台配置
        JLog.d(TAG, "init wechat config.");
        String appIdStr = getStringById(R.string.wechat_app_id);
        String appSecretStr = getStringById(R.string.wechat_app_secret);
        PlatformConfig.setWeixin(appIdStr, appSecretStr);//微信
        PlatformConfig.setWXFileProvider(authorities);

        //QQ平台配置
        JLog.d(TAG, "init qq config.");
        PlatformConfig.setQQZone(getStringById(R.string.qq_app_id), getStringById(R.string.qq_app_key));
        PlatformConfig.setQQFileProvider(authorities);

        // 新浪微博（第三个参数为回调地址）
        PlatformConfig.setSinaWeibo(getStringById(R.string.sina_app_id),
                getStringById(R.string.sina_app_key),
                "http://www.weibo.com");
        PlatformConfig.setQQFileProvider(authorities);

        // 页面自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Resolves a string resource through the stored application context; Resources.getString
     * throws if the id does not exist.
     */
    private String getStringById(int id) {
        return mAppContext.getResources().getString(id);
    }
}
