/*
 * Screen that lists the files of one folder, picked by the launching intent's "type", "Name" and
 * "path" extras. For four named send/receive folders it fills a grid or a two-column list from
 * this activity's own scan (get_list, and open_list for nested audio). For every other folder it
 * shows two tabs over a ViewPager whose pages are the Recived_File and Sent_File fragments,
 * reached through their static lists and adapters. Selections live in the shared static finalList.
 * Back first clears an active selection and only then closes, and save hands the selection to the
 * current page's fragment.
 */
package com.welravio.ymapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welravio.ymapp.adapter.Adapter_Module_List;
import com.welravio.ymapp.adapter.List_dataAdapter;
import com.welravio.ymapp.adapter.Scan_FilesAdapter;
import com.welravio.ymapp.fragment.Recived_File;
import com.welravio.ymapp.fragment.Sent_File;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.Helper;
import com.welravio.ymapp.utils.ImageFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyWork extends AppCompatActivity {

    GridView grid_files;
    /**
     * Static selection shared with the fragments; this activity clears it each time a selection is
     * reset and passes it to the current fragment in save.
     */
    public static ArrayList<String> finalList = new ArrayList<>();
    ImageFileFilter fileFilter;
    /**
     * Set by get_list from folderName: true when the folder's direct files are shown in the grid,
     * false when nested audio files are collected for the list; it keeps its previous value if no
     * visible file is found.
     */
    boolean gridMode;
    RecyclerView single_list_file;
    ImageView exit_file_scan;
    ArrayList<String> filePaths = new ArrayList<>();
    String folderName = "";
    String folderPath = "";
    TextView tool_folder_name;
    String listType = "";

    List_dataAdapter listDataAdapter;
    Adapter_Module_List moduleListAdapter;

    Scan_FilesAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView image, video;

    /**
     * Returns the lowercase extension of a path or URL, or null when it has no dot. For example
     * "clip.MP4?x=1" loses the query, giving "clip.MP4", then "MP4", then "mp4". Any "%" or "/"
     * after the last dot cuts the extension there, so "a.b/c" yields "b".
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    /**
     * Rebuilds filePaths from folderPath, newest first, skipping names that start with a dot.
     * Status folders keep only files the filter takes as video. The grid folders keep every direct
     * file. Other folders are walked through open_list for audio files, so fileFilter must be
     * created before that walk starts.
     */
    private void get_list() {
        File directory = null;
        filePaths.clear();
        // directory is only assigned for these two list types, so listType must be one of them.
        if (listType.equals(DataModel.status_type)) {
            directory = new File(folderPath);
        } else if (listType.equals(DataModel.send_recive)) {
            directory = new File(folderPath);
        }
        fileFilter = new ImageFileFilter();
        File[] files = directory.listFiles();
        // A folder that is missing or unreadable lists nothing.
        if (files == null) {
            return;
        }
        // Sorts by last-modified time in descending order: a file stamped 200 returns -1 against
        // one stamped 100, so it comes first.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File file1, File file2) {
                long k = file1.lastModified();
                long l = file2.lastModified();
                if (k > l) {
                    return -1;
                } else if (k < l) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        Log.e("Files", "Size: " + files.length);
        for (int i = 0; i < files.length; i++) {
            // Names starting with a dot are treated as hidden and left out.
            if (!files[i].getName().substring(0, 1).equals(".")) {
                if (listType.equals(DataModel.status_type)) {
                    if (fileFilter.acceptVideo(files[i])) {
                        filePaths.add(files[i].getAbsolutePath());
                    }
                } else {
                    // The branch depends only on folderName, which does not change during the
                    // loop, so gridMode comes out the same for every file of one scan.
                    if (folderName.equals("Images") || folderName.equals("Videos") || folderName.equals("Gifs") || folderName.equals("Profile Photos") || folderName.equals("Wallpaper")) {
                        gridMode = true;
                        Log.e("hello", "==" + folderName);
                        filePaths.add(files[i].getAbsolutePath());

                    } else {
                        gridMode = false;
                        // Each top-level entry, folder or not, goes through open_list, which only
                        // adds audio files found at any depth below it.
                        open_list(files[i]);
                    }

                }
            }
        }
    }

    /**
     * True only when there is an active network and it is connected; getActiveNetworkInfo returns
     * null when no network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    LinearLayout lin;
    private FrameLayout adContainerView;

    /**
     * Sizes the toolbar, back button, tab bar and the two tab buttons in proportion to a 1080x1920
     * reference layout. Each value multiplies before it divides, so integer division drops only
     * the final fraction.
     */
    private void setSize() {
        int width, height;
        height = getResources().getDisplayMetrics().heightPixels;
        width = getResources().getDisplayMetrics().widthPixels;
        // On a 720x1280 screen the toolbar is 1280*150/1920 = 100 px high and fills the full
        // width.
        RelativeLayout.LayoutParams tool_params = new RelativeLayout.LayoutParams(width, height * 150 / 1920);
        findViewById(R.id.tool).setLayoutParams(tool_params);

        RelativeLayout.LayoutParams tool_params1 = new RelativeLayout.LayoutParams(width * 90 / 1080, height * 90 / 1920);

        tool_params1.addRule(RelativeLayout.CENTER_VERTICAL);
        tool_params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The left margin on a 720 px wide screen is 720*40/1080 = 26 px after truncation; the
        // button itself is 60x60 there.
        tool_params1.setMargins(width * 40 / 1080, 0, 0, 0);
        exit_file_scan.setLayoutParams(tool_params1);

        RelativeLayout.LayoutParams lay_params = new RelativeLayout.LayoutParams(width * 742 / 1080, height * 142 / 1920);
        lay_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lay_params.addRule(RelativeLayout.BELOW, R.id.tool);
        lay_params.setMargins(0, height * 80 / 1920, 0, 0);
        lin.setLayoutParams(lay_params);

        // On 720x1280 each tab button is 242x78 px, and the bar holding both is 494x94 px.
        int picWidth = 364 * width / 1080;
        int picHeight = 118 * height / 1920;
        LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(picWidth, picHeight);
        img_params.gravity = Gravity.CENTER;
        img_params.setMargins(10 * width / 1080, 0, 0, 0);
        image.setLayoutParams(img_params);

        LinearLayout.LayoutParams vid_params = new LinearLayout.LayoutParams(picWidth, picHeight);
        vid_params.gravity = Gravity.CENTER;
        video.setLayoutParams(vid_params);

    }

    public void back(View view) {
        handleBack();

    }

    /**
     * Shared by the toolbar back button and the system back key. If the visible adapter is in
     * selection mode, one press clears finalList, rescans, turns selection off and redraws, then
     * returns without closing. Only a press with nothing selected reaches finish.
     */
    void handleBack(){

        // Reset on every back attempt, including presses that only clear a selection.
        Helper.isFromScreen = 0;

        // These four folders use this activity's own adapters; gridMode picks the one that
        // onCreate created.
        if (folderName.equals(DataModel.Voices) || folderName.equals(DataModel.Wallpaper) || folderName.equals(DataModel.database) || folderName.equals(DataModel.profile)) {
            if (gridMode) {
                if (moduleListAdapter.getSelected()){
                    finalList.clear();
                    get_list();
                    moduleListAdapter.setSelected(false);
                    moduleListAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                if (listDataAdapter.getSelected()){
                    finalList.clear();
                    get_list();
                    listDataAdapter.setSelected(false);
                    listDataAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            // For the tabbed pages a selection on either fragment resets both of them, so both
            // static lists and adapters must exist by then.
            if (Sent_File.is_grid || Recived_File.is_grid) {
                if (Sent_File.adapter_module_list.getSelected() || Recived_File.adapter_module_list.getSelected()) {
                    finalList.clear();
                    Recived_File.get_list();
                    Recived_File.adapter_module_list.setSelected(false);
                    Recived_File.adapter_module_list.notifyDataSetChanged();

                    Sent_File.get_list();
                    Sent_File.adapter_module_list.setSelected(false);
                    Sent_File.adapter_module_list.notifyDataSetChanged();
                    return;
                }
            } else {
                if (Sent_File.adapter.getSelected() || Recived_File.adapter.getSelected()) {

                    finalList.clear();
                    Recived_File.get_list();
                    Recived_File.adapter.setSelected(false);
                    Recived_File.adapter.notifyDataSetChanged();

                    Sent_File.get_list();
                    Sent_File.adapter.setSelected(false);
                    Sent_File.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // Nothing was selected, so the screen closes.
        finish();
    }

    /**
     * Puts both tab buttons back to their normal images; onPageSelected then highlights only the
     * active one.
     */
    void resetTabIcons() {
        image.setImageResource(R.drawable.image_button);
        video.setImageResource(R.drawable.video_button);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mywork);

        // The dialog cannot be cancelled and is dismissed in both branches further down, once the
        // adapters are set.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();

        lin = findViewById(R.id.lin);


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tool_folder_name = findViewById(R.id.tool_folder_name);
        grid_files = findViewById(R.id.grid_files);
        exit_file_scan = findViewById(R.id.exit_file_scan);
        single_list_file = findViewById(R.id.single_list_file);
        image = findViewById(R.id.image);
        video = findViewById(R.id.video);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        Intent intent = getIntent();
        // listType and folderName are compared with equals below, so the intent must supply "type"
        // and "Name".
        listType = intent.getStringExtra("type");

        folderName = intent.getStringExtra("Name");
        folderPath = intent.getStringExtra("path");

        Log.e("name", "" + folderName);
        Log.e("path", "" + folderPath);

        // Runs after every view is bound, because setSize sets layout params on those views.
        setSize();

        grid_files.setVisibility(View.GONE);

        // Send/receive mode with one of the four folders shows a single scanned view with no tabs
        // or pager.
        if (listType.equals(DataModel.send_recive)) {
            if (folderName.equals(DataModel.Voices) || folderName.equals(DataModel.Wallpaper) || folderName.equals(DataModel.database) || folderName.equals(DataModel.profile)) {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                grid_files.setVisibility(View.VISIBLE);

                int height, width;
                height = getResources().getDisplayMetrics().heightPixels;
                width = getResources().getDisplayMetrics().widthPixels;

                get_list();
                Log.e("listSize", "" + filePaths.size() + "..");
                if (gridMode) {
                    single_list_file.setVisibility(View.GONE);
                    grid_files.setVisibility(View.VISIBLE);
                    // The grid adapter gets the list filled by get_list.
                    moduleListAdapter = new Adapter_Module_List(this, R.layout.gallarydirectory, filePaths, folderName, listType);
                    grid_files.setAdapter(moduleListAdapter);
                } else {
                    grid_files.setVisibility(View.GONE);
                    single_list_file.setVisibility(View.VISIBLE);
                    single_list_file.setHasFixedSize(true);
                    single_list_file.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    // This call replaces the linear manager set on the line above, so the list is
                    // laid out in two columns.
                    single_list_file.setLayoutManager(new GridLayoutManager(this, 2));
                    listDataAdapter = new List_dataAdapter(this, filePaths, folderName);
                    single_list_file.setAdapter(listDataAdapter);
                }
            } else {
                // All other send/receive folders get two tabs, the first selected, matching the
                // two pager pages.
                tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_1));
                tabLayout.getTabAt(0).select();
                tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab2));
            }
        } else if (listType.equals(DataModel.status_type)) {
            // Status folders get an images tab and a video tab.
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_images));
            tabLayout.getTabAt(0).select();
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.video_tab_btn));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The four tabless folders skip the pager entirely, so pagerAdapter stays null for them.
        if (folderName.equals(DataModel.Voices) || folderName.equals(DataModel.Wallpaper) || folderName.equals(DataModel.database) || folderName.equals(DataModel.profile)) {
            progressDialog.dismiss();
        } else {

            // The page count equals the number of tabs added above; getName passes the folder
            // details on to the pages.
            pagerAdapter = new Scan_FilesAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());

            pagerAdapter.getName(folderName, folderPath, listType);
            viewPager.setAdapter(pagerAdapter);
            progressDialog.dismiss();

            // This listener moves the tab indicator when the pager is swiped; the tab listener
            // below moves the pager when a tab is tapped.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                    // Each page change clears the shared selection, rescans the newly shown
                    // fragment, takes its adapter out of selection mode and highlights its button.
                    // Page 0 belongs to Recived_File and page 1 to Sent_File.
                    resetTabIcons();
                    if (position == 0) {
                        tabLayout.getTabAt(0).select();

                        image.setImageResource(R.drawable.image_press_button);
                        finalList.clear();
                        Recived_File.get_list();
                        if (Recived_File.is_grid) {
                            Recived_File.adapter_module_list.setSelected(false);
                            Recived_File.adapter_module_list.notifyDataSetChanged();
                        } else {
                            Recived_File.adapter.setSelected(false);
                            Recived_File.adapter.notifyDataSetChanged();
                        }
                    } else {
                        tabLayout.getTabAt(1).select();

                        video.setImageResource(R.drawable.video_press_button);
                        finalList.clear();
                        Sent_File.get_list();
                        if (Sent_File.is_grid) {
                            Sent_File.adapter_module_list.setSelected(false);
                            Sent_File.adapter_module_list.notifyDataSetChanged();
                        } else {
                            Sent_File.adapter.setSelected(false);
                            Sent_File.adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Selecting a tab that is already selected makes TabLayout report a reselect
                    // rather than a new selection, so this call does not trigger onTabSelected
                    // again.
                    tabLayout.getTabAt(tab.getPosition()).select();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }


    @Override
    public void onBackPressed() {
        handleBack();
    }


    /**
     * Depth-first walk that adds every file the audio filter accepts, at any depth, to filePaths.
     * Entries it rejects are recursed into, and non-directories end there through the isDirectory
     * check. Uses the fileFilter created by get_list.
     */
    public void open_list(File sourceLocation) {

        if (sourceLocation.isDirectory()) {
            File[] files = sourceLocation.listFiles();

            for (int i = 0; i < files.length; i++) {

                if (fileFilter.acceptAudio(files[i])) {

                    filePaths.add(files[i].getAbsolutePath());
                } else {

                    open_list(files[i]);
                }
            }
        }
    }

    /**
     * Copies the current page's selection through its fragment, or shows a toast when nothing is
     * selected. In both cases the selection is then cleared and the page's active adapter, grid or
     * list, leaves selection mode. It reads pagerAdapter, so it only works on the tabbed pages.
     */
    public void save(View view) {
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof Recived_File) {

            Recived_File mFragment = (Recived_File) fragment;
            if (finalList.size() != 0)
                mFragment.copyFileFromUri(this, finalList);
            else
                Toast.makeText(this, "please select Items First...", Toast.LENGTH_SHORT).show();
            // finalList is cleared once copyFileFromUri returns.
            finalList.clear();
            if (Recived_File.is_grid) {
                Recived_File.adapter_module_list.setSelected(false);
                Recived_File.adapter_module_list.notifyDataSetChanged();
            } else {
                Recived_File.adapter.setSelected(false);
                Recived_File.adapter.notifyDataSetChanged();
            }
        } else if (fragment instanceof Sent_File) {

            Sent_File mFragment = (Sent_File) fragment;
            if (finalList.size() != 0)
                mFragment.copyFileFromUri(this, finalList);
            else
                Toast.makeText(this, "please select Items First...", Toast.LENGTH_SHORT).show();
            finalList.clear();
            if (Sent_File.is_grid) {
                Sent_File.adapter_module_list.setSelected(false);
                Sent_File.adapter_module_list.notifyDataSetChanged();
            } else {
                Sent_File.adapter.setSelected(false);
                Sent_File.adapter.notifyDataSetChanged();
            }
        }
    }

}
