/*
 * Drives the history page end to end under Robolectric. Articles are opened through PageJumpUtils
 * so that the app writes news_history rows. Those rows are read straight from Room and checked for
 * order and duplicates, then the same records are checked on screen, one is opened, and all are
 * cleared. read() and rows() share the single-thread IO executor, so every Room query in the test
 * runs off the main thread, one after another.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.db.AppDatabase;
import com.galterio.zhinews.module.db.entity.NewsHistoryBean;
import com.galterio.zhinews.module.graphicnews.v.GraphicNewsFragment;
import com.galterio.zhinews.module.picturenews.v.PictureNewsFragment;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Articles read are recorded in news_history; the history page lists them newest first,
 * opens them and clears them all.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Static, so it is one background thread shared by every test instance of this class; it is
     * the only place rows() runs its query.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readArticlesAreListedOpenedAndCleared() throws Exception {
        // Called before any page is opened, so the article and history pages below have the server
        // to load from.
        AppTestSupport.server();
        read("10002", 1, GraphicNewsFragment.class);
        read("10101", 2, PictureNewsFragment.class);
        // Reading an article again moves it to the top instead of adding a second row.
        read("10002", 1, GraphicNewsFragment.class);
        // After the third read, newest first means 10002 (read last) is at index 0 and 10101 at
        // index 1.
        List<NewsHistoryBean> rows = rows();
        assertEquals("10002", rows.get(0).getNewsId());
        assertEquals("10101", rows.get(1).getNewsId());
        // Exactly one row for 10002 shows that the repeat read replaced its row rather than adding
        // one.
        assertEquals(1, rows.stream().filter(r -> "10002".equals(r.getNewsId())).count());

        // The started intent stays queued until openStarted on the next line takes it and builds
        // the page.
        PageJumpUtils.INSTANCE.startHistoryPage(app, null);
        FragmentContainerActivity activity = PersonTestSupport.openStarted(HistoryFragment.class).get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter fills asynchronously, so this waits for at least the two rows to be bound
        // before their texts are read.
        PlayerTestSupport.runUntil(() -> list.getChildCount() >= 2);
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(list, texts);
        // Positions in the flattened text list follow screen order, so the first title must come
        // before the second, matching the newest-first order checked in the database.
        int first = texts.indexOf("深圳前海推出新一轮开放措施");
        int second = texts.indexOf("图集：海上日出映照维多利亚港");
        assertTrue(texts.toString(), first >= 0 && second > first);

        // Child 1 is the second row, 10101, which was read with type 2, so openStarted must find a
        // PictureNewsFragment intent; it asserts that class and consumes the intent.
        list.getChildAt(1).performClick();
        PersonTestSupport.openStarted(PictureNewsFragment.class);

        // The clear item asks for confirmation first; the positive button of the latest dialog
        // confirms it.
        shadowOf(activity).clickMenuItem(R.id.clear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes asynchronously, so the test waits for an empty adapter before checking
        // the no-data view and the table.
        PlayerTestSupport.runUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myPageNoData).getVisibility());
        assertTrue(rows().isEmpty());
    }

    /** Opens the article as a list item does and waits until its history row is written. */
    private void read(String id, int type, Class<? extends androidx.fragment.app.Fragment> page) throws Exception {
        // Highest _id among existing rows for this id, or 0 if there are none. A later row must
        // have a larger _id, so the wait below can't be satisfied by an old row. For example, on
        // the first read of 10002 this is 0; on the third it is the _id written by the first read.
        long before = rows().stream().filter(r -> id.equals(r.getNewsId())).mapToLong(NewsHistoryBean::get_id).max().orElse(0);
        PageJumpUtils.INSTANCE.startNewsWithType(app, id, type, null, null);
        // Asserts that the expected detail page was started and builds it, so the page can record
        // the read.
        PersonTestSupport.openStarted(page);
        // Polls the database until a row for this id newer than before appears.
        PlayerTestSupport.runUntil(() -> rows().stream().anyMatch(r -> id.equals(r.getNewsId()) && r.get_id() > before));
    }

    /** Room refuses the main thread. */
    private List<NewsHistoryBean> rows() {
        // The query runs on IO while this thread blocks on get(). The test relies on the result
        // holding every history row, newest first.
        Future<List<NewsHistoryBean>> rows = IO.submit(() ->
                AppDatabase.Companion.getInstance(app).newsHistoryDao().queryListBySize(null, 1));
        try {
            return rows.get();
        } catch (Exception e) {
            // Wrapping every failure, an interrupted wait included, as an AssertionError keeps
            // rows() free of checked exceptions, so it can be called inside the runUntil lambdas.
            throw new AssertionError(e);
        }
    }
}
