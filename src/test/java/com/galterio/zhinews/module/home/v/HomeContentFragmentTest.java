/*
 * Tests a home channel's list hosted in FragmentContainerActivity. open() builds the activity from
 * an intent whose key_clazz names the fragment and whose key_system_menu_id picks the channel, and
 * setUp brings up the server before each test. The tests wait for the adapter with runUntil and
 * then walk the list holder by holder. They also follow a click to the intent it starts, drive
 * SmartRefreshLayout's load more and refresh, and look for the empty and error hints.
 * itemTypesMapToTheirPages checks PageJumpUtils on its own and needs no list reply.
 */
package com.galterio.zhinews.module.home.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.graphicnews.v.GraphicNewsFragment;
import com.galterio.zhinews.module.home.adapter.NewsAdapter;
import com.galterio.zhinews.module.home.bean.NewsBean;
import com.galterio.zhinews.module.live.v.LiveNormalFragment;
import com.galterio.zhinews.module.live.v.LiveVerticalActivity;
import com.galterio.zhinews.module.picturenews.v.PictureNewsFragment;
import com.galterio.zhinews.module.special.v.SpecialDetailsFragment;
import com.galterio.zhinews.module.videoplay.v.VerticalVideoActivity;
import com.galterio.zhinews.module.web.v.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A home channel's list from the stand-in: every item kind the adapter knows, opening an item by
 * its type, load more and refresh, an empty channel and an error reply.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeContentFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The channel tests load their lists from this server, so it runs before any activity is
        // built.
        AppTestSupport.server();
    }

    @Test
    public void homeChannelShowsEveryItemKindAndOpensItemsByType() {
        Activity host = open("101", true);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // the look-back row joins the first page once its request answers
        runUntil(() -> adapter.getItemCount() > 0 && adapter.getItem(6).getType() == 1000);

        Set<String> holders = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is scrolled into view and the looper idled so the RecyclerView binds
            // it. Without this, findViewHolderForAdapterPosition returns null for rows that are
            // not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            holders.add(holder.getClass().getSimpleName());
            NewsBean item = adapter.getItem(i);
            TextView title = holder.itemView.findViewById(R.id.tvTitle);
            // Types from 1000 up, such as the look-back row at position 6, are left out of the
            // title check.
            if (title != null && item.getType() < 1000) {
                assertEquals(item.getTitle(), title.getText().toString());
            }
        }
        // Set equality demands exactly these twelve holder kinds, no more and no fewer.
        assertEquals(Set.of("LiveNewsViewHolder", "GraphicNewViewHolder", "BigGraphicNewViewHolder",
                "VideoNewsViewHolder", "VideoNewsSmallViewHolder", "DoubleVideoNewsViewHolder", "AudioNewsViewHolder",
                "MorningNewsViewHolder", "SpecialNewsViewHolder", "AdViewHolder", "HomeMenuViewHolder",
                "MainLookBackNewsViewHolder"), holders);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is a live item. Its click must carry LiveNormalFragment in key_clazz together
        // with the item's own id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveNormalFragment.class.getName(), live.getStringExtra("key_clazz"));
        assertEquals(adapter.getItem(0).getId(), live.getStringExtra("key_news_id"));
    }

    @Test
    public void specificChannelShowsItsSubChannelLists() {
        Activity host = open(HomeContentSpecificFragment.class, "19921", false);
        runUntil(() -> texts(host).containsAll(List.of("评论", "深度", "评论：以开放促改革促发展")));
    }

    @Test
    public void itemTypesMapToTheirPages() {
        Activity host = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
        // Each row holds the raw type, the second argument to getType, the last argument to
        // startNewsWithType, and the page expected. For example, {51, 8, null} resolves to the
        // same page as type 8, SpecialDetailsFragment, and {15, 0, "1"} passes "1" and gets
        // LiveVerticalActivity.
        Object[][] cases = {
                {1, 0, null, GraphicNewsFragment.class}, {2, 0, null, PictureNewsFragment.class},
                {3, 0, null, LiveNormalFragment.class}, {15, 0, "1", LiveVerticalActivity.class},
                {4, 0, null, WebActivity.class}, {5, 0, null, VerticalVideoActivity.class},
                {12, 0, null, VerticalVideoActivity.class}, {13, 0, null, VerticalVideoActivity.class},
                {8, 0, null, SpecialDetailsFragment.class}, {51, 8, null, SpecialDetailsFragment.class},
                {50, 2, null, PictureNewsFragment.class}, {52, 1, null, GraphicNewsFragment.class},
                {11, 0, null, GraphicNewsFragment.class}};
        for (Object[] c : cases) {
            int type = PageJumpUtils.INSTANCE.getType((Integer) c[0], (Integer) c[1]);
            PageJumpUtils.INSTANCE.startNewsWithType(host, "10001", type, "http://127.0.0.1/h5", (String) c[2]);
            Intent intent = shadowOf(host).getNextStartedActivity();
            // Fragment pages travel inside FragmentContainerActivity under key_clazz. Activity
            // pages are read from the intent's component.
            String page = intent.hasExtra("key_clazz") ? intent.getStringExtra("key_clazz") : intent.getComponent().getClassName();
            assertEquals("type " + c[0], ((Class<?>) c[3]).getName(), page);
            assertEquals("10001", intent.getStringExtra("key_news_id"));
        }
    }

    @Test
    public void loadMoreEndsTheListAndRefreshReloadsPageOne() {
        Activity host = open("102", false);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        runUntil(() -> adapter.getItemCount() > 0);
        // count and first are kept so they can be compared after load more and after refresh.
        int count = adapter.getItemCount();
        NewsBean first = adapter.getItem(0);
        SmartRefreshLayout refresh = host.findViewById(R.id.swipeRefreshLayout);

        refresh.autoLoadMore();
        // Channel 102 has one page: load more only shows the no_more_data toast and adds no items.
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.no_more_data), AppTestSupport.toastText());
        assertEquals(count, adapter.getItemCount());

        refresh.autoRefresh();
        // Waits on object identity, not id, because page one comes back with the same ids but in
        // new objects.
        runUntil(() -> adapter.getItem(0) != first);
        assertEquals(count, adapter.getItemCount());
        assertEquals(first.getId(), adapter.getItem(0).getId());
        assertNotSame(first, adapter.getItem(0));
    }

    @Test
    public void emptyChannelAndErrorReplyShowTheirViews() {
        Activity empty = open("11677", false);
        // Channel 11677 is expected to show the no-data hint. Channel 404404 is expected to show
        // the data-error hint and a toast.
        runUntil(() -> texts(empty).contains(empty.getString(R.string.load_hint_no_data)));

        Activity failed = open("404404", false);
        runUntil(() -> texts(failed).contains(failed.getString(R.string.load_hint_data_error)));
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    private static Activity open(String menuId, boolean home) {
        return open(HomeContentFragment.class, menuId, home);
    }

    /**
     * home fills KEY_SYSTEM_MENU_HOME; only channel 101 is opened with true.
     */
    private static Activity open(Class<?> page, String menuId, boolean home) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("key_clazz", page.getName())
                .putExtra("key_system_menu_id", menuId)
                .putExtra("KEY_SYSTEM_MENU_HOME", home);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Reads from the whole window's decor view, not only the fragment's own view.
        AppTestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
