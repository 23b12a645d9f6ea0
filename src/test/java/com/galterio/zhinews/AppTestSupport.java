package com.galterio.zhinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;
import com.galterio.zhinews.module.login.vm.LoginRepository;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norvirio.library.player.PlayerTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The stand-in back end for the tests, and reading what a screen shows.
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /**
     * One server for the test JVM, on the port the build reserved: the build's zhinews.server
     * property points the app's hosts at it before ApiUrl is first read. Its state lives as long
     * as the JVM, so tests use their own phone numbers, comments and ids. Robolectric gives each
     * sandbox (e.g. another graphics mode) its own copy of this class: the server another copy
     * started on the port is stopped first.
     */
    public static synchronized StubServer server() throws IOException {
        // The server starts lazily; later calls in this sandbox return the same server.
        if (server == null) {
            // The stop hook lives in System properties because they are shared across sandboxes,
            // while this class's static fields are not.
            Object other = System.getProperties().get("stub.server.stop");
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            // stub.port is a system property set by the build.
            server = StubServer.start(Integer.getInteger("stub.port"));
            // This copy's stop is registered so the next sandbox's first server() can free the
            // port.
            System.getProperties().put("stub.server.stop", (Runnable) AppTestSupport::stop);
        }
        return server;
    }

    /**
     * The back end down until the next server().
     */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop();
        // The field is cleared so the next server() starts a new server.
        server = null;
    }

    /**
     * The app's singletons keep the first Application they were made with, while each test has a
     * new one: the next getInstance makes them again, as in a new process.
     */
    public static void forgetInstance(Class<?>... singletons) throws ReflectiveOperationException {
        for (Class<?> singleton : singletons) {
            // Each class must declare a static field named instance; otherwise getDeclaredField
            // throws NoSuchFieldException.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null target works because the field is static. The next getInstance then builds
            // it with this test's Application.
            instance.set(null, null);
        }
    }

    /**
     * PictureSelector drops a second open within 600 ms of the last one, timed in a static field
     * that outlives a test while Robolectric's clock starts again at each one: forget it.
     */
    public static void forgetPictureSelectorTap() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 rather than MIN_VALUE: now minus it stays far above 600 ms without
        // overflowing to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * The texts of the shown TextViews under root, in layout order.
     */
    public static void collectTexts(View root, List<String> texts) {
        // Only each view's own visibility is checked, unlike AppRunTest's onScreen. INVISIBLE and
        // GONE subtrees are both skipped.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof TextView) {
            CharSequence text = ((TextView) root).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The text of the latest toast: the app's pages and dialogs show theirs in a custom view.
     */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Custom toasts keep their text in tvMessage. A plain toast has no such view and falls
        // back to the text Robolectric recorded.
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvMessage);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A tap after the clock has moved past OnSingleClickListener's double-tap interval.
     */
    public static void click(View view) {
        // Idling the main looper for one ms past the interval means the tap is never dropped as a
        // repeat. Tasks due in the meantime run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL_MS + 1));
        view.performClick();
    }

    /**
     * Logs in through the app's SMS-code path with the code the stand-in sent; the previous user
     * of this JVM is logged out first.
     */
    public static UserInfoBean login(String mobile) throws Exception {
        StubServer stub = server();
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance(app);
        // Logging out first means isLogged cannot already be true from an earlier test's user.
        users.logout();
        // Requesting the code makes the server hold one for this mobile, which smsCode then reads
        // back.
        new LoginRepository(app).getSmsCode(mobile, "1");
        users.loginBySMS(mobile, stub.smsCode(mobile), null);
        // Login completes asynchronously, so this waits until the user manager reports it.
        PlayerTestSupport.runUntil(users::isLogged);
        return users.getUserInfo();
    }
}
