/*
 * Opens SearchFragment with an empty keyword through startSearch and checks it against the
 * StubServer and the app's Room history. search types a word and fires IME_ACTION_SEARCH on the
 * keyword box. page(type) gathers the texts of the result fragment whose KEY_SEARCH_TYPE matches,
 * and history() reads the history rows that have been laid out. Hot labels, results and history
 * all load asynchronously, so each check waits with runUntil. Clearing the keyword box brings the
 * history back into view.
 */
package com.galterio.zhinews.module.search.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The search page against the stand-in back end, with its Room history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchFragmentTest {

    private FragmentContainerActivity activity;
    private SearchFragment search;

    /**
     * Runs before each test, so every test starts with a fresh container activity and its
     * SearchFragment.
     */
    @Before
    public void openSearch() throws Exception {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        PageJumpUtils.INSTANCE.startSearch(app, "", null);
        activity = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The history lives in the app database, which stays open for the whole test JVM. */
    @After
    public void clearHistory() throws Exception {
        // The delete runs on its own thread and get() waits for it, because Room by default
        // refuses database calls on the main thread.
        Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).localSearchDao().deleteAll(false)).get();
    }

    /**
     * The result is cast to whatever type the caller assigns it to; a mismatch throws
     * ClassCastException at the call site.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void search(String word) {
        EditText et = view(R.id.etKeyWord);
        et.setText(word);
        // onEditorAction runs the box's editor-action listener, just as the keyboard's search key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The texts of the result page of one type (0 综合 ... 6 专题). */
    private List<String> page(int type) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            // Fragments without arguments or without a created view are skipped, so a tab that has
            // not loaded yet gives an empty list rather than failing.
            if (f.getArguments() != null && f.getArguments().getInt("KEY_SEARCH_TYPE") == type && f.getView() != null) {
                AppTestSupport.collectTexts(f.getView(), texts);
            }
        }
        return texts;
    }

    /** The history entries shown, newest first. */
    private List<String> history() {
        // Only rows the RecyclerView has laid out are its children; the class's h1600dp height
        // keeps the list from being cut short.
        RecyclerView rv = view(R.id.rvHistory);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            words.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvSearchWord)).getText().toString());
        }
        return words;
    }

    @Test
    public void searchShowsHotLabelsThenResultsByTypeAndStoresTheWord() {
        RecyclerView hot = view(R.id.rvHotLabel);
        // The hot labels count only once the adapter has items and hotLabelView is visible.
        runUntil(() -> hot.getAdapter().getItemCount() > 0 && view(R.id.hotLabelView).getVisibility() == View.VISIBLE);

        search("湾区");
        // Results go to the type 0 page first; waiting for one known headline means the page has
        // loaded.
        runUntil(() -> page(0).contains("粤港澳大湾区科技创新走廊建设提速"));
        List<String> all = page(0);
        assertTrue(all.toString(), all.contains("视频") && all.contains("视频：深中通道通车首日实拍") && all.contains("专题")
                && all.contains("回看"));

        // a section's title leads to the tab of its type
        RecyclerView list = search.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // The mixed page shows section headers, and only headers have ivGo; clicking the one
        // titled "视频" should switch tabs.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvTitle);
            if (row.findViewById(R.id.ivGo) != null && "视频".contentEquals(title.getText())) {
                row.findViewById(R.id.ivGo).performClick();
            }
        }
        // ViewPager2 position 2 is the video tab, the same type number that page(2) reads.
        runUntil(() -> ((ViewPager2) view(R.id.viewPager)).getCurrentItem() == 2);
        runUntil(() -> page(2).contains("湾区观察 第36期"));
        // The video tab holds only its own type, not the mixed page's headline.
        assertFalse(page(2).contains("粤港澳大湾区科技创新走廊建设提速"));

        ((EditText) view(R.id.etKeyWord)).setText("");
        // The searched word has to be stored: with the box emptied, history shows it at index 0,
        // newest first.
        runUntil(() -> !history().isEmpty() && history().get(0).equals("湾区"));
        assertEquals(View.VISIBLE, view(R.id.searchHistoryView).getVisibility());
    }

    @Test
    public void historyKeepsOneEntryPerWordNewestFirstAndClears() {
        // "科技" is searched twice. History must keep a single entry for it and move that entry to
        // the front.
        for (String word : new String[]{"科技", "湾区", "科技"}) {
            search(word);
            // The result view becoming visible shows each search ran before the box is emptied
            // again.
            runUntil(() -> view(R.id.searchResultView).getVisibility() == View.VISIBLE);
            ((EditText) view(R.id.etKeyWord)).setText("");
            runUntil(() -> !history().isEmpty() && history().get(0).equals(word));
        }
        TextView clear = view(R.id.tvClearAllHistory);
        // The first tap only arms clearing: the label becomes search_history_clear and both words
        // stay listed.
        clear.performClick();
        assertEquals(activity.getString(R.string.search_history_clear), clear.getText().toString());
        runUntil(() -> history().size() > 1);
        // Newest first: "科技" was searched last, then "湾区".
        assertEquals(List.of("科技", "湾区"), history().subList(0, 2));
        assertEquals(1, history().stream().filter("科技"::equals).count());

        // The second tap clears the history, which hides the history view.
        AppTestSupport.click(clear);
        runUntil(() -> view(R.id.searchHistoryView).getVisibility() != View.VISIBLE);
    }

    @Test
    public void emptyQueryIsRefusedAndNoResultShowsNoData() {
        // A keyword of spaces only is refused like an empty one, and no result view is shown.
        search("   ");
        assertEquals(activity.getString(R.string.search_key_word_can_not_be_empty), AppTestSupport.toastText());
        assertNotEquals(View.VISIBLE, view(R.id.searchResultView).getVisibility());

        search("没有这个词");
        // A word with no matches shows the no-data hint on the mixed page.
        runUntil(() -> page(0).contains(activity.getString(R.string.load_hint_no_data)));
    }
}
