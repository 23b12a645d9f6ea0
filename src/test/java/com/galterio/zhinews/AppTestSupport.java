package com.galterio.zhinews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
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
        if (server == null) {
            Object other = System.getProperties().get("stub.server.stop");
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            server = StubServer.start(Integer.getInteger("stub.port"));
            System.getProperties().put("stub.server.stop", (Runnable) AppTestSupport::stop);
        }
        return server;
    }

    private static synchronized void stop() {
        server.stop();
        server = null;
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
}
