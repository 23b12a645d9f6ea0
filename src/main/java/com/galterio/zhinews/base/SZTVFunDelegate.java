/*
 * Bundles context-based helpers that the fragment and dialog-fragment bases forward to: reading
 * manifest meta-data, building slide-up and slide-down animations, a ViewModel factory, a
 * formatted error hint and the night-mode bits of the configuration. Its only state is the Context
 * given at construction, which every method reads, so it must be built once a context exists, as
 * the bases do in onCreate.
 */
package com.galterio.zhinews.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galterio.zhinews.R;
import com.norvirio.library.common.debug.JLog;

final class SZTVFunDelegate {


    private Context mContext;


    SZTVFunDelegate(@NonNull Context context) {
        mContext = context;
    }


    protected String getMetaData(@NonNull final String name) {
        try {
            // Returns null when the key is absent (with a warning naming it), when the manifest
            // has no meta-data block, or when the lookup throws, so callers must handle null.
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String meta = appInfo.metaData.getString(name);
                if (meta == null) {
                    JLog.w("undefined meta-data:" + name + " in AndroidManifest.xml");
                }
                return meta;
            }
        } catch (Exception e) {
            JLog.w("Exception e:" + e.getMessage());
        }
        return null;
    }

    protected @NonNull
    Animation getUpAnimation() {
        // Slides the view from one full own height below its final spot (y 1.0) up to its place (y
        // 0.0) over 300 ms; x stays at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        return animation;
    }

    protected @NonNull
    Animation getDownAnimation() {
        // Mirror of the up animation: from y 0.0 down by one full own height (y 1.0), also 300 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        return animation;
    }


    protected @NonNull
    ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    // Only ViewModels with a constructor taking exactly one Context can be built;
                    // any reflection failure is rethrown as IllegalArgumentException keeping the
                    // original as cause.
                    return modelClass.getDeclaredConstructor(Context.class).newInstance(mContext);
                } catch (Exception e) {
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            }
        };
    }

    protected @NonNull
    String getIllegalArgumentHint(@NonNull final String className) {
        return String.format(mContext.getResources().getString(R.string.illegal_argument), className);
    }

    /**
     * Get app current ui mode
     *
     * @return UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO
     */
    protected int getAppUiMode() {
        // Masking drops the mode-type bits so only the night bits are compared against the
        // UI_MODE_NIGHT constants.
        return mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }



}
