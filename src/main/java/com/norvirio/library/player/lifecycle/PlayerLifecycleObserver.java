/*
 * Bridges androidx lifecycle events to an ILifecycleListener. Once this observer is added to a
 * Lifecycle, each annotated method runs for its matching event and calls the listener callback of
 * the same name, from create through destroy. It holds no state besides the listener and adds no
 * logic of its own.
 */
package com.norvirio.library.player.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PlayerLifecycleObserver implements LifecycleObserver {

    /**
     * Set only in the constructor; when it is null, every event is ignored.
     */
    private ILifecycleListener listener;

    public PlayerLifecycleObserver(ILifecycleListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (listener != null) {
            listener.lifecycleCreate();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {
        if (listener != null) {
            listener.lifecycleStart();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (listener != null) {
            listener.lifecycleResume();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (listener != null) {
            listener.lifecyclePause();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (listener != null) {
            listener.lifecycleStop();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (listener != null) {
            listener.lifecycleDestroy();
        }
    }

}
