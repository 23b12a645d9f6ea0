/*
 * Builds the personal tab directly in a FragmentContainerActivity and checks it with the user
 * logged out and logged in. Checks cover the header texts and which page each header, grid or list
 * item starts. opens() clicks one view and reports the page it started, taking the fragment from
 * key_clazz for container pages and the activity class otherwise. Every test calls openTab()
 * first, because texts() and opens() both read the tab field it sets.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.author.v.MyAttentionAuthorFragment;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.global.Properties;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.person.v.account.PersonalInfoFragment;
import com.galterio.zhinews.module.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal tab, logged out and logged in, and the pages its header, grid and list open.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPersonFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openTab(); texts() and opens() use it, so each test must call openTab() first.
     */
    private Activity tab;

    private void openTab() {
        // The key_clazz extra picks the fragment that the container activity shows, the same extra
        // that openStarted checks for started pages.
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("key_clazz", TabPersonFragment.class.getName());
        tab = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Only texts inside the header are collected, so the grid and list items don't affect the
        // assertions.
        AppTestSupport.collectTexts(tab.findViewById(R.id.headView), texts);
        return texts;
    }

    /** The page a click opens: the login activity, or the fragment shown in the page container. */
    private String opens(int id) {
        // Each call consumes one intent from the tab's queue. A click that starts nothing leaves
        // next null, which fails on the line below.
        AppTestSupport.click(tab.findViewById(id));
        Intent next = shadowOf(tab).getNextStartedActivity();
        String clazz = next.getStringExtra("key_clazz");
        // Container pages carry key_clazz; other activities, such as the login page, are named by
        // their component class.
        return clazz != null ? clazz : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutTabAsksToLogInBeforeTheUsersOwnPages() {
        UserManager.getInstance(app).logout();
        openTab();
        // Logged out, the header holds only the not-logged-in prompt.
        assertEquals(List.of(tab.getString(R.string.person_unlogin)), texts());
        // The avatar edit mark is hidden while no user is logged in.
        assertEquals(View.GONE, tab.findViewById(R.id.ivAvatarEdit).getVisibility());

        // The user's own pages start the login activity instead while logged out.
        assertEquals(LoginActivity.class.getName(), opens(R.id.tvUserName));
        assertEquals(LoginActivity.class.getName(), opens(R.id.itemAttention));
        assertEquals(LoginActivity.class.getName(), opens(R.id.itemCollect));
        assertEquals(LoginActivity.class.getName(), opens(R.id.itemMessage));
        // History, feedback and settings open without a login.
        assertEquals(HistoryFragment.class.getName(), opens(R.id.itemHistory));
        assertEquals(FeedbackFragment.class.getName(), opens(R.id.itemFeedback));
        assertEquals(SettingFragment.class.getName(), opens(R.id.itemSetting));
    }

    @Test
    public void loggedInTabShowsTheUserAndOpensTheirPagesUntilLogout() throws Exception {
        AppTestSupport.login("13800001601");
        openTab();
        List<String> shown = texts();
        // The registration text is formatted with the app name followed by 1.
        assertTrue(shown.toString(), shown.contains("直新闻用户1601")
                && shown.contains(String.format(tab.getString(R.string.has_register_time), Properties.get().getAppName() + 1)));

        // Logged in, the same items open the user's own pages, and the avatar opens the personal
        // info page.
        assertEquals(PersonalInfoFragment.class.getName(), opens(R.id.ivAvatar));
        assertEquals(MyAttentionAuthorFragment.class.getName(), opens(R.id.itemAttention));
        assertEquals(MyCollectMainFragment.class.getName(), opens(R.id.itemCollect));
        assertEquals(MyMessageMainFragment.class.getName(), opens(R.id.itemMessage));

        UserManager.getInstance(app).logout();
        // The header returns to the not-logged-in prompt after logout without the tab being
        // reopened.
        assertTrue(texts().contains(tab.getString(R.string.person_unlogin)));
    }
}
