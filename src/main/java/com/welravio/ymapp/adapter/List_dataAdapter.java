/*
 * RecyclerView adapter listing files by path, with each row showing the file name and
 * last-modified time. A long press turns on selection for this adapter and adds the row's path to
 * the shared MyWork.finalList. A click then toggles that path, and notifyDataSetChanged redraws
 * every row's check mark from finalList. Outside selection, a click opens the file in an external
 * app through showFile.
 */
package com.welravio.ymapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welravio.ymapp.MyWork;
import com.welravio.ymapp.R;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class List_dataAdapter extends RecyclerView.Adapter<List_ViewHolder> {
    Context context;
    String mediaType;
    /**
     * One flag per adapter instance, unlike the static mode in Adapter_Module_List, so each list
     * enters selection on its own.
     */
    boolean selectionEnabled = false;
    List<String> filePaths = new ArrayList<>();

    public List_dataAdapter(Context context, ArrayList<String> list, String mediaType) {
        this.context = context;
        this.filePaths = list;
        this.mediaType = mediaType;
    }

    /**
     * Same rules as the extension parser in Adapter_Module_List. For example, "report.PDF" gives
     * "pdf", and a path without a dot gives null.
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

    /**
     * Sizes against a 1080x1920 reference using integer division. For example, a screen 1080 wide
     * and 2340 high gives a row 207 high, an icon 107x114 and a check 60x73.
     */
    private void resize(List_ViewHolder viewholder) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(w, h * 170 / 1920);
        layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
        viewholder.openFileLayout.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(w * 107 / 1080, h * 94 / 1920);
        layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);
        viewholder.musicIcon.setLayoutParams(layoutParams7);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(w * 60 / 1080, h * 60 / 1920);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        viewholder.selectedCheck.setLayoutParams(layoutParams3);
    }

    public void setSelected(boolean condition) {
        selectionEnabled = condition;
    }

    public Boolean getSelected() {
        return selectionEnabled ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public void onBindViewHolder(List_ViewHolder holder, int position) {
        //Setting text view title
        final String path = filePaths.get(position);
        File file = new File(path);
        holder.nameView.setText(file.getName());

        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        // File.lastModified returns 0 for a missing file, so that row shows the epoch start in the
        // local time zone.
        holder.dateView.setText(format.format(file.lastModified()));

        resize(holder);

        switch (mediaType) {
            case "Audios":
            case "Voices":
                break;

            case "Documents":
                break;
        }

        holder.selectedCheck.setVisibility(View.VISIBLE);

        // With selection off the check is hidden entirely, whatever finalList holds.
        if (selectionEnabled) {
            holder.selectedCheck.setVisibility(View.VISIBLE);

            // Unselected rows get the check image cleared. Selected rows get the layout's check
            // image back, since a recycled row may have had it cleared.
            if (!MyWork.finalList.contains(path)) {
                holder.selectedCheck.setImageBitmap(null);
            } else {
                holder.selectedCheck.setImageResource(R.drawable.green_press_button);
            }
        } else {
            holder.selectedCheck.setVisibility(View.GONE);
        }

        View.OnLongClickListener listener_long = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Turns on selection for this adapter only and adds the path to the shared
                // finalList once. The press is consumed, so no click follows on release.
                selectionEnabled = true;
                // Shows the check at once, before the rebind that notifyDataSetChanged triggers.
                holder.selectedCheck.setVisibility(View.VISIBLE);
                if (!MyWork.finalList.contains(path)) {
                    MyWork.finalList.add(path);
                }
                notifyDataSetChanged();
                return true;
            }
        };

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds or removes the path. The removal case clears the check right away, and the
                // rebind redraws every row.
                if (!selectionEnabled) {
                    showFile(path);
                } else {
                    if (!MyWork.finalList.contains(path)) {
                        MyWork.finalList.add(path);
                    } else {
                        MyWork.finalList.remove(path);
                        holder.selectedCheck.setImageBitmap(null);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        // The listeners are rebuilt on every bind with this position's path and holder, so a
        // recycled row never acts on the file it showed before.
        holder.openFileLayout.setOnLongClickListener(listener_long);
        holder.openFileLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    @Override
    public List_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.list_data_layout, parent, false);

        List_ViewHolder viewHolder = new List_ViewHolder(v);
        return viewHolder;
    }

    /**
     * Same steps as the opener in Adapter_Module_List. StrictMode's file-Uri check is switched off
     * by reflection, the MIME type comes from the extension, and a toast appears if no app handles
     * it.
     */
    public void showFile(String url) {

        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = mime.getMimeTypeFromExtension(fileExt(file.toString()));
        intent.setDataAndType(Uri.fromFile(file), type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }
}
