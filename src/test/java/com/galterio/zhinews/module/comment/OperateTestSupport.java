package com.galterio.zhinews.module.comment;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.login.vm.LoginRepository;
import com.galterio.zhinews.module.user.UserManager;
import com.norvirio.library.player.PlayerTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Logging in and out for the article tests (SMS code from the stand-in server), and the text of
 * the app's own toasts (a custom view with tvMessage).
 */
public final class OperateTestSupport {

    private OperateTestSupport() {
    }

    /** Logs the given number in as the login page does: the SMS code is requested, then sent back. */
    public static void logIn(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = AppTestSupport.server();
        logOut();
        new LoginRepository(app).getSmsCode(mobile, "1");
        UserManager.getInstance(app).loginBySMS(mobile, server.smsCode(mobile), null);
        PlayerTestSupport.runUntil(() -> UserManager.getInstance(app).isLogged());
    }

    public static void logOut() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /** The message of the latest toast, or null when none was shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString();
    }
}
