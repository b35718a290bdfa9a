/*
 * Gives typed access to the guide_point layout, whose root is itself a single ImageView, so no
 * child lookups take place. bind checks the view for null, then casts it once for the root field
 * and once for pointImage.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravio.ymapp.R;

public final class GuidePointBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * pointImage and the root are the same ImageView instance.
   */
  @NonNull
  public final ImageView pointImage;

  private GuidePointBinding(@NonNull ImageView rootView, @NonNull ImageView pointImage) {
    this.rootView = rootView;
    this.pointImage = pointImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and only on request.
    View root = inflater.inflate(R.layout.guide_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePointBinding bind(@NonNull View rootView) {
    // With no ids to find, this null test and the cast below are the only checks. A root that is
    // not an ImageView fails with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView pointImage = (ImageView) rootView;

    // Both arguments are the same view, cast twice.
    return new GuidePointBinding((ImageView) rootView, pointImage);
  }
}
