/*
 * Inflates each hand-written view binding class, found by name through reflection, with one themed
 * inflater, and checks that each returns a root view.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Each binding finds every view it names, of the type it names, in its layout. */
    @Test
    public void everyBoundLayoutHoldsTheViewsItsBindingNames() throws Exception {
        // Wrapping the application in R.style.AppTheme lets the theme attributes that the layouts
        // refer to resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] bindings = {"ActivityCamera", "ActivityFeedback", "ActivityGallaryView", "ActivityGuide",
                "ActivityImagevideoslider", "ActivityMain", "ActivityPermissions", "ExitDialog", "FragmentRecivedFile",
                "FragmentSentFile", "Gallarydirectory", "GuidePoint", "GuideScreen", "ItemGallery", "ItemGuidePage",
                "ListDataLayout"};
        for (String name : bindings) {
            // A name with no matching class throws ClassNotFoundException and fails the test.
            Class<?> binding = Class.forName("com.welravio.ymapp.databinding." + name + "Binding");
            // The static inflate is called with a null receiver; any exception thrown inside it
            // arrives wrapped in InvocationTargetException.
            Object bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The binding name is the assertion message, so a failure names the layout.
            assertNotNull(name, binding.getMethod("getRoot").invoke(bound));
        }
    }
}
