/*
 * Drives the author pages the way a user would. Each page is reached through PageJumpUtils, its
 * started intent is taken from the shadow of the application or of the calling activity, and the
 * matching activity is built and set up by Robolectric. Rows are found in the recycler by their
 * tvName text, and the follow button is judged by its label. Because loading is asynchronous, each
 * step polls with runUntil until the expected state appears. Login state is set through
 * AppTestSupport.login or UserManager.logout before a page opens, and a follow is checked on both
 * the author list and the my-authors page that stays open.
 */
package com.galterio.zhinews.module.author.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Authors (media accounts) on the rong-media stand-in: the list, following, my followed
 * authors, an author's page and the author search with its own history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AuthorListFragmentTest {

    /**
     * Intents naming AuthorPersonalActivity build that activity. Every other intent is built as
     * FragmentContainerActivity. setup() takes the activity through create, start, resume and
     * visible.
     */
    private static Activity open(Intent intent) {
        Class<? extends Activity> type = intent.getComponent().getClassName().equals(AuthorPersonalActivity.class.getName())
                ? AuthorPersonalActivity.class : FragmentContainerActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The jump must start an activity from the application context. getNextStartedActivity
     * consumes that intent, and if none was started, open fails on the null intent.
     */
    private static Activity openPage(Runnable jump) {
        jump.run();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Collects the texts of the whole window, not only the list.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The author row showing this name. */
    private static View row(Activity activity, String name) {
        // Only rows currently attached to the recycler are searched. A row that is not laid out
        // gives null, and callers poll on that null until the row appears.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                return row;
            }
        }
        return null;
    }

    private static String attention(Activity activity, String name) {
        // Assumes the row is present. Callers wait for it first, or this throws a
        // NullPointerException.
        return ((TextView) row(activity, name).findViewById(R.id.btnAttention)).getText().toString();
    }

    @Test
    public void followFromTheAuthorListShowsInMyAuthorsAndTogglesBack() throws Exception {
        AppTestSupport.login("13800001311");
        // The my-authors page stays open for the whole test, so it can later show the change made
        // on the list page.
        Activity mine = openPage(() -> PageJumpUtils.INSTANCE.startMyAttentionAuthorPage(RuntimeEnvironment.getApplication(), null));
        // The button must exist and be shown before it is tapped.
        runUntil(() -> mine.findViewById(R.id.btnGoAttention) != null && mine.findViewById(R.id.btnGoAttention).isShown());

        mine.findViewById(R.id.btnGoAttention).performClick();
        // The author list is started from the my-authors activity, so the intent is read from that
        // activity's shadow.
        Activity list = open(shadowOf(mine).getNextStartedActivity());
        runUntil(() -> row(list, "科技前沿") != null);
        // The labels come from resources, so the comparisons do not depend on hard-coded text.
        String follow = list.getString(R.string.un_attention);
        String following = list.getString(R.string.has_attention);
        assertEquals(follow, attention(list, "科技前沿"));

        row(list, "科技前沿").findViewById(R.id.btnAttention).performClick();
        runUntil(() -> following.equals(attention(list, "科技前沿")));
        assertEquals(list.getString(R.string.attention_success), AppTestSupport.toastText());
        // The already open my-authors page must pick up the newly followed author without being
        // reopened.
        runUntil(() -> row(mine, "科技前沿") != null);
        assertEquals(following, attention(mine, "科技前沿"));

        // This second tap on the same button goes through AppTestSupport.click, the helper the
        // comment tests use to tap past the single-click interval.
        AppTestSupport.click(row(list, "科技前沿").findViewById(R.id.btnAttention));
        // Unfollowing must reset the label on both pages.
        runUntil(() -> follow.equals(attention(list, "科技前沿")) && follow.equals(attention(mine, "科技前沿")));
    }

    @Test
    public void authorPageShowsTheAuthorAndTheirArticles() throws Exception {
        AppTestSupport.login("13800001312");
        Activity list = openPage(() -> PageJumpUtils.INSTANCE.startAuthorListPage(RuntimeEnvironment.getApplication(), null));
        runUntil(() -> row(list, "湾区观察员") != null);
        // Tapping the row itself, not its follow button, opens the author's page.
        row(list, "湾区观察员").performClick();

        Activity page = open(shadowOf(list).getNextStartedActivity());
        // The article title appears only after the author's articles have loaded.
        runUntil(() -> texts(page).contains("专题现场：跨境通勤一小时生活圈"));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("湾区观察员") && shown.contains("记录粤港澳大湾区的日常与变化。"));
        // An article that does not appear on this author's page must not be shown there.
        assertTrue(shown.toString(), !shown.contains("人工智能赋能传统制造业转型"));

        TextView button = page.findViewById(R.id.btnAttention);
        button.performClick();
        // Following from the author page flips that page's own button label.
        runUntil(() -> page.getString(R.string.has_attention).contentEquals(button.getText()));
    }

    @Test
    public void authorSearchFindsByNameAndKeepsItsOwnClearableHistory() throws Exception {
        // The search and its history work without a login.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        Activity search = openPage(() -> PageJumpUtils.INSTANCE.startSearchAuthorPage(RuntimeEnvironment.getApplication(), null));
        EditText et = search.findViewById(R.id.etKeyWord);
        et.setText("观察");
        // Sends the keyboard's search action, as the IME search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> row(search, "湾区观察员") != null);
        // "科技前沿" does not contain "观察", so the name filter must leave it out.
        assertTrue(row(search, "科技前沿") == null);

        // With the keyword cleared, the history list shows, and its first entry must be the word
        // just searched.
        et.setText("");
        RecyclerView history = search.findViewById(R.id.rvHistory);
        runUntil(() -> history.isShown() && history.getChildCount() > 0
                && "观察".contentEquals(((TextView) history.getChildAt(0).findViewById(R.id.tvTitle)).getText()));

        search.findViewById(R.id.btnClearAllHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> !history.isShown());
    }

    @Test
    public void followingWhileLoggedOutLeadsToLogin() throws Exception {
        // The test server is set up before the list page loads.
        AppTestSupport.server();
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        Activity list = openPage(() -> PageJumpUtils.INSTANCE.startAuthorListPage(RuntimeEnvironment.getApplication(), null));
        runUntil(() -> row(list, "科技前沿") != null);

        row(list, "科技前沿").findViewById(R.id.btnAttention).performClick();
        // The follow tap must start the login page instead of following.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The label stays unchanged because no follow took place.
        assertEquals(list.getString(R.string.un_attention), attention(list, "科技前沿"));
    }
}
