// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): the design width, font scale
// and units that AutoSize adapts with, and the screen it measures.
package me.jessyan.autosize;

import android.app.Application;
import android.content.res.Configuration;

import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager mUnitsManager = new UnitsManager();
    private Application mApplication;
    private onAdaptListener mOnAdaptListener;
    private boolean mExcludeFontScale;
    private float mPrivateFontScale;
    private int mDesignWidthInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        mApplication = application;
    }

    Application getApplication() {
        return mApplication;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    /** true: text ignores every font scale. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    /** A scale above 0 replaces the system font scale. */
    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        mPrivateFontScale = privateFontScale;
        return this;
    }

    float getPrivateFontScale() {
        return mPrivateFontScale;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    /**
     * In this stub the design width comes only from this setter, unlike the library, whose init
     * also reads it from the design_width_in_dp meta-data in the manifest.
     */
    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        mDesignWidthInDp = designWidthInDp;
        return this;
    }

    int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public boolean isVertical() {
        return mApplication.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenSize(mApplication)[0];
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenSize(mApplication)[1];
    }
}
