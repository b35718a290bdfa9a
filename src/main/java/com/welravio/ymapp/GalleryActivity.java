/*
 * Shows the files FileManager counts as a grid of square thumbnails, three columns in portrait
 * rotation and five in landscape, with a duration label on entries whose URI does not end in jpg
 * or png. Tapping a thumbnail opens PhotoViewActivity with a shared-element transition named
 * "photo". When that screen returns, onActivityReenter reads the position it reports, scrolls the
 * grid there and stores it in newSharedPos; the exit callback then maps that position's view back
 * as the shared element and clears it. The first fully visible position is saved across
 * recreation, and a fileDeleted flag on FileManager makes onResume reload the grid.
 */
package com.welravio.ymapp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravio.ymapp.utils.FileManager;
import com.welravio.ymapp.utils.GridSpacingItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Bundle key under which the first fully visible grid position is saved and restored.
     */
    private static String LASTPOS = "lastPos";
    /**
     * Position the returning transition should map to; -1 means none is pending. It is set in
     * onActivityReenter and reset after one use in the exit callback.
     */
    public int newSharedPos = -1;
    /**
     * One retriever is shared by every bind that reads a video duration, and it is released in
     * onDestroy.
     */
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Pixel width of the default display. It is read in onCreate before the adapter exists,
     * because each view holder sizes its thumbnail from it.
     */
    public int screenWidth;
    public int spanCount = 3;
    private GalleryAdapter adapter;
    public GridLayoutManager manager;
    /**
     * Restored from saved state and left at -1 when there is none. It is also the fallback
     * position on reenter.
     */
    private int lastFirstVisiblePosition = -1;
    
    public void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
    }

    /**
     * The returning activity may report a new position under "newPosition"; without it, the
     * restored position is used. Scrolling first lets the grid lay out that item, so the exit
     * callback can find its view.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        this.newSharedPos = data.getIntExtra("newPosition", this.lastFirstVisiblePosition);
        this.manager.scrollToPosition(this.newSharedPos);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ctivity_gallery);
        initScreenWidth();
        // Present only when the activity is being recreated, such as after rotation.
        if (savedInstanceState != null) {
            this.lastFirstVisiblePosition = savedInstanceState.getInt(LASTPOS, -1);
        }
        this.spanCount = 3;
        // Landscape gets 5 columns and portrait keeps 3.
        int orientation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) {
            this.spanCount = 5;
        }
        RecyclerView recView = findViewById(R.id.recView);
        recView.setHasFixedSize(true);
        // The manager is kept in a field because the reenter handler and the shared-element
        // callback both look up positions through it.
        this.manager = new GridLayoutManager(this, this.spanCount);
        recView.setLayoutManager(this.manager);
        this.adapter = new GalleryAdapter();
        recView.setAdapter(this.adapter);
        // Item spacing uses the same column count as the manager, so the two must change together.
        recView.addItemDecoration(new GridSpacingItemDecoration(this.spanCount, 10, false));

        this.manager.scrollToPosition(GalleryActivity.this.lastFirstVisiblePosition);
        setExitSharedElementCallback(new SharedElementCallback() {

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // The element is mapped only while a reenter position is pending; otherwise the
                // framework's own mapping is left alone. Resetting to -1 keeps a later exit from
                // reusing a stale position.
                if (newSharedPos > -1) {
                    sharedElements.put("photo", GalleryActivity.this.manager.findViewByPosition(newSharedPos));
                    newSharedPos = -1;
                }
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        // release can throw; the error is only printed, so destruction still completes.
        try {
            this.retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one deletion causes a single full reload.
        if (FileManager.getInstance().fileDeleted) {
            FileManager.getInstance().fileDeleted = false;
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can be RecyclerView.NO_POSITION (-1) when no item is fully visible, which restores
        // the same as having no saved state.
        this.lastFirstVisiblePosition = this.manager.findFirstCompletelyVisibleItemPosition();
        outState.putInt(LASTPOS, this.lastFirstVisiblePosition);
    }

    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public int getItemCount() {
            // The count comes straight from FileManager on each call, so changes there show up
            // only after a notify such as the one in onResume.
            return FileManager.getInstance().getFilesCount();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String textSeconds;
            RegularViewHolder holderImg = (RegularViewHolder) holder;
            String uri = FileManager.getInstance().getUriForPosition(position);
            ImageLoader.getInstance().displayImage(uri, holderImg.thumbnailView);
            // The type is judged only by how the URI string ends, case-sensitively. Anything else,
            // including other image formats, is treated as a video and gets a duration.
            if (uri.endsWith("jpg") || uri.endsWith("png")) {
                holderImg.videoIconView.setVisibility(View.GONE);
                holderImg.lengthText.setVisibility(View.GONE);
            } else {
                holderImg.videoIconView.setVisibility(View.VISIBLE);
                holderImg.lengthText.setVisibility(View.VISIBLE);

                // This placeholder stays if the duration can't be read. A failing setDataSource, a
                // missing duration (parseLong on null throws) or a bad number all land in the
                // catch.
                holderImg.lengthText.setText("00:00");
                try {
                    GalleryActivity.this.retriever.setDataSource(MyApp.getContext(), Uri.parse(uri));
                    // The duration is a millisecond count as a string.
                    String time = GalleryActivity.this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long timeInMillisec = Long.parseLong(time);
                    // Worked example: 3725000 ms gives 3725 s, then hours 1, minutes (3725 - 3600)
                    // / 60 = 2 and seconds 125 - 120 = 5, shown as "01:02:05". 65000 ms gives
                    // "01:05", because hours is 0.
                    long duration = timeInMillisec / 1000;
                    long hours = duration / 3600;
                    long minutes = (duration - (3600 * hours)) / 60;
                    long seconds = (duration - (3600 * hours)) - (60 * minutes);
                    // Single digits get a leading zero, so 2 becomes "02"; Locale.US keeps the
                    // digits ASCII.
                    String minutesString = minutes < 10 ? String.format(Locale.US, "0%d", minutes) : String.valueOf(minutes);
                    if (seconds < 10) {
                        textSeconds = String.format(Locale.US, "0%d", seconds);
                    } else {
                        textSeconds = String.valueOf(seconds);
                    }
                    if (hours == 0) {
                        holderImg.lengthText.setText(minutesString + ":" + textSeconds);
                    } else {
                        holderImg.lengthText.setText((hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + minutesString + ":" + textSeconds);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click handler reads the position back from this tag.
            holderImg.thumbnailView.setTag(position);
            holderImg.thumbnailView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(GalleryActivity.this, PhotoViewActivity.class);
                    intent.putExtra("pos", (Integer) v.getTag());
                    // The transition name "photo" matches the key the exit callback puts back,
                    // which pairs the outgoing and returning shared element; request code 100
                    // marks the result.
                    GalleryActivity.this.startActivityForResult(intent, 100, ActivityOptionsCompat.makeSceneTransitionAnimation(GalleryActivity.this, v, "photo").toBundle());
                }
            });
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RegularViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
        }

        private class RegularViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnailView;
            ImageView videoIconView;
            TextView lengthText;

            RegularViewHolder(View itemView) {
                super(itemView);
                this.thumbnailView = itemView.findViewById(R.id.img);
                this.videoIconView = itemView.findViewById(R.id.iconVideo);
                this.lengthText = itemView.findViewById(R.id.txtLength);
                ViewGroup.LayoutParams lp = this.thumbnailView.getLayoutParams();
                // Thumbnails are square and one column wide: a 1080-pixel screen with 3 columns
                // gives 360×360, not counting the spacing the decoration adds.
                lp.width = GalleryActivity.this.screenWidth / GalleryActivity.this.spanCount;
                this.thumbnailView.getLayoutParams().height = this.thumbnailView.getLayoutParams().width;
            }
        }
    }
}
