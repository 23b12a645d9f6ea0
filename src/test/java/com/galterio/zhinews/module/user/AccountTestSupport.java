package com.galterio.zhinews.module.user;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;

import android.content.Context;
import android.widget.TextView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.user.m.UserInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Signing in against the stand-in back end, and reading the app's own toasts.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * Logs in with an SMS code through UserManager, as the login page does; each test uses its own
     * number. The previous user of this JVM is logged out first.
     */
    public static UserInfoBean loginBySms(String mobile) throws Exception {
        StubServer server = AppTestSupport.server();
        Context app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance(app);
        users.logout();
        new com.galterio.zhinews.module.user.vm.UserRepository(app).getSmsCode(mobile, "1");
        users.loginBySMS(mobile, server.smsCode(mobile), null);
        runUntil(users::isLogged);
        return users.getUserInfo();
    }

    public static void clearToasts() {
        ShadowToast.reset();
    }

    /** The text of the latest toast, the app's own (custom view) toast included. */
    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast().getView() != null) {
            TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage);
            text = message.getText().toString();
        }
        return text;
    }
}
