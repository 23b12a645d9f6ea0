/*
 * Tests MainActivity's shell in Robolectric. Bottom-tab clicks move the ViewPager2 and recolour
 * the tab labels with AppConfigManager's selected and normal colours, and an UpdateService check
 * starts only after 3 s of main-looper time. Another test starts with the server stopped to reach
 * the error view, then brings the server back and reloads through btnRefresh. It then posts
 * OPEN_DEBUG_NAV on RxBus2 and searches nested fragment managers for the resumed sub-channel
 * pager. The last test logs in by SMS against StubServer and polls the user detail until the daily
 * points show.
 */
package com.galterio.zhinews.module.home.v;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.base.rxevent.RxEvent;
import com.galterio.zhinews.module.splash.AppConfigManager;
import com.galterio.zhinews.module.update.UpdateService;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.galterio.zhinews.module.user.vm.UserRepository;
import com.google.android.material.tabs.TabLayout;
import com.ttsea.jrxbus2.RxBus2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The main page's shell: the four bottom tabs, the update check 3 s after the start, and the
 * daily-login points once the user logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsSwitchPagesAndTheUpdateCheckFollows() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pages = main.findViewById(R.id.viewPager);
        int selected = AppConfigManager.Companion.getInstance(app).getBottomTabSelectedColor();
        int normal = AppConfigManager.Companion.getInstance(app).getBottomTabNormalColor();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tabHomeText)).getCurrentTextColor());

        // The tabs are clicked in this order, ending on Home, so each step's previous tab is the
        // entry before it in the array.
        int[][] tabs = {{R.id.tabLookBack, R.id.tabLookBackText}, {R.id.tabSpecial, R.id.tabSpecialText},
                {R.id.tabPerson, R.id.tabPersonText}, {R.id.tabHome, R.id.tabHomeText}};
        int[] expected = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], pages.getCurrentItem());
            assertEquals(selected, ((TextView) main.findViewById(tabs[i][1])).getCurrentTextColor());
            // Wraps around the array: for i = 0, (0 + 4 - 1) % 4 = 3, which is the Home label,
            // selected at launch.
            int previous = tabs[(i + tabs.length - 1) % tabs.length][1];
            assertEquals(normal, ((TextView) main.findViewById(previous)).getCurrentTextColor());
        }

        // No service has started yet, because the update check is delayed.
        assertNull(shadowOf(app).getNextStartedService());
        // Moves the main looper's clock 3 s forward, which runs the delayed service start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        assertEquals("command_check_new_version", check.getStringExtra("command"));
    }

    @Test
    public void homeChannelsReloadFromTheErrorViewAndTakeTheDebugChannels() throws Exception {
        // Stops the server, so the channel request fails and the error view shows.
        AppTestSupport.stop();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = main.findViewById(R.id.errorViewContainer);
        runUntil(error::isShown);

        AppTestSupport.server();
        AppTestSupport.click(main.findViewById(R.id.btnRefresh));
        TabLayout channels = main.findViewById(R.id.tabLayout);
        // Waits until the channels have loaded from the restarted server and the error view is
        // hidden again.
        runUntil(() -> channels.getTabCount() > 0 && !error.isShown());
        assertEquals("推荐", channels.getTabAt(0).getText());

        // the debug channels join the pages that exist
        RxBus2.getInstance().post(new RxEvent("OPEN_DEBUG_NAV"));
        // Lets the posted event reach the activity before the last tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("湾区通测试", channels.getTabAt(channels.getTabCount() - 1).getText());

        // a channel with no sub-channels shows an empty pager and the app goes on
        channels.getTabAt(channels.getTabCount() - 1).select();
        // The chosen channel's fragment sits inside child managers, so the lookup recurses and
        // waits until one of them is resumed.
        runUntil(() -> subChannels(((FragmentActivity) main).getSupportFragmentManager()) != null);
        assertEquals(0, subChannels(((FragmentActivity) main).getSupportFragmentManager()).getItemCount());
    }

    /**
     * Searches depth first through this manager and every child manager. Returns the pager adapter
     * of the first resumed HomeContentSpecificFragment, or null when none is resumed.
     */
    private static RecyclerView.Adapter<?> subChannels(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeContentSpecificFragment && fragment.isResumed()) {
                ViewPager2 pager = fragment.requireView().findViewById(R.id.viewPager);
                return pager.getAdapter();
            }
            RecyclerView.Adapter<?> found = subChannels(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginEarnsTheDailyPoints() throws Exception {
        StubServer server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance(app);
        // Logs out before MainActivity is built, so the login below is a new one.
        users.logout();
        Robolectric.buildActivity(MainActivity.class).setup();

        String mobile = "13800002001";
        UserRepository repository = new UserRepository(app);
        // Asks for an SMS code first, so StubServer holds a code that smsCode(mobile) can return.
        repository.getSmsCode(mobile, "1");
        users.loginBySMS(mobile, server.smsCode(mobile), null);
        runUntil(users::isLogged);

        UserInfoBean user = users.getUserInfo();
        // Polls the server's user detail until studyintegral reads 5, which arrives some time
        // after login. A request failure is rethrown as an AssertionError, so the test fails at
        // once.
        runUntil(() -> {
            try {
                return "5".equals(repository.getUserDetail(user.getUserid(), user.getToken()).getStudyintegral());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
