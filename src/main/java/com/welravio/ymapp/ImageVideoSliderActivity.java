/*
 * Collects the .jpg and .mp4 files in DataModel.status_folder, newest first, into a ViewPager and
 * advances the page every three seconds from a timer. The timer task runs off the main thread and
 * posts each page change to it, and onDestroy cancels the timer. A back button sits in a toolbar
 * sized from the screen and calls onBackPressed.
 */
package com.welravio.ymapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welravio.ymapp.adapter.ViewPagerAdapter;
import com.welravio.ymapp.model.DataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class ImageVideoSliderActivity extends AppCompatActivity {

    ImageView exit_file_scan;
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    /**
     * One timer per activity. A cancelled Timer can't be rescheduled, so it is scheduled only
     * once, in onCreate.
     */
    private final Timer timer = new Timer();

    public class MyTimerTask extends TimerTask {
        public void run() {
            // View changes must happen on the main thread, but TimerTask.run is called on the
            // timer's own thread.
            ImageVideoSliderActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    int current = ImageVideoSliderActivity.this.viewPager.getCurrentItem();
                    // Steps through positions 0 to 4 and then wraps: from 4 the next page is 0,
                    // and from 2 it is 3.
                    ImageVideoSliderActivity.this.viewPager.setCurrentItem(current < 4 ? current + 1 : 0);
                }
            });
        }
    }

    private void click() {
        this.exit_file_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageVideoSliderActivity.this.onBackPressed();
            }
        });
    }

    private void init() {
        this.exit_file_scan = findViewById(R.id.exit_file_scan);
        this.viewPager = findViewById(R.id.viewPager);
    }

    private void setSize() {
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Sizes scale from a 1080×1920 reference. On a 720×1280 screen the toolbar is
        // 1280*150/1920 = 100 pixels high, the button is 60×60 and its left margin is 13 pixels,
        // since integer division rounds down.
        findViewById(R.id.tool).setLayoutParams(new LinearLayout.LayoutParams(width, (height * 150) / 1920));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 90) / 1080, (height * 90) / 1920);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins((width * 20) / 1080, 0, 0, 0);
        this.exit_file_scan.setLayoutParams(params);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imagevideoslider);
        init();
        // init must run first, because setSize and click use the views it finds.
        setSize();
        click();
        ArrayList<String> arrayList = new ArrayList<>();
        File mediaStorageDir = new File(DataModel.status_folder);
        // Create the folder first, with any missing parents. listFiles on a path that is not a
        // readable directory still returns null, and then nothing is listed.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File[] files = mediaStorageDir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Matching uses a lower-cased copy so ".JPG" also passes, while the original path is
            // what gets stored.
            String path = file.getPath().toLowerCase();
            if (path.endsWith(".jpg") || path.endsWith(".mp4")) {
                arrayList.add(file.getPath());
            }
        }
        Collections.sort(arrayList, new Comparator<String>() {
            @Override
            public int compare(String path1, String path2) {
                File file1 = new File(path1);
                File file2 = new File(path2);
                // A larger lastModified sorts first, giving newest first. Equal times return 0 and
                // keep their relative order, since Collections.sort is stable.
                if (file1.lastModified() > file2.lastModified()) {
                    return -1;
                }
                return file1.lastModified() < file2.lastModified() ? 1 : 0;
            }
        });
        this.viewPagerAdapter = new ViewPagerAdapter(this, arrayList);
        this.viewPager.setAdapter(this.viewPagerAdapter);
        // The first advance comes after 3000 ms, then one every 3000 ms.
        this.timer.schedule(new MyTimerTask(), 3000, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.timer.cancel();
    }
}
