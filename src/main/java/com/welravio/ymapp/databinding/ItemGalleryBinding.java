/*
 * Gives typed access to the item_gallery layout: a RelativeLayout root with two image views and a
 * text view. inflate builds the layout and passes the root to bind. bind looks up iconVideo, img
 * and txtLength by id in that order. It returns a binding only when all three exist, and otherwise
 * throws with the first missing id.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtLength;

  private ItemGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconVideo,
      @NonNull ImageView img, @NonNull TextView txtLength) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.img = img;
    this.txtLength = txtLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater choose matching layout params without attaching. The
    // attach, if requested, is done once just after.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    missingId: {
      // iconVideo is checked first, so it is the one reported when several views are absent.
      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtLength;
      // The lookup's result type follows the variable. If the view under txtLength is not a
      // TextView, the assignment fails with a ClassCastException rather than the missing-view
      // error.
      TextView txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. The cast runs only after all three children are
      // found.
      return new ItemGalleryBinding((RelativeLayout) rootView, iconVideo, img, txtLength);
    }
    // Names the missing view by its resource name, for example one ending in id/txtLength.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
