/*
 * Checks that every generated view binding in the build can inflate its own layout. It finds the
 * folder holding the compiled binding classes and loads each class in it whose name ends in
 * Binding. It then calls each class's static inflate(LayoutInflater) by reflection. Failures are
 * collected rather than thrown, so one run reports every broken layout together.
 */
package com.galterio.zhinews.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.galterio.zhinews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * Every binding in the build inflates its own layout through inflate(LayoutInflater): the layout
     * holds each view the binding looks up, with the binding's view class and root type.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Inflation runs under the app's base theme, so layouts that refer to theme attributes can
        // resolve them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppBaseTheme));
        // The folder is found from the class-file URL of one known binding. Turning that URL into
        // a File only works when the classes sit on disk as files, not inside a jar.
        File dir = new File(DividerView1pxBinding.class.getResource("DividerView1pxBinding.class").toURI()).getParentFile();
        // list() returns null when the path is not a readable directory, which the next assertion
        // catches.
        String[] names = dir.list();
        assertNotNull(names);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class")) continue;
            // Removing the last six characters strips ".class", so "DividerView1pxBinding.class"
            // becomes "DividerView1pxBinding".
            Class<?> clazz = Class.forName(getClass().getPackage().getName() + "." + name.substring(0, name.length() - 6));
            // A binding without inflate(LayoutInflater) throws here, outside the try. That fails
            // the whole test instead of being added to the failure list.
            Method inflate = clazz.getMethod("inflate", LayoutInflater.class);
            count++;
            try {
                // The receiver is null because inflate is static. An exception thrown inside
                // inflate arrives wrapped in InvocationTargetException, and its cause is recorded.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                View root = binding.getRoot();
                if (root == null) failures.add(clazz.getSimpleName() + ": null root");
            } catch (InvocationTargetException e) {
                failures.add(clazz.getSimpleName() + ": " + e.getCause());
            }
        }
        // Keeps the test from passing with nothing checked when the folder holds no binding
        // classes.
        assertTrue("no binding classes found in " + dir, count > 0);
        // The message lists each failing class with its cause.
        assertEquals(failures.toString(), 0, failures.size());
    }
}
