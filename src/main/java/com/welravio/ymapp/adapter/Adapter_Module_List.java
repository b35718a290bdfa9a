/*
 * ArrayAdapter that draws a grid of local image or video files from a path list and handles
 * selecting and opening them. getView fills each cell, sizes its photo container from the screen
 * width, loads the thumbnail with Glide and sets the border from the static selectionMode and the
 * shared MyWork.finalList. A long press turns selection on and adds the item. After that a click
 * toggles the item in finalList, while outside selection mode a click opens the file in an
 * external app through showFile or in GallaryView, depending on statusType. Each selection change
 * calls notifyDataSetChanged, so visible cells redraw from finalList.
 */
package com.welravio.ymapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welravio.ymapp.GallaryView;
import com.welravio.ymapp.MyWork;
import com.welravio.ymapp.R;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.Utl;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Adapter_Module_List extends ArrayAdapter<String> {
    Context context;
    String statusType;
    String mediaType;
    ArrayList<String> paths = new ArrayList<>();
    /**
     * Static, so every instance of this adapter shares one mode: 1 means selecting, 0 means off.
     * setSelected on one grid changes them all.
     */
    static int selectionMode;

    public Adapter_Module_List(Context context, int resource, ArrayList<String> paths, String mediaType, String statusType) {
        super(context, resource, paths);
        this.context = context;
        this.paths = paths;
        this.statusType = statusType;
        this.mediaType = mediaType;
    }

    /**
     * Drops everything from the first "?", takes the text after the last ".", cuts it at the first
     * "%" or "/", and lowercases it. For example, "clip.MP4?x=1" gives "mp4", and "/dir.v2/file"
     * gives "v2". A path with no dot gives null.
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
     * Scales the cell against a 1080x1920 reference. Width and height both come from the screen
     * width, so the shape stays the same. For example, a width of 720 gives 332x464, and a height
     * of 1280 gives a top margin of 16 after integer division.
     */
    private void resize(RelativeLayout rel, RelativeLayout containerPhoto, ImageView borderImg, ImageView videoPlaceholder) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        int w = context.getResources().getDisplayMetrics().widthPixels;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w * 498 / 1080, w * 696 / 1080);
        layoutParams.setMargins(0, h * 25 / 1920, 0, 0);
        containerPhoto.setLayoutParams(layoutParams);

    }

    public void setSelected(boolean condition) {
        selectionMode = condition ? 1 : 0;
    }

    public Boolean getSelected() {
        return selectionMode == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled cells are reused. Every view and listener below is set again, so no click
        // handler keeps a previous item's path.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gallarydirectory, null);
        }

        final ImageView borderImg = (ImageView) convertView.findViewById(R.id.border_img);
        ImageView gridImage = (ImageView) convertView.findViewById(R.id.grid_image);
        ImageView videoPlaceholder = convertView.findViewById(R.id.video_placeholder);
        RelativeLayout rel = (RelativeLayout) convertView.findViewById(R.id.rel);
        RelativeLayout containerPhoto = (RelativeLayout) convertView.findViewById(R.id.container_photo);
        resize(rel, containerPhoto, borderImg, videoPlaceholder);

        gridImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        final String path = paths.get(position);
        final File file = new File(path);

        // Any other mediaType sets neither the overlay nor the thumbnail.
        switch (mediaType) {
            case "Images":
                videoPlaceholder.setImageResource(R.drawable.frame);
                Glide.with(context)
                        .load(Uri.fromFile(file))
                        .into(gridImage);
                break;

            case "Videos":
                videoPlaceholder.setImageResource(R.drawable.play_frame);
                Glide.with(context)
                        .load(path)
                        .into(gridImage);
                break;
        }


        // In selection mode the border shows on every item. Items in finalList get the mark, the
        // others get its image cleared.
        if (selectionMode == 1) {
            if (!MyWork.finalList.contains(path)) {
                borderImg.setImageResource(0);
            } else {
                borderImg.setImageResource(R.drawable.selected_mark);
            }
            borderImg.setVisibility(View.VISIBLE);
        } else {
            borderImg.setVisibility(View.GONE);
        }

        // The operation to be performed when individual media item is clicked.

        gridImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Adds or removes this path. The rebind then sets every border from finalList, and
                // the removal case also clears this border at once.
                if (selectionMode == 1) {
                    if (!MyWork.finalList.contains(path)) {
                        MyWork.finalList.add(path);
                    } else {
                        MyWork.finalList.remove(path);
                        borderImg.setImageResource(0);
                    }
                    notifyDataSetChanged();
                } else {
                    // Set on Utl before either way of opening the file.
                    Utl.fileOpenedFromList = 1;
                    // statusType must be non-null here. The status type opens in GallaryView with
                    // the path and mediaType as extras; any other type opens in an external app.
                    if (!statusType.equals(DataModel.status_type)) {

                        showFile(path);

                    } else {
                        Intent intent = new Intent(context, GallaryView.class);
                        intent.putExtra("path", path);
                        intent.putExtra("type", mediaType);
                        context.startActivity(intent);
                    }
                }
            }
        });

        gridImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Switches on selection mode and adds the path only if it is missing. The press is
                // consumed, so no click follows on release to take the path out again.
                selectionMode = 1;
                if (!MyWork.finalList.contains(path)) {
                    MyWork.finalList.add(path);
                }
                notifyDataSetChanged();
                return true;
            }
        });
        return convertView;

    }

    public void showFile(String url) {

        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = mime.getMimeTypeFromExtension(fileExt(file.toString()));
        intent.setDataAndType(Uri.fromFile(file), type);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. If no app
        // handles the type, a toast is shown instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }
}
