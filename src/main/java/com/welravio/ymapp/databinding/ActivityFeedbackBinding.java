/*
 * Wraps the activity_feedback layout so callers reach its root and five child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each child by id, stops at the first one absent and throws with
 * that id's resource name; otherwise it returns a binding holding every view. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout boxMain;

  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView textDigitalCompass;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout boxMain, @NonNull EditText editFeedback,
      @NonNull TextView submitBtn, @NonNull TextView textDigitalCompass) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.boxMain = boxMain;
    this.editFeedback = editFeedback;
    this.submitBtn = submitBtn;
    this.textDigitalCompass = textDigitalCompass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it. The addView below does the attaching, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in field order, so the reported id is the first missing one. For example, with
    // back_btn present and box_main absent, the break leaves at box_main and the message names
    // box_main.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.box_main;
      RelativeLayout boxMain = ViewBindings.findChildViewById(rootView, id);
      if (boxMain == null) {
        break missingId;
      }

      id = R.id.edit_feedback;
      EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text_digital_compass;
      TextView textDigitalCompass = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalCompass == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of any other type throws
      // ClassCastException here instead of building a binding.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, backBtn, boxMain, editFeedback,
          submitBtn, textDigitalCompass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the id's full resource name, so the failing lookup can be
    // identified from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
