package com.galterio.zhinews.module.special.v;

import static com.galterio.zhinews.module.lookback.v.LookBackTest.clickRow;
import static com.galterio.zhinews.module.lookback.v.LookBackTest.shown;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.graphicnews.v.GraphicNewsFragment;
import com.galterio.zhinews.module.home.v.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The special tab's topics, a topic's page with the articles of its classified catalogs, and
 * an article opened from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

    /** Opens the topic from the special tab's list. */
    static Activity openTopic(String title) throws Exception {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabSpecial).performClick();
        View screen = main.getWindow().getDecorView();
        // The list loads asynchronously, so clickRow would find no row before the title is shown.
        runUntil(() -> shown(screen).contains(title));
        assertTrue(clickRow(screen, title));
        // Robolectric only records the started intent, so the topic page is built from it by hand
        // below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Topics open in FragmentContainerActivity, which hosts the fragment class named in the
        // key_clazz extra.
        assertEquals(SpecialDetailsFragment.class.getName(), intent.getStringExtra("key_clazz"));
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void specialTabOpensATopicWithItsClassifiedArticles() throws Exception {
        Activity topic = openTopic("专题：跨境通勤新时代");

        // the articles of both classified catalogs (现场报道, 深度解读), under the topic's summary
        View page = topic.getWindow().getDecorView();
        // Only this article is waited for; the next two checks assume the rest of the page has
        // loaded by then.
        runUntil(() -> shown(page).contains("专题解读：跨境数据流动新规"));
        assertTrue(shown(page).contains("专题现场：跨境通勤一小时生活圈"));
        assertTrue(shown(page).contains("一小时生活圈正在成为现实。"));

        assertTrue(clickRow(page, "专题现场：跨境通勤一小时生活圈"));
        Intent article = shadowOf(topic).getNextStartedActivity();
        assertEquals(GraphicNewsFragment.class.getName(), article.getStringExtra("key_clazz"));
        // The clicked row's article id is passed on as key_news_id.
        assertEquals("10009", article.getStringExtra("key_news_id"));
    }

    @Test
    public void topicWhoseClassifiedCatalogsAreEmptyShowsNoData() throws Exception {
        Activity topic = openTopic("专题：数字经济新浪潮");

        View page = topic.getWindow().getDecorView();
        // The summary is still shown when the topic's catalogs hold no articles; only the list
        // shows the no-data hint.
        runUntil(() -> shown(page).contains(topic.getString(R.string.load_hint_no_data)));
        assertTrue(shown(page).contains("数字化重塑产业格局。"));
        // No article from the other topic may show up on this page.
        assertFalse(shown(page).contains("专题现场：跨境通勤一小时生活圈"));
    }
}
