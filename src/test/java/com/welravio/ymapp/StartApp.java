/*
 * Walks the launch chain by hand, replaying each started intent as a new activity, because
 * Robolectric only records starts; the printed lines trace which screens showed. Both starts run
 * in one test, sharing one application and its stored state, and each is limited to five
 * hand-overs.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.welravio.ymapp.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app the way Android does (README: mvn -B test -Dtest=StartApp): the device reports
 * OpenGL ES 2, Robolectric creates MyApp, the launcher activity of the manifest is started, and
 * each screen it hands over to is started in turn until the main screen shows. On a first start
 * the guide shows, and its start button is pressed as a user would; the app is then started again,
 * as a later start, which goes through the ad splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // ConfigurationInfo encodes OpenGL ES 2.0 as 0x20000, with the major version in the upper
        // 16 bits.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        System.out.println("application: " + app.getClass().getName());

        for (String start : new String[]{"first start", "later start"}) {
            System.out.println(start + ":");
            // The launch intent names the activity the manifest marks as launcher, so the chain
            // begins wherever the manifest says.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Five steps bound the walk, so a chain that loops can't run on forever; it stops as
            // soon as MainActivity shows.
            for (int step = 0; step < 5 && !(screen instanceof MainActivity); step++) {
                screen = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
                System.out.println("showing: " + screen.getClass().getSimpleName());
                if (screen instanceof GuideActivity) {
                    screen.findViewById(R.id.start_btn).performClick();
                }
                // Three seconds of simulated time let hand-overs that are posted with a delay fire
                // before the next intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // When the screen started nothing, this is null, and the next step fails in
                // intentClass.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            assertEquals(MainActivity.class, screen.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // Expects an explicit intent; the class is loaded from the component's name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A named class missing from the classpath fails the test as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
