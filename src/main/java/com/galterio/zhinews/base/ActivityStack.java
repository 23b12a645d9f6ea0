/*
 * Keeps one process-wide list of open activities so the app can ask whether an activity class is
 * open and finish them all at exit. The activities are held through weak references.
 * BaseCompatActivity adds itself in onCreate and removes itself in onDestroy. Each removal also
 * drops references whose activity has already been collected. Only creation of the singleton is
 * locked; the lists and the string buffer are used without synchronization.
 */
package com.galterio.zhinews.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.norvirio.library.common.debug.JLog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

@Deprecated
final class ActivityStack {
    private static final String TAG = "ActivityStack";

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile ActivityStack instance;

    /**
     * Scratch list reused by removeActivity; its contents are only meaningful until the next
     * removal.
     */
    private final List<WeakReference<Activity>> mActivityList = new LinkedList<>();
    private final List<WeakReference<Activity>> mTmpList = new LinkedList<>();
    /**
     * Shared by activityList2String and cleared at the start of each call.
     */
    private final StringBuffer mBuffer = new StringBuffer();

    public static @NonNull
    ActivityStack get() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    private ActivityStack() {
    }


    /**
     * Compares exact class names, so an instance of a subclass of cls does not count. Entries
     * whose activity has been collected are skipped.
     */
    public boolean isActivityLaunched(Class<?> cls) {
        //遍历是否有在这集合里的activity
        for (int i = 0; i < mActivityList.size(); i++) {
            Activity activity = mActivityList.get(i).get();
            if (activity != null && activity.getClass().getName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Identity comparison, so the same instance is never registered twice; a repeat call only
        // logs a warning.
        for (int i = 0; i < mActivityList.size(); i++) {
            if (mActivityList.get(i).get() == activity) {
                JLog.w(TAG, "mActivityList has contains activity:" + activity + ", will not be added repeatedly");
                return;
            }
        }

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        boolean result = mActivityList.add(activityWeakReference);
        JLog.d(TAG, "addActivity, result:" + result + ", size:" + mActivityList.size() + ", added activity:" + activity + ", mActivityList:" + activityList2String(mActivityList));
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // One pass gathers both the target and any cleared references, then they are removed
        // together. This avoids changing mActivityList while it is being iterated.
        mTmpList.clear();
        for (int i = 0; i < mActivityList.size(); i++) {
            WeakReference<Activity> reference = mActivityList.get(i);
            if (reference.get() == null || reference.get() == activity) {
                mTmpList.add(reference);
            }
        }

        boolean result = mActivityList.removeAll(mTmpList);
        JLog.d(TAG, "removeActivity, result:" + result + ", size:" + mActivityList.size() + ", removed activitys:" + activityList2String(mTmpList) + ", mActivityList:" + activityList2String(mActivityList));
    }

    /**
     * Finishing leaves the entries in the list; they disappear only when removeActivity is later
     * called for each one.
     */
    public void exitApplication() {
        // finish所有的Activity
        for (int i = 0; i < mActivityList.size(); i++) {
            Activity activity = mActivityList.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }

        JLog.d(TAG, "Application exit...");
    }

    private String activityList2String(List<WeakReference<Activity>> activityList) {
        if (activityList == null) {
            return "";
        }

        mBuffer.setLength(0);
        mBuffer.append("[");
        for (int i = 0; i < activityList.size(); i++) {
            if (i > 0) {
                mBuffer.append(", ");
            }
            // A reference whose activity was collected is printed as "null".
            mBuffer.append(activityList.get(i).get());
        }
        mBuffer.append("]");
        return mBuffer.toString();
    }

}
