package com.galterio.zhinews.common.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within MIN_CLICK_INTERVAL_MS of the last accepted one,
 * so a double tap opens a page or sends a request only once.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL_MS = 500;

    /**
     * Starts one interval back, so the first click passes even within 500 ms of boot.
     */
    private long mLastClickTime = -MIN_CLICK_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime does not jump when the user changes the clock.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
