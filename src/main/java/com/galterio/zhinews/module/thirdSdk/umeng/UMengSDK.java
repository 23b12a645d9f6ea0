/*
 * Singleton that sets up Umeng analytics in two stages around privacy consent. preInitUMengSDK
 * disables two device-ID collections in ZmdManager, turns Umeng logging off and calls
 * UMConfigure.preInit with the app key and channel. initUMengSDK checks the same has_agree_privacy
 * flag as the Baidu wrapper and, if it is set, runs the full UmInitConfig setup on an RxJava io
 * thread, then notifies an optional listener. TAG is package-visible so UmInitConfig logs under
 * the same name.
 */
package com.galterio.zhinews.module.thirdSdk.umeng;

import android.content.Context;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.interfaces.OnCallBackListener;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.common.utils.Utils;
import com.norvirio.library.common.debug.JLog;
import com.umeng.commonsdk.UMConfigure;
import com.uyumao.nns.zmd.ZmdManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UMengSDK {
    final static String TAG = "UMengSDK";
    private static volatile UMengSDK instance;

    private UMengSDK() {

    }

    public static UMengSDK getInstance() {
        if (instance == null) {
            synchronized (UMengSDK.class) {
                if (instance == null) {
                    instance = new UMengSDK();
                }
            }
        }
        return instance;
    }

    public void preInitUMengSDK(Context appContext) {
        ZmdManager.disableCollectAid();
        ZmdManager.disableCollectOaid();

        // 关闭友盟日志
        UMConfigure.setLogEnabled(false);

        String umengAppKey = appContext.getResources().getString(R.string.umeng_app_key);
        String channelName = Utils.getAppChannelName(appContext);
        JLog.d(TAG, "call UMConfigure.preInit，umengAppKey:******, channelName:" + channelName);
        UMConfigure.preInit(appContext, umengAppKey, channelName);
    }

    public void initUMengSDK(final Context appContext, OnCallBackListener listener) {
        // A missing flag reads as false; without consent nothing is scheduled and the listener is
        // never called.
        boolean isAgreePrivacy = SPUtils.getBoolean(appContext, "has_agree_privacy", false);
        if (!isAgreePrivacy) {
            JLog.d(TAG,"user has not agree privacy, will not call UMConfigure.init.");
            return;
        }

        JLog.d(TAG, "user has agree privacy, will call UMConfigure.init");

        // The dummy item exists only to run one map step on the io scheduler; the boolean it
        // returns serves just as a completion signal for the main-thread subscriber.
        Observable.just("").subscribeOn(Schedulers.io()).map(s -> {
            // 在io线程中初始化友盟
            JLog.d(TAG, "start umeng init...");
            new UmInitConfig(appContext).initConfig();
            // The listener runs on the io thread, not the main thread, and before the completion
            // log; an exception from it or from initConfig reaches the error handler below
            // instead.
            if (listener != null) {
                listener.onCallBack();
            }
            return true;

        }).observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            JLog.d(TAG, "umeng init completed.");

        }, e -> {
            // Errors are only logged and printed, so a failed setup does not reach the caller.
            JLog.e(TAG, "umeng init error, e:" + e);
            e.printStackTrace();
        });
    }

}
