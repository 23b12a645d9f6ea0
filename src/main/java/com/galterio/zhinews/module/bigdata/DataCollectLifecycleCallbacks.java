/*
 * Builds app-level lifecycle events from Android activity callbacks and sends them to every live
 * listener registered through the SZTVCommonManager base. It keeps a list of activities that have
 * started and not yet stopped. Starting an activity while that list is empty signals foreground,
 * preceded by launch when that activity is the splash screen. Stopping the last listed activity
 * signals background. The pre-destroy hook of the main activity signals exit. The list holds weak
 * references, and cleared entries are removed each time an activity stops.
 */
package com.galterio.zhinews.module.bigdata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.galterio.zhinews.base.SZTVCommonManager;
import com.galterio.zhinews.debug.Config;
import com.galterio.zhinews.module.home.v.MainActivity;
import com.galterio.zhinews.module.splash.v.SplashActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class DataCollectLifecycleCallbacks extends SZTVCommonManager<DataCollectLifecycleCallbacks.CallBack>
        implements Application.ActivityLifecycleCallbacks {
    private static final boolean DEBUG = Config.DEBUG;

    /**
     * Listeners are held as weak references, and each event skips any whose referent has been
     * collected.
     */
    public interface CallBack{
        void onAppLaunch();
        void onAppRunBackground();
        void onAppRunForeground();
        void onAppExit();
    }

    private final Context mAppContext;
    /**
     * Holds one weak entry per started activity, so the list never keeps a finished activity in
     * memory.
     */
    private final List<WeakReference<Activity>> mForegroundActivityList = new ArrayList<>();

    private final Class<?> mSplashActivity = SplashActivity.class;
    private final Class<?> mMainActivity = MainActivity.class;

    DataCollectLifecycleCallbacks(Context context){
        // Stores the application context rather than the passed one, so this long-lived object
        // keeps no activity alive.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(activity == null) return;
        // 首个可见的Activity启动，应用进入前台
        if(mForegroundActivityList.isEmpty()) {
            // Exact class match, so subclasses of the splash activity are not counted. Launch is
            // sent before foreground. For example, coming back from background into the main
            // activity sends foreground only.
            if(activity.getClass() == mSplashActivity){
                for(WeakReference<CallBack> ref : getListeners()){
                    if(ref.get()!=null){
                        ref.get().onAppLaunch();
                    }
                }
            }

            for(WeakReference<CallBack> ref : getListeners()){
                if(ref.get()!=null){
                    ref.get().onAppRunForeground();
                }
            }
        }

        // The activity is added only after the listeners are notified, and only once, so the list
        // acts as a set and one stop removes it.
        if(!isListContainsActivity(mForegroundActivityList,activity)){
            mForegroundActivityList.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity == null) return;

        // 至后台
        List<WeakReference<Activity>> activityList = new ArrayList<>();
        for(WeakReference<Activity> ref : mForegroundActivityList){
            if(ref.get() == null || ref.get() == activity){
                activityList.add(ref);
            }
        }
        mForegroundActivityList.removeAll(activityList);
        // Example: moving from A to B starts B before A stops, so the list never empties and
        // nothing fires; once B stops too, the list is empty and background fires. An empty list
        // when the stopped activity was never listed also fires background.
        if(mForegroundActivityList.isEmpty()){
            for(WeakReference<CallBack> ref : getListeners()){
                if(ref.get()!=null){
                    ref.get().onAppRunBackground();
                }
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * The framework calls pre-destroy hooks only on API 29 and above, so onAppExit is not
     * delivered on older Android versions.
     */
    @Override
    public void onActivityPreDestroyed(Activity activity) {
        if(activity == null) return;
        // Exact class match, so subclasses of the main activity do not trigger onAppExit.
        if(activity.getClass() == mMainActivity){
            for(WeakReference<CallBack> ref : getListeners()){
                if(ref.get()!=null){
                    ref.get().onAppExit();
                }
            }
        }
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * 判断list中是否包含activity
     */
    private boolean isListContainsActivity(List<WeakReference<Activity>> activityList,
                                           Activity cur){
        // Compares by reference identity; a null or empty list gives false.
        if(activityList!=null && !activityList.isEmpty()){
            for(WeakReference<Activity> ref : activityList){
                if(ref.get() == cur){
                    return true;
                }
            }
        }
        return false;
    }
}
