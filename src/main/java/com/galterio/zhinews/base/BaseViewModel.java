package com.galterio.zhinews.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel that keeps only the application context, so it never holds on to a page.
 */
public abstract class BaseViewModel extends ViewModel {

    private final Context mAppContext;

    public BaseViewModel(@NonNull Context appContext) {
        // Any context is reduced to the application one, since a ViewModel outlives the activity
        // that creates it.
        mAppContext = appContext.getApplicationContext();
    }

    @NonNull
    public final Context getAppContext() {
        return mAppContext;
    }

    public final String getStringById(@StringRes int resId) {
        return mAppContext.getResources().getString(resId);
    }
}
