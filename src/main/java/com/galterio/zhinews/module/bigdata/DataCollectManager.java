package com.galterio.zhinews.module.bigdata;

import android.app.Application;
import android.content.Context;

import com.galterio.zhinews.debug.Config;
import com.galterio.zhinews.module.global.Properties;
import com.galterio.zhinews.module.share.Share;
import com.galterio.zhinews.module.user.UserManager;
import com.nf.datacollectlibrary.ZMYDataCollection;
import com.norvirio.library.common.debug.JLog;

/**
 * Reports app and article events to the analytics library: launch, foreground, background and
 * exit through {@link DataCollectLifecycleCallbacks}, and article open, like, comment and share.
 * Events carry the logged-in user's id, or an empty one.
 */
public final class DataCollectManager implements DataCollectLifecycleCallbacks.CallBack {

    /**
     * The app's key at the analytics service (a placeholder, like the other SDK keys in
     * strings.xml); without a key the library keeps collection off.
     */
    private static final String ANALYTICS_APP_KEY = "YOUR_ANALYTICS_APP_KEY";

    /**
     * volatile, so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile DataCollectManager instance;

    private final Context mAppContext;
    private DataCollectLifecycleCallbacks mLifecycleCallbacks;

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static DataCollectManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCollectManager.class) {
                if (instance == null) {
                    instance = new DataCollectManager(context);
                }
            }
        }
        return instance;
    }

    private DataCollectManager(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity.
        mAppContext = context.getApplicationContext();
    }

    /**
     * Called once the user has agreed to the privacy policy; a second call changes nothing.
     *
     * @param isAgreePrivacyByUser true when the user has just agreed, false at a later launch
     */
    public synchronized void initSdks(Application application, boolean isAgreePrivacyByUser) {
        // mLifecycleCallbacks doubles as the "already initialised" flag. Because the method is
        // synchronized, two calls cannot both initialise. isAgreePrivacyByUser is only logged.
        if (mLifecycleCallbacks != null) return;
        JLog.d("initSdks, isAgreePrivacyByUser:" + isAgreePrivacyByUser);
        // Set before init so the library's debug output follows Config.DEBUG from the start.
        ZMYDataCollection.setDebugEnable(Config.DEBUG);
        ZMYDataCollection.init(application, Properties.get().getTenantId(), ANALYTICS_APP_KEY,
                Properties.get().getBigDataBaseUrl(), "");
        // Launch, foreground, background and exit events begin only from here, that is, after the
        // user has agreed.
        mLifecycleCallbacks = new DataCollectLifecycleCallbacks(application);
        mLifecycleCallbacks.addListener(this);
        application.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public void onArticleOpened(String articleId) {
        ZMYDataCollection.openArticle(articleId, getUserUuid());
    }

    public void onArticleLiked(String articleId) {
        ZMYDataCollection.likeArticle(articleId, getUserUuid());
    }

    public void onArticleCommented(String articleId) {
        ZMYDataCollection.commentArticle(articleId, getUserUuid());
    }

    /**
     * @param sharePlatform the share dialog's platform: 101 save to album, 102 WeChat, 103 WeChat
     *                      moments, 104 QQ, 105 QZone, 106 Weibo; any other counts as other
     */
    public void onArticleShared(String articleId, int sharePlatform) {
        String channel;
        switch (sharePlatform) {
            case Share.Constants.PLATFORM_LOCAL:
                channel = ZMYDataCollection.ChannelAlbum;
                break;
            case Share.Constants.PLATFORM_WECHAT:
                channel = ZMYDataCollection.ChannelWechat;
                break;
            case Share.Constants.PLATFORM_WECHAT_CIRCLE:
                channel = ZMYDataCollection.ChannelTimeLine;
                break;
            // QQ and QZone are reported as the same channel.
            case Share.Constants.PLATFORM_QQ:
            case Share.Constants.PLATFORM_QZONE:
                channel = ZMYDataCollection.ChannelQQ;
                break;
            case Share.Constants.PLATFORM_SINA:
                channel = ZMYDataCollection.ChannelSina;
                break;
            default:
                channel = ZMYDataCollection.ChannelOther;
                break;
        }
        ZMYDataCollection.shareArticle(articleId, getUserUuid(), channel);
    }

    @Override
    public void onAppLaunch() {
        ZMYDataCollection.applicationLaunch(getUserUuid());
    }

    @Override
    public void onAppRunBackground() {
        ZMYDataCollection.applicationBack(getUserUuid());
    }

    @Override
    public void onAppRunForeground() {
        ZMYDataCollection.applicationActive(getUserUuid());
    }

    @Override
    public void onAppExit() {
        ZMYDataCollection.applicationExit(getUserUuid());
    }

    /**
     * Read at every event, so logging in or out changes the id from the next event on.
     */
    private String getUserUuid() {
        UserManager userManager = UserManager.getInstance(mAppContext);
        return userManager.isLogged() ? userManager.getUserId() : "";
    }
}
