package com.galterio.zhinews;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.home.adapter.NewsAdapter;
import com.galterio.zhinews.module.home.v.MainActivity;
import com.galterio.zhinews.module.splash.bean.AppConfigBean;
import com.galterio.zhinews.module.splash.v.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as a user starts it on a phone, against the stand-in back end: the launcher's splash,
 * the first-run privacy dialog answered "agree", the launch ad with its countdown, then the main
 * page's home tab with the news list from the server. Prints what the screen shows and writes
 * target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppRunTest {

    @Test
    public void startsToTheHomeNewsList() throws Exception {
        // The stub server must be running before the splash issues its first request.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is built as it is when the user taps the icon.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // visible() attaches the window, so isShown and getGlobalVisibleRect give real answers
        // below.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().visible().get();

        // first run: the privacy dialog; the user agrees
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        // The dialog has to show the agree button before this click can store the choice.
        privacy.findViewById(R.id.btnPositive).performClick();
        assertTrue(SPUtils.getBoolean(app, "has_agree_privacy", false));

        // the init config is stored, the launch ad from the server counts down
        View ad = splash.findViewById(R.id.flyAdView);
        runUntil(() -> ad.isShown());
        // Reading the config back from SPUtils under its versioned key proves it was saved, not
        // just fetched.
        assertEquals("1", SPUtils.getObject(app, "app_config_bean_v1", AppConfigBean.class)
                .getAdvertisementInfo().getRefreshValue());
        print("launch ad", splash.getWindow().getDecorView());
        // The countdown is read right after the ad appears, so it still shows its first value, 3.
        assertEquals("跳过 3", ((TextView) splash.findViewById(R.id.tvAdDuration)).getText().toString());

        // at the countdown's end, the main page
        Intent[] next = new Intent[1];
        // The assignment keeps the intent that ended the loop, because getNextStartedActivity
        // removes it from Robolectric's queue.
        runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash must finish itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
        // Robolectric does not start the next activity on its own; the test builds MainActivity
        // from the captured intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();

        // the home tab's first channel shows the seed's news, newest first
        View root = main.getWindow().getDecorView();
        // Channel pages load asynchronously, so this waits for a list on screen with a visible
        // row.
        runUntil(() -> homeListShown(root));
        List<String> texts = new ArrayList<>();
        collectShownTexts(root, texts);
        System.out.println("== home ==");
        texts.forEach(System.out::println);
        // These check membership only; extra texts and their order do not matter.
        assertTrue(texts.containsAll(List.of("推荐", "要闻", "直播：大湾区科技博览会开幕式", "首页", "回看", "专题", "我的")));

        File png = new File("target/screenshots/home.png");
        // mkdirs lets the first run write into a fresh target directory.
        png.getParentFile().mkdirs();
        // The native graphics mode lets the decor view draw real pixels. At xhdpi the width is
        // 360dp x 2 = 720 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** A home channel's news list that is on screen (not a page ViewPager2 keeps aside) and has rows. */
    private static boolean homeListShown(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof NewsAdapter) {
            // Requiring the first row to be on screen, not just any row, rules out a list that is
            // laid out but out of view.
            return onScreen(view) && ((RecyclerView) view).getChildCount() > 0 && onScreen(((RecyclerView) view).getChildAt(0));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (homeListShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean onScreen(View view) {
        Rect rect = new Rect();
        // isShown checks the view and all its ancestors. getGlobalVisibleRect is false or empty
        // for a view clipped entirely away.
        return view.isShown() && view.getGlobalVisibleRect(rect) && !rect.isEmpty();
    }

    /** The texts of the TextViews visible in the window, in layout order. */
    private static void collectShownTexts(View view, List<String> texts) {
        // A hidden or off-screen parent skips its whole subtree.
        if (!onScreen(view)) {
            return;
        }
        // Empty TextViews are left out, so the list holds only readable text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collectShownTexts(root, texts);
        System.out.println("== " + screen + " ==");
        texts.forEach(System.out::println);
    }
}
