/*
 * Generic registry of listeners for subclasses, holding each listener through a weak reference so
 * that registering does not keep it alive. Subclasses walk getListeners() to notify. Cleared
 * references stay in the list until removeListener or clearListener runs.
 */
package com.galterio.zhinews.base;

import com.norvirio.library.common.debug.JLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

abstract class BaseCommonManager<L> {
    private final boolean DEBUG = false;
    private final List<WeakReference<L>> mListeners = new ArrayList<>();

    protected final List<WeakReference<L>> getListeners() {
        return mListeners;
    }

    /**
     * Returns false only for null. A listener that is already present (compared by identity) also
     * returns true.
     */
    public boolean addListener(L listener) {
        if (listener == null) {
            return false;
        }

        for (WeakReference<L> reference : mListeners) {
            if (reference.get() == listener) {
                JLog.w("mListeners has contains listener:" + listener + ", will not be added repeatedly");
                return true;
            }
        }

        WeakReference<L> reference = new WeakReference<>(listener);
        return mListeners.add(reference);
    }

    /**
     * Also drops references whose listener was collected, so the result can be true even when the
     * given listener was never registered.
     */
    public boolean removeListener(L listener) {
        if (listener == null) {
            return false;
        }

        List<WeakReference<L>> tmp = new ArrayList<>();
        for (WeakReference<L> reference : mListeners) {
            if (reference.get() == null || reference.get() == listener) {
                tmp.add(reference);
            }
        }

        return mListeners.removeAll(tmp);
    }

    public void clearListener() {
        mListeners.clear();
    }

}
