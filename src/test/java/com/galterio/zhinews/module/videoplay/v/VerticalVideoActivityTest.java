/*
 * Checks the vertical video screen end to end under Robolectric. A plain host activity asks
 * PageJumpUtils to open video 10201, and the intent it records is used to build
 * VerticalVideoActivity, whose fragment holds the feed list and a banner around a ViewPager2. Each
 * step relies on the state the step before it left, so the order matters: page two must be playing
 * before its controls are used, and the failed load of page three counts on three videos already
 * being shown.
 */
package com.galterio.zhinews.module.videoplay.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.base.ResponseWrapper;
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean;
import com.galterio.zhinews.module.videoplay.adapter.TiktokVideoAdapter;
import com.galterio.zhinews.module.videoplay.vm.VerticalVideoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * A video opened from a list pages through its vertical feed, each page playing in turn, with
 * speed, collect, comment and share on each page.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoActivityTest {

    @Test
    public void pagesThroughTheFeedPlayingEachVideo() throws Exception {
        AppTestSupport.login("13700000701");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtils.INSTANCE.startNewsWithType(host, "10201", 5, null, null);
        // startNewsWithType only records the intent on the host's shadow, so the next line has to
        // build the activity from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        VerticalVideoActivity activity = Robolectric.buildActivity(VerticalVideoActivity.class, intent).setup().get();
        VerticalVideoFragment fragment = (VerticalVideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);

        // the opened video first, then the videos sharing its labels
        runUntil(() -> fragment.getMList().size() == 3);
        assertEquals("10201", fragment.getMList().get(0).getId());
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so each page's
        // view holder is read from there.
        RecyclerView pages = (RecyclerView) fragment.getBannerView().getViewPager2().getChildAt(0);
        // The null check comes first because a page has no holder until it is laid out, and the &&
        // short-circuit stops getPlayer from being called on null.
        runUntil(() -> holder(pages, 0) != null && holder(pages, 0).getPlayer().getPlayWhenReady());
        TiktokVideoAdapter.ViewHolder first = holder(pages, 0);

        fragment.getBannerView().setCurrentItem(1);
        runUntil(() -> holder(pages, 1) != null && holder(pages, 1).getPlayer().getPlayWhenReady());
        // After the switch to page 1, the player of page 0, which first still refers to, must no
        // longer be set to play.
        assertFalse(first.getPlayer().getPlayWhenReady());
        TiktokVideoAdapter.ViewHolder second = holder(pages, 1);
        assertEquals("湾区观察 第36期", second.getTvTitle().getText().toString());

        // speed choice
        second.getExtBinding().llyPlaySpeed.performClick();
        PopupWindow pop = shadowOf(host.getApplication()).getLatestPopupWindow();
        RecyclerView speeds = pop.getContentView().findViewById(R.id.recyclerView);
        // A RecyclerView has no child rows until it is laid out, and the popup's content is not
        // laid out here, so it is measured and laid out by hand; without this getChildCount is 0
        // and no row is clicked.
        speeds.measure(0, 0);
        speeds.layout(0, 0, 2000, 200);
        for (int i = 0; i < speeds.getChildCount(); i++) {
            if ("1.5X".contentEquals(((TextView) speeds.getChildAt(i).findViewById(R.id.tvName)).getText())) {
                speeds.getChildAt(i).performClick();
            }
        }
        runUntil(() -> second.getPlayer().getPlaybackParameters().speed == 1.5f);
        assertFalse(pop.isShowing());
        assertEquals("1.5X", second.getExtBinding().tvPlaySpeed.getText().toString());

        // collect
        second.getExtBinding().llyCollect.performClick();
        // The holder is looked up again rather than reusing second, so the check still passes if
        // the page was bound again after the change.
        runUntil(() -> "1".contentEquals(holder(pages, 1).getExtBinding().tvCollect.getText()));
        assertEquals("1", fragment.getMList().get(1).getFollowInfo().getFlag());

        // comments of this video
        second.getExtBinding().llyComment.performClick();
        idle();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(VideoNewsCommentDialogFragment.class.getName()));

        // share
        second.getExtBinding().llyShare.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // the next page fails while the videos are shown: a toast, and the videos stay
        AppTestSupport.stop();
        // Earlier toasts are cleared so that only a toast caused by this failure can end the wait.
        ShadowToast.reset();
        try {
            fragment.getBannerView().setCurrentItem(2);
            runUntil(() -> AppTestSupport.toastText() != null);
        } finally {
            AppTestSupport.server();
        }
        // With three videos already on screen, the failure shows as a toast rather than the full
        // error view, and the list keeps its size.
        assertFalse(activity.findViewById(R.id.errorViewContainer).isShown());
        assertEquals(3, fragment.getMList().size());

        // a first page that holds the opened video shows it once, first
        NewsReturnDataBean page = new NewsReturnDataBean();
        // The reply's page copies the current list, so it holds 10201 at index 0 without sharing
        // mList itself.
        page.setNews(new ArrayList<>(fragment.getMList()));
        ResponseWrapper<NewsReturnDataBean> reply = ResponseWrapper.create(1554, "", 1);
        reply.setData(page);
        // setValue called on the main thread reaches the fragment's observer at once, so the list
        // can be checked with no idling; a size of 3 with 10201 still first shows that the opened
        // video was not added twice.
        new ViewModelProvider(fragment).get(VerticalVideoViewModel.class).getVideoListDataLiveData().setValue(reply);
        assertEquals(3, fragment.getMList().size());
        assertEquals("10201", fragment.getMList().get(0).getId());
    }

    /**
     * Returns null for a position whose page has not been laid out yet.
     */
    private static TiktokVideoAdapter.ViewHolder holder(RecyclerView pages, int position) {
        return (TiktokVideoAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(position);
    }
}
