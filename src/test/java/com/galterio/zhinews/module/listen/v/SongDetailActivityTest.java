package com.galterio.zhinews.module.listen.v;

import static com.galterio.zhinews.AppTestSupport.click;
import static com.galterio.zhinews.AppTestSupport.toastText;
import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.db.AppDatabase;
import com.galterio.zhinews.module.player.PlayerFloatWindow;
import com.galterio.zhinews.module.player.services.RadioPlayService;
import com.norvirio.library.player.IPlayerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Listening: the programme list fills RadioPlayService's player, SongDetail controls it, the float
 * window follows the user out of the page, and what was heard lands in the recent listens.
 */
@RunWith(RobolectricTestRunner.class)
public class SongDetailActivityTest {

    private Application app;
    private IPlayerController player;
    private SongDetailActivity activity;

    /**
     * Robolectric binds no service by itself: the pages get the binder of a RadioPlayService it
     * created, as the system would hand it out.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // the float window registers with the first Application only, and each test has a new one
        AppTestSupport.forgetInstance(PlayerFloatWindow.class);
        RadioPlayService service = Robolectric.buildService(RadioPlayService.class).create().get();
        RadioPlayService.RadioPlayBinder binder = (RadioPlayService.RadioPlayBinder) service.onBind(null);
        // Any bindService to RadioPlayService now gets this binder, so the pages and the test
        // share one player.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayService.class), binder);
        player = binder.getPlayer();
        // The activity is built after the binder is registered, so the bind it makes on setup
        // receives this binder.
        activity = Robolectric.buildActivity(SongDetailActivity.class).setup().get();
    }

    @Test
    public void programmeListPlaysAndFloatWindowFollows() {
        // the first catalog's programmes start playing in the service
        runUntil(() -> player.getMediaItemCount() > 0 && player.getPlayWhenReady());
        String title = String.valueOf(player.getCurrentMediaItem().mediaMetadata.title);
        assertEquals("早报：九月一日新闻早知道", title);
        // The page shows the title some time after the player starts.
        runUntil(() -> title.equals(text(R.id.tvSongName)));
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(activity.findViewById(R.id.programListFragmentContainer), texts);
        assertTrue(texts.toString(), texts.contains("早晚报") && texts.contains("听新闻") && texts.contains(title));

        // pause and play again, then seek as the seek bar does
        click(activity.findViewById(R.id.btnPlayPause));
        assertFalse(player.getPlayWhenReady());
        click(activity.findViewById(R.id.btnPlayPause));
        assertTrue(player.getPlayWhenReady());
        // Waits for a known duration so that a seek to 1000 ms falls inside the media.
        runUntil(() -> player.getDuration() > 0);
        SongDetailFragment fragment = songDetailFragment();
        // The seek bar's drag is replayed as a scrub start and stop at 1000 ms.
        fragment.onScrubStart(activity.findViewById(R.id.seekBar), 1000);
        fragment.onScrubStop(activity.findViewById(R.id.seekBar), 1000, false);
        runUntil(() -> player.getCurrentPosition() >= 1000);

        // what is heard is kept in the recent listens
        runUntil(() -> recentListenTitles().contains(title));

        // leaving the page: the float window shows on the next page and closes the listening
        PageJumpUtils.INSTANCE.startIntroducePage(app, null);
        FragmentContainerActivity next = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView floatTitle = next.getWindow().getDecorView().findViewById(R.id.tvTitle);
        assertNotNull(floatTitle);
        assertEquals(title, floatTitle.getText().toString());
        click(next.getWindow().getDecorView().findViewById(R.id.btnClose));
        assertFalse(player.getPlayWhenReady());
        // Closing also removes the float window, so its close button is gone from the window.
        assertNull(next.getWindow().getDecorView().findViewById(R.id.btnClose));
    }

    @Test
    public void speedCountdownAndListEnds() {
        // the first catalog's one programme plays (alone, the repeat-all queue stays on its page)
        runUntil(() -> player.getMediaItemCount() == 1 && player.getPlayWhenReady());
        // speed: 1.5X from the speed dialog
        click(activity.findViewById(R.id.speedContainerView));
        // Rows are picked by position: row 2 of the speed dialog must be 1.5X, and row 1 of the
        // clock dialog must be 15 minutes.
        clickDialogRow(2);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertEquals("1.5X", text(R.id.tvSpeed));

        // count down 15 minutes: the clock shows it, and at zero the player is paused
        click(activity.findViewById(R.id.btnClock));
        clickDialogRow(1);
        idle();
        // Fifteen minutes reads 14:59 once the countdown has begun.
        assertEquals("14:59", text(R.id.tvCountdown));
        // 900 s is 15 × 60, which brings the countdown to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(900));
        idle();
        assertFalse(player.getPlayWhenReady());
        assertEquals("", text(R.id.tvCountdown));

        // the second tab's programmes, the last one tapped in the list, replace the queue; the
        // player is stopped at once (it keeps its queue and index), as the stand-in's short tone
        // would otherwise end and the service's repeat-all queue move on by itself, and a paused
        // player is started again by the page the banner selects
        RecyclerView list = programList("听新闻");
        // Waits for both programmes of that tab to be bound.
        runUntil(() -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        player.stop();
        assertEquals(2, player.getMediaItemCount());
        click(activity.findViewById(R.id.btnNext));
        // At the last item Next does not move; it shows this toast instead.
        assertEquals(activity.getString(R.string.no_more_news), toastText());
        assertEquals(1, player.getCurrentMediaItemIndex());
        click(activity.findViewById(R.id.btnPrevious));
        assertEquals(0, player.getCurrentMediaItemIndex());
        player.stop();
        // The earlier toast had the same text, so without the reset the check below would pass
        // even if no toast were shown.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btnPrevious));
        assertEquals(activity.getString(R.string.no_more_news), toastText());
        assertEquals(0, player.getCurrentMediaItemIndex());
    }

    private SongDetailFragment songDetailFragment() {
        return (SongDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Selects the catalog tab with this name and returns its programme list. */
    private RecyclerView programList(String tabName) {
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Both catalog tabs must exist first; a name with no match selects nothing, and the list
        // already shown is returned.
        runUntil(() -> tabs.getTabCount() == 2);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabName.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Idling lets the selected tab's fragment resume.
        idle();
        Fragment main = songDetailFragment().getChildFragmentManager().findFragmentById(R.id.programListFragmentContainer);
        // The pager keeps other lists as fragments too; only the resumed one with a view is on
        // screen.
        for (Fragment child : main.getChildFragmentManager().getFragments()) {
            if (child.isResumed() && child.getView() != null) {
                return child.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no shown programme list");
    }

    private void clickDialogRow(int position) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Waits until the row is laid out; position counts the laid-out rows from the top.
        runUntil(() -> rows.getChildCount() > position);
        click(rows.getChildAt(position));
        idle();
    }

    private List<String> recentListenTitles() {
        List<String> titles = new ArrayList<>();
        // Reads recent_listen straight through Room's open helper; try-with-resources closes the
        // cursor.
        try (Cursor c = AppDatabase.Companion.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT song_name FROM recent_listen")) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }
}
