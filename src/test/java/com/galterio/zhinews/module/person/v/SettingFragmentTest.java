/*
 * Covers the settings page and the pages it opens. The first test logs in and walks through the
 * permission list, whose state is re-read on resume, the about pages, the licence web page and
 * logout. The second moves the font scale bar, cancels once, sets a larger scale, and then shows
 * the scale applied by ScreenAdapter on the next start. The third fills both cache directories and
 * checks the size shown and the clearing. Every page start is consumed in order by openStarted or
 * getNextStartedActivity.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.global.ScreenAdapter;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.web.v.WebActivity;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings page and the pages it opens: permissions with their state, about (introduce,
 * privacy, contact), the licence page, logout; the font scale and the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsOpenTheirPagesAndLogOut() throws Exception {
        AppTestSupport.server();
        // Logged in, so the logout button is shown and can be tested at the end.
        PersonTestSupport.login("13600002101");
        FragmentContainerActivity settings = openSettings();
        View logout = settings.findViewById(R.id.btnLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        settings.findViewById(R.id.itemSysPermissionManage).performClick();
        ActivityController<FragmentContainerActivity> permissions = PersonTestSupport.openStarted(SysPermissionManageFragment.class);
        RecyclerView rows = permissions.get().findViewById(R.id.recyclerView);
        // The permission list has four rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 0 shows the not-granted label before any permission is granted.
        assertEquals("去开启", flag(rows, 0));
        // Granted in the system settings, shown on return.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The page reads permission state again on resume, so the grant only shows after this
        // pause and resume.
        permissions.pause().resume();
        PlayerTestSupport.idle();
        assertEquals("已开启", flag(rows, 0));
        // Only CAMERA was granted, so row 1 still shows the not-granted label.
        assertEquals("去开启", flag(rows, 1));
        permissions.get().findViewById(R.id.btnGoToSystemSetting).performClick();
        // The button opens the system details page for the app, which the test checks by the
        // intent's action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        AppTestSupport.click(settings.findViewById(R.id.itemAbout));
        FragmentContainerActivity about = PersonTestSupport.openStarted(AboutUsFragment.class).get();
        // The about page shows the version name with its label.
        assertEquals("当前版本 V3.2.1", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
        about.findViewById(R.id.itemIntroduce).performClick();
        // Each about item starts its own container page; openStarted asserts the class and
        // consumes each intent in turn.
        PersonTestSupport.openStarted(IntroduceFragment.class);
        AppTestSupport.click(about.findViewById(R.id.itemPrivacy));
        PersonTestSupport.openStarted(PrivacyAgreementFragment.class);
        AppTestSupport.click(about.findViewById(R.id.itemContactUs));
        List<String> texts = new ArrayList<>();
        // Only the texts under the e-mail item are collected, so the address must appear in that
        // item.
        AppTestSupport.collectTexts(PersonTestSupport.openStarted(ContactUsFragment.class).get().findViewById(R.id.itemEmail), texts);
        assertTrue(texts.toString(), texts.contains("contact@mail.example"));

        AppTestSupport.click(settings.findViewById(R.id.itemZiZhiZhengZhao));
        // The licence page is WebActivity itself, not a container page, so the intent is checked
        // by component and URL extra.
        Intent licence = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("https://www.tvstation.example/app-show-license.html", licence.getStringExtra("KEY_NEWS_URL"));

        AppTestSupport.click(logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout is followed by idle() so the logout and the activity finishing run
        // before the checks.
        PlayerTestSupport.idle();
        assertFalse(UserManager.getInstance(app).isLogged());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void fontScaleIsSavedOrRevertedAndAppliedOnTheNextStart() {
        // No login here: font and cache settings need no user.
        FragmentContainerActivity settings = openSettings();
        settings.findViewById(R.id.itemFont).performClick();
        FragmentContainerActivity font = PersonTestSupport.openStarted(FontSettingFragment.class).get();
        // Density converts dp positions on the bar to the pixels a touch event uses.
        float density = font.getResources().getDisplayMetrics().density;
        View seekBar = font.findViewById(R.id.rlSeekBar);

        // The third stop (1.2), then "cancel" on the restart prompt: the old scale stays.
        touch(seekBar, 150 * density);
        // The new scale is saved at the touch itself, before the restart prompt is answered.
        assertEquals(1.2f, SPUtils.getFloat(app, "key_font_scale", 1f), 0f);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PlayerTestSupport.idle();
        // The default here is 0f, unlike the line above, so a missing key fails; reading 1f shows
        // that cancel wrote the old scale back.
        assertEquals(1f, SPUtils.getFloat(app, "key_font_scale", 0f), 0f);

        // 240 dp is the stop for 1.4.
        touch(seekBar, 240 * density);
        assertEquals(1.4f, SPUtils.getFloat(app, "key_font_scale", 1f), 0f);
        // The author text at 13 sp scaled by 1.4: at density 1 that is 18.2 px, checked within
        // half a pixel.
        assertEquals(13 * 1.4f * density, ((TextView) font.findViewById(R.id.tvAuthor)).getTextSize(), 0.5f);
        // The restart prompt is still open because it was not answered this time.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // "Restart" ends the process (System.exit), which a test can't; the next start reads the
        // scale as the Application does.
        ScreenAdapter.init(app);
        // A fresh font page reads the scale that ScreenAdapter applied.
        PageJumpUtils.INSTANCE.startFontSettingPage(app, null);
        FragmentContainerActivity next = PersonTestSupport.openStarted(FontSettingFragment.class).get();
        DisplayMetrics metrics = next.getResources().getDisplayMetrics();
        // scaledDensity over density gives the font scale in effect, here 1.4.
        assertEquals(1.4f, metrics.scaledDensity / metrics.density, 0.01f);
        // The big option's tick shows the saved scale was picked up.
        assertEquals(View.VISIBLE, next.findViewById(R.id.tickBig).getVisibility());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // 1536 KiB in the internal cache plus 512 KiB in the external cache makes 2048 KiB, shown
        // as 2MB, so both directories are counted.
        fill(new File(app.getCacheDir(), "http/a.bin"), 1536 * 1024);
        fill(new File(app.getExternalCacheDir(), "image/b.bin"), 512 * 1024);
        FragmentContainerActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.itemClearCache).findViewById(R.id.tvHint);
        // The size is computed asynchronously and its view shows once it is ready.
        PlayerTestSupport.runUntil(() -> size.getVisibility() == View.VISIBLE);
        assertEquals("2MB", size.getText().toString());

        settings.findViewById(R.id.itemClearCache).performClick();
        // Clearing also finishes asynchronously; the shown size drops to 0B.
        PlayerTestSupport.runUntil(() -> "0B".equals(size.getText().toString()));
        assertFalse(new File(app.getCacheDir(), "http/a.bin").exists());
        // The whole image directory is removed, not just the file inside it.
        assertFalse(new File(app.getExternalCacheDir(), "image").exists());
    }

    private FragmentContainerActivity openSettings() {
        PageJumpUtils.INSTANCE.startSettingPage(app, null);
        // Consumes the settings intent and returns the built settings activity.
        return PersonTestSupport.openStarted(SettingFragment.class).get();
    }

    private static String flag(RecyclerView rows, int position) {
        // Reads the permission label of the row view at this child index.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tvPermissionFlag)).getText().toString();
    }

    /** A finger put down and lifted at x on the font scale bar. */
    private static void touch(View seekBar, float x) {
        // Down and up 50 ms apart at the same point, a tap rather than a drag; x is in pixels and
        // y is fixed at 10.
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        // Lets the bar save the scale and show its prompt before the caller checks.
        PlayerTestSupport.idle();
    }

    private static void fill(File file, int bytes) throws Exception {
        // Creates the http and image subdirectories, which don't exist in a fresh cache directory.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file the requested size without writing the contents.
            out.setLength(bytes);
        }
    }
}
