package com.galterio.zhinews.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test an application, so MMKV here runs without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    public static class Profile {
        String name;
        int age;
    }

    /**
     * An object is kept as JSON in the MMKV store and read back field by field; null clears it.
     */
    @Test
    public void storesAndReadsAnObject() {
        Context context = RuntimeEnvironment.getApplication();
        Profile profile = new Profile();
        profile.name = "直新闻";
        profile.age = 30;

        assertTrue(SPUtils.putObject(context, "profile_v1", profile));
        // The object comes back as a new Profile, so only the field values are compared.
        Profile read = SPUtils.getObject(context, "profile_v1", Profile.class);
        assertEquals("直新闻", read.name);
        assertEquals(30, read.age);
        // The object store is not the one of the plain values.
        assertNull(SPUtils.getString(context, "profile_v1", null));

        // Writing null clears the stored object, and the next read gives null, not the old
        // profile.
        SPUtils.putObject(context, "profile_v1", null);
        assertNull(SPUtils.getObject(context, "profile_v1", Profile.class));
    }
}
