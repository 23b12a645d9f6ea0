/*
 * Logs in, collects eleven type-1 articles and one type-5 catalog through OperateManager, then
 * opens the collect page. It checks that the first tab shows a page of ten and loads the rest on a
 * pull-up, that an item uncollected elsewhere drops out once the activity resumes, and that the
 * third tab lists the catalog. collect() turns OperateManager's callback into a return value by
 * polling. page() finds a tab's inner list through ViewPager2's internal RecyclerView. The server
 * is started and a user logged in before any collect call is made.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.comment.IOperateStateChangeListener;
import com.galterio.zhinews.module.comment.OperateManager;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The collect page's tabs list what the user collected (MY_FOLLOWS), page by page; an
 * article uncollected from its detail page leaves the list on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectMainFragmentTest {

    /**
     * Eleven ids, one more than the ten shown on the first page, so the pull-up must add exactly
     * one item.
     */
    private static final String[] NEWS = {"10001", "10002", "10003", "10004", "10005", "10006",
            "10007", "10008", "10009", "10010", "10701"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collectedArticlesArePagedAndUncollectedOnesLeave() throws Exception {
        AppTestSupport.server();
        PersonTestSupport.login("13600001801");
        for (String id : NEWS) {
            // Flag 1 means collected. collect() casts its result to Integer, so an error message
            // fails here with a ClassCastException rather than a value mismatch.
            assertEquals(Integer.valueOf(1), collect(1, id));
        }
        // A look-back programme is collected as a catalog (type 5).
        assertEquals(Integer.valueOf(1), collect(5, "5690"));

        PageJumpUtils.INSTANCE.startMyCollectPage(app, null);
        // The controller is kept so the activity can be paused and resumed later, which is when
        // the list re-reads the collection.
        ActivityController<FragmentContainerActivity> controller = PersonTestSupport.openStarted(MyCollectMainFragment.class);
        FragmentContainerActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        RecyclerView news = page(pager, 0);
        // The first page holds ten of the eleven collected articles.
        PlayerTestSupport.runUntil(() -> news.getAdapter().getItemCount() == 10);
        // A drag past the last item asks for the next page.
        PersonTestSupport.pullUpAtEnd(news);
        // After the second page arrives, the count equals all eleven ids.
        PlayerTestSupport.runUntil(() -> news.getAdapter().getItemCount() == NEWS.length);

        // Uncollecting on the detail page (opened from this list) is applied when the list shows again.
        assertEquals(Integer.valueOf(0), collect(1, "10003"));
        // Pause then resume is what makes the list reload; idle() runs that reload before the
        // count is checked.
        controller.pause().resume();
        PlayerTestSupport.idle();
        // Eleven minus the one uncollected article leaves ten.
        assertEquals(NEWS.length - 1, news.getAdapter().getItemCount());
        // The removed article's title must no longer appear among the list's texts.
        assertFalse(texts(news).contains("香港国际金融中心地位持续巩固"));

        // Index 2 is the third tab. Turning smooth scroll off switches to it at once, so its page
        // can be bound and found.
        pager.setCurrentItem(2, false);
        RecyclerView lookBack = page(pager, 2);
        // Only the type-5 catalog belongs in this tab, so it must hold exactly one item.
        PlayerTestSupport.runUntil(() -> lookBack.getAdapter().getItemCount() == 1);
        assertTrue(texts(lookBack).contains("直新闻晚报"));
    }

    /** Collects or uncollects as the detail pages do; returns the server's flag. */
    private Integer collect(int type, String id) {
        // Holds either the Integer flag from success or the String from an error; null means
        // neither callback has run yet.
        AtomicReference<Object> result = new AtomicReference<>();
        OperateManager.Companion.getInstance(app).collect(type, id, new IOperateStateChangeListener() {
            @Override
            public void onOperateSuccess(Integer flag, String msg) {
                result.set(flag);
            }

            @Override
            public void onOperateError(String errorMsg) {
                result.set(errorMsg);
            }
        });
        // OperateManager answers asynchronously, so this polls until one of the two callbacks has
        // stored a value.
        PlayerTestSupport.runUntil(() -> result.get() != null);
        // Returns the flag; if the error callback ran, the stored String fails this cast.
        return (Integer) result.get();
    }

    /** The list of the pager's tab at this position. */
    private static RecyclerView page(ViewPager2 pager, int position) {
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        PlayerTestSupport.runUntil(() -> {
            // ViewPager2's first child is its internal RecyclerView, and each tab is an item in
            // it. A tab's view holder exists only once that page has been laid out, so the lookup
            // is repeated inside runUntil.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                // If the holder is bound but its inner list isn't found yet, this stores null and
                // the polling continues.
                list.set(holder.itemView.findViewById(R.id.recyclerView));
            }
            return list.get() != null;
        });
        return list.get();
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Flattens every text shown under the list into one list, in screen order.
        AppTestSupport.collectTexts(list, texts);
        return texts;
    }
}
