/*
 * Gives typed access to the views of the exit_dialog layout, so callers never look them up by
 * hand. Either inflate overload builds the layout and passes its root to bind. bind finds the
 * twelve required child views by id in a fixed order and stops at the first one that is absent.
 * The finished object keeps the root as a RelativeLayout and exposes each child as a final field
 * that never changes after construction.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

/**
 * Instances come only from bind, which has already proven that every field refers to a real view
 * in one inflated layout.
 */
public final class ExitDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to RelativeLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivok;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final ImageView mygif;

  @NonNull
  public final ImageView notnow;

  @NonNull
  public final LinearLayout popuplay;

  @NonNull
  public final ImageView ratenow;

  /**
   * star1 through star5 are five separate image views, each found by its own id in bind. Nothing
   * here groups them, orders them or changes their images.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final RelativeLayout starlayout;

  /**
   * Private so that construction only goes through bind, after every reference has been checked
   * for null.
   */
  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivok,
      @NonNull LinearLayout lay, @NonNull ImageView mygif, @NonNull ImageView notnow,
      @NonNull LinearLayout popuplay, @NonNull ImageView ratenow, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull RelativeLayout starlayout) {
    this.rootView = rootView;
    this.ivok = ivok;
    this.lay = lay;
    this.mygif = mygif;
    this.notnow = notnow;
    this.popuplay = popuplay;
    this.ratenow = ratenow;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starlayout = starlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // stays false here and is done by hand below, so the root is added exactly once.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same root that now sits in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this block. Falling out is the only path to the exception
    // below, and success returns from inside.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first one in this order
      // is reported.
      id = R.id.ivok;
      ImageView ivok = ViewBindings.findChildViewById(rootView, id);
      if (ivok == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.mygif;
      ImageView mygif = ViewBindings.findChildViewById(rootView, id);
      if (mygif == null) {
        break missingId;
      }

      id = R.id.notnow;
      ImageView notnow = ViewBindings.findChildViewById(rootView, id);
      if (notnow == null) {
        break missingId;
      }

      id = R.id.popuplay;
      LinearLayout popuplay = ViewBindings.findChildViewById(rootView, id);
      if (popuplay == null) {
        break missingId;
      }

      id = R.id.ratenow;
      ImageView ratenow = ViewBindings.findChildViewById(rootView, id);
      if (ratenow == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.starlayout;
      RelativeLayout starlayout = ViewBindings.findChildViewById(rootView, id);
      if (starlayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve lookups have succeeded.
      return new ExitDialogBinding((RelativeLayout) rootView, ivok, lay, mygif, notnow, popuplay,
          ratenow, star1, star2, star3, star4, star5, starlayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view. For example, it ends in id/ivok when ivok is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout that does not match ends here with a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
