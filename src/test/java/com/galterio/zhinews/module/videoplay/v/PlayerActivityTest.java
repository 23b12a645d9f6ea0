package com.galterio.zhinews.module.videoplay.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.controller.VideoPlayerController;
import com.galterio.zhinews.module.videoplay.bean.PlayerBean;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A video opened through PageJumpUtils.startPlayerPage plays in PlayerActivity/PlayerFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private ActivityController<PlayerActivity> open(String videoUrl) {
        // The plain activity only serves to capture the intent that startPlayerPage sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtils.INSTANCE.startPlayerPage(host, new PlayerBean("深中通道", videoUrl, null, null), null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the page through create, start and resume.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static VideoPlayerController player(Activity activity) {
        PlayerFragment fragment = (PlayerFragment) ((PlayerActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // mPlayer is private and read by reflection, so renaming the field breaks this test.
        return ReflectionHelpers.getField(fragment, "mPlayer");
    }

    @Test
    public void playsTheVideoAndPausesWhileLeft() throws Exception {
        ActivityController<PlayerActivity> page = open(AppTestSupport.server().url() + "/files/media/clip.mp4");
        VideoPlayerController player = player(page.get());
        // The check waits for the position to pass 300 ms, so playback has actually advanced and
        // not merely become ready.
        runUntil(() -> player.getPlaybackState() == Player.STATE_READY && player.getCurrentPosition() > 300);

        page.pause();
        assertFalse(player.getPlayWhenReady());
        page.resume();
        assertTrue(player.getPlayWhenReady());

        // The full teardown must release the player.
        page.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void badUrlShowsErrorView() throws Exception {
        ActivityController<PlayerActivity> page = open(AppTestSupport.server().url() + "/files/media/missing.mp4");
        View errorView = page.get().findViewById(R.id.flyErrorView);
        // A missing file surfaces asynchronously as the error view, and the view must carry a
        // non-empty message.
        runUntil(() -> errorView.getVisibility() == View.VISIBLE);
        TextView message = errorView.findViewById(R.id.tvErrorMsg);
        assertTrue(message.getText().length() > 0);
    }
}
