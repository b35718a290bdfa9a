/*
 * Drives CameraActivity under Robolectric through preview layout, timers, flash blinking, sensors,
 * saved settings, white balance, held keys, the colour picker, recording, the gallery button and a
 * denied microphone. Every test builds the activity after setUpDevice has faked a GL-capable
 * device with one camera and both permissions. Helpers advance the main looper, read private
 * fields by reflection and inject fake sensors and their events, while work on the activity's own
 * threads is waited for with real sleeps plus looper idling.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.welravio.ymapp.utils.AttitudeIndicator;
import com.welravio.ymapp.utils.CameraLoader;
import com.welravio.ymapp.utils.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Every test starts with OpenGL ES 2.0 reported (0x20000 puts major version 2 in the upper 16
     * bits), camera and microphone granted, and one back-facing camera at id 0. This lets the GPU
     * preview and the camera open without prompts.
     */
    @Before
    public void setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then. Threads
        // other than the main one are not advanced by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The qualifiers give a 360×640 dp screen at xhdpi, twice the baseline density, so widthPixels
     * is 720.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensCameraIntoFilteredPreview() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertNotNull(camera.mGPUImageView);
        assertEquals(camera.mGPUImageView, ((android.view.ViewGroup) camera.findViewById(R.id.layRoot)).getChildAt(0));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // The bottom bar and its white-balance row span the screen exactly: on an ordinary screen
        // bg_bottom decodes at the screen's width (native graphics scale it by density, as Android does).
        idle(10);
        // The short idle first lets work posted after setup run before sizes are read.
        View bar = camera.bottomBar;
        View row = camera.findViewById(R.id.mybottomthird);
        int screen = camera.getResources().getDisplayMetrics().widthPixels;
        // The bar is scaled about its centre, so its visible width is width × scaleX; for example,
        // a 540 px bar at scaleX 4/3 covers 720 px.
        assertEquals(screen, bar.getWidth() * bar.getScaleX(), 1);
        // Taking the pivot at the centre, the visible left edge is x + width × (1 − scaleX) / 2.
        // For that bar at x = 90 this gives 90 − 90 = 0.
        assertEquals(0, bar.getX() + bar.getWidth() * (1 - bar.getScaleX()) / 2, 1);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // getLocationOnScreen applies the parents' transforms, so the row's scaled left edge must
        // land on 0. The row's width uses the bar's factor because it is scaled along with the
        // bar.
        assertEquals(0, at[0]);
        assertEquals(screen, row.getWidth() * bar.getScaleX(), 1);
    }

    @Test
    public void timerDelaysTheShotByTheChosenSecondsAndItsCountdownsEnd() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        camera.findViewById(R.id.btnTimer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn3s).performClick();
        assertFalse(dialog.isShowing());

        // The label is read after one simulated second of the three, while the photo countdown is
        // still running.
        camera.findViewById(R.id.btnCapture).performClick();
        idle(1000);
        assertEquals("3s", ((TextView) camera.findViewById(R.id.tv_time)).getText().toString());

        // The countdowns before a photo and before a recording stop once they reach zero.
        camera.findViewById(R.id.btnRecord).performClick();
        // Five seconds cover the 3 s countdown and the start of recording. The emptied label shows
        // the recording countdown cleared its text when it reached zero.
        idle(5000);
        assertTrue(camera.isRecording);
        assertEquals("", ((TextView) camera.findViewById(R.id.tv_time)).getText().toString());
        // After full teardown and ten more simulated seconds, a Duration.ZERO result from
        // getNextScheduledTaskTime means the main looper has nothing queued. So no countdown keeps
        // rescheduling itself.
        controller.pause().stop().destroy();
        idle(10000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void blinkingStopsWhenTheFlashIsTurnedOff() throws InterruptedException {
        // flash and flashTask are static, so no activity is needed. The task's background work
        // runs on another thread, hence the real sleeps.
        CameraActivity.flash(true);
        Thread.sleep(100);
        CameraActivity.flash(false);
        // The status turns FINISHED only once the result is handed back on the main thread, so
        // each round idles the main looper. Thirty rounds of 100 ms allow about 3 s.
        for (int i = 0; i < 30 && CameraActivity.flashTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, CameraActivity.flashTask.getStatus());
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses. A missing field
     * or refused access becomes an AssertionError, so the test fails with the cause.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Tests call this before building the activity, so the sensor exists by the time the activity
     * looks for it.
     */
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers one event carrying the given values to every listener currently registered for that
     * sensor.
     */
    private static void sendSensor(Sensor sensor, float... values) {
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    @Test
    public void levelShowsThePhonesPitchAndRoll() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        View level = camera.findViewById(R.id.attitude_indicator);
        camera.findViewById(R.id.btnwater).performClick();
        assertEquals(View.VISIBLE, level.getVisibility());

        // Upright in portrait: turned 90 degrees about the x axis from lying flat.
        float half = (float) Math.sin(Math.PI / 4);
        // Rotation-vector values are axis × sin(θ/2) followed by cos(θ/2). For θ = 90° about x,
        // both are sin 45° ≈ 0.7071, giving (0.7071, 0, 0, 0.7071); the angles must match within
        // half a degree.
        sendSensor(rotation, half, 0f, 0f, half);
        assertEquals(0f, (Float) field(level, "mPitch"), 0.5f);
        assertEquals(0f, (Float) field(level, "mRoll"), 0.5f);
        // Lying flat on its back.
        sendSensor(rotation, 0f, 0f, 0f, 1f);
        // (0, 0, 0, 1) is the identity rotation. Only the size of the pitch is checked, so either
        // sign convention for lying flat passes.
        assertEquals(90f, Math.abs((Float) field(level, "mPitch")), 0.5f);

        camera.findViewById(R.id.btnwater).performClick();
        assertEquals(View.GONE, level.getVisibility());
    }

    @Test
    public void movingThePhoneAsksForRefocusWhileResumed() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        sendSensor(accelerometer, 0f, 9.8f, 0f);
        sendSensor(accelerometer, 0.2f, 9.8f, 0.1f);
        assertFalse(camera.needFocus);
        // A change of about 2 m/s² on x must set needFocus, while the earlier wobble of 0.2 and
        // 0.1 must not. So the threshold lies between the two, whichever earlier reading it is
        // compared with.
        sendSensor(accelerometer, 2f, 9.0f, 0.1f);
        assertTrue(camera.needFocus);

        // Pausing must remove the listener, or sensor events would keep arriving while the
        // activity is in the background.
        controller.pause();
        SensorManager manager = (SensorManager) camera.getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(manager).hasListener(camera));
    }

    @Test
    public void settingsAreKeptAcrossLaunches() {
        ActivityController<CameraActivity> first = Robolectric.buildActivity(CameraActivity.class).setup();
        // One click each turns the compass and autofocus off, so both start on. Destroying the
        // activity before building a second one shows the state comes back from saved storage, not
        // from the old instance.
        first.get().findViewById(R.id.compassButton).performClick();
        first.get().findViewById(R.id.focusButton).performClick();
        first.pause().stop().destroy();

        CameraActivity second = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertFalse(((ToggleButton) second.findViewById(R.id.compassButton)).isChecked());
        assertEquals(View.GONE, second.findViewById(R.id.imgTarget).getVisibility());
        assertFalse(second.findViewById(R.id.focusButton).isSelected());
        assertFalse(second.autoFocusEnabled);
    }

    @Test
    public void whiteBalancePresetGoesToTheCameraAndIsMarked() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        TextView cloudy = camera.findViewById(R.id.filt2);
        cloudy.performClick();
        // cameraLoader is private, so it is read by reflection to reach the camera's current
        // parameters.
        CameraLoader loader = (CameraLoader) field(camera, "cameraLoader");
        assertEquals("cloudy-daylight", loader.getCamera().getParameters().getWhiteBalance());
        // The chosen preset is marked by its text colour, and choosing another returns the
        // previous one to opaque white.
        assertEquals(0xFF05DF72, cloudy.getCurrentTextColor());

        camera.findViewById(R.id.filt0).performClick();
        assertEquals("fluorescent", loader.getCamera().getParameters().getWhiteBalance());
        assertEquals(0xFFFFFFFF, cloudy.getCurrentTextColor());
    }

    @Test
    public void holdingZoomAndExposureKeysSpeedsUpUntilReleased() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        View zoomPlus = camera.findViewById(R.id.btnZoomPlus);
        TextView zoom = camera.findViewById(R.id.txtZoom);
        long now = SystemClock.uptimeMillis();
        // The first step is applied on ACTION_DOWN itself, before any looper time passes. Later
        // steps come from repeats while the key stays pressed.
        zoomPlus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(zoomPlus.isPressed());
        assertEquals(" 1. 1 X 缩放", zoom.getText().toString());
        idle(100);
        assertEquals(" 1.3 X 缩放", zoom.getText().toString());
        zoomPlus.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 0, 0, 0));
        // After ACTION_UP, 500 more simulated ms change nothing, so releasing the key stops its
        // repeats.
        idle(500);
        assertEquals(" 1.3 X 缩放", zoom.getText().toString());
        assertFalse(zoomPlus.isPressed());

        View ampMinus = camera.findViewById(R.id.btnAmpMinus);
        TextView exposure = camera.findViewById(R.id.txtExpPercent);
        assertEquals("28.57 1 % 倍率", exposure.getText().toString());
        ampMinus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Two held seconds are enough for the repeats to reach the exposure's lower bound.
        idle(2000);
        ampMinus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Exposure stops at -2, which reads 0 %.
        assertEquals("  0.000 % 倍率", exposure.getText().toString());
    }

    @Test
    public void colourPickerTintsTheEffectButton() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ImageView effect = camera.findViewById(R.id.btnEffect);
        effect.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Confirming with the picker's starting colour is enough to tint the button and set
        // effectMode to 4.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNotNull(effect.getColorFilter());
        assertEquals(4, camera.effectMode);
    }

    @Test
    public void recordingLocksControlsCountsTimeAndSavesTheVideo() throws InterruptedException {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.btnRecord).performClick();
        idle(10);
        assertTrue(camera.isRecording);
        // Switching camera, the thermal effect and the gallery stay disabled for the length of a
        // recording. imgGallery is static, so it is read from the class.
        assertFalse(camera.findViewById(R.id.btnSwitchCamera).isEnabled());
        assertFalse(camera.findViewById(R.id.btnthermalEffect).isEnabled());
        assertFalse(CameraActivity.imgGallery.isEnabled());
        // The .mp4 exists in Pictures/<folder_name> as soon as recording starts. It is the only
        // file there because storage starts empty for each test.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), camera.getString(R.string.folder_name));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));

        // The counter ticks on its own timer thread once a second.
        for (int i = 0; i < 50 && camera.duration < 1; i++) {
            // Real sleeps are needed because that thread is not driven by the looper; 50 rounds of
            // 100 ms give it 5 s to reach one second.
            Thread.sleep(100);
        }
        idle(10);
        assertTrue(camera.duration >= 1);
        assertEquals("00:00:0 1", camera.txtDuration.getText().toString());

        camera.findViewById(R.id.btnRecord).performClick();
        assertFalse(camera.isRecording);
        assertTrue(camera.findViewById(R.id.btnSwitchCamera).isEnabled());
        assertTrue(camera.findViewById(R.id.btnthermalEffect).isEnabled());
        assertTrue(CameraActivity.imgGallery.isEnabled());
        assertEquals("00:00:00", camera.txtDuration.getText().toString());
        assertEquals(files[0].getAbsolutePath(), FileManager.getInstance().getPath(0));
        assertEquals("Video Recorded Successfully", ShadowToast.getTextOfLatestToast());

        // The gallery button opens the new video.
        CameraActivity.imgGallery.performClick();
        android.content.Intent open = shadowOf(camera).getNextStartedActivity();
        assertEquals(GallaryView.class.getName(), open.getComponent().getClassName());
        // The path comes without its leading slash, which an app's working folder, the root, restores.
        assertEquals(files[0], new File("/", open.getStringExtra("path")));
        assertEquals("Videos", open.getStringExtra("type"));
    }

    @Test
    public void leavingTheScreenWhileRecordingKeepsTheVideoAndUnlocksTheControls() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        camera.findViewById(R.id.btnRecord).performClick();
        idle(10);
        // recordFile is private and is read by reflection to learn which file the recording
        // opened.
        File video = (File) field(camera, "recordFile");

        // Pausing mid-recording must end it the way the record button does: the file is saved at
        // position 0, the timer is reset and the controls are enabled again.
        controller.pause();
        assertFalse(camera.isRecording);
        assertEquals(video.getAbsolutePath(), FileManager.getInstance().getPath(0));
        assertEquals("00:00:00", camera.txtDuration.getText().toString());
        assertTrue(camera.findViewById(R.id.btnthermalEffect).isEnabled());
        assertTrue(CameraActivity.imgGallery.isEnabled());
    }

    @Test
    public void galleryButtonOpensTheNewestEarlierCaptureOnTheFirstOpen() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
        // mkdirs returns true only when the folder did not exist yet, confirming the test starts
        // from empty storage.
        assertTrue(folder.mkdirs());
        writeJpeg(new File(folder, "20260101_101010.jpg"));
        File newest = new File(folder, "20260102_101010.jpg");
        writeJpeg(newest);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraActivity.imgGallery.performClick();
        android.content.Intent open = shadowOf(camera).getNextStartedActivity();
        assertEquals(GallaryView.class.getName(), open.getComponent().getClassName());
        // getAbsoluteFile resolves the path against the working folder in case it comes without
        // its leading slash, as in the recording test.
        assertEquals(newest, new File(open.getStringExtra("path")).getAbsoluteFile());
        assertEquals("Images", open.getStringExtra("type"));

        // The viewer draws the picture from the path as handed on; Glide decodes it on its own thread.
        GallaryView viewer = Robolectric.buildActivity(GallaryView.class, open).setup().get();
        ImageView picture = viewer.findViewById(R.id.scroll_galary_view);
        // Up to 100 rounds of 50 ms give Glide's thread 5 s. Each round idles the main looper so
        // the decoded image can be set.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
    }

    /**
     * An 8×8 bitmap compressed as JPEG at quality 90 gives a small file that decodes as a real
     * image, unlike an empty file.
     */
    private static void writeJpeg(File file) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void deniedMicrophoneShowsWhyUntilBack() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.btnRecord).performClick();
        idle(10);
        assertEquals(200, shadowOf(camera).getLastRequestedPermission().requestCode);
        // The result is fed in by hand with request code 200; -1 equals
        // PackageManager.PERMISSION_DENIED.
        camera.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layInfo).getVisibility());
        assertEquals(camera.getString(R.string.record_permission), ((TextView) camera.findViewById(R.id.txtInfo)).getText().toString());
        camera.onBackPressed();
        assertEquals(View.GONE, camera.findViewById(R.id.layInfo).getVisibility());
        assertFalse(camera.isFinishing());
    }
}
