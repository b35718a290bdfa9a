/*
 * Binds the activity_gallary_view layout, exposing its RelativeLayout root and seventeen required
 * child views as final fields, among them a VideoView, a SeekBar, text views and image views. The
 * two inflate overloads build the tree from the layout resource and pass its root to bind. bind
 * resolves every child by id in a fixed order and constructs the binding only once all seventeen
 * are found. A missing child ends the search at that point and becomes a NullPointerException
 * naming the id, so a layout that drops or renames one of these ids fails when bind runs.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class ActivityGallaryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout VideoViewLayout;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final ImageView clickVideoView;

  @NonNull
  public final ImageView deleteStory;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView exitFileScan;

  @NonNull
  public final RelativeLayout imageViewLayout;

  @NonNull
  public final ImageView scrollGalaryView;

  @NonNull
  public final SeekBar seekPlayer;

  @NonNull
  public final ImageView shareStory;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final TextView toolFolderName;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoViewPlay;

  private ActivityGallaryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout VideoViewLayout, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout banner1, @NonNull LinearLayout bottomlayout,
      @NonNull ImageView clickVideoView, @NonNull ImageView deleteStory, @NonNull TextView endTv,
      @NonNull ImageView exitFileScan, @NonNull RelativeLayout imageViewLayout,
      @NonNull ImageView scrollGalaryView, @NonNull SeekBar seekPlayer,
      @NonNull ImageView shareStory, @NonNull TextView startTv, @NonNull RelativeLayout tool,
      @NonNull TextView toolFolderName, @NonNull VideoView videoView,
      @NonNull ImageView videoViewPlay) {
    this.rootView = rootView;
    this.VideoViewLayout = VideoViewLayout;
    this.banner = banner;
    this.banner1 = banner1;
    this.bottomlayout = bottomlayout;
    this.clickVideoView = clickVideoView;
    this.deleteStory = deleteStory;
    this.endTv = endTv;
    this.exitFileScan = exitFileScan;
    this.imageViewLayout = imageViewLayout;
    this.scrollGalaryView = scrollGalaryView;
    this.seekPlayer = seekPlayer;
    this.shareStory = shareStory;
    this.startTv = startTv;
    this.tool = tool;
    this.toolFolderName = toolFolderName;
    this.videoView = videoView;
    this.videoViewPlay = videoViewPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, the same object on every call; this is the view a
    // caller puts on screen.
    return rootView;
  }

  @NonNull
  public static ActivityGallaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // while keeping attachment under the flag below.
    View root = inflater.inflate(R.layout.activity_gallary_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallaryViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order below and the first null breaks out. For example, if seek_player is
    // the first absent id, the ten lookups before it succeed, id still holds seek_player when the
    // block exits, and the message names seek_player.
    missingId: {
      id = R.id.Video_view_layout;
      RelativeLayout VideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (VideoViewLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner1;
      RelativeLayout banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      // findChildViewById is generic, so each assignment casts to the declared type. If the id
      // matched a view of another class, such as a RelativeLayout here, a ClassCastException would
      // be thrown rather than the missing-view exception.
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.clickVideoView;
      ImageView clickVideoView = ViewBindings.findChildViewById(rootView, id);
      if (clickVideoView == null) {
        break missingId;
      }

      id = R.id.delete_story;
      ImageView deleteStory = ViewBindings.findChildViewById(rootView, id);
      if (deleteStory == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.exit_file_scan;
      ImageView exitFileScan = ViewBindings.findChildViewById(rootView, id);
      if (exitFileScan == null) {
        break missingId;
      }

      id = R.id.imageViewLayout;
      RelativeLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.scroll_galary_view;
      ImageView scrollGalaryView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGalaryView == null) {
        break missingId;
      }

      id = R.id.seek_player;
      SeekBar seekPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekPlayer == null) {
        break missingId;
      }

      id = R.id.share_story;
      ImageView shareStory = ViewBindings.findChildViewById(rootView, id);
      if (shareStory == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tool_folder_name;
      TextView toolFolderName = ViewBindings.findChildViewById(rootView, id);
      if (toolFolderName == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_play;
      ImageView videoViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPlay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every child lookup has succeeded; a root of
      // another type fails only at this point.
      return new ActivityGallaryViewBinding((RelativeLayout) rootView, VideoViewLayout, banner,
          banner1, bottomlayout, clickVideoView, deleteStory, endTv, exitFileScan, imageViewLayout,
          scrollGalaryView, seekPlayer, shareStory, startTv, tool, toolFolderName, videoView,
          videoViewPlay);
    }
    // id still holds the lookup that failed; getResourceName turns that integer into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
