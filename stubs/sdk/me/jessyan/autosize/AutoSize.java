// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): sets each activity's and the
// application's density so that the screen width equals the configured design width in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSize {

    private AutoSize() {
    }

    /** Adapts every activity as it is created and started. */
    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == application) {
            return;
        }
        config.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // This stub adapts every activity the same way, unlike the library, which skips
                // activities that implement its CancelAdapt interface and uses the design size an
                // activity gives through CustomAdapt.
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }

    private static void adapt(Activity activity) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        autoConvertDensityOfGlobal(activity);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    /** Recomputes the density from the current design width; nothing is done while none is set. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0) {
            return;
        }
        // This stub computes the density from the design width only, while the library can base it
        // on the design height instead. The library also sets xdpi for its pt, in and mm subunits,
        // which this stub never touches.
        float density = config.getScreenWidth() / (float) config.getDesignWidthInDp();
        float fontScale = config.isExcludeFontScale() ? 1f
                : config.getPrivateFontScale() > 0 ? config.getPrivateFontScale()
                : activity.getResources().getConfiguration().fontScale;
        UnitsManager units = config.getUnitsManager();
        DisplayMetrics[] targets = {activity.getResources().getDisplayMetrics(),
                config.getApplication().getResources().getDisplayMetrics()};
        for (DisplayMetrics metrics : targets) {
            if (units.isSupportDP()) {
                metrics.density = density;
                metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            }
            if (units.isSupportSP()) {
                metrics.scaledDensity = density * fontScale;
            }
        }
    }
}
