/*
 * Gives typed access to the fragment_sent__file layout: a FrameLayout root that holds a
 * RecyclerView and a GridView. inflate builds the layout and passes the root to bind. bind looks
 * up both children by id and throws, naming the first one absent, unless both are found.
 */
package com.welravio.ymapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravio.ymapp.R;

public final class FragmentSentFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Takes its name from the id list_recived_file_item1 in this layout. It is a separate view from
   * the listRecivedFileItem field of the received-file binding.
   */
  @NonNull
  public final RecyclerView listRecivedFileItem1;

  @NonNull
  public final GridView sentFileItem;

  private FragmentSentFileBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRecivedFileItem1, @NonNull GridView sentFileItem) {
    this.rootView = rootView;
    this.listRecivedFileItem1 = listRecivedFileItem1;
    this.sentFileItem = sentFileItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done manually below, and only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_sent__file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    missingId: {
      // The RecyclerView is looked up before the GridView, so it is reported first if both are
      // missing.
      id = R.id.list_recived_file_item1;
      RecyclerView listRecivedFileItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listRecivedFileItem1 == null) {
        break missingId;
      }

      id = R.id.sent_file_item;
      GridView sentFileItem = ViewBindings.findChildViewById(rootView, id);
      if (sentFileItem == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and is reached only when both children exist.
      return new FragmentSentFileBinding((FrameLayout) rootView, listRecivedFileItem1, sentFileItem);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // id/sent_file_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
