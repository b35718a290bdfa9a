/*
 * Gives typed access to the gallarydirectory layout: a RelativeLayout root with two images, an
 * inner RelativeLayout and a placeholder image. inflate builds the layout and passes it to bind.
 * bind finds the four children by id in order, throwing with the name of the first one absent. It
 * exposes the root twice, once through getRoot and once as the rel field.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class GallarydirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView borderImg;

  @NonNull
  public final RelativeLayout containerPhoto;

  @NonNull
  public final ImageView gridImage;

  /**
   * rel is not a child. bind assigns it the root itself, so rel and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView videoPlaceholder;

  private GallarydirectoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView borderImg,
      @NonNull RelativeLayout containerPhoto, @NonNull ImageView gridImage,
      @NonNull RelativeLayout rel, @NonNull ImageView videoPlaceholder) {
    this.rootView = rootView;
    this.borderImg = borderImg;
    this.containerPhoto = containerPhoto;
    this.gridImage = gridImage;
    this.rel = rel;
    this.videoPlaceholder = videoPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallarydirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallarydirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. The optional attach below
    // adds the root once.
    View root = inflater.inflate(R.layout.gallarydirectory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallarydirectoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The border image is checked first, so it is the one named when every view is absent.
      id = R.id.border_img;
      ImageView borderImg = ViewBindings.findChildViewById(rootView, id);
      if (borderImg == null) {
        break missingId;
      }

      id = R.id.container_photo;
      RelativeLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      // No lookup is done for rel, so it can never cause the missing-view error. It only needs the
      // root to be a RelativeLayout, or this cast throws.
      RelativeLayout rel = (RelativeLayout) rootView;

      // id still holds grid_image up to here, and is reassigned so that a missing placeholder is
      // reported under its own id.
      id = R.id.video_placeholder;
      ImageView videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It is the same object already
      // stored in rel.
      return new GallarydirectoryBinding((RelativeLayout) rootView, borderImg, containerPhoto,
          gridImage, rel, videoPlaceholder);
    }
    // Resolves the failing id to its resource name for the message, for example one ending in
    // id/video_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
