/*
 * Tests the library's PlayerView, driven by a PlayerController that setUp attaches to it inside a
 * plain activity and loads with a 10 s clip. Each test acts on the view's own controls, such as
 * buttons, scrub callbacks, the speed popup and the back key, and then reads the result from both
 * the controller and the view. This checks that play state, position, speed and screen state stay
 * in step between the two. tearDown releases the controller after every test.
 */
package com.norvirio.library.player.ui;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static com.norvirio.library.player.PlayerTestSupport.writeMuLawWav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.R;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.controller.PlayerController;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    /**
     * The rule gives each test a new folder for the generated WAV and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private FrameLayout page;
    private PlayerView playerView;
    private PlayerController controller;

    /**
     * A 10 s WAV made here, played through the library's controller and view.
     */
    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        activity.setContentView(page);
        playerView = new PlayerView(activity);
        // The view is added with a fixed height of 400 inside page, and page is the parent it must
        // come back to after full screen.
        page.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        controller = new PlayerController(activity);
        controller.attachPlayerView(playerView);
        MediaItem item = new MediaItem.Builder()
                .setUri(Uri.fromFile(writeMuLawWav(folder.newFile("clip.wav"), 10)))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("测试视频").build())
                .build();
        controller.setMediaItem(item);
        // Tests start only once the clip is ready and its duration reads as 10_000 ms, so the time
        // labels and seek positions below have a known range.
        runUntil(() -> controller.getPlaybackState() == Player.STATE_READY && controller.getDuration() == 10_000);
    }

    @After
    public void tearDown() {
        // Releasing the controller frees its player, so no playback carries over into the next
        // test.
        controller.release();
    }

    @Test
    public void playPauseButtonsTogglePlayer() {
        assertEquals("测试视频", playerView.getPlayerTitleView().getText().toString());
        assertTrue(controller.getPlayWhenReady());

        playerView.getSeekBarPlayPauseButton().performClick();
        runUntil(() -> !controller.getPlayWhenReady());
        // Pausing clears keepScreenOn, and resuming sets it again.
        assertFalse(playerView.getKeepScreenOn());
        // The button's icon is compared by the resource id it was created from, using iconOf.
        assertEquals(R.drawable.exo_icon_play, iconOf(playerView.getSeekBarPlayPauseButton()));

        playerView.getCenterPlayPauseButton().performClick();
        runUntil(() -> controller.getPlayWhenReady());
        assertTrue(playerView.getKeepScreenOn());
        assertEquals(R.drawable.exo_icon_pause, iconOf(playerView.getSeekBarPlayPauseButton()));
    }

    @Test
    public void scrubbingSeeksAndShowsPosition() {
        playerView.getSeekBarPlayPauseButton().performClick();
        runUntil(() -> !controller.getPlayWhenReady());
        AbsSeekBar seekBar = playerView.getSeekBar();
        playerView.onScrubStart(seekBar, 4_000);
        playerView.onScrubMove(seekBar, 6_000);
        // While a scrub is moving, the position label already shows the scrub point, 6_000 ms as
        // 00:06, before any seek is made.
        assertEquals("00:06", playerView.getPlayerPositionTextView().getText().toString());
        playerView.onScrubStop(seekBar, 6_000, false);

        runUntil(() -> controller.getCurrentPosition() >= 6_000);
        assertEquals("00:06", playerView.getPlayerPositionTextView().getText().toString());
        assertEquals("00:10", playerView.getPlayerDurationTextView().getText().toString());
        // A seek made while paused resumes playback.
        runUntil(() -> controller.getPlayWhenReady());

        playerView.onScrubStart(seekBar, 6_000);
        // A stop with canceled set to true drops the move to 1_000, so the position stays at 6_000
        // or later.
        playerView.onScrubStop(seekBar, 1_000, true);
        idle();
        assertTrue(controller.getCurrentPosition() >= 6_000);
    }

    @Test
    public void speedMenuChangesPlaybackSpeed() {
        playerView.getPlaySpeedButton().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Here the popup's content view is the RecyclerView itself, and it is laid out by hand
        // because its rows exist only after layout.
        RecyclerView list = (RecyclerView) menu.getContentView();
        list.measure(0, 0);
        list.layout(0, 0, 300, 2000);
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.exo_text);
            if ("1.5X".contentEquals(text.getText())) {
                item = list.getChildAt(i);
            }
        }
        // If no row reads 1.5X, item is still null and the click throws, which fails the test.
        item.performClick();

        runUntil(() -> controller.getPlaybackParameters().speed == 1.5f);
        assertFalse(menu.isShowing());
        assertEquals("1.5X", playerView.getPlaySpeedButton().getText().toString());
    }

    @Test
    public void fullScreenButtonAndBackKeySwitchScreenState() {
        playerView.getSeekBarFullScreenButton().performClick();
        idle();
        assertEquals(IPlayerView.SCREEN_STATE_FULL, playerView.getScreenState());
        // Full screen moves the view into the window's content frame and asks for landscape; the
        // back key below reverses both, putting it back in page in portrait.
        assertSame(activity.findViewById(android.R.id.content), playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, playerView.getSeekBarFullScreenButton().getVisibility());
        assertEquals(View.VISIBLE, playerView.getPlayerTitleView().getVisibility());

        assertTrue(controller.preDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(IPlayerView.SCREEN_STATE_SMALL, playerView.getScreenState());
        assertSame(page, playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, playerView.getSeekBarFullScreenButton().getVisibility());
        // Only full screen hands keys to the view.
        assertFalse(controller.preDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void coverHolderSettingLeavesTheBulletViewShown() {
        PlayerView coverless = new PlayerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.galterio.zhinews.R.attr.showCoverHolder, "false").build());
        assertEquals(View.VISIBLE, coverless.getFlyBulletView().getVisibility());
    }

    private static int iconOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
