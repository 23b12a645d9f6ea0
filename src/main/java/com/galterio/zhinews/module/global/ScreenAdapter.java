/*
 * Sets up AutoSize screen adaptation and keeps its design width in step with orientation and
 * screen size. The constructor, reached only through init, applies the stored font scale and
 * registers for activity lifecycle and configuration callbacks. It tracks the latest created,
 * started or resumed activity. Before each adaptation and on each configuration change,
 * updateDesignWidth picks a design width and re-applies density to the tracked activity. It uses
 * 360 dp, or 640 dp on large screens, scaled by the width-to-height ratio in landscape. A local
 * SCREEN_SIZE_CHANGED broadcast goes out when the configuration diff reports a screen size change.
 */
package com.galterio.zhinews.module.global;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.home.v.MainActivity;
import com.norvirio.library.common.debug.JLog;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.utils.ScreenUtils;

public final class ScreenAdapter
    implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    private final int BASE_DESIGN_WIDTH_PORTRAIT_IN_DP = 360;
    private final int LARGE_SCREEN_DESIGN_WIDTH_IN_DP = 640;
    private final Application mApplication;
    private Activity mCurrentActivity;
    private Configuration mConfiguration;

    /**
     * Private, so instances come only from init, which keeps no reference. The object stays
     * reachable through the application's callback registrations, so calling init twice registers
     * two adapters.
     */
    private ScreenAdapter(Application application) {
        mApplication = application;
        AutoSize.checkAndInit(application);

        float fontScale =
                SPUtils.getFloat(application, "key_font_scale", 1.0F);

        // mOnAdaptListener is a field initializer, which Java runs before this constructor body,
        // so it is already set here.
        AutoSizeConfig.getInstance()
                .setOnAdaptListener(mOnAdaptListener)
                .setExcludeFontScale(false)
                .setPrivateFontScale(fontScale)
                .getUnitsManager().setSupportDP(true).setSupportSP(true).setSupportSubunits(Subunits.NONE);
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    public static void init(Application application) {
        new ScreenAdapter(application);
    }

    private onAdaptListener mOnAdaptListener = new onAdaptListener() {
        @Override
        public void onAdaptBefore(Object target, Activity activity) {
            // Keeps a copy of the activity's configuration so that onConfigurationChanged can diff
            // later changes against it.
            mConfiguration = new Configuration(activity.getResources().getConfiguration());

            boolean isPortrait = AutoSizeConfig.getInstance().isVertical();
            boolean isLargeScreen =
                    (mConfiguration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                            == Configuration.SCREENLAYOUT_SIZE_LARGE;
            updateDesignWidth(!isPortrait, isLargeScreen);
        }

        @Override
        public void onAdaptAfter(Object target, Activity activity) {
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when the tracked activity is destroyed. It also clears it whenever
        // MainActivity is destroyed, even if another activity is tracked, so updateDesignWidth
        // then skips re-applying density.
        if (activity instanceof MainActivity || mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // If no activity has been adapted yet, the copy is seeded from newConfig itself.
        // updateFrom below then finds no difference, so no broadcast is sent for this first
        // change.
        if (mConfiguration == null) {
            mConfiguration = new Configuration(newConfig);
        }
        boolean isPortrait = AutoSizeConfig.getInstance().isVertical();
        boolean isLargeScreen = (newConfig.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
        updateDesignWidth(!isPortrait, isLargeScreen);

        // updateFrom copies the changed fields into mConfiguration and returns a bitmask of them;
        // the CONFIG_SCREEN_SIZE bit decides whether to broadcast.
        int diff = mConfiguration.updateFrom(newConfig);

        boolean isScreenSizeChanged =
                (diff & ActivityInfo.CONFIG_SCREEN_SIZE) != 0;
        JLog.d("isScreenSizeChanged: " + isScreenSizeChanged);

        if (isScreenSizeChanged) {//屏幕尺寸变化时发送本地广播
            Intent intent = new Intent("app.intent.action.SCREEN_SIZE_CHANGED");
            LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
        }
    }

    @Override
    public void onLowMemory() {
    }

    private void updateDesignWidth(boolean isLandscape, boolean isLargeScreen) {
        int[] screenSize = ScreenUtils.getScreenSize(mApplication);
        float screenWidth = screenSize[0];
        float screenHeight = screenSize[1];
        // Portrait uses the design width as is, while landscape scales it by the screen's
        // width-to-height ratio. Example: a 2340x1080 landscape screen with the 360 base gives
        // (int)(2340 / 1080 * 360) = 780. With the large-screen 640 it gives 1386.
        float designWidth = isLargeScreen ? LARGE_SCREEN_DESIGN_WIDTH_IN_DP : BASE_DESIGN_WIDTH_PORTRAIT_IN_DP;
        if (isLandscape) {
            AutoSizeConfig.getInstance().setDesignWidthInDp((int) (screenWidth / screenHeight * designWidth));
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp((int) designWidth);
        }

        // The new width is applied to the tracked activity at once. With no tracked activity, only
        // the AutoSize setting changes.
        if (mCurrentActivity != null) {
            autoConvertDensityOfGlobal(mCurrentActivity);
        }
    }

    public static void setPrivateFontScale(float privateFontScale) {
        AutoSizeConfig.getInstance().setPrivateFontScale(privateFontScale);
    }

    public static float getScreenRatio(Context context) {
        // Returns height over width as a float; the 1.0F factor avoids integer division. Example:
        // 2340 / 1080.0 is about 2.17.
        return AutoSizeConfig.getInstance().getScreenHeight() / (1.0F * AutoSizeConfig.getInstance().getScreenWidth());
    }

    public static int getScreenWidth(Context context) {
        return AutoSizeConfig.getInstance().getScreenWidth();
    }

    /**
     * 按当前设计宽度重新计算activity的全局density
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (activity == null) {
            return;
        }
        AutoSize.autoConvertDensityOfGlobal(activity);
    }
}
