/*
 * Binds the activity_main layout: a RelativeLayout root and nine required children, made up of two
 * RelativeLayouts, four TextViews and three ImageViews, exposed as final fields. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing root to bind.
 * bind checks each id in a fixed order and builds the binding only when all nine resolve.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id it could
 * not find.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView mycreaion;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userButton;

  /**
   * Stores the references bind has already checked, so every public field is non-null for as long
   * as the binding exists.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout banner1, @NonNull TextView infoButton, @NonNull ImageView logo,
      @NonNull ImageView mycreaion, @NonNull TextView shareButton, @NonNull ImageView start,
      @NonNull TextView title, @NonNull TextView userButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner1 = banner1;
    this.infoButton = infoButton;
    this.logo = logo;
    this.mycreaion = mycreaion;
    this.shareButton = shareButton;
    this.start = start;
    this.title = title;
    this.userButton = userButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the root handed to bind; a caller displays the layout by placing this view, not the
    // individual children.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens by hand
    // below, so a true attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // The nine lookups follow the field order, and id is overwritten before each one. For example,
    // if title is the first id missing, the seven lookups before it succeed, the eighth breaks
    // out, and the message names title.
    missingId: {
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

      id = R.id.infoButton;
      // Each assignment casts the generic result to the declared type, so an id matching a view of
      // a different class throws ClassCastException instead of taking the missing-view path.
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mycreaion;
      ImageView mycreaion = ViewBindings.findChildViewById(rootView, id);
      if (mycreaion == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userButton;
      TextView userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine children are found.
      return new ActivityMainBinding((RelativeLayout) rootView, banner, banner1, infoButton, logo,
          mycreaion, shareButton, start, title, userButton);
    }
    // Turns the integer id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
