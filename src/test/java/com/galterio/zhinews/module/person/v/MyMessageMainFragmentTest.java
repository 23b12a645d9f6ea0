/*
 * Logs in as a user with unread messages and opens the message page, whose badges show unread
 * comment and praise counts. It then opens the comment list and reads one message, which opens its
 * live article. It opens the praise list, which marks those messages read, and finally presses
 * read-all. The main page's counts change only when it is resumed, so each check pauses and
 * resumes the page's controller in a polling loop until the expected count shows.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.comment.OperateManager;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.live.v.LiveNormalFragment;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The message page shows the unread counts per kind, opens each kind's list, a comment
 * message read (and its article opened) or a praise list seen lowers the counts, and read-all
 * clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageMainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readingMessagesLowersAndReadAllClearsTheCounts() throws Exception {
        AppTestSupport.server();
        // OperateManager starts the article from the Application it was first made with; a test
        // JVM's earlier Application would swallow the start.
        AppTestSupport.forgetInstance(OperateManager.class);
        // This user's messages are set up on the server so that the badges start at 3 unread
        // comments and 2 unread praises.
        PersonTestSupport.login("13600001901");
        PageJumpUtils.INSTANCE.startMyMessagePage(app, null);
        ActivityController<FragmentContainerActivity> main = PersonTestSupport.openStarted(MyMessageMainFragment.class);
        View page = main.get().findViewById(R.id.fragmentContainer);
        TextView comments = page.findViewById(R.id.tvCommentUnRead);
        TextView praises = page.findViewById(R.id.tvPraiseUnRead);
        // The badges are loaded asynchronously; both texts must reach their starting values before
        // anything is clicked.
        PlayerTestSupport.runUntil(() -> "3".equals(comments.getText().toString()) && "2".equals(praises.getText().toString()));

        // Opening the comment kind starts a child page, which openStarted builds on the next line.
        page.findViewById(R.id.itemComment).performClick();
        RecyclerView list = PersonTestSupport.openStarted(MyMessageChildFragment.class).get().findViewById(R.id.recyclerView);
        // Three rows, one for each unread comment counted by the badge.
        PlayerTestSupport.runUntil(() -> list.getChildCount() == 3);
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.contains("大湾区科技博览会直播进行中。"));
        // The click goes to the content area inside the first row, which is what opens the
        // message's article.
        list.getChildAt(0).findViewById(R.id.contentView).performClick();
        // The message's article (a live, 10301) opens once its detail is fetched.
        PlayerTestSupport.runUntil(() -> {
            // peek leaves the intent queued. The later getNextStartedActivity call removes it, so
            // the praise page's intent is the next one openStarted reads.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LiveNormalFragment.class.getName().equals(next.getStringExtra("key_clazz"));
        });
        // The row's unread mark hides at once, before the main page's count changes.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.unReadView).getVisibility());
        // Resuming makes the main page fetch counts again; the loop repeats until the read message
        // lowers the comment count from 3 to 2.
        PlayerTestSupport.runUntil(() -> {
            main.pause().resume();
            PlayerTestSupport.idle();
            return "2".equals(comments.getText().toString());
        });
        shadowOf(app).getNextStartedActivity();

        // Seeing the praise list marks its messages read.
        AppTestSupport.click(page.findViewById(R.id.itemPraise));
        RecyclerView praiseList = PersonTestSupport.openStarted(MyMessageChildFragment.class).get().findViewById(R.id.recyclerView);
        // Two rows, matching the praise badge's starting count of 2.
        PlayerTestSupport.runUntil(() -> praiseList.getChildCount() == 2);
        // Once the list has been seen, resumes are repeated until the praise badge hides, its
        // count having reached zero.
        PlayerTestSupport.runUntil(() -> {
            main.pause().resume();
            PlayerTestSupport.idle();
            return praises.getVisibility() == View.GONE;
        });
        // Two comments are still unread, so their badge stays shown.
        assertEquals(View.VISIBLE, comments.getVisibility());

        AppTestSupport.click(page.findViewById(R.id.btnReadAll));
        // Read-all must both hide the comment badge and set its text to 0.
        PlayerTestSupport.runUntil(() -> comments.getVisibility() == View.GONE && "0".equals(comments.getText().toString()));
    }
}
