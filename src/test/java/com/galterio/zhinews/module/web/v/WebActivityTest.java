/*
 * Tests the in-app browser screen and the JavaScript bridge objects it exposes, against a stub
 * server that setUp starts and with the user logged out. open routes each URL through
 * PageJumpUtils.startWeb and builds WebActivity from the intent that this records, and find walks
 * the view tree to reach the WebView, toolbar and progress indicator. Because no page script runs,
 * the tests call the WebView's clients and its "callNative" objects directly, just as a page
 * would. They check the login answers given before and after an SMS login and after a move to
 * another host, the close call, and the device ids and share data exchanged by CustomWebView.
 */
package com.galterio.zhinews.module.web.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.vm.UserRepository;
import com.galterio.zhinews.module.web.interfaceholder.WebJsInterfaceHolder;
import com.galterio.zhinews.views.CustomWebView;
import com.galterio.zhinews.widget.CoolIndicatorLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Web pages: the URL in AgentWeb's WebView with its progress bar, the share menu, and the
 * "callNative" object that the page's JavaScript calls (no JavaScript engine runs here, so the
 * test calls it as the page would).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server and a logout for each test, so both tests start signed out no matter
        // what ran before.
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        UserManager.getInstance(app).logout();
    }

    @Test
    public void pageLoadsWithProgressAndAnswersJsBridge() throws Exception {
        String url = server.url() + "/h5/news?id=10151";
        WebActivity activity = open(url, false);
        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.share));

        // the WebView reports the load to the page's clients: the bar shows, then goes at the end
        CoolIndicatorLayout indicator = find(activity.getWindow().getDecorView(), CoolIndicatorLayout.class);
        // No real load takes place, so the progress and finished callbacks are fired by hand on
        // the clients that the shadow recorded.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, indicator.getVisibility());

        // the page asks for the user: not logged in, then it asks the app to log in
        WebJsInterfaceHolder js = (WebJsInterfaceHolder) shadowOf(webView).getJavascriptInterface("callNative");
        JsonObject user = JsonParser.parseString(js.getLoginToken()).getAsJsonObject();
        // The flags come back as the strings "true" and "false", not as JSON booleans, so they are
        // compared as strings.
        assertEquals("false", user.get("isLogin").getAsString());
        assertEquals("true", user.get("isApp").getAsString());
        js.jumpToLogin();
        // The login screen is started from the application context, so the intent is found on the
        // application's shadow.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        String mobile = "13900000251";
        new UserRepository(app).getSmsCode(mobile, "1");
        // The code the stub server issued for this number completes the SMS login, and runUntil
        // waits for the asynchronous result.
        UserManager.getInstance(app).loginBySMS(mobile, server.smsCode(mobile), null);
        runUntil(() -> UserManager.getInstance(app).isLogged());
        user = JsonParser.parseString(js.getLoginToken()).getAsJsonObject();
        assertEquals("true", user.get("isLogin").getAsString());
        assertEquals(UserManager.getInstance(app).getUserId(), user.get("userid").getAsString());
        assertFalse(user.get("token").getAsString().isEmpty());
        js.jumpToLogin();
        // Once the user is logged in, jumpToLogin starts nothing, so no intent is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        // a page of another site, reached by a link, is not given the login
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://elsewhere.example/news", null);
        user = JsonParser.parseString(js.getLoginToken()).getAsJsonObject();
        assertEquals("false", user.get("isLogin").getAsString());
        assertTrue(user.get("token").getAsString().isEmpty());

        // the page closes itself
        js.backToPre();
        // idle runs any posted work before the activity is checked for finishing with RESULT_OK.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void hiddenShareAndArticleBridge() {
        // Passing true for hideShare leaves the share item out of the toolbar menu.
        WebActivity activity = open(server.url() + "/h5/download", true);
        assertNull(find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.share));

        // an article's rich text view gives the page the device ids and takes its share info
        List<String> shared = new ArrayList<>();
        CustomWebView article = new CustomWebView(activity);
        // Only share records anything; the other callbacks are left empty on purpose.
        article.setCallBackOnPageFinished(new CustomWebView.CallBackOnPageFinished() {
            public void onPageFinished(WebView view, String url) { }
            public void getImages(String[] aryImages) { }
            public void openImage(int position, String src, String[] aryImages) { }
            public void openVideo(String currentSrc, String currentDur) { }
            public void share(String title, String des, String image, String url) {
                shared.add(title + "|" + url);
            }
        });
        CustomWebView.JSInterface js = (CustomWebView.JSInterface) shadowOf(article).getJavascriptInterface("callNative");
        JsonObject ids = JsonParser.parseString(js.getAppDeviceId()).getAsJsonObject();
        assertFalse(ids.get("deviceId").getAsString().isEmpty());
        // Two calls must give the same scDeviceId, so the value stays stable and is not made again
        // on each call.
        assertEquals(32, ids.get("sxDeviceId").getAsString().length());
        assertEquals(ids.get("scDeviceId").getAsString(), JsonParser.parseString(js.getAppDeviceId()).getAsJsonObject().get("scDeviceId").getAsString());
        js.setShareInfo("标题", "描述", "", "https://h5.example/a");
        assertEquals(List.of("标题|https://h5.example/a"), shared);
    }

    private WebActivity open(String url, boolean hideShare) {
        // The application, not an activity, is passed as context, which is why the started intent
        // is read from the application's shadow.
        PageJumpUtils.INSTANCE.startWeb(app, "10151", url, null, hideShare);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /**
     * A depth-first, pre-order search that checks root before its children and returns the first
     * match, or null when no view in the tree has that type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
