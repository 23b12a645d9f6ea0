/*
 * Checks the app's data collection around the privacy agreement. Before each test, collection is
 * reset to a fresh state and the number of records the server has collected so far is saved in
 * before. received() then looks only at records after that point for one that matches. The
 * agreeing test drives the splash privacy dialog, an article page, the share dialogs, an SMS login
 * and a praise in turn. The other test leaves the dialog unanswered and checks that the record
 * count stays the same.
 */
package com.galterio.zhinews.module.bigdata;

import static com.galterio.zhinews.AppTestSupport.click;
import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.comment.OperateManager;
import com.galterio.zhinews.module.share.ShareDialog;
import com.galterio.zhinews.module.share.SharePosterCopyDialog;
import com.galterio.zhinews.module.splash.v.SplashActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.vm.UserRepository;
import com.galterio.zhinews.module.web.v.WebActivity;
import com.nf.datacollectlibrary.ZMYDataCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * Data collection: once the user agrees to the privacy policy, the app's events reach the
 * collector (the stand-in); before that, nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCollectManagerTest {

    private StubServer server;
    private Application app;
    /**
     * Index in server.collected() where this test's own records begin; earlier tests' records stay
     * before it.
     */
    private int before;

    /** As in a new process: no collection started yet (the test JVM keeps these statics). */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Drops the DataCollectManager singleton, so this test starts with a new one.
        AppTestSupport.forgetInstance(DataCollectManager.class);
        // The library's static isCollectAble flag is set back to false by reflection, as in a new
        // process.
        Field collectable = ZMYDataCollection.class.getDeclaredField("isCollectAble");
        collectable.setAccessible(true);
        collectable.set(null, false);
        UserManager.getInstance(app).logout();
        // Records collected up to this point are ignored by received().
        before = server.collected().size();
    }

    @Test
    public void agreedPrivacyStartsCollectionOfPageArticleLikeAndShare() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Tapping the positive button on the splash privacy dialog is the agreement that starts
        // collection.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        // Waits until the collection library is bound to this application.
        runUntil(() -> ZMYDataCollection.getDataCollectionApp() == app);
        // initSdks is synchronized: this returns once the app's own call, under way, is done
        DataCollectManager.getInstance(app).initSdks(app, false);

        // an article page: the app comes to the front, and the article is opened
        WebActivity page = openArticle();
        runUntil(() -> received(r -> "1000012".equals(r.get("dataType")) && "wakeUpAPP".equals(r.get("origin"))));
        // Both records must appear after before; runUntil polls the server until they do.
        runUntil(() -> received(r -> "1000005".equals(r.get("dataType")) && "10151".equals(r.get("articleID"))));

        // its poster saved to the phone counts as a share to the album
        runUntil(() -> {
            // The share menu item may not respond at first, so the click is retried inside the
            // poll until a ShareDialog is the latest dialog.
            shadowOf(page).clickMenuItem(R.id.share);
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        // The poster at position 1 opens the poster copy dialog.
        click(row(ShadowDialog.getLatestDialog(), R.id.rvPoster, 1));
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof SharePosterCopyDialog);
        // Runs pending main-looper work before the platform row is picked.
        idle();
        click(row(ShadowDialog.getLatestDialog(), R.id.rvPlatform, 0));
        runUntil(() -> received(r -> "1000009".equals(r.get("dataType")) && "6".equals(r.get("shareChanel"))));

        // a logged-in user's like, with the user's id
        String mobile = "13900000271";
        // Requesting a code makes the server issue one, and server.smsCode reads it back for the
        // login.
        new UserRepository(app).getSmsCode(mobile, "1");
        UserManager.getInstance(app).loginBySMS(mobile, server.smsCode(mobile), null);
        runUntil(() -> UserManager.getInstance(app).isLogged());
        OperateManager.Companion.getInstance(app).doPraise(1, "10151", null);
        // The user id is read only after the login has finished, so the like record can be matched
        // to it.
        String uid = UserManager.getInstance(app).getUserId();
        runUntil(() -> received(r -> "1000002".equals(r.get("dataType")) && uid.equals(r.get("userUuid"))));
    }

    @Test
    public void nothingIsSentBeforeAgreement() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The privacy dialog is still open, so the user has not agreed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        openArticle();
        idle();
        // Keeps draining the main looper for about one second of wall-clock time, so any queued
        // send would have a chance to run.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        // Any record sent would raise the count above the snapshot taken in setUp.
        assertEquals(before, server.collected().size());
    }

    private WebActivity openArticle() {
        // The article URL points at the test server. WebActivity is then built from the intent
        // that startWeb started.
        PageJumpUtils.INSTANCE.startWeb(app, "10151", server.url() + "/h5/news?id=10151", null, false);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private boolean received(Predicate<Map<String, String>> record) {
        List<Map<String, String>> all = server.collected();
        // The slice from before skips records left by earlier tests on the shared server.
        return all.subList(before, all.size()).stream().anyMatch(record);
    }

    private static android.view.View row(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        // Waits until the dialog's list has a child at that position before returning it.
        runUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }
}
