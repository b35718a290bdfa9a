/*
 * Holds the views of one list_data_layout row, looked up once when the holder is created.
 * List_dataAdapter rebinds them on every scroll without searching again.
 */
package com.welravio.ymapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravio.ymapp.R;

class List_ViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView dateView;
    ImageView musicIcon;
    ImageView selectedCheck;
    RelativeLayout openFileLayout;

    public List_ViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.name);
        dateView = (TextView) itemView.findViewById(R.id.date_time);
        musicIcon = (ImageView) itemView.findViewById(R.id.music_icon);
        selectedCheck = (ImageView) itemView.findViewById(R.id.selected_list);
        // openFileLayout receives both the click and long-click listeners, and selectedCheck shows
        // the row's selection state.
        openFileLayout = (RelativeLayout) itemView.findViewById(R.id.open_file);
    }
}
