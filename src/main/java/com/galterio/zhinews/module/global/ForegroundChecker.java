/*
 * Tracks the app's activities through lifecycle callbacks and tells listeners when the app as a
 * whole enters or leaves the foreground. Two lists of weak references hold the state. One holds
 * the activities currently started; the other holds activities that are created but not yet
 * destroyed. The weak references mean the tracker never keeps an activity in memory. Started and
 * stopped events drive onAppRunForeground and onAppRunBackground, which fire only when the started
 * list changes between empty and non-empty. The not-destroyed list backs isActivityLaunched and
 * exitApplication. The single instance receives events only after it is registered with the
 * Application, which SZTVCore.init does.
 */
package com.galterio.zhinews.module.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.galterio.zhinews.base.SZTVCommonManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ForegroundChecker extends SZTVCommonManager<ForegroundChecker.CallBack>
    implements Application.ActivityLifecycleCallbacks {

  private final Context mAppContext;

  private static volatile ForegroundChecker instance;

  private final boolean DEBUG = false;

  /**
   * Double-checked locking on the volatile field builds one instance. Only the context from the
   * first call is used; later contexts are ignored.
   */
  public static ForegroundChecker get(Context context) {
    if (instance == null) {
      synchronized (ForegroundChecker.class) {
        if (instance == null) {
          instance = new ForegroundChecker(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  private ForegroundChecker(Context context) {
    mAppContext = context.getApplicationContext();
  }

  private final List<WeakReference<Activity>> mForegroundActivityList = new ArrayList<>();
  private final List<WeakReference<Activity>> mUnDestroyedActivityList = new ArrayList<>();

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    if (activity == null) {
      return;
    }

    // The identity check keeps a repeated pre-create for the same activity from adding a second
    // entry.
    if (!isListContainsActivity(mUnDestroyedActivityList, activity)) {
      mUnDestroyedActivityList.add(new WeakReference<>(activity));
    }
  }

  @Override
  public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (activity == null) {
      return;
    }

    // Listeners are called before the activity is added, so they fire only when the list was
    // empty. Example: A starts with an empty list, so onAppRunForeground fires and the list
    // becomes [A]. B then starts while the list is [A], so there is no callback, and the list
    // becomes [A, B].
    if (mForegroundActivityList.isEmpty()) {
      for (WeakReference<CallBack> w : getListeners()) {
        if (w.get() != null) {
          w.get().onAppRunForeground();
        }
      }
    }

    if (!isListContainsActivity(mForegroundActivityList, activity)) {
      mForegroundActivityList.add(new WeakReference<>(activity));
    }
  }

  @Override
  public void onActivityPreStarted(Activity activity) {
  }

  @Override
  public void onActivityPostStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPreResumed(Activity activity) {
  }

  @Override
  public void onActivityPostResumed(Activity activity) {
  }

  @Override
  public void onActivityPreStopped(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (activity == null) {
      return;
    }
    // Matches are gathered first and removed after the loop, because removing from the list while
    // iterating it would throw ConcurrentModificationException. Entries whose activity has already
    // been collected are pruned in the same pass.
    final List<WeakReference<Activity>> needRemove = new ArrayList<>();
    //noinspection Java8CollectionRemoveIf
    for (WeakReference<Activity> activityRef : mForegroundActivityList) {
      if (activityRef.get() == null || activityRef.get() == activity) {
        needRemove.add(activityRef);
      }
    }
    mForegroundActivityList.removeAll(needRemove);

    // Continuing the example: A stops and leaves [B], so there is no callback. B then stops and
    // leaves an empty list, so onAppRunBackground fires.
    if (mForegroundActivityList.isEmpty()) {
      for (WeakReference<CallBack> w : getListeners()) {
        if (w.get() != null) {
          w.get().onAppRunBackground();
        }
      }
    }
  }

  @Override
  public void onActivityPostStopped(Activity activity) {
  }

  @Override
  public void onActivityPrePaused(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityPostPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onActivityPostDestroyed(Activity activity) {
  }

  @Override
  public void onActivityPreDestroyed(Activity activity) {
    if (activity == null) {
      return;
    }

    // Same gather-then-remove pattern as in onActivityStopped, applied to the not-destroyed list.
    final List<WeakReference<Activity>> needRemove = new ArrayList<>();
    //noinspection Java8CollectionRemoveIf
    for (WeakReference<Activity> activityRef : mUnDestroyedActivityList) {
      if (activityRef.get() == null || activityRef.get() == activity) {
        needRemove.add(activityRef);
      }
    }
    mUnDestroyedActivityList.removeAll(needRemove);
  }

  public boolean isForeground() {
    return !mForegroundActivityList.isEmpty();
  }

  public boolean isActivityLaunched(Class<?> clazz) {
    // Matches on the exact class name, so an instance of a subclass of clazz does not count.
    // Collected entries are skipped.
    for (WeakReference<Activity> ref : mUnDestroyedActivityList) {
      Activity activity = ref.get();
      if (activity == null) {
        continue;
      }
      if (activity.getClass().getName().equals(clazz.getName())) {
        return true;
      }
    }
    return false;
  }

  public void exitApplication() {
    // Entries are popped from the end, so the most recently created activity is finished first.
    // The list is emptied even for entries whose activity has been collected. finish() only asks
    // the activity to close, so its destroy callbacks arrive later and find nothing left to
    // remove.
    while (!mUnDestroyedActivityList.isEmpty()) {
      WeakReference<Activity> ref = mUnDestroyedActivityList.remove(
          mUnDestroyedActivityList.size() - 1);
      if (ref.get() != null) {
        ref.get().finish();
      }
    }
  }

  /**
   * Compares by reference identity, not equals(). A null or empty list returns false without
   * looping.
   */
  private boolean isListContainsActivity(List<WeakReference<Activity>> list, Activity activity) {
    if (list == null || list.isEmpty()) {
      return false;
    }
    for (WeakReference<Activity> ref : list) {
      if (ref.get() == activity) {
        return true;
      }
    }
    return false;
  }

  public interface CallBack {

    void onAppRunForeground();

    void onAppRunBackground();
  }
}
