package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welravio.ymapp.activity.CSJSplashActivity;
import com.welravio.ymapp.ad.AdManage;
import com.welravio.ymapp.utils.Helper;
import com.welravio.ymapp.utils.ImageFileFilter;
import com.welravio.ymapp.utils.PreferencesUtil;
import com.welravio.ymapp.utils.Utl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void filterTellsImagesVideosAndSoundApartByExtensionInAnyCase() {
        ImageFileFilter filter = new ImageFileFilter();
        assertTrue(filter.accept(new File("/p/20260101_101010.jpg")));
        // Matching ignores case: SHOT.PNG passes as an image and CLIP.MP4 as a video.
        assertTrue(filter.accept(new File("/p/SHOT.PNG")));
        assertFalse(filter.accept(new File("/p/clip.mp4")));
        assertTrue(filter.acceptVideo(new File("/p/CLIP.MP4")));
        // Only the ending counts, so a name that merely contains an extension (mp4.jpg for video,
        // the bare name jpg for audio) is refused.
        assertFalse(filter.acceptVideo(new File("/p/mp4.jpg")));
        assertTrue(filter.acceptAudio(new File("/p/voice.opus")));
        assertFalse(filter.acceptAudio(new File("/p/jpg")));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void designPixelsScaleToTheScreenAndKeepTheParentsRules() {
        Context context = RuntimeEnvironment.getApplication();
        Helper.getHeightAndWidth(context);
        // xhdpi is density 2, so the 360dp by 800dp screen gives 720 by 1600 pixels.
        assertEquals(720, Helper.screenWidth);
        assertEquals(1600, Helper.screenHeight);

        LinearLayout row = new LinearLayout(context);
        View stretched = new View(context);
        View shaped = new View(context);
        LinearLayout.LayoutParams centred = new LinearLayout.LayoutParams(1, 1);
        centred.gravity = Gravity.CENTER;
        row.addView(stretched, centred);
        row.addView(shaped, new LinearLayout.LayoutParams(1, 1));
        Utl.SetUILinear(context, stretched, 540, 960);
        Utl.SetUILinearVivo(context, shaped, 540, 960);
        // The expected numbers fit a 1080 by 1920 design frame: width 540×720/1080 = 360 and
        // height 960×1600/1920 = 800.
        assertEquals(360, stretched.getLayoutParams().width);
        assertEquals(800, stretched.getLayoutParams().height);
        // The gravity survives, so the existing parameters are resized rather than replaced.
        assertEquals(Gravity.CENTER, ((LinearLayout.LayoutParams) stretched.getLayoutParams()).gravity);
        assertEquals(360, shaped.getLayoutParams().width);
        // The Vivo variant scales the height by the width ratio as well: 960×720/1080 = 640, which
        // keeps the 540:960 shape.
        assertEquals(640, shaped.getLayoutParams().height);

        RelativeLayout box = new RelativeLayout(context);
        View button = new View(context);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(1, 1);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        box.addView(button, right);
        Utl.SetUIRelative(context, button, 136, 86);
        // The results are truncated: 136×720/1080 = 90.67 gives 90, and 86×1600/1920 = 71.67 gives
        // 71.
        assertEquals(90, button.getLayoutParams().width);
        assertEquals(71, button.getLayoutParams().height);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT));

        View splashPart = new View(context);
        new android.widget.FrameLayout(context).addView(splashPart, 1, 1);
        Helper.setSize(splashPart, 501, 501, true);
        // With true, both sides scale by the width ratio: 501×720/1080 = 334.
        assertEquals(334, splashPart.getLayoutParams().width);
        assertEquals(334, splashPart.getLayoutParams().height);
    }

    @Test
    public void aDestroyedAdIsNotShownLater() throws ReflectiveOperationException {
        boolean[] shown = {false};
        // The proxy stands in for a loaded ad and only records whether showFullScreenVideoAd is
        // called.
        TTFullScreenVideoAd ad = (TTFullScreenVideoAd) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TTFullScreenVideoAd.class}, (proxy, method, args) -> {
            shown[0] |= method.getName().equals("showFullScreenVideoAd");
            return null;
        });
        Field loaded = AdManage.class.getDeclaredField("mAd");
        loaded.setAccessible(true);
        loaded.set(AdManage.getInstance(), ad);
        // Destroying must drop the ad, so startAd has nothing to show.
        AdManage.getInstance().destroyFullScreenAd();
        AdManage.getInstance().startAd(Robolectric.buildActivity(Activity.class).get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        assertFalse(shown[0]);
    }

    @Test
    public void adSplashGoesToMainWhetherTheAdFailsOrIsNotDue() {
        CSJSplashActivity failed = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failed.isFinishing());
        // The attempt is stored as the ad show time even though the ad failed; a positive value
        // proves the write happened.
        long shownAt = PreferencesUtil.getInstance().getAdShowTime();
        assertTrue(shownAt > 0);

        // Within 30 s of the last try no ad is asked for.
        CSJSplashActivity notDue = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(notDue).getNextStartedActivity().getComponent().getClassName());
        // The stored time is unchanged, so no second load was tried.
        assertEquals(shownAt, PreferencesUtil.getInstance().getAdShowTime());
    }
}
