// Stand-in for Umeng share (com.umeng.socialize, not served here): no platform app or SDK is present
// here, so no platform counts as installed and a sign-in ends in onError with "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, notInstalled(platform));
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException("The " + platform + " app is not installed");
    }
}
