/*
 * A Runnable whose run does nothing after cancel is called, until reset clears the flag again;
 * subclasses put their work in realRun.
 */
package com.norvirio.library.player.ui;

/**
 * 可取消的任务
 */
public abstract class CancelableRunnable implements Runnable {

    private boolean canceled = false;

    public final void reset() {
        this.canceled = false;
    }

    public final void cancel() {
        this.canceled = true;
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final void run() {
        if (canceled) return;
        realRun();
    }

    public abstract void realRun();
}
