package com.galterio.zhinews.module.global;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.galterio.zhinews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /**
     * The design size comes from the app's own linked resources.
     */
    @Test
    public void readsDesignSizeFromResources() {
        // Global.get reads the design size from the Application's merged resources, so 360 and 640
        // must match the values the app links in.
        Global global = Global.get(RuntimeEnvironment.getApplication());
        assertEquals(360, global.getBaseOnWidth());
        assertEquals(640, global.getBaseOnHeight());
    }

    /**
     * The app theme stands on a library theme and gives the library's attribute the app's colour.
     */
    @Test
    public void appThemeResolvesLibraryAttribute() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppBaseTheme);
        // A TypedArray must be recycled after use; the finally block recycles it even when the
        // assertion fails.
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        try {
            assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), a.getColor(0, 0));
        } finally {
            a.recycle();
        }
    }
}
