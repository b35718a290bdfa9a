/*
 * Gives typed access to the list_data_layout layout: a RelativeLayout root with two text views,
 * two image views and a nested RelativeLayout. inflate builds the layout and passes it to bind.
 * bind resolves the five children by id in a fixed order and throws, naming the first id absent,
 * unless every one is found.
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

public final class ListDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final TextView name;

  /**
   * openFile is a RelativeLayout found inside the root by its own id, so it is a separate view
   * from getRoot().
   */
  @NonNull
  public final RelativeLayout openFile;

  @NonNull
  public final ImageView selectedList;

  /**
   * Private, so a binding only exists once bind has found all five children.
   */
  private ListDataLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView musicIcon, @NonNull TextView name, @NonNull RelativeLayout openFile,
      @NonNull ImageView selectedList) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.musicIcon = musicIcon;
    this.name = name;
    this.openFile = openFile;
    this.selectedList = selectedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent only shapes the layout params. The attach
    // below is done once when requested.
    View root = inflater.inflate(R.layout.list_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDataLayoutBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that the exception below names the lookup that broke
    // out.
    int id;
    missingId: {
      // date_time comes first in the search, so it is reported if it is missing along with others.
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      // The lookup's result is cast to the variable's type, so a view under name that is not a
      // TextView fails with a ClassCastException.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_file;
      RelativeLayout openFile = ViewBindings.findChildViewById(rootView, id);
      if (openFile == null) {
        break missingId;
      }

      id = R.id.selected_list;
      ImageView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is reached only after all five lookups succeed.
      return new ListDataLayoutBinding((RelativeLayout) rootView, dateTime, musicIcon, name,
          openFile, selectedList);
    }
    // Turns the failing id into its resource name for the message, for example one ending in
    // id/selected_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
