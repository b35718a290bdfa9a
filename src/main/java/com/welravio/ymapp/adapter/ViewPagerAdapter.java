/*
 * Builds each page in code: a FrameLayout with a fit-center ImageView that Glide fills from the
 * file, plus a centred play icon for names ending in .mp4. Tapping the icon turns the path into a
 * content URI via FileProvider and sends ACTION_VIEW with read permission. Each page view is its
 * own key object, which isViewFromObject compares and destroyItem removes.
 */
package com.welravio.ymapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welravio.ymapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per path: a photo shows as itself, a video as its first frame with a play button
 * that opens it in the device's video player.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference; after changing the list, notifyDataSetChanged must be called for the
     * pager to see it.
     */
    private final ArrayList<String> paths;

    public ViewPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String path = paths.get(position);
        FrameLayout page = new FrameLayout(context);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide decodes a video file's first frame the same way it decodes a photo.
        Glide.with(context).load(new File(path)).into(picture);
        // Lower-cased first, so "clip.MP4" also gets a play button; other video types get none.
        if (path.toLowerCase().endsWith(".mp4")) {
            ImageView play = new ImageView(context);
            play.setImageResource(R.drawable.ic_play);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A content URI rather than a file URI, since other apps may not be handed
                    // file paths; the authority must name a FileProvider the app declares, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(context, "com.nightmodezoomphoto.videocameralowlight.provider", new File(path));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    // Lets the chosen player read the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
