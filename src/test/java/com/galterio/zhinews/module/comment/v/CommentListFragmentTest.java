/*
 * Checks the comment features through the app's own pages and popups: writing, paging, replying,
 * praise and the logged-out case. Pages are started through PageJumpUtils and built as
 * FragmentContainerActivity from the captured intent. Rows are found by any text inside them.
 * Seeded comments carry a System.nanoTime tag, so their texts are unique even when other runs have
 * left comments on the same article. send() always works on the latest dialog, so a popup must be
 * opened before it is called.
 */
package com.galterio.zhinews.module.comment.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.comment.vm.CommentRepository;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean;
import com.galterio.zhinews.module.user.UserManager;
import com.norvirio.library.player.PlayerTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments: writing, listing page by page, replying and praising through the app's pages and
 * popups, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {

    private Activity open(Intent intent) throws Exception {
        // Makes sure the test server is set up before the activity loads its data.
        AppTestSupport.server();
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private Activity openList(String relaid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list page is started for the given article id. The test then waits until at least
        // one row is attached.
        PageJumpUtils.INSTANCE.startCommentList(app, relaid, 1, null);
        Activity activity = open(shadowOf(app).getNextStartedActivity());
        PlayerTestSupport.runUntil(() -> list(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The shown comment row whose texts include the given one. */
    private static View row(Activity activity, String text) {
        // Only attached rows are searched, so a comment scrolled out of view gives null.
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            AppTestSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types into the shown comment popup and taps send, past the single-click interval. */
    private static Dialog send(String text) {
        // Uses the most recently shown dialog, so the comment or reply popup must already be open.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.etComment)).setText(text);
        AppTestSupport.click(popup.findViewById(R.id.ivSend));
        return popup;
    }

    @Test
    public void writtenCommentPagesInListAndTakesReply() throws Exception {
        AppTestSupport.login("13900000411");
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime tag keeps these texts different from any left by earlier runs.
        String tag = " #" + System.nanoTime();
        CommentRepository repository = new CommentRepository(app);
        // The ten seeded comments plus the new one make at least eleven for this article. That is
        // more than the ten items the first page is checked to hold, so load-more must bring more.
        for (int i = 1; i <= 10; i++) {
            repository.addComment(new SendCommentReplayBean("旧评论" + i + tag, "1", "10008"));
        }

        PageJumpUtils.INSTANCE.startGraphicNews(app, "10008", null);
        Activity article = open(shadowOf(app).getNextStartedActivity());
        // The "let me say" entry is tapped only once the article's web container is visible.
        PlayerTestSupport.runUntil(() -> article.findViewById(R.id.webContainer).getVisibility() == View.VISIBLE);
        article.findViewById(R.id.tvLetMeSay).performClick();
        Dialog popup = send("新评论" + tag);
        // The popup closes once the comment has been sent successfully.
        PlayerTestSupport.runUntil(() -> !popup.isShowing());
        assertEquals("评论成功", AppTestSupport.toastText());

        Activity activity = openList("10008");
        assertTrue(row(activity, "新评论" + tag) != null);
        assertEquals(10, list(activity).getAdapter().getItemCount());
        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        PlayerTestSupport.runUntil(() -> list(activity).getAdapter().getItemCount() > 10);
        // Scrolls back to the top so the new comment's row is attached again before it is
        // long-pressed.
        list(activity).scrollToPosition(0);
        PlayerTestSupport.idle();

        // A long press on the comment text opens a menu; its reply item opens a reply popup whose
        // hint starts with "回复 ".
        row(activity, "新评论" + tag).findViewById(R.id.tvComment).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReply).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvReplay)).getHint().toString()
                .startsWith("回复 "));
        Dialog reply = send("回复内容" + tag);
        PlayerTestSupport.runUntil(() -> !reply.isShowing());
        assertEquals("回复成功", AppTestSupport.toastText());
        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        PlayerTestSupport.runUntil(() -> {
            View row = row(activity, "新评论" + tag);
            // The row can be missing while the refresh is in progress, so a null row counts as not
            // ready yet.
            TextView child = row == null ? null : row.findViewById(R.id.tvReplayContent);
            return child != null && child.getText().toString().contains("回复内容" + tag);
        });
    }

    @Test
    public void praiseTogglesCountAndBack() throws Exception {
        AppTestSupport.login("13900000412");
        String text = "点赞的评论 #" + System.nanoTime();
        new CommentRepository(RuntimeEnvironment.getApplication()).addComment(new SendCommentReplayBean(text, "1", "10005"));
        Activity activity = openList("10005");
        // The starting praise count is read from the row before any tap.
        int count = Integer.parseInt(((TextView) row(activity, text).findViewById(R.id.tvPraiseNumber)).getText().toString());
        // The first tap must raise the count by one, and the second must bring it back. For
        // example, 4 becomes 5, then 4 again.
        for (int expected : new int[] {count + 1, count}) {
            // Each tap goes through AppTestSupport.click because the second tap follows the first
            // on the same button.
            AppTestSupport.click(row(activity, text).findViewById(R.id.ivPraise));
            PlayerTestSupport.runUntil(() -> String.valueOf(expected).contentEquals(
                    ((TextView) row(activity, text).findViewById(R.id.tvPraiseNumber)).getText()));
        }
        // The last toast comes from the second tap, which took the praise back.
        assertEquals(activity.getString(R.string.unpraise_success), AppTestSupport.toastText());
    }

    @Test
    public void sendingLoggedOutOpensLoginAndEmptyTextIsRefused() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        Activity activity = openList("10001");
        // Tapping reply on the first row opens the reply popup.
        list(activity).getChildAt(0).findViewById(R.id.tvReplay).performClick();
        Dialog popup = send("未登录的回复");
        // Sending while logged out starts the login page for a result with request code 153
        // instead of sending.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(153, login.requestCode);
        // The popup stays open, so the typed reply is not lost.
        assertTrue(popup.isShowing());

        AppTestSupport.login("13900000413");
        // Once logged in, an empty text is refused with a toast, and the popup stays open.
        send("");
        assertEquals(activity.getString(R.string.comment_input_is_not_null), AppTestSupport.toastText());
        assertTrue(popup.isShowing());
    }
}
