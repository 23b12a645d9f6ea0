/*
 * Drives a live room along the app's own route. open asks PageJumpUtils.startLiveDetails to start
 * a page from a plain host activity, reads back the intent it fired and builds whatever
 * FragmentActivity that intent names. The tests then find LiveNormalFragment in the fragment
 * container and reach its player by reflection. They switch tabs with tab, which turns the pager
 * and looks the page up by the pager's "f" plus position tag. Live id 10301 gets the live text
 * feed and live comment fragment; replay id 10303 gets the paged feed and the plain comment
 * fragment.
 */
package com.galterio.zhinews.module.live.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.comment.v.IncludeCommentFragment;
import com.galterio.zhinews.module.comment.v.IncludeLiveCommentFragment;
import com.galterio.zhinews.module.player.controller.VideoPlayerController;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room (and its replay) opened through PageJumpUtils.startLiveDetails, with summary,
 * live comments and the text feed in its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNormalFragmentTest {

    static FragmentActivity open(String id, String verticalScreen) throws Exception {
        AppTestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtils.INSTANCE.startLiveDetails(host, id, verticalScreen, null);
        // Under Robolectric, startLiveDetails only records the launch, so getNextStartedActivity
        // takes that intent back and the test builds the real activity from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The class comes from the intent rather than being fixed, since the vertical-screen
        // argument picks the activity: LiveVerticalActivityTest expects LiveVerticalActivity for
        // "1". asSubclass throws at once if the class is not a FragmentActivity.
        Class<? extends FragmentActivity> clazz =
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /**
     * Joins every text that AppTestSupport.collectTexts finds under root, one per line, so
     * assertions can use contains on a whole page.
     */
    static String shown(View root) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(root, texts);
        return String.join("\n", texts);
    }

    private static LiveNormalFragment liveRoom(FragmentActivity activity) {
        return (LiveNormalFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static Fragment tab(LiveNormalFragment room, int position) {
        ViewPager2 pager = room.requireView().findViewById(R.id.viewPager);
        // With smoothScroll false the page switches at once. idle then lets ViewPager2 create the
        // page's fragment, which its fragment adapter tags "f" plus the item id (the position
        // under default ids).
        pager.setCurrentItem(position, false);
        idle();
        return room.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void liveRoomPlaysWithFeedAndComments() throws Exception {
        AppTestSupport.login("13700000801");
        LiveNormalFragment room = liveRoom(open("10301", null));
        // mPlayer is private, so it is read by reflection. runUntil then waits until the room has
        // handed it a media item, because the stream is set up asynchronously.
        VideoPlayerController player = ReflectionHelpers.getField(room, "mPlayer");
        runUntil(() -> player.getCurrentMediaItem() != null);
        assertTrue(player.isLive());
        TabLayout tabs = room.requireView().findViewById(R.id.tabLayout);
        assertEquals("简介", tabs.getTabAt(0).getText());

        // the text feed, pinned entry first
        Fragment feed = tab(room, 2);
        assertTrue(feed instanceof LiveNormalGraphicsLiveFragment);
        runUntil(() -> shown(feed.requireView()).contains("【置顶】本场直播由直新闻独家呈现。"));

        // a comment sent in the room shows up in the live comment list
        Fragment comments = tab(room, 1);
        // The comments tab hosts its list as its first child fragment: IncludeLiveCommentFragment
        // for a live room, against IncludeCommentFragment for a replay.
        assertTrue(comments.getChildFragmentManager().getFragments().get(0) instanceof IncludeLiveCommentFragment);
        comments.requireView().findViewById(R.id.tvLetMeSay).performClick();
        idle();
        // tvLetMeSay opens the input as a dialog, so the latest dialog is the comment box.
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.etComment)).setText("开幕式直播间的评论");
        pop.findViewById(R.id.ivSend).performClick();
        runUntil(() -> shown(comments.requireView()).contains("开幕式直播间的评论"));
        assertFalse(pop.isShowing());

        // a praise from the comment bar counts and plays the like animation from the app's assets
        AppTestSupport.click(comments.requireView().findViewById(R.id.rlLove));
        // The praise toast and the Lottie composition both arrive asynchronously, so each is
        // awaited before the visibility check.
        runUntil(() -> "点赞成功".equals(AppTestSupport.toastText()));
        LottieAnimationView like = comments.requireView().findViewById(R.id.lottieLike);
        runUntil(() -> like.getComposition() != null);
        assertEquals(View.VISIBLE, like.getVisibility());
    }

    @Test
    public void replayPlaysOnDemandWithPagedFeed() throws Exception {
        LiveNormalFragment room = liveRoom(open("10303", null));
        VideoPlayerController player = ReflectionHelpers.getField(room, "mPlayer");
        runUntil(() -> player.getCurrentMediaItem() != null);
        // A replay plays on demand, so isLive is false, where the live room asserts true.
        assertFalse(player.isLive());

        Fragment feed = tab(room, 2);
        assertTrue(feed instanceof LiveNormalGraphicsFragment);
        runUntil(() -> shown(feed.requireView()).contains("圆桌对话开始。"));
        assertTrue(tab(room, 1).getChildFragmentManager().getFragments().get(0) instanceof IncludeCommentFragment);
    }
}
