/*
 * Six callbacks that match the Android lifecycle events, from create through destroy.
 */
package com.norvirio.library.player.lifecycle;

public interface ILifecycleListener {

    void lifecycleCreate();


    void lifecycleStart();


    void lifecycleResume();


    void lifecyclePause();


    void lifecycleStop();


    void lifecycleDestroy();
}
