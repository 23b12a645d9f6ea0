package com.galterio.zhinews.module.splash.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.graphicnews.v.GraphicNewsFragment;
import com.galterio.zhinews.module.home.v.MainActivity;
import com.nf.datacollectlibrary.ZMYDataCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash's branches: privacy declined, a later start without the dialog and the launch ads
 * in turn with their countdown, skip and click, a deep link, and no network.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test needs the stub server before the splash starts its requests.
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void declinedPrivacyLeavesWithoutStartingTheSdks() {
        // With no saved privacy choice, the privacy dialog comes first and must be waited for.
        Activity splash = start(new Intent(Intent.ACTION_MAIN));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();

        // The default is true, so this passes only if declining actually wrote false.
        assertFalse(SPUtils.getBoolean(app, "has_agree_privacy", true));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The data collection SDK was never handed this app, so it was not started.
        assertNotSame(app, ZMYDataCollection.getDataCollectionApp());
    }

    @Test
    public void laterStartsShowTheLaunchAdsInTurn() {
        // A stored agreement skips the privacy dialog, which the next assert checks.
        SPUtils.putBoolean(app, "has_agree_privacy", true);

        // first ad (3 s, clickable): counts down; a tap opens the main page, which opens the ad
        Activity splash = start(new Intent(Intent.ACTION_MAIN));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("跳过 3", adCountdown(splash));
        // Moves the main looper's clock one second, which ticks the countdown from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", adCountdown(splash));
        splash.findViewById(R.id.ivAd).performClick();
        // A tap on a clickable ad starts the main page, not the ad itself. The ad's article
        // (10701) travels in that intent and is opened by the main page.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(GraphicNewsFragment.class.getName(), ad.getStringExtra("key_clazz"));
        assertEquals("10701", ad.getStringExtra("key_news_id"));

        // second start: the next ad (5 s, not clickable), left with "skip"
        splash = start(new Intent(Intent.ACTION_MAIN));
        assertEquals("跳过 5", adCountdown(splash));
        // This ad is not clickable: the tap starts nothing and the countdown goes on, 5 to 4 after
        // one second.
        splash.findViewById(R.id.ivAd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("跳过 4", adCountdown(splash));
        splash.findViewById(R.id.tvAdDuration).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // third start: back to the first; left to run out
        splash = start(new Intent(Intent.ACTION_MAIN));
        assertEquals("跳过 3", adCountdown(splash));
        // Four seconds outlasts the 3-second ad, so the splash leaves by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkOpensItsArticleFromTheMainPage() {
        SPUtils.putBoolean(app, "has_agree_privacy", true);
        Activity splash = start(new Intent(Intent.ACTION_VIEW, Uri.parse("zhinews://open?articleId=10002")));
        // Called only to wait until the ad is shown before skipping it.
        adCountdown(splash);
        splash.findViewById(R.id.tvAdDuration).performClick();

        Intent main = shadowOf(splash).getNextStartedActivity();
        // The deep link's article id reaches the main page in the "KEY_CHROME" bundle, and the
        // main page then opens the article.
        Bundle chrome = main.getBundleExtra("KEY_CHROME");
        assertEquals("10002", chrome.getString("key_news_id"));
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(GraphicNewsFragment.class.getName(), article.getStringExtra("key_clazz"));
        assertEquals("10002", article.getStringExtra("key_news_id"));
    }

    @Test
    public void noNetworkSaysSoAndLeaves() {
        SPUtils.putBoolean(app, "has_agree_privacy", true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is what the splash treats as no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = start(new Intent(Intent.ACTION_MAIN));

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(dialog.getWindow().getDecorView(), texts);
        // The collected texts are the failure message, to show what the dialog did say.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.network_unavailable)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's posted work run before checking that the splash finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private Activity start(Intent intent) {
        // Makes the intent explicit while keeping its action and data, so the deep link's URI
        // reaches the splash.
        intent.setClass(app, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits for the launch ad and gives its countdown text. */
    private static String adCountdown(Activity splash) {
        // The countdown text is only right once the ad view is shown, which happens after the ad
        // loads.
        runUntil(() -> splash.findViewById(R.id.flyAdView).isShown());
        return ((TextView) splash.findViewById(R.id.tvAdDuration)).getText().toString();
    }
}
