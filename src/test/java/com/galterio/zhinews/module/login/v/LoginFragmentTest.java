/*
 * Each test starts from a fresh LoginActivity opened with key_from "comment" after a logout,
 * against the server from AppTestSupport.server(). That server's smsCode gives the code it issued
 * for a phone, or null if none. The SMS path expects the page to finish with RESULT_OK, echo
 * key_from, store the user and tell listeners once. A bad phone and a wrong code are refused, and
 * the resend button comes back after the countdown. Each of the three social buttons shows the
 * failure toast, and logout on the settings page clears the saved user.
 */
package com.galterio.zhinews.module.login.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.user.IUserStateChangedListener;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Login by SMS code on the login page, the social sign-ins through the share stand-in, and
 * logout from the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private Activity login;

    @Before
    public void openLogin() throws Exception {
        server = AppTestSupport.server();
        UserManager.getInstance(app).logout();
        // key_from is set so the result intent can be checked for the same value.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("key_from", "comment");
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void click(int id) {
        AppTestSupport.click(login.findViewById(id));
        // Drains the main looper after the click so the work it posted has run before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private TextView resend() {
        return login.findViewById(R.id.btnGetSmsCode);
    }

    @Test
    public void smsLoginStoresTheUserTellsTheListenersAndReturnsOk() {
        List<UserInfoBean> told = new ArrayList<>();
        // The listener records only logins. It is removed at the end because
        // UserManager.getInstance hands back a shared instance that the next test reuses.
        IUserStateChangedListener listener = new IUserStateChangedListener() {
            public void onUserLogin(UserInfoBean user) {
                told.add(user);
            }

            public void onUserLogOut() {
            }

            public void onUserInfoChanged(UserInfoBean user) {
            }
        };
        UserManager.getInstance(app).addListener(listener);

        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        type(R.id.etPhone, "13800001401");
        click(R.id.btnGetSmsCode);
        assertFalse(resend().isEnabled());
        // Right after the request the button is disabled and shows the send_countdown format
        // filled with "60".
        assertEquals(String.format(login.getString(R.string.send_countdown), "60"), resend().getText().toString());
        // The sent toast follows the server's reply, so it is awaited rather than asserted at
        // once.
        runUntil(() -> login.getString(R.string.verification_code_has_been_sent_to).equals(AppTestSupport.toastText()));

        type(R.id.etSmsCode, server.smsCode("13800001401"));
        click(R.id.btnLogin);
        // Polls isFinishing because the login request is answered asynchronously.
        runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("comment", shadowOf(login).getResultIntent().getStringExtra("key_from"));
        UserInfoBean user = UserManager.getInstance(app).getUserInfo();
        assertEquals("13800001401", user.getMobile());
        assertEquals("直新闻用户1401", user.getNickname());
        assertEquals(1, told.size());
        assertEquals(user.getUserid(), told.get(0).getUserid());
        UserManager.getInstance(app).removeListener(listener);
    }

    @Test
    public void invalidPhoneAndWrongCodeAreRefusedAndResendComesBack() {
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        // Ten digits, one short of the eleven-digit phones used elsewhere, fail validation. The
        // toast shows at once, the button stays enabled and the server has issued no code.
        type(R.id.etPhone, "1380000140");
        click(R.id.btnGetSmsCode);
        assertEquals(login.getString(R.string.please_input_valid_phone_number), AppTestSupport.toastText());
        assertTrue(resend().isEnabled());
        assertNull(server.smsCode("1380000140"));

        type(R.id.etPhone, "13800001402");
        click(R.id.btnGetSmsCode);
        runUntil(() -> server.smsCode("13800001402") != null);
        // The wrong code is whichever of 000000 and 111111 differs from the issued one, so it can
        // never match by chance.
        String wrong = server.smsCode("13800001402").equals("000000") ? "111111" : "000000";
        type(R.id.etSmsCode, wrong);
        click(R.id.btnLogin);
        // A rejected code shows the generic load_hint_data_error toast, leaves the user logged out
        // and keeps the page open.
        runUntil(() -> login.getString(R.string.load_hint_data_error).equals(AppTestSupport.toastText()));
        assertFalse(UserManager.getInstance(app).isLogged());
        assertFalse(login.isFinishing());

        // the countdown runs out and the code can be asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend().isEnabled());
        assertEquals(login.getString(R.string.get_verify_code_retry), resend().getText().toString());
    }

    @Test
    public void socialSignInsShowThatThePlatformCannotSignIn() {
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        for (int platform : new int[]{R.id.btnWechat, R.id.btnQQ, R.id.btnSina}) {
            // The toast is reset each round so each platform's assertion reads its own toast and
            // not the previous one.
            ShadowToast.reset();
            click(platform);
            assertEquals("授权失败，请重试", AppTestSupport.toastText());
        }
        assertFalse(UserManager.getInstance(app).isLogged());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutFromSettingsClearsTheUser() throws Exception {
        AppTestSupport.login("13800001403");
        PageJumpUtils.INSTANCE.startSettingPage(app, null);
        // The settings page was started from the application, so its intent is taken from the
        // application's shadow and built into a FragmentContainerActivity.
        Activity settings = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.getInstance(app).isLogged());
        // Besides the in-memory state, the user saved in SPUtils under login_user_info_bean_v1 is
        // gone.
        assertNull(SPUtils.getObject(app, "login_user_info_bean_v1", UserInfoBean.class));
        assertEquals(settings.getString(R.string.logout_successful), AppTestSupport.toastText());
        assertTrue(settings.isFinishing());
    }
}
