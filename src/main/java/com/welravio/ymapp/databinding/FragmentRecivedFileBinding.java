/*
 * Gives typed access to the fragment_recived__file layout: a FrameLayout root that holds a
 * RecyclerView and a GridView. inflate builds the layout and hands the root to bind. bind requires
 * both children and throws, naming the first one missing, if either is absent.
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

public final class FragmentRecivedFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both list views are required. bind rejects a layout that has only one of them.
   */
  @NonNull
  public final RecyclerView listRecivedFileItem;

  @NonNull
  public final GridView recivedFileItem;

  private FragmentRecivedFileBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRecivedFileItem, @NonNull GridView recivedFileItem) {
    this.rootView = rootView;
    this.listRecivedFileItem = listRecivedFileItem;
    this.recivedFileItem = recivedFileItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecivedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecivedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent only supplies layout params. If attaching is asked
    // for, it happens once, just below.
    View root = inflater.inflate(R.layout.fragment_recived__file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecivedFileBinding bind(@NonNull View rootView) {
    int id;
    // id outlives the labeled block, so the exception below can name whichever lookup broke out.
    missingId: {
      // The RecyclerView is checked first, so when both views are missing the error names
      // list_recived_file_item.
      id = R.id.list_recived_file_item;
      RecyclerView listRecivedFileItem = ViewBindings.findChildViewById(rootView, id);
      if (listRecivedFileItem == null) {
        break missingId;
      }

      id = R.id.recived_file_item;
      GridView recivedFileItem = ViewBindings.findChildViewById(rootView, id);
      if (recivedFileItem == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Any other root type fails at this cast, after both lookups
      // have passed.
      return new FragmentRecivedFileBinding((FrameLayout) rootView, listRecivedFileItem,
          recivedFileItem);
    }
    // The resource name of the failing id becomes the message, for example one ending in
    // id/recived_file_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
