package com.galterio.zhinews.module.lookback.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.home.bean.NewsBean;
import com.galterio.zhinews.module.home.v.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * J09: the look-back tab's catalogs, a catalog's page with its episodes playing, its summary and
 * more-list dialogs, and switching episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class LookBackTest {

    static String shown(View root) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(root, texts);
        return String.join("\n", texts);
    }

    /** Clicks the innermost list row that shows the text. */
    static boolean clickRow(View root, String text) {
        if (!(root instanceof ViewGroup) || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (clickRow(child, text)) {
                return true;
            }
            if (root instanceof RecyclerView && shown(child).contains(text)) {
                return child.performClick();
            }
        }
        return false;
    }

    /**
     * Opens the catalog's page. The stand-in answers only once the page has laid out its tabs, as
     * over a network: the page hands the catalog to its tab lists by an event they must be there
     * to hear.
     */
    static LookBackDetailsFragment openCatalog(Intent intent) throws Exception {
        FragmentContainerActivity page;
        synchronized (ReflectionHelpers.getField(AppTestSupport.server(), "db")) {
            page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
            for (int i = 0; i < 10; i++) {
                idle();
            }
        }
        return (LookBackDetailsFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static String playing(LookBackDetailsFragment details) {
        NewsBean playing = ReflectionHelpers.getField(details, "mPlayNew");
        return playing == null ? null : playing.getId();
    }

    static String describe(com.galterio.zhinews.module.base.ResponseWrapper<?> w) {
        return w == null ? "null" : w.getState() + "/" + w.getMsg() + "/" + (w.getData() == null ? null : ((com.galterio.zhinews.module.live.bean.NewDetailsBean) w.getData()).getRelaarticle());
    }

    @Test
    public void lookBackTabOpensACatalogAndPlaysItsEpisodes() throws Exception {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabLookBack).performClick();
        runUntil(() -> shown(main.getWindow().getDecorView()).contains("财经连线"));
        assertTrue(clickRow(main.getWindow().getDecorView(), "直新闻晚报"));
        LookBackDetailsFragment details = openCatalog(shadowOf(main).getNextStartedActivity());

        // the episodes play one after another; the clips (related articles) of the one playing are listed
        runUntil(() -> playing(details) != null);
        View page = details.requireView();
        Fragment child = details.getChildFragmentManager().findFragmentByTag("f0");
        View clips = child.requireView().findViewById(R.id.frameClips);
        for (int i = 0; i < 80; i++) {
            idle(); Thread.sleep(5);
            com.galterio.zhinews.module.lookback.vm.CommonViewModel cvm = ReflectionHelpers.getField(child.getChildFragmentManager().findFragmentById(R.id.frameClips), "mCommonViewModel");
            System.out.println("IT " + i + " playing " + playing(details) + " clipsId " + cvm.getMenuIdClips() + " send " + cvm.getSendCatalogIdLiveData().getValue() + " clips " + shown(clips).replace("\n", "|") + " det " + describe(((com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel) ReflectionHelpers.getField(child.getChildFragmentManager().findFragmentById(R.id.fram), "mModelView")).getNewDetailsLiveData().getValue()) + " active " + ((com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel) ReflectionHelpers.getField(child.getChildFragmentManager().findFragmentById(R.id.fram), "mModelView")).getNewDetailsLiveData().hasActiveObservers() + " obs " + ((com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel) ReflectionHelpers.getField(child.getChildFragmentManager().findFragmentById(R.id.fram), "mModelView")).getNewDetailsLiveData().hasObservers() + " state " + child.getChildFragmentManager().findFragmentById(R.id.fram).getLifecycle().getCurrentState() + " parentstate " + child.getLifecycle().getCurrentState());
        }
        runUntil(() -> shown(clips).contains("晚报片段：今日要闻速览"));
        assertEquals("直新闻晚报", ((TextView) page.findViewById(R.id.columnName)).getText().toString());

        // summary dialog
        page.findViewById(R.id.columnDes).performClick();
        idle();
        DialogFragment summary = (DialogFragment) child.getChildFragmentManager()
                .findFragmentByTag(SummaryDialogFragment.class.getName());
        assertEquals("每晚八点，回顾当天大湾区要闻。",
                ((TextView) summary.getDialog().findViewById(R.id.tvSummary)).getText().toString());
        summary.dismiss();

        // more-list dialog of the episodes
        Fragment previous = child.getChildFragmentManager().findFragmentById(R.id.fram);
        previous.requireView().findViewById(R.id.tvMore).performClick();
        idle();
        DialogFragment more = (DialogFragment) previous.getChildFragmentManager()
                .findFragmentByTag(MoreListDialogFragment.class.getName());
        View moreList = more.getDialog().findViewById(R.id.recyclerView);
        runUntil(() -> shown(moreList).contains("晚报片段：天气与交通"));

        // choosing another episode there plays it
        boolean onClip = "10403".equals(playing(details));
        assertTrue(clickRow(moreList, onClip ? "直新闻晚报 第120期" : "晚报片段：天气与交通"));
        assertEquals(onClip ? "10401" : "10403", playing(details));
    }
}
