package com.galterio.zhinews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galterio.zhinews.common.interfaces.OnSingleClickListener;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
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
     * as the JVM, so tests use their own phone numbers, comments and ids.
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port"));
        }
        return server;
    }

    /**
     * The texts of the shown TextViews under root, in layout order.
     */
    public static void collectTexts(View root, List<String> texts) {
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
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvMessage);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A tap after the clock has moved past OnSingleClickListener's double-tap interval.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL_MS + 1));
        view.performClick();
    }
}
