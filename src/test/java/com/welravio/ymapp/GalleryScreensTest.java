/*
 * Tests the gallery screens against files placed in Robolectric's storage: the creation list with
 * its image and video tabs and multi-select, the single viewer for photos, videos and deletable
 * saved stories, the auto-advancing slider, and the photo grid with its pager. The @Before method
 * re-points DataModel's static folders at this test's storage. capture and appFolder create files
 * where the screens look for them.
 */
package com.welravio.ymapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welravio.ymapp.fragment.Recived_File;
import com.welravio.ymapp.fragment.Sent_File;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /**
     * As on a device, Pictures lies inside the external storage root (Robolectric keeps them
     * apart). DataModel's folders are fixed when the class first loads, in an earlier test's
     * storage, so they are set again for this test's storage.
     */
    @Before
    public void pointDataModelAtThisStorage() {
        // Making the storage root the parent of Pictures puts paths under the root, such as
        // application_folder, and paths under Pictures in one tree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The trailing slash lets file and folder names be appended directly.
        DataModel.status_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
        DataModel.application_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whats Web Scan";
    }

    private static File capture(File folder, String name) throws IOException {
        // Creates an empty file, making the folder first. createNewFile returning true confirms
        // the name was not already taken.
        folder.mkdirs();
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /** Pictures/<app name>, as the app's lists read it. */
    private static File appFolder() {
        return new File(DataModel.status_folder + RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void myCreationListsImagesAndVideosOnTheirOwnTabsAndBackClearsASelectionFirst() throws IOException {
        File photo = capture(appFolder(), "20260101_101010.jpg");
        File older = capture(appFolder(), "20260101_090000.jpg");
        File oldest = capture(appFolder(), "20260101_080000.jpg");
        // Back-dating by one and two minutes makes newest-first by modification time agree with
        // the descending times in the names.
        older.setLastModified(photo.lastModified() - 60000);
        oldest.setLastModified(photo.lastModified() - 120000);
        File video = capture(appFolder(), "20260101_101020.mp4");
        // The .txt file matches neither tab and must appear in no list.
        capture(appFolder(), "notes.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWork.class)
                .putExtra("Name", DataModel.recent_story)
                .putExtra("path", DataModel.status_folder + RuntimeEnvironment.getApplication().getString(R.string.app_name))
                .putExtra("type", DataModel.status_type);
        MyWork work = Robolectric.buildActivity(MyWork.class, intent).setup().get();
        // Idling lets work posted during setup finish before the static tab lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(photo.getAbsolutePath(), older.getAbsolutePath(), oldest.getAbsolutePath()), Recived_File.list);
        assertEquals(Collections.singletonList(video.getAbsolutePath()), Sent_File.list);

        GridView images = work.findViewById(R.id.recived_file_item);
        // getView with no recycled view builds a fresh cell, which is enough to test its click
        // without laying out the grid.
        View cell = images.getAdapter().getView(0, null, images);
        cell.findViewById(R.id.grid_image).performClick();
        Intent open = shadowOf(work).getNextStartedActivity();
        assertEquals(GallaryView.class.getName(), open.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), open.getStringExtra("path"));
        assertEquals("Images", open.getStringExtra("type"));

        // A long press selects (its release is no tap) and a tap adds; each selected photo shows
        // its mark, the other none.
        View first = images.getChildAt(0).findViewById(R.id.grid_image);
        long now = SystemClock.uptimeMillis();
        // One simulated second between down and up passes the framework's long-press timeout.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        images.getChildAt(2).findViewById(R.id.grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // finalList keeps the order of selection, cell 0 then cell 2.
        assertEquals(Arrays.asList(photo.getAbsolutePath(), oldest.getAbsolutePath()), MyWork.finalList);
        for (int i = 0; i < 3; i++) {
            ImageView mark = images.getChildAt(i).findViewById(R.id.border_img);
            assertEquals(View.VISIBLE, mark.getVisibility());
            // Every mark view is visible, so selection is shown by the drawable alone: present for
            // cells 0 and 2, absent for cell 1.
            assertEquals(i != 1, mark.getDrawable() != null);
        }

        // The first back clears the selection and stays, the next closes.
        work.onBackPressed();
        assertTrue(MyWork.finalList.isEmpty());
        assertFalse(work.isFinishing());
        work.onBackPressed();
        assertTrue(work.isFinishing());
    }

    @Test
    public void viewerSharesThePictureAndAsksForARatingOnTheFirstBack() throws IOException {
        File photo = capture(appFolder(), "20260101_101010.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallaryView.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("type", "Images");
        GallaryView viewer = Robolectric.buildActivity(GallaryView.class, intent).setup().get();
        // An image hides the video controls. Delete stays hidden for a file outside
        // application_folder.
        assertEquals(View.GONE, viewer.findViewById(R.id.Video_view_layout).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.delete_story).getVisibility());

        viewer.findViewById(R.id.share_story).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());

        viewer.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void videoViewerFollowsPlaybackUntilClosed() throws IOException {
        File clip = capture(appFolder(), "20260101_101020.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallaryView.class)
                .putExtra("path", clip.getAbsolutePath()).putExtra("type", DataModel.video);
        ActivityController<GallaryView> controller = Robolectric.buildActivity(GallaryView.class, intent).setup();
        GallaryView viewer = controller.get();
        assertEquals(View.GONE, viewer.findViewById(R.id.imageViewLayout).getVisibility());
        // The seek updater must be queued while the video plays and gone after destroy, or it
        // would keep running for a closed screen.
        assertTrue(viewer.handler.hasCallbacks(viewer.seekUpdateRunnable));
        controller.pause().stop().destroy();
        assertFalse(viewer.handler.hasCallbacks(viewer.seekUpdateRunnable));
    }

    @Test
    public void savedStoryCanBeDeleted() throws IOException {
        File saved = capture(new File(DataModel.application_folder), "20260101_101010.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallaryView.class)
                .putExtra("path", saved.getAbsolutePath()).putExtra("type", "Images");
        GallaryView viewer = Robolectric.buildActivity(GallaryView.class, intent).setup().get();
        View delete = viewer.findViewById(R.id.delete_story);
        // A file under application_folder counts as a saved story and offers delete.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The confirm dialog's dely button performs the delete and closes the viewer.
        ShadowDialog.getLatestDialog().findViewById(R.id.dely).performClick();
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void sliderShowsEachCaptureAndMovesOnByItself() throws Exception {
        File pictures = new File(DataModel.status_folder);
        File photo = capture(pictures, "A.JPG");
        // Modification times are set in ms, so the video at 1.7e12 is newer than the photo at
        // 1e12.
        photo.setLastModified(1_000_000_000_000L);
        capture(pictures, "B.mp4").setLastModified(1_700_000_000_000L);
        capture(pictures, "c.png");
        ImageVideoSliderActivity slider = Robolectric.buildActivity(ImageVideoSliderActivity.class).setup().get();
        ViewPager pager = slider.findViewById(R.id.viewPager);
        // Only A.JPG and B.mp4 make pages, so the upper-case .JPG extension is accepted and .png
        // is not.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Newest first: the video leads.
        assertEquals(2, ((ViewGroup) pager.getAdapter().instantiateItem(pager, 0)).getChildCount());
        // The slider's timer ticks on its own thread every 3 s.
        for (int i = 0; i < 80 && pager.getCurrentItem() == 0; i++) {
            // Up to 80 rounds of 100 ms of real time cover the 3 s period. Idling runs whatever
            // the timer hands to the main thread.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pager.getCurrentItem());

        // The video page carries a play button that opens the file in a player.
        for (int i = 0; i < 2; i++) {
            ViewGroup page = (ViewGroup) pager.getAdapter().instantiateItem(pager, i);
            // The video page is found by its two children, wherever it sits.
            if (page.getChildCount() == 2) {
                page.getChildAt(1).performClick();
            }
        }
        Intent play = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getData().getPath().endsWith("/Pictures/B.mp4"));

        // Once the photo is the newer, it leads.
        photo.setLastModified(1_800_000_000_000L);
        // At 1.8e12 ms the photo is now newer than the video's 1.7e12, and a new activity sorts
        // the files again.
        ViewPager again = Robolectric.buildActivity(ImageVideoSliderActivity.class).setup().get().findViewById(R.id.viewPager);
        assertEquals(1, ((ViewGroup) again.getAdapter().instantiateItem(again, 0)).getChildCount());
    }

    @Test
    public void sliderOpensEmptyWhenItsFolderCannotBeListed() {
        // A folder two levels below Pictures that was never created cannot be listed. The slider
        // must then show zero pages instead of failing.
        DataModel.status_folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone/deeper") + "/";
        ImageVideoSliderActivity slider = Robolectric.buildActivity(ImageVideoSliderActivity.class).setup().get();
        assertEquals(0, ((ViewPager) slider.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void galleryOpensThePhotoPagerWhichReturnsItsPositionOnBack() throws IOException {
        // The grid loads thumbnails through Universal Image Loader, whose singleton is initialised
        // before the screen is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        FileManager files = FileManager.getInstance();
        for (String name : Arrays.asList("a.jpg", "b.jpg")) {
            // Photos are registered with the FileManager singleton, which is the list the gallery
            // shows.
            files.addPhoto(capture(appFolder(), name));
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recView);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout at 1080×1920 creates
        // view holders, so position 1 can be found without a real layout pass.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("pos", -1));
        PhotoViewActivity pager = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        pager.onBackPressed();
        assertTrue(pager.isFinishing());
        // Back hands the current page back as newPosition with RESULT_OK. With no swipe, that is
        // the position the pager opened at, 1.
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertEquals(1, shadowOf(pager).getResultIntent().getIntExtra("newPosition", -1));
    }
}
