/*
 * Checks OnSingleClickListener's tap filtering on a plain View while Robolectric's clock is moved
 * by hand. Repeats inside MIN_CLICK_INTERVAL_MS are dropped, counted from the last tap that got
 * through.
 */
package com.galterio.zhinews.common.interfaces;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnSingleClickListenerTest {

    /**
     * A double tap reaches the page once; a tap after the interval gets through again.
     */
    @Test
    public void dropsAClickRepeatedWithinTheInterval() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener change the count.
        int[] clicks = {0};
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });

        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        // At the interval minus 1 ms after the first tap, the click is still dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL_MS - 1));
        view.performClick();
        assertEquals(1, clicks[0]);

        // One more millisecond makes exactly the interval since the accepted tap; the dropped
        // click just before did not restart the wait.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
