/*
 * Opens article 10101 as type 2 through startNewsWithType and checks the gallery page. The index
 * label, the title and the caption follow the banner's current item. The toolbar's share item
 * opens ShareDialog. The gallery content comes from the StubServer, so the first check waits with
 * runUntil.
 */
package com.galterio.zhinews.module.picturenews.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.share.ShareDialog;
import com.norvirio.library.player.PlayerTestSupport;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picture news: the gallery opened by id as the home list opens type 2, paged with its captions.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureNewsFragmentTest {

    @Test
    public void galleryPagesWithCaptionsAndShares() throws Exception {
        // The server is started before the jump, so the page's first request can reach it.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        PageJumpUtils.INSTANCE.startNewsWithType(app, "10101", 2, null, null);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The texts live in the fragment inside fragmentContainer, so lookups start from that
        // fragment's view.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        TextView index = root.findViewById(R.id.tvIndex);
        TextView caption = root.findViewById(R.id.tvContent);
        // The label is one-based over the image count: "1/4" means the first of four images, and
        // it appears once the gallery has loaded.
        PlayerTestSupport.runUntil(() -> "1/4".contentEquals(index.getText()));
        assertEquals("图集：海上日出映照维多利亚港", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("日出前的天际线", caption.getText().toString());

        BannerViewPager<?> banner = root.findViewById(R.id.bannerView);
        // This jumps to zero-based item 2 without animation, so after the change callback the
        // label reads "3/4" and the caption is the third image's.
        banner.setCurrentItem(2, false);
        // idle runs the page-change callback that updates the label and the caption.
        PlayerTestSupport.idle();
        assertEquals("3/4", index.getText().toString());
        assertEquals("渡轮穿过海港", caption.getText().toString());

        // clickMenuItem sends the share item to the activity's options menu, just as a toolbar tap
        // would.
        shadowOf(activity).clickMenuItem(R.id.share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
