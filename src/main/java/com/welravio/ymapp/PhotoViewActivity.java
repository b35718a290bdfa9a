/*
 * Shows the media files listed by the FileManager singleton in a full-screen ViewPager, one page
 * per file, with a position counter, share and delete buttons, and bars that a tap on the page
 * shows or hides. The inner adapter builds each page from FileManager's URI for that index. A path
 * ending in jpg or png is shown as a zoomable image, and any other path is treated as a video
 * thumbnail with a play button. Deletion has two phases: the confirm dialog moves the pager to a
 * neighbouring page and records deletePos, and the page-change listener removes the file once
 * scrolling is idle. Back press returns the current index as the "newPosition" result.
 */
package com.welravio.ymapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.welravio.ymapp.utils.FileManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class PhotoViewActivity extends AppCompatActivity {
    /**
     * The pager's current item is the FileManager index that share, delete and the title all act
     * on.
     */
    public ViewPager pager;
    private TextView txtTitle;
    private View layBar;
    private View bottomBar;
    private SamplePagerAdapter adapter;
    /**
     * Index of the file waiting to be deleted. It only means something while needReload is true.
     */
    public int deletePos = 0;
    /**
     * Set by the delete dialog and cleared by the idle-scroll handler, which then deletes
     * deletePos. This keeps the removal from running in the middle of a swipe.
     */
    public boolean needReload = false;

    /**
     * Removes the MediaStore row whose DATA column matches this file so gallery apps stop listing
     * it. The images table is used for jpg/png paths and the video table for everything else. It
     * must run before FileManager drops the entry, because it looks the path up by position.
     */
    private void deleteFromGallery(int position) {
        String path = FileManager.getInstance().getPath(position);
        if (path !=  null) {
            File file = new File(path);
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if (path.endsWith("jpg") || path.endsWith("png")) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            String canonicalPath;
            // The canonical path is tried first. If resolving it throws, the absolute path is used
            // instead.
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            int deletedRows = getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { canonicalPath });
            // No row matched the canonical form, so the row may store the absolute form instead,
            // for example a path through a symlinked directory. The second delete is skipped when
            // both forms are equal, since it would repeat the same query.
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { absolutePath });
                }
            }
        }
    }

    /**
     * The black background gives an uncluttered view while the bars are hidden. showBars restores
     * white.
     */
    private void hideBars() {
        layBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        pager.setBackgroundColor(Color.BLACK);
    }

    private void showBars() {
        layBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        pager.setBackgroundColor(Color.WHITE);
    }

    /**
     * Turns each pair of hex digits into one char with that code (0–255). For example, "41" parses
     * to 65, which is 'A'. The loop stops at length-1, so a trailing odd digit is ignored. A
     * non-hex pair throws NumberFormatException.
     */
    public String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < hex.length() - 1; i += 2) {
            String output = hex.substring(i, (i + 2));
            int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    /**
     * Asks for confirmation before deleting the current file, and words the dialog as photo or
     * video by the same extension test the pager uses.
     */
    public void delete() {
        String path = FileManager.getInstance().getPath(pager.getCurrentItem());
        if (path != null) {
            String type = "video";
            if (path.endsWith("jpg") || path.endsWith("png")) {
                type = "photo";
            }
            new AlertDialog.Builder(this)
                    .setTitle("Delete " + type)
                    .setMessage("Are you sure you want to delete this " + type + "?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            int currentItem = pager.getCurrentItem();
                            // With only one file there is no neighbour to move to, so it is
                            // deleted at once and the screen closes.
                            if (FileManager.getInstance().getFilesCount() == 1) {
                                deleteFile(currentItem);
                                finish();
                            } else {
                                // Delete after the page change settles (see onPageScrollStateChanged)
                                needReload = true;
                                deletePos = currentItem;
                                // The pager first slides to a neighbour so the page being removed
                                // is not on screen. The last index moves back one, and any other
                                // index moves forward one.
                                if (currentItem == FileManager.getInstance().getFilesCount() - 1) {
                                    pager.setCurrentItem(currentItem - 1);
                                } else {
                                    pager.setCurrentItem(currentItem + 1);
                                }
                            }
                        }})
                    .setNegativeButton(android.R.string.no, null).show();
        }
    }

    /**
     * Deletes the file at currentItem everywhere: MediaStore row, file on disk, then the
     * FileManager entry. The File is built first, while getPath(currentItem) still refers to this
     * file. After the list entry is removed, that index belongs to the next file.
     */
    public void deleteFile(int currentItem) {
        File deletedFile = new File(FileManager.getInstance().getPath(currentItem));
        deleteFromGallery(currentItem);
        deletedFile.delete();
        FileManager.getInstance().deleteFile(currentItem);
        // getItemPosition returns POSITION_NONE, so these two calls rebuild every page from the
        // shortened list. The idle-scroll caller then sets the current item again.
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Hands the last viewed index back to the caller. The on-screen back button only calls
        // finish, so it sets no result.
        Intent intent = new Intent();
        intent.putExtra("newPosition", pager.getCurrentItem());
        setResult(RESULT_OK, intent);
        LocalBroadcastManager.getInstance(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before setContentView, or the window feature request fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);

        txtTitle = findViewById(R.id.txtTitle);
        layBar = findViewById(R.id.layBar);
        bottomBar = findViewById(R.id.bottomBar);
        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the "n/total" counter in step with swipes and programmatic moves.
                updateTitleText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A pending delete runs only after the swipe animation has finished.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (needReload) {
                        needReload = false;
                        // With 5 files, deleting index 2: the pager moved to 3. Here file 2 is
                        // removed, the old file 3 shifts down to index 2, and setCurrentItem(2)
                        // keeps it on screen with no animation.
                        deleteFile(deletePos);
                        // Deleting the last index 4 of 5: the pager moved to 3. After removal only
                        // 4 files remain, and ViewPager clamps setCurrentItem(4) to 3. The title
                        // is then read back from the pager.
                        pager.setCurrentItem(deletePos, false);
                        updateTitleText(pager.getCurrentItem());
                    }
                }
            }
        });
        adapter = new SamplePagerAdapter();
        pager.setAdapter(adapter);
        int pos = 0;
        // With no extras, the viewer starts at the first file.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pos = getIntent().getIntExtra("pos", 0);
        }
        // The title is set directly because onPageSelected does not fire when the starting
        // position is the one the pager is already on, such as 0.
        updateTitleText(pos);
        pager.setCurrentItem(pos);
        // A long press on the counter shows a dialog whose message is built from a fixed hex
        // string by hexToString.
        this.txtTitle.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoViewActivity.this);
                builder.setTitle("©");
                builder.setMessage(hexToString("546869732070726f64756374206f776e657220697320224c6f6f726a222e"));
                builder.setPositiveButton("OK", null);
                builder.show();
                return true;
            }
        });
        View btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            }
        );
        View btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bars reappear after returning to this screen, for example from the share chooser, since
        // share hides them.
        showBars();
    }

    /**
     * Sends the current file through the system chooser as an image or video stream, picked by
     * extension.
     */
    public void share() {
        hideBars();
        String path = FileManager.getInstance().getPath(pager.getCurrentItem());
        // A FileProvider content URI lets the receiving app read a file this app owns. The
        // authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.nightmodezoomphoto.videocameralowlight.provider", new File(path));

        Intent intent;
        String title;
        if (path.endsWith("jpg") || path.endsWith("png")) {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            title = "Share Image";
        } else {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            title = "Share Video";
        }
        startActivity(Intent.createChooser(intent, title));
    }

    public void toggleViewVisible() {
        if (layBar.getVisibility() == View.VISIBLE) {
            hideBars();
        } else {
            showBars();
        }
    }

    /**
     * Displays a 1-based position: index 2 of 5 files shows "3/5". Locale.US keeps the digits
     * ASCII.
     */
    public void updateTitleText(int position) {
        txtTitle.setText(String.format(Locale.US, "%d/%d", position + 1, FileManager.getInstance().getFilesCount()));
    }

    /**
     * Pages are created and dropped by ViewPager on demand. getCount reads FileManager directly,
     * so the page count follows deletions once notifyDataSetChanged is called.
     */
    public class SamplePagerAdapter extends PagerAdapter {

        SamplePagerAdapter() {}

        @Override
        public int getCount() {
            return FileManager.getInstance().getFilesCount();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            boolean image = true;
            // The URI string feeds ImageLoader, while getPath gives the file path used for sharing
            // and playback.
            String uriString = FileManager.getInstance().getUriForPosition(position);
            if (!uriString.endsWith("jpg") && !uriString.endsWith("png")) {
                image = false;
            }
            View view;
            if (image) {
                // PhotoView adds pinch zoom and pan to the image page, and a tap toggles the bars.
                view = new PhotoView(container.getContext());

                ImageLoader.getInstance().displayImage(uriString, (ImageView) view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleViewVisible();
                    }
                });
                container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            } else
            {
                // A video page is a FrameLayout stacking the thumbnail loaded by ImageLoader with
                // a centred play icon. Tapping the icon opens a player, and tapping anywhere else
                // toggles the bars.
                FrameLayout layout = new FrameLayout(container.getContext());
                view = new ImageView(container.getContext());

                ImageView img = new ImageView(container.getContext());
                img.setImageResource(R.drawable.ic_play);

                layout.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                ImageLoader.getInstance().displayImage(uriString, (ImageView) view);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                img.setLayoutParams(layoutParams);
                layout.addView(img);

                // The tag stores this page's file path so the shared click listener opens the
                // right file.
                img.setTag(FileManager.getInstance().getPath(position));
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Uri uri = FileProvider.getUriForFile(PhotoViewActivity.this, "com.nightmodezoomphoto.videocameralowlight.provider", new File((String) v.getTag()));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setDataAndType(uri, "video/*");
                            // The read grant lets the external player open the content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PhotoViewActivity.this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleViewVisible();
                    }
                });
                container.addView(layout, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                // The layout, not the inner ImageView, is the page key, so isViewFromObject
                // matches the view actually added to the container.
                return layout;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as gone makes ViewPager recreate all of them on
            // notifyDataSetChanged. Without this, a page could keep showing a deleted file at its
            // old index.
            return POSITION_NONE;
        }
    }
}
