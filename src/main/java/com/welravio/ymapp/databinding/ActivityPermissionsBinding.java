/*
 * Binds the activity_permissions layout, whose RelativeLayout root is exposed twice: privately
 * through getRoot and publicly as activityPermissions, next to one required LinearLayout child.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPermissions;

  @NonNull
  public final LinearLayout layInfo;

  private ActivityPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPermissions, @NonNull LinearLayout layInfo) {
    this.rootView = rootView;
    this.activityPermissions = activityPermissions;
    this.layInfo = layInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup and reused as activityPermissions, so both fields refer
    // to the same object. A root of another type throws ClassCastException here, even if layInfo
    // is also missing.
    RelativeLayout rootView1 = (RelativeLayout) rootView;

    // With only one child to find, no labeled block is used; a missing layInfo throws at once with
    // its resource name.
    int id = R.id.layInfo;
    LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
    if (layInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityPermissionsBinding((RelativeLayout) rootView, rootView1, layInfo);
  }
}
