/*
 * Gives typed access to the guide_screen layout: a LinearLayout root holding three image views.
 * inflate builds the layout and hands the root to bind. bind resolves chubtn, iv_gif and iv_text
 * in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class GuideScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chubtn;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivText;

  private GuideScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView chubtn,
      @NonNull ImageView ivGif, @NonNull ImageView ivText) {
    // Every field is final and set once here, so a binding always points at the views of a single
    // inflated layout.
    this.rootView = rootView;
    this.chubtn = chubtn;
    this.ivGif = ivGif;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only sets layout params. The attach below adds the root at
    // most once.
    View root = inflater.inflate(R.layout.guide_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideScreenBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block, so after a break it still names the lookup that
    // failed.
    int id;
    missingId: {
      // Order matters only for reporting: if chubtn and iv_text are both absent, the error names
      // chubtn.
      id = R.id.chubtn;
      ImageView chubtn = ViewBindings.findChildViewById(rootView, id);
      if (chubtn == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all three lookups succeed. Any other root type
      // throws a ClassCastException here.
      return new GuideScreenBinding((LinearLayout) rootView, chubtn, ivGif, ivText);
    }
    // The message gets the id's full resource name, for example one ending in id/iv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
