/*
 * Opens live 10302 with the vertical-screen argument "1" through LiveNormalFragmentTest.open,
 * which lands on LiveVerticalActivity, and checks the not-yet-begun state: reservation view shown
 * with a countdown and the player container gone. For a guest the subscribe button starts
 * LoginActivity; after login each tap flips the button between its two labels. Setting the
 * container fragment's currentTime field then brings up the player and comments and hides the
 * reservation.
 */
package com.galterio.zhinews.module.live.v;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A vertical live that has not begun shows its countdown, and its reservation toggles for a
 * logged-in user (a guest is sent to the login page).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVerticalActivityTest {

    @Test
    public void liveNotBegunCountsDownAndTogglesReservation() throws Exception {
        // The test logs out first so the first tap meets a guest, whatever an earlier test left in
        // UserManager.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        FragmentActivity activity = LiveNormalFragmentTest.open("10302", "1");
        assertTrue(activity instanceof LiveVerticalActivity);
        View reservation = activity.findViewById(R.id.reservationView);
        TextView startTime = activity.findViewById(R.id.tvStartTime);
        TextView subscribe = activity.findViewById(R.id.tvSubscribe);
        runUntil(() -> reservation.getVisibility() == View.VISIBLE && startTime.getText().toString().startsWith("距离开播："));
        assertEquals(View.GONE, activity.findViewById(R.id.playerViewContainer).getVisibility());
        assertEquals("预约", subscribe.getText().toString());

        subscribe.performClick();
        // Only the launch is checked; the login page never runs, and the test logs in directly
        // next.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login("13700000802");
        idle();
        subscribe.performClick();
        runUntil(() -> "已预约".contentEquals(subscribe.getText()));
        // Extra idle passes between the two taps let the first toggle's work finish before the
        // second tap.
        for (int i = 0; i < 12; i++) {
            idle();
        }
        subscribe.performClick();
        runUntil(() -> "预约".contentEquals(subscribe.getText()));

        // the start time passes while the page is open: the stream and its comments show
        ReflectionHelpers.setField(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer), "currentTime", 1L);
        runUntil(() -> activity.findViewById(R.id.playerViewContainer).isShown() && activity.findViewById(R.id.commentView).isShown());
        assertEquals(View.GONE, reservation.getVisibility());
    }
}
