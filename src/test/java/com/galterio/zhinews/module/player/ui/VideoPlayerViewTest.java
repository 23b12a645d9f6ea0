/*
 * Exercises VideoPlayerView together with VideoPlayerController on a generated audio clip. setUp
 * builds a plain activity whose content is a FrameLayout holding the view at 400 px high, attaches
 * the view to the controller, and loads a 10 s mu-law WAV written to a temporary folder. It then
 * waits until the player is ready with a 10 000 ms duration. Each test acts through the view's
 * controls or the controller and waits with runUntil or idle, because state changes arrive
 * asynchronously; tearDown releases the controller.
 */
package com.galterio.zhinews.module.player.ui;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static com.norvirio.library.player.PlayerTestSupport.writeMuLawWav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.controller.VideoPlayerController;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.norvirio.library.player.IPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    /**
     * The JUnit rule gives each test a new folder for the clip and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private FrameLayout page;
    private VideoPlayerView playerView;
    private VideoPlayerController controller;

    /**
     * The app's video view and controller play a 10 s WAV made here.
     */
    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        activity.setContentView(page);
        playerView = new VideoPlayerView(activity);
        // page is the small-screen parent, and fullScreenAndBack checks that the view comes back
        // to it.
        page.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        controller = new VideoPlayerController(activity);
        controller.attachPlayerView(playerView);
        controller.setMediaItem(MediaItem.fromUri(Uri.fromFile(writeMuLawWav(folder.newFile("clip.wav"), 10))));
        // The 10_000 ms duration is the 10 seconds passed to writeMuLawWav. Waiting for both
        // readiness and duration makes sure later seeks, such as the one to 7 000 ms, fall inside
        // the clip.
        runUntil(() -> controller.getPlaybackState() == Player.STATE_READY && controller.getDuration() == 10_000);
    }

    @After
    public void tearDown() {
        controller.release();
    }

    @Test
    public void playPauseAndSeek() {
        // The first tap is expected to pause, so play-when-ready must be on after setUp; once
        // paused, the view lets the screen turn off.
        playerView.getSeekBarPlayPauseButton().performClick();
        runUntil(() -> !controller.getPlayWhenReady());
        assertFalse(playerView.getKeepScreenOn());

        playerView.onScrubStart(playerView.getSeekBar(), 0);
        // A scrub that stops at 7 000 ms seeks there, and the position label shows 7 000 ms as
        // "00:07" in minutes and seconds.
        playerView.onScrubStop(playerView.getSeekBar(), 7_000, false);
        runUntil(() -> controller.getCurrentPosition() >= 7_000);
        assertEquals("00:07", playerView.getPlayerPositionTextView().getText().toString());
    }

    @Test
    public void speedDialogChangesSpeedAndLabel() {
        TextView tvPlaySpeed = playerView.findViewById(R.id.tvPlaySpeed);
        tvPlaySpeed.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Measuring and laying out the dialog's list by hand creates its rows as children; the
        // 2000 px height leaves room for the row labelled "1.5X".
        list.measure(0, 0);
        list.layout(0, 0, 300, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // The speed row is found by its label, not by its position.
            if ("1.5X".contentEquals(((TextView) item.findViewById(R.id.tvName)).getText())) {
                item.performClick();
            }
        }

        // Exact float comparison works because 1.5 is exactly representable; choosing the row also
        // closes the dialog and relabels tvPlaySpeed.
        runUntil(() -> controller.getPlaybackParameters().speed == 1.5f);
        assertFalse(dialog.isShowing());
        assertEquals("1.5X", tvPlaySpeed.getText().toString());
    }

    @Test
    public void fullScreenAndBack() {
        // Full screen moves the view out of page into the activity's android.R.id.content.
        playerView.getSeekBarFullScreenButton().performClick();
        idle();
        assertEquals(IPlayerView.SCREEN_STATE_FULL, playerView.getScreenState());
        assertSame(activity.findViewById(android.R.id.content), playerView.getParent());

        // A back key sent through the controller returns true when it is consumed; here it leaves
        // full screen and puts the view back into page.
        assertTrue(controller.preDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(IPlayerView.SCREEN_STATE_SMALL, playerView.getScreenState());
        assertSame(page, playerView.getParent());
    }
}
