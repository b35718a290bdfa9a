/*
 * Binds the activity_imagevideoslider layout: a RelativeLayout root plus six required children,
 * namely three RelativeLayouts, an ImageView, a TextView and a ViewPager. inflate produces the
 * view tree from the layout resource, and bind resolves each child by id before constructing the
 * binding. The first child that cannot be found stops bind with a NullPointerException naming that
 * id, so a returned binding always has all six fields set.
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
import androidx.viewpager.widget.ViewPager;

import com.welravio.ymapp.R;

public final class ActivityImagevideosliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final ImageView exitFileScan;

  @NonNull
  public final RelativeLayout tool;

  @NonNull
  public final TextView toolFolderName;

  /**
   * This field uses the androidx.viewpager ViewPager class, not ViewPager2, so the layout's view
   * with this id must be of that class or the typed lookup in bind fails.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityImagevideosliderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner, @NonNull RelativeLayout banner1,
      @NonNull ImageView exitFileScan, @NonNull RelativeLayout tool,
      @NonNull TextView toolFolderName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner1 = banner1;
    this.exitFileScan = exitFileScan;
    this.tool = tool;
    this.toolFolderName = toolFolderName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagevideosliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagevideosliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that
    // container without adding it. The flag below then does the adding and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_imagevideoslider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagevideosliderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Ids are checked in this order. For example, if banner and banner1 resolve but exit_file_scan
    // does not, the third check exits and the message names exit_file_scan.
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

      id = R.id.exit_file_scan;
      ImageView exitFileScan = ViewBindings.findChildViewById(rootView, id);
      if (exitFileScan == null) {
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

      id = R.id.viewPager;
      // The generic lookup casts to ViewPager on assignment, so a viewPager id bound to another
      // view type throws ClassCastException here instead of returning null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found; a root of
      // another type fails here.
      return new ActivityImagevideosliderBinding((RelativeLayout) rootView, banner, banner1,
          exitFileScan, tool, toolFolderName, viewPager);
    }
    // Converts the id left by the failed lookup into its resource name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
