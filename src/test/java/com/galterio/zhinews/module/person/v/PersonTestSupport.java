/*
 * Steps shared by the personal-page tests. login() signs in through the real login page, taking
 * the SMS code from the server. openStarted() takes the next intent queued on the Application and
 * shows it in a FragmentContainerActivity. pullUpAtEnd() sends the drag that asks a list for its
 * next page. openStarted() consumes one queued intent per call, so each page start in a test has
 * to be matched by one call, in order.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.norvirio.library.player.PlayerTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the personal-page tests share: signing in as a user does, and opening a page.
 */
final class PersonTestSupport {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private PersonTestSupport() {
    }

    /** Signs in on the login page with the SMS code the stand-in server sent to this number. */
    static void login(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logging out first makes the login page start from a signed-out state, whatever an
        // earlier test left behind.
        UserManager.getInstance(app).logout();
        PageJumpUtils.INSTANCE.startLoginPage(app, null, null);
        // Takes the login page's intent off the queue and builds LoginActivity from it, so the
        // activity gets the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The login form is the fragment in the container, so its view is searched rather than the
        // activity's root.
        View page = login.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        ((CheckBox) page.findViewById(R.id.cbAgreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.etPhone)).setText(mobile);
        // The code request is asynchronous; the server only knows a code for this number after the
        // request arrives.
        page.findViewById(R.id.btnGetSmsCode).performClick();
        // Polls the server until it has recorded a code for this number.
        PlayerTestSupport.runUntil(() -> smsCode(mobile) != null);
        ((EditText) page.findViewById(R.id.etSmsCode)).setText(smsCode(mobile));
        AppTestSupport.click(page.findViewById(R.id.btnLogin));
        // Login is done only when the user is logged in and the login activity is finishing.
        PlayerTestSupport.runUntil(() -> UserManager.getInstance(app).isLogged() && login.isFinishing());
    }

    private static String smsCode(String mobile) {
        try {
            return AppTestSupport.server().smsCode(mobile);
        } catch (Exception e) {
            // Turns a checked failure into an AssertionError so smsCode can be called inside the
            // runUntil lambda.
            throw new AssertionError(e);
        }
    }

    /** The page the last PageJumpUtils call started, shown in its container activity. */
    static ActivityController<FragmentContainerActivity> openStarted(Class<? extends Fragment> page) {
        // Takes the next queued start. If an earlier start was never consumed, that stale intent
        // is read here instead and the class check below fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        // key_clazz names the fragment class that the container activity shows.
        assertEquals(page.getName(), intent.getStringExtra("key_clazz"));
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        // Runs pending main-looper work so the page's first loads are done before the caller
        // inspects it.
        PlayerTestSupport.idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity activity) {
        // The cast is unchecked, so asking for the wrong fragment type fails at the caller with a
        // ClassCastException.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Scrolls the list to its end and drags it further up, as a user asks for the next page. */
    static void pullUpAtEnd(RecyclerView list) {
        // Brings the last item into view so the drag starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PlayerTestSupport.idle();
        // The drag is sent to the list's parent, which handles the pull, not to the list itself.
        View layout = (View) list.getParent();
        // All events share downTime t. Moves are spaced 16 ms apart and the release comes at t +
        // 200.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starting at 80% of the height leaves room to drag upward; for example, with a height of
        // 1000 the finger goes down at 800.
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 30 px each, so with a height of 1000 the finger goes 770, 740 and so on
            // up to 500.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // Lifts 300 px above the start, where the last move ended.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
    }
}
