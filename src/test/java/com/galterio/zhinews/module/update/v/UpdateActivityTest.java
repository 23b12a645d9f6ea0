package com.galterio.zhinews.module.update.v;

import static com.galterio.zhinews.AppTestSupport.click;
import static com.galterio.zhinews.AppTestSupport.toastText;
import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.update.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * App update: the check against the stand-in, the update page, the apk download and its install.
 * Robolectric starts no service by itself, so the test runs the UpdateService the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    private StubServer server;
    private Application app;
    private UpdateService service;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // the download checks the free space, which Robolectric reports as none until told; and
        // FileProvider keeps the folders of the first test's app, while each test has its own
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000);
        // The cache is a static field, reached by reflection because it is not public. Left alone,
        // it would keep paths of an earlier test's app.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        service = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class), service.onBind(null));
    }

    @Test
    public void aboutFindsNewVersionAndOptionalUpdateInstalls() {
        PageJumpUtils.INSTANCE.startAboutUsPage(app, null);
        FragmentContainerActivity about = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The new-version item starts a version check, which sends a command to UpdateService.
        click(about.findViewById(R.id.itemNewVersion));

        UpdateActivity page = runStartedServiceAndOpenUpdatePage();
        assertEquals("V3.2.2", text(page, R.id.tvNewVersionName));
        assertTrue(text(page, R.id.tvUpdateContent).contains("新增听新闻倍速播放"));
        // A visible close button marks the update as optional.
        assertEquals(View.VISIBLE, page.findViewById(R.id.closeView).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        click(page.findViewById(R.id.btnUpdate));
        idle();
        // For an optional update, the page closes at once while the service downloads.
        assertTrue(page.isFinishing());
        assertInstallsDownloadedApk();
    }

    @Test
    public void forcedUpdateShowsDownloadAndLatestVersionSaysSo() {
        // Changes the stub server's published version for this test; the finally block puts it
        // back.
        server.publishVersion("90", "1");
        try {
            UpdateService.Companion.checkNewVersion(app, true);
            UpdateActivity page = runStartedServiceAndOpenUpdatePage();
            // A forced update gives no close button.
            assertEquals(View.GONE, page.findViewById(R.id.closeView).getVisibility());
            click(page.findViewById(R.id.btnUpdate));
            idle();
            // A forced update keeps the page open, showing download progress in place of the hint.
            assertFalse(page.isFinishing());
            assertEquals(View.VISIBLE, page.findViewById(R.id.downloadingView).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.hintView).getVisibility());
            assertInstallsDownloadedApk();
            // The page finishes with RESULT_OK only after the install has been started.
            runUntil(page::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

            server.publishVersion("89", "0");
            UpdateService.Companion.checkNewVersion(app, false);
            // Start ids 1 and 2 were used by the earlier commands in this test.
            service.onStartCommand(nextCommand(), 0, 3);
            runUntil(() -> app.getString(R.string.update_already_latest).equals(toastText()));
            // An up-to-date check only toasts; no update page opens.
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        } finally {
            // Reset even when an assertion fails, so the published version does not carry into
            // later tests.
            server.publishVersion("90", "0");
        }
    }

    private UpdateActivity runStartedServiceAndOpenUpdatePage() {
        service.onStartCommand(nextCommand(), 0, 1);
        // The service checks asynchronously, then starts UpdateActivity from the application
        // context.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        UpdateActivity page = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // Lets the page's posted setup, including its bind to the service, run before returning.
        idle();
        return page;
    }

    /** The page asked the service to download; once done, the installer gets the apk. */
    private void assertInstallsDownloadedApk() {
        Intent download = nextCommand();
        assertEquals("command_download_apk", download.getStringExtra("command"));
        service.onStartCommand(download, 0, 2);
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The apk is handed to the installer as a content URI of the app's FileProvider, which is
        // why sCache is cleared in setUp.
        assertEquals("com.galterio.zhinews.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/zhinews-3.2.2.apk"));
    }

    /** The next command the app sent to UpdateService (Robolectric also lists the page's bind). */
    private Intent nextCommand() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Skips started-service entries without a "command" extra, such as those recorded for the
        // page's bind.
        while (intent != null && intent.getStringExtra("command") == null) {
            intent = shadowOf(app).getNextStartedService();
        }
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
