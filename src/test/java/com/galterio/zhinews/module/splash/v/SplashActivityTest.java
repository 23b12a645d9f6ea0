package com.galterio.zhinews.module.splash.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.R;
import com.galterio.zhinews.ZhiNewsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher activity, in the manifest's Application, shows SplashFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherActivityReachesSplashFragment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZhiNewsApp);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull(info);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        Class<? extends FragmentActivity> clazz =
                Class.forName(info.activityInfo.name).asSubclass(FragmentActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(clazz, launcher).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof SplashFragment);
    }
}
