/*
 * Tests the graphic-news article page in Robolectric. open() starts the page by id through
 * PageJumpUtils, the same call the home list makes, and builds FragmentContainerActivity from the
 * intent that was started. It stores the activity, fragment, root view and WebView in fields that
 * the helpers and assertions read afterwards, so each test calls open() before title(), texts() on
 * root or clickText. The tests then check the article head, the body HTML, the hit count,
 * recommendations, the author jump, the menu actions, collecting behind login, and translation
 * with its restore and its refusal. Asynchronous replies are awaited with
 * PlayerTestSupport.runUntil.
 */
package com.galterio.zhinews.module.graphicnews.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.base.SZTVRepository;
import com.galterio.zhinews.common.okhttp.request.Http;
import com.galterio.zhinews.module.author.v.AuthorPersonalActivity;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.graphicnews.vm.GraphicNewsViewModel;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.share.ShareDialog;
import com.galterio.zhinews.module.user.UserManager;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphic news and translation: the article page opened by id as the home list opens it,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicNewsFragmentTest {

    /**
     * These four fields are set by each open() call and are null before it runs.
     */
    private FragmentContainerActivity activity;
    private Fragment fragment;
    private View root;
    private WebView webView;

    /** Opens the article and waits for its details; the web view then finishes its page as a browser does. */
    private void open(String id) throws Exception {
        // Uses away false, so the page stays resumed while its web page finishes.
        open(id, false);
    }

    /** With away, the page finishes while the user has left the screen, who then comes back. */
    private void open(String id, boolean away) throws Exception {
        // Started before the activity is built, so its first requests have a server to reach.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Type 1 is the graphic-news type, as itemTypesMapToTheirPages in the home tests shows.
        // The call only starts an intent, which shadowOf(app) captures and the next line turns
        // into a live activity.
        PageJumpUtils.INSTANCE.startNewsWithType(app, id, 1, null, null);
        ActivityController<FragmentContainerActivity> page =
                Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = page.get();
        fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        root = fragment.requireView();
        ViewGroup web = root.findViewById(R.id.webContainer);
        // The WebView is added to webContainer only once the details are in, so this waits for its
        // first child.
        PlayerTestSupport.runUntil(() -> web.getChildCount() > 0);
        webView = (WebView) web.getChildAt(0);
        // Pausing here makes onPageFinished arrive while the page is not resumed; resume() follows
        // only after it.
        if (away) page.pause();
        // Calls the registered WebViewClient directly, so the fragment's page-finished handling
        // runs at a moment the test chooses.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        if (away) page.resume();
    }

    private TextView title() {
        // Scoped to headView, so only the head's tvTitle is matched.
        return root.findViewById(R.id.headView).findViewById(R.id.tvTitle);
    }

    private List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(view, texts);
        return texts;
    }

    /**
     * Reads the article's hit count from the server through a fresh repository that does not
     * depend on the page. The request is getNewsList with ids set to this one id, and the hit
     * count is taken from its first news item.
     */
    private long hitCount(String id) throws Exception {
        AppTestSupport.server();
        SZTVRepository repository = new SZTVRepository(RuntimeEnvironment.getApplication()) {
        };
        return repository.getNewsList(new Http.RequestParams().put("ids", id)).getNews().get(0).getHitCount();
    }

    /**
     * Clicks the first touchable view whose collected texts contain text. When none matches, it
     * throws and lists every text found, so a failure shows what was on screen.
     */
    private void clickText(View parent, String text) {
        for (View child : parent.getTouchables()) {
            if (texts(child).contains(text)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(parent));
    }

    @Test
    public void showsArticleWithLabelsRecommendationsAuthorAndMenu() throws Exception {
        // Reading the count before open and again after it shows that opening the article raises
        // its server-side hit count.
        long hits = hitCount("10002");
        open("10002");

        assertEquals("深圳前海推出新一轮开放措施", title().getText().toString());
        assertTrue(texts(root.findViewById(R.id.headView)).contains("直新闻评论员 2024-09-01 08:10:00"));
        // The body is loaded into the WebView as HTML data, so the shadow's last
        // loadDataWithBaseURL call holds the article text.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("前海"));
        assertTrue(hitCount("10002") > hits);

        RecyclerView recommend = root.findViewById(R.id.rvRecommend);
        RecyclerView author = root.findViewById(R.id.rvAuthor);
        // Recommendations and author rows arrive after the page finishes, so both lists are
        // awaited before they are counted.
        PlayerTestSupport.runUntil(() -> recommend.getChildCount() > 0 && author.getChildCount() > 0);
        assertEquals(3, recommend.getAdapter().getItemCount());
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("湾区", "经济", "直新闻评论员")));

        // The first author row opens AuthorPersonalActivity.
        author.getChildAt(0).performClick();
        assertEquals(AuthorPersonalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The TTS item answers with a toast, and the More item opens a ShareDialog that is
        // showing.
        shadowOf(activity).clickMenuItem(R.id.menuTTS);
        assertEquals("听新闻", AppTestSupport.toastText());
        shadowOf(activity).clickMenuItem(R.id.menuMore);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageFinishedWhileAwayLoadsItsRecommendationsOnReturn() throws Exception {
        // Passing away true pauses the page around onPageFinished. The recommendations list must
        // still fill once the page is resumed.
        open("10002", true);
        RecyclerView recommend = root.findViewById(R.id.rvRecommend);
        PlayerTestSupport.runUntil(() -> recommend.getChildCount() > 0);
    }

    @Test
    public void collectNeedsLoginThenToggles() throws Exception {
        // Logs out first, so tapping the star must start LoginActivity instead of collecting.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        open("10003");
        ImageView star = root.findViewById(R.id.ivBottomStar);
        star.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login("13900000401");
        // The first click collects and the second uncollects. Each one waits for the star's
        // drawable resource, so the last toast checked below is the uncollect one.
        for (int flag : new int[] {R.mipmap.ic_action_bar_collected, R.mipmap.ic_action_bar_uncollect}) {
            AppTestSupport.click(star);
            PlayerTestSupport.runUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == flag);
        }
        assertEquals(activity.getString(R.string.uncollect_success), AppTestSupport.toastText());
    }

    @Test
    public void translateShowsTranslatedTextRestoresChineseAndKeepsTextOnFailure() throws Exception {
        open("10002");
        shadowOf(activity).clickMenuItem(R.id.menuTranslate);
        TranslateDialog dialog = (TranslateDialog) ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.recyclerView);
        PlayerTestSupport.idle();
        // The language dialog offers ten languages.
        assertEquals(10, languages.getAdapter().getItemCount());

        clickText(languages, "English");
        // The English reply is asynchronous: the title turns into the English headline, and the
        // body is reloaded with the translated HTML.
        PlayerTestSupport.runUntil(() -> title().getText().toString().startsWith("Shenzhen Qianhai"));
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Qianhai"));

        shadowOf(activity).clickMenuItem(R.id.menuTranslate);
        PlayerTestSupport.idle();
        clickText(languages, "简体中文");
        // The assertion follows the click with no wait, so returning to 简体中文 restores the original
        // title at once.
        assertEquals("深圳前海推出新一轮开放措施", title().getText().toString());

        // The stand-in translates into English only: another language is refused by the server.
        GraphicNewsViewModel viewModel = new ViewModelProvider(fragment).get(GraphicNewsViewModel.class);
        shadowOf(activity).clickMenuItem(R.id.menuTranslate);
        PlayerTestSupport.idle();
        clickText(languages, "日本語");
        // Waits until the translate state reaches 1556 after 日本語 is picked.
        PlayerTestSupport.runUntil(() -> viewModel.getTranslateLiveData().getValue().getState() == 1556);
        assertEquals("深圳前海推出新一轮开放措施", title().getText().toString());
        // The latest toast is still the loading one, and the Chinese title is kept.
        assertEquals(activity.getString(R.string.translate_loading), AppTestSupport.toastText());
    }
}
