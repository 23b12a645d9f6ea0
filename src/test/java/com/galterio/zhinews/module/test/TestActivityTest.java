package com.galterio.zhinews.module.test;

import static com.galterio.zhinews.AppTestSupport.click;
import static com.galterio.zhinews.AppTestSupport.toastText;
import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.vm.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The developers' test pages do what their buttons say.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void testPageButtons() {
        Application app = RuntimeEnvironment.getApplication();
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();

        click(page.findViewById(R.id.btnToast));
        assertEquals("敬请期待", toastText());
        click(page.findViewById(R.id.btnLogin));
        // The login page is started from the application context, so the next started activity is
        // read from the application's shadow, not the page's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(page.findViewById(R.id.btnDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        // The neutral button's toast is posted, so the looper must run before it can be read.
        idle();
        assertEquals("中立", toastText());

        click(page.findViewById(R.id.btnProgress));
        assertTrue(page.isProgressShowing());
    }

    @Test
    public void rongMediaTokenPageFetchesChangesAndClearsToken() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // UserManager is a shared instance, so a login left over from another test is cleared
        // first.
        UserManager.getInstance(app).logout();
        String mobile = "13900000291";
        // The server issues a code only after it has been requested for this number;
        // server.smsCode then reads that code back.
        new UserRepository(app).getSmsCode(mobile, "1");
        UserManager.getInstance(app).loginBySMS(mobile, server.smsCode(mobile), null);
        // Login finishes asynchronously.
        runUntil(() -> UserManager.getInstance(app).isLogged());

        PageJumpUtils.INSTANCE.starTestRongMediaTokenPage(app, null);
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView info = page.findViewById(R.id.tvTokenInfo);
        // The first line of the info is the logged-in user's uid.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("uid: " + UserManager.getInstance(app).getUserId()));

        click(page.findViewById(R.id.btnGetTokenFromServer));
        // The fetch is asynchronous; until it returns, the info still shows "accessToken: null".
        runUntil(() -> !info.getText().toString().contains("accessToken: null"));
        click(page.findViewById(R.id.btnChangeAccessToken));
        // Changing the token is synchronous and sets a fixed access token.
        assertTrue(info.getText().toString().contains("accessToken: access_token_1111122222"));
        click(page.findViewById(R.id.btnClearToken));
        // Only the refresh token's line is checked after clearing.
        assertTrue(info.getText().toString().contains("refreshToken: null"));
    }
}
