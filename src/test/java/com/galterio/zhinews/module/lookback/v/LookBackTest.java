package com.galterio.zhinews.module.lookback.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.home.bean.NewsBean;
import com.galterio.zhinews.module.home.v.MainActivity;
import com.galterio.zhinews.module.lookback.adapter.LookBackChildAdapter;
import com.galterio.zhinews.module.lookback.vm.CommonViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The look-back tab's catalogs, a catalog's page with its episodes playing, its summary and
 * more-list dialogs, switching episodes and paging the episode list.
 */
@RunWith(RobolectricTestRunner.class)
public class LookBackTest {

    /** The pages opened, closed after each test: their lists and player hear the event bus, which outlives it. */
    private static final List<ActivityController<FragmentContainerActivity>> pages = new ArrayList<>();

    /** As on a device, the connectivity broadcast is sticky: a new player hears it and prepares before it has media. */
    @Before
    public void networkUp() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void closePages() {
        // Pages go down in lifecycle order, so their lists and player stop hearing the bus before
        // the next test.
        pages.forEach(page -> page.pause().stop().destroy());
        // The list is static, so it is cleared to keep the next test from destroying these pages
        // again.
        pages.clear();
    }

    public static String shown(View root) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(root, texts);
        return String.join("\n", texts);
    }

    /** Clicks the innermost list row that shows the text. */
    public static boolean clickRow(View root, String text) {
        // Invisible subtrees are skipped, so rows in a hidden list, such as a GONE clips list, are
        // never clicked.
        if (!(root instanceof ViewGroup) || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Children are searched first, so the innermost RecyclerView row holding the text wins
            // over any outer row that contains it.
            if (clickRow(child, text)) {
                return true;
            }
            // Only direct children of a RecyclerView count as rows.
            if (root instanceof RecyclerView && shown(child).contains(text)) {
                // This returns performClick's result, which is false when the row has no click
                // listener.
                return child.performClick();
            }
        }
        return false;
    }

    /**
     * Waits with the clock moving a millisecond at a time, so the episode (two seconds) plays on
     * only while the page loads: the player runs on the main looper's clock.
     */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall time. Each pass sleeps at least 2 ms and moves the looper 1 ms,
        // so ten seconds allow at most about 5000 passes, about 5 s of player time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(2);
        }
    }

    /**
     * Opens the catalog's page. The stand-in answers only once the page has laid out its tabs, as
     * over a network: the page hands the catalog to its tab lists by an event they must be there
     * to hear.
     */
    static LookBackDetailsFragment openCatalog(Intent intent) throws Exception {
        ActivityController<FragmentContainerActivity> page;
        // The server's request handling waits on this lock, so no answer arrives until the ten
        // idles below have laid out the tabs.
        synchronized (ReflectionHelpers.getField(AppTestSupport.server(), "db")) {
            page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
            pages.add(page);
            for (int i = 0; i < 10; i++) {
                idle();
            }
        }
        return (LookBackDetailsFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static LookBackDetailsFragment openCatalog(String id) throws Exception {
        return openCatalog(new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("key_clazz", LookBackDetailsFragment.class.getName()).putExtra("key_news_id", id));
    }

    static String playing(LookBackDetailsFragment details) {
        // This is null until the page has chosen an episode.
        NewsBean playing = ReflectionHelpers.getField(details, "mPlayNew");
        return playing == null ? null : playing.getId();
    }

    /** The episodes (R.id.fram) or clips (R.id.frameClips) list of the catalog's page. */
    static Fragment list(LookBackDetailsFragment details, int frame) {
        // "f0" is the tag FragmentStateAdapter gives the first page.
        Fragment child = details.getChildFragmentManager().findFragmentByTag("f0");
        return child.getChildFragmentManager().findFragmentById(frame);
    }

    static List<NewsBean> items(Fragment list) {
        RecyclerView view = list.requireView().findViewById(R.id.recyclerView);
        // The list reads as empty until its adapter is set, so size checks can be polled before it
        // binds.
        return view.getAdapter() == null ? List.of() : ((LookBackChildAdapter) view.getAdapter()).getNewsList();
    }

    static String playingIn(List<NewsBean> items) {
        // This returns the first marked item, or null when nothing in the list is marked.
        return items.stream().filter(NewsBean::getPlaying).map(NewsBean::getId).findFirst().orElse(null);
    }

    static DialogFragment openMoreList(Fragment list) throws InterruptedException {
        list.requireView().findViewById(R.id.tvMore).performClick();
        // The dialog is added to the list's own child manager under its class name.
        settle(() -> list.getChildFragmentManager().findFragmentByTag(MoreListDialogFragment.class.getName()) != null);
        return (DialogFragment) list.getChildFragmentManager().findFragmentByTag(MoreListDialogFragment.class.getName());
    }

    @Test
    public void lookBackTabOpensACatalogAndPlaysItsEpisodes() throws Exception {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabLookBack).performClick();
        // The catalogs load asynchronously, so the test waits for one to show before clicking.
        runUntil(() -> shown(main.getWindow().getDecorView()).contains("财经连线"));
        assertTrue(clickRow(main.getWindow().getDecorView(), "直新闻晚报"));
        LookBackDetailsFragment details = openCatalog(shadowOf(main).getNextStartedActivity());

        // the newest episode plays first; its clips (related articles) are listed under it
        View clips = list(details, R.id.frameClips).requireView();
        // The page is built from the intent the row click started.
        settle(() -> shown(clips).contains("晚报片段：今日要闻速览"));
        assertEquals("10401", playing(details));
        View page = details.requireView();
        assertEquals("直新闻晚报", ((TextView) page.findViewById(R.id.columnName)).getText().toString());

        // summary dialog
        page.findViewById(R.id.columnDes).performClick();
        // The summary dialog is added to the "f0" page's child manager, not to a list's.
        Fragment child = details.getChildFragmentManager().findFragmentByTag("f0");
        settle(() -> child.getChildFragmentManager().findFragmentByTag(SummaryDialogFragment.class.getName()) != null);
        DialogFragment summary = (DialogFragment) child.getChildFragmentManager()
                .findFragmentByTag(SummaryDialogFragment.class.getName());
        assertEquals("每晚八点，回顾当天大湾区要闻。",
                ((TextView) summary.getDialog().findViewById(R.id.tvSummary)).getText().toString());
        summary.dismiss();

        // when an episode ends the next one in the list plays
        runUntil(() -> "10403".equals(playing(details)));
        // The wait above uses runUntil, which moves the clock on, so the two-second episode ends.
        // 10402 is a clip, so the next episode is 10403.
        assertEquals("10403", playingIn(items(list(details, R.id.fram))));
    }

    @Test
    public void choosingAnEpisodeOrAClipPlaysItAndMovesTheMark() throws Exception {
        AppTestSupport.server();
        LookBackDetailsFragment details = openCatalog("5690");
        Fragment episodes = list(details, R.id.fram);
        Fragment clips = list(details, R.id.frameClips);
        // Two clips showing means the catalog and its newest episode have loaded.
        settle(() -> items(clips).size() == 2);

        // an episode chosen in the more-list: it plays, the page's list marks it, and as it has no
        // clips the clips list goes
        DialogFragment more = openMoreList(episodes);
        View moreList = more.getDialog().findViewById(R.id.recyclerView);
        settle(() -> shown(moreList).contains("晚报片段：天气与交通"));
        assertTrue(clickRow(moreList, "晚报片段：天气与交通"));
        assertEquals("10403", playing(details));
        // 10403 has no clips, so the clips list is hidden.
        settle(() -> clips.requireView().getVisibility() == View.GONE);
        assertEquals("10403", playingIn(items(episodes)));
        more.dismiss();

        // back on the first episode, a clip chosen: it plays and the episode list lets go of its mark
        assertTrue(clickRow(episodes.requireView(), "直新闻晚报 第120期"));
        // After the first episode is chosen again, its two clips return.
        settle(() -> clips.requireView().getVisibility() == View.VISIBLE && items(clips).size() == 2);
        assertTrue(clickRow(clips.requireView(), "晚报片段：今日要闻速览"));
        assertEquals("10402", playing(details));
        assertEquals("10402", playingIn(items(clips)));
        // Playing a clip clears the mark in the episode list.
        assertNull(playingIn(items(episodes)));
    }

    @Test
    public void theMoreListLoadsTheNextPageUntilTheLast() throws Exception {
        // Articles are added under the same lock the server holds while answering.
        Object db = ReflectionHelpers.getField(AppTestSupport.server(), "db");
        Map<String, JsonObject> articles = ReflectionHelpers.getField(db, "articles");
        synchronized (db) {
            // 31 episodes are added, with publish minutes 19:01 to 19:31. putIfAbsent keeps an
            // earlier test on the same server from adding them twice.
            for (int i = 1; i <= 31; i++) {
                articles.putIfAbsent("56920" + i, JsonParser.parseString(String.format("{\"id\": \"56920%d\", "
                        + "\"type\": 5, \"catalogId\": \"5692\", \"title\": \"财经连线 往期 %d\", "
                        + "\"publishDate\": \"2024-07-01 19:%02d:00\"}", i, i, i)).getAsJsonObject());
            }
        }
        LookBackDetailsFragment details = openCatalog("5692");
        Fragment episodes = list(details, R.id.fram);
        // The first page holds 30 of the catalog's 32 episodes.
        settle(() -> items(episodes).size() == 30);

        // the more-list loads the last page, which the page's list takes too; then there is no more
        DialogFragment more = openMoreList(episodes);
        RecyclerView moreList = more.getDialog().findViewById(R.id.recyclerView);
        assertEquals(30, moreList.getAdapter().getItemCount());
        ((SmartRefreshLayout) more.getDialog().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // One load-more brings the last page of 2, giving 30 + 2 = 32. The page's list takes them
        // too.
        settle(() -> moreList.getAdapter().getItemCount() == 32);
        assertEquals(32, items(episodes).size());
        // After the short last page, the view model reports no more data.
        assertFalse(ReflectionHelpers.<CommonViewModel>getField(more, "mCommonViewModel").getHaveMoreData(4));
    }
}
