/*
 * Checks that startIntroducePage starts FragmentContainerActivity rather than a page of its own.
 * The test then builds that activity from the captured intent and checks that the fragment in
 * R.id.fragmentContainer is an IntroduceFragment. That fragment's arguments must carry its class
 * name under "key_clazz".
 */
package com.galterio.zhinews.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.person.v.IntroduceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page opened through PageJumpUtils is shown by FragmentContainerActivity, with the caller's
 * extras as its arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {

    @Test
    public void pageJumpOpensFragmentInContainer() {
        Application app = RuntimeEnvironment.getApplication();
        PageJumpUtils.INSTANCE.startIntroducePage(app, null);

        // The intent comes from the application's shadow because the page was started from the
        // application context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());

        FragmentContainerActivity activity =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // The fragment is looked up by its container id, so it must already be added once setup()
        // returns.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragment instanceof IntroduceFragment);
        // The fragment's class name travels in the arguments under "key_clazz".
        assertEquals(IntroduceFragment.class.getName(), fragment.requireArguments().getString("key_clazz"));
    }
}
