/*
 * Drives the main screen and the screens it opens: views are clicked, the main looper is drained,
 * and each test then checks the next started intent, requested permissions, dialogs or toasts.
 * main() and nextScreen() are shared helpers. nextScreen takes one intent off the shadow's queue
 * of started activities, so each call sees the next one. Permission results are fed in by calling
 * onRequestPermissionsResult directly, and a started screen is built from its recorded intent,
 * because Robolectric only records the start.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welravio.ymapp.activity.FeedBackActivity;
import com.welravio.ymapp.activity.WebActivity;
import com.welravio.ymapp.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup() runs create, start and resume; idling the main looper then runs work posted during
     * those steps before a test looks at the screen.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started, the action for an intent without a component, and
        // otherwise the target class name; a settings intent gives its action string, a
        // CameraActivity intent gives the class name.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void cameraButtonExplainsAsksForPermissionsThenOpensTheCamera() {
        MainActivity main = main();
        main.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have added a DialogFragment under the tag showPerDialog, explaining the
        // request before any permission is asked for.
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showPerDialog");
        assertNotNull(explain);
        ((AlertDialog) explain.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the fragment transaction that removes the dialog finish, so the look-up
        // below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("showPerDialog"));
        // Request code 101 marks the main screen's request; the results below are fed back under
        // the same code.
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        // Drops any intent already started, so nextScreen below sees only what the permission
        // results start.
        shadowOf(main).getNextStartedActivity();

        // A single denied entry (-1, PERMISSION_DENIED, here for RECORD_AUDIO) must start nothing;
        // only when every entry is 0, PERMISSION_GRANTED, does the camera open.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{0, -1});
        assertEquals(null, nextScreen(main));
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{0, 0});
        assertEquals(CameraActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void cancellingThePermissionDialogAsksNothing() {
        MainActivity main = main();
        // Without the permissions, mycreaion also goes through the explanation dialog.
        main.findViewById(R.id.mycreaion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment explain = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showPerDialog");
        ((AlertDialog) explain.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button dismisses the dialog without asking, so no request is recorded.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void myCreationOpensTheAppsPictureFolder() {
        // With both permissions granted beforehand, the click skips the explanation dialog and
        // goes straight to MyWork.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // DataModel's folders are fixed when the class first loads, maybe in an earlier test's storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The expected path below is this directory joined with R.string.folder_name.
        DataModel.status_folder = pictures + "/";
        MainActivity main = main();
        main.findViewById(R.id.mycreaion).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWork.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(pictures, main.getString(R.string.folder_name)).getPath(), next.getStringExtra("path"));
    }

    @Test
    public void brightnessGuideLeadsToTheWriteSettingsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED for WRITE_SETTINGS makes the app look as though it may not change system
        // settings, and with it the main screen shows its brightness guide on start.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = main();
        // The latest dialog is the guide shown during setup.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.chubtn).performClick();
        // A settings intent has no component, so nextScreen returns its action.
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", nextScreen(main));
        // The guide must dismiss itself after sending the user on.
        assertTrue(!guide.isShowing());
    }

    @Test
    public void privacyAndAgreementPagesLoadFromTheApp() {
        MainActivity main = main();
        // buttons and pages are parallel arrays: infoButton opens privacy.html and userButton
        // opens agreement.html.
        int[] buttons = {R.id.infoButton, R.id.userButton};
        String[] pages = {"privacy.html", "agreement.html"};
        for (int i = 0; i < 2; i++) {
            String page = pages[i];
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The recorded intent is replayed into a new WebActivity, since the start is not
            // carried out by itself.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // The WebView must be the first child of the content frame, that is, the activity's
            // content view.
            WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            // Pages must load from the app's assets folder.
            assertEquals("file:///android_asset/" + page, shadowOf(view).getLastLoadedUrl());
        }
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndHandedOnWhenTyped() {
        MainActivity main = main();
        main.findViewById(R.id.shareButton).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View submit = feedback.findViewById(R.id.submit_btn);
        submit.performClick();
        // Empty input gives only this toast and starts nothing.
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("Great at night");
        submit.performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The send intent sits inside a chooser, in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Great at night", send.getStringExtra(Intent.EXTRA_TEXT));
        // The screen closes itself after handing the text on.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void permissionsScreenWaitsForTheCameraGrant() {
        // Only RECORD_AUDIO is granted, so CAMERA is missing.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Without CAMERA, the camera screen hands over to PermissionsActivity and finishes.
        assertEquals(PermissionsActivity.class.getName(), nextScreen(camera));
        assertTrue(camera.isFinishing());

        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // The permissions screen asks by itself, with request code 100 rather than the main
        // screen's 101.
        assertEquals(100, shadowOf(permissions).getLastRequestedPermission().requestCode);
        permissions.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        // A denial (-1) shows the layInfo explanation.
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.layInfo).getVisibility());

        // The grant is made before the result is delivered, so the app's permission state agrees
        // with the 0 in the results.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permissions.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        // Once CAMERA is granted, the permissions screen goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(permissions));
    }
}
