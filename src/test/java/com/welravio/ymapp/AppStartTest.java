/*
 * Walks the launch flow: a first start goes splash, guide, main and clears the first-start flag.
 * After that, a new splash goes to the ad splash and then to main.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welravio.ymapp.activity.CSJSplashActivity;
import com.welravio.ymapp.activity.GuideActivity;
import com.welravio.ymapp.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsGuideThenLaterStartsGoToMain() {
        // setup() runs create through resume and idles the main looper, so the splash's routing
        // decision is already recorded when its next intent is read.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Building the guide from the recorded intent starts it the way the splash asked.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The flag must be cleared in shared storage by the time the button's click returns, or
        // the second splash would route to the guide again.
        assertFalse(PreferencesUtil.getInstance().isFirstStart());

        // A later start: the ad SDK that MyApp initialised starts, the ad splash gets no ad, main shows.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(CSJSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        CSJSplashActivity ad = Robolectric.buildActivity(CSJSplashActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
