/*
 * Shows the files of a sent folder as a grid or as a list, and offers static helpers that copy,
 * delete or share the files selected in MyWork.finalList. setName fills static category, folder
 * and media type fields. onCreateView stores the application context, runs get_list to refill the
 * shared static list newest first and set is_grid, and builds the matching adapter over that list.
 * Sharing differs from plain copying: each selected file is first copied into a temp folder, and
 * the URIs of those copies are sent. Every helper ends by clearing the selection on the adapter
 * that is_grid names, so that adapter must exist by then.
 */
package com.welravio.ymapp.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravio.ymapp.MyWork;
import com.welravio.ymapp.R;
import com.welravio.ymapp.adapter.Adapter_Module_List;
import com.welravio.ymapp.adapter.List_dataAdapter;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.FileManager;
import com.welravio.ymapp.utils.ImageFileFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Sent_File extends Fragment {

    GridView gridView;
    RecyclerView recyclerView;
    /**
     * Only the adapter that matches is_grid is built in onCreateView, and the static helpers touch
     * only that one.
     */
    public static List_dataAdapter adapter;
    public static Adapter_Module_List adapter_module_list;
    /**
     * Changed by get_list only when a file reaches one of its branches, so an empty folder keeps
     * the last value.
     */
    public static boolean is_grid = true;
    static String categoryName;
    /**
     * The same instance is given to the adapter, so refilling it here changes what is shown.
     */
    public static ArrayList<String> list = new ArrayList<>();

    /**
     * Deletes each existing selected path and only logs a failed delete. An exception returns at
     * once, skipping the reload, the selection reset and the toast.
     */
    public static void deleteimgs(Context context) {

        for (int i = 0; i < MyWork.finalList.size(); i++) {


            try {
                File file = new File(MyWork.finalList.get(i));
                if (file.exists()) {
                    boolean deleteid = file.delete();
                    String text;
                    if (deleteid) {
                        text = "file Deleted :";

                    } else {
                        text = "file not Deleted :";

                    }

                    Log.e("Delete status", text);
                }
            } catch (Exception e) {

                Log.e("hello", e.getMessage());

                // The early return leaves MyWork.finalList as it was.
                return;
            }

        }

        // This get_list does not touch MyWork.finalList, so the clear on the next line is what
        // empties the selection.
        get_list();
        MyWork.finalList.clear();
        if (is_grid) {
            adapter_module_list.setSelected(false);
            adapter_module_list.notifyDataSetChanged();
        } else {
            adapter.setSelected(false);
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(context, "Data Deleted SuccessFully", Toast.LENGTH_SHORT).show();

    }

    /**
     * Shares copies rather than the originals: each file is first copied into the temp folder by
     * copyFileFromUri1. A file that cannot be copied is left out. There is no catch here, so a
     * failure in startActivity propagates and leaves the selection set.
     */
    public static void share(Context context, String str) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        share.setType(str);
        ArrayList<Uri> files = new ArrayList<Uri>();

        for (String path : MyWork.finalList) {
            // Each copy keeps its own name in the temp folder, so two selected files with the same
            // name both point to the one copy written last.
            Uri uri = copyFileFromUri1(context, new File(path));
            if (uri != null) {
                files.add(uri);
            }
        }

        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        context.startActivity(share);
        // Reached only once startActivity has returned normally.
        MyWork.finalList.clear();
        if (is_grid) {
            adapter_module_list.setSelected(false);
            adapter_module_list.notifyDataSetChanged();
        } else {
            adapter.setSelected(false);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * These static fields are filled by setName and onCreateView and are read by the static
     * get_list.
     */
    static String folderPath;
    static String mediaType;
    static Context context;
    static ImageFileFilter imageFilter;
    private OnFragmentInteractionListener mListener;

    public Sent_File() {

    }

    /**
     * Copies each path into DataModel.application_folder under the same name, overwriting any
     * existing file. The first exception stops the loop and is only logged, and the method then
     * returns false. Each file's streams are closed once it is copied.
     */
    public static boolean copyFileFromUri(Context context, List<String> sources) {

        InputStream in = null;
        FileOutputStream outputStream = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The loop stops at the first failure, so earlier sources stay copied and later ones
            // are not tried.
            for (int i = 0; i < sources.size(); i++) {

                File file = new File(sources.get(i));
                in = contentResolver.openInputStream(Uri.fromFile(file));
                if (Environment.getExternalStorageDirectory() != null) {
                } else {
                    Log.e("TAG", "Failed to get root");
                }
                File folder = new File(DataModel.application_folder);
                folder.mkdirs();
                outputStream = new FileOutputStream(folder + "/" + file.getName());
                Log.e("saveDirect", folder + "/" + file.getName());
                Log.e("TAG", "Output Stream Opened successfully");
                byte[] buffer = new byte[1000];
                int bytesRead = 0;
                // read returns -1 at the end of the stream. A zero-length read writes nothing and
                // the loop goes on.
                while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                // Closes this file's streams before the next pair is opened. The finally block
                // covers the pair open when an exception hits.
                FileManager.close(in, outputStream);

            }
            // Shown once after all sources are copied.
            Toast.makeText(context, categoryName + " saved Succesfully..", Toast.LENGTH_SHORT).show();
            if (is_grid) {
                adapter_module_list.setSelected(false);
                adapter_module_list.notifyDataSetChanged();
            } else {
                adapter.setSelected(false);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("TAG", "Exception occurred " + e.getMessage());
            return false;
        } finally {
            FileManager.close(in, outputStream);
        }
        return true;
    }

    /**
     * Copies source into DataModel.application_folder under its own name. Returns false when the
     * copy fails.
     */
    public boolean copyFileFromUri(Context context, Uri source) {
        // Create in and out streams
        InputStream in = null;
        FileOutputStream outputStream = null;

        try {
            in = context.getContentResolver().openInputStream(source);


            if (Environment.getExternalStorageDirectory() != null) {
            } else {
                Log.d("TAG", "Failed to get root");
            }

            File folder = new File(DataModel.application_folder);
            folder.mkdirs();

            for (int i = 0; i < MyWork.finalList.size(); i++) {
            }

            outputStream = new FileOutputStream(folder + "/" + source.getLastPathSegment());
            byte[] buffer = new byte[1000]; // buffer size
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();

        } catch (Exception e) {
            Log.e("TAG", "Exception occurred " + e.getMessage());
            return false;
        } finally {
            FileManager.close(in, outputStream);
        }
        return true;
    }

    public static Uri copyFileFromUri1(Context context, File source) {
        // Create in and out streams
        InputStream in = null;
        FileOutputStream outputStream = null;
        File file = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.fromFile(source));


            if (Environment.getExternalStorageDirectory() != null) {
            } else {
                Log.d("TAG", "Failed to get root");
            }

            // mkdirs creates the temp folder and any missing parents. When the folder already
            // exists it does nothing.
            File folder = new File(DataModel.application_folder + "/" + DataModel.temp_del);
            folder.mkdirs();

            // Prepare output stream

            String path = folder + "/" + source.getName();
            outputStream = new FileOutputStream(path);
            Log.e("TAG", "Output Stream Opened successfully");

            // Read and write the data
            byte[] buffer = new byte[1000]; // buffer size
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            // Assigned only after the whole copy is written and flushed, so an exception part way
            // leaves file null and the method returns null.
            file = new File(path);


        } catch (Exception e) {
            Log.e("TAG", "Exception occurred " + e.getMessage());
        } finally {
            FileManager.close(in, outputStream);
        }
        // null when the copy failed
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * Refills list from the folder for the current mode. Unlike Recived_File, it leaves the
     * selection alone. Status mode lists folderPath itself, and send_recive mode lists its Sent
     * subfolder. Callers pass one of these two media types and set folderPath through setName
     * first, since imgFile is used without a null check.
     */
    public static void get_list() {

        list.clear();
        File imgFile = null;
        if (mediaType.equals(DataModel.status_type)) {
            imgFile = new File(folderPath);
        } else {
            if (mediaType.equals(DataModel.send_recive)) {
                imgFile = new File(folderPath + "/Sent/");
            }
        }

        imageFilter = new ImageFileFilter();


        File[] listFile = imgFile.listFiles();
        // listFiles returns null for a missing or unreadable directory. The toast is then shown
        // and the list stays empty.
        if (listFile == null) {
            Toast.makeText(context, "Please Create Image and Video", Toast.LENGTH_LONG).show();

        } else {
            // newest first
            Arrays.sort(listFile, new Comparator<File>() {
                public int compare(File o1, File o2) {

                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });
        }

        if (listFile == null)
            return;

        for (int i = 0; i < listFile.length; i++) {


            // Only names starting with "." are skipped here. Directories go on to the checks
            // below.
            if (listFile[i].getName().substring(0, 1).equals(".")) {

            } else {
                if (mediaType.equals(DataModel.status_type)) {
                    // Status mode keeps only what ImageFileFilter.acceptVideo passes, and sets the
                    // grid only when a file is kept.
                    if (imageFilter.acceptVideo(listFile[i])) {
                        is_grid = true;
                        list.add(listFile[i].getAbsolutePath());
                    }
                } else if (categoryName.equals("Images") || categoryName.equals("Videos") || categoryName.equals("Gifs") || categoryName.equals("Profile Photos") || categoryName.equals("Wallpaper")) {
                    is_grid = true;
                    Log.e("hello", "==" + categoryName);
                    list.add(listFile[i].getAbsolutePath());
                } else {

                    // Set before the opus test, so even a folder of opus files switches to the
                    // list view. A name ending in "opus", with or without a dot, is left out.
                    is_grid = false;
                    if (listFile[i].getAbsolutePath().endsWith("opus")) {
                    } else {
                        Log.e("hello", "==" + categoryName);
                        list.add(listFile[i].getAbsolutePath());
                    }
                }
            }

        }
    }


    public static Sent_File newInstance(String param1, String param2) {
        return new Sent_File();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sent__file, container, false);
        // Kept static so the static get_list can show its toast. The application context outlives
        // the activity, so the activity is not held here.
        context = getContext().getApplicationContext();
        gridView = view.findViewById(R.id.sent_file_item);
        recyclerView = view.findViewById(R.id.list_recived_file_item1);
        // Runs before the is_grid test because it is what sets the mode.
        get_list();
        final int height = getContext().getResources().getDisplayMetrics().heightPixels;
        final int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (is_grid) {
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter_module_list = new Adapter_Module_List(getContext(), R.layout.gallarydirectory, list, categoryName, Sent_File.mediaType);

            gridView.setAdapter(adapter_module_list);
        } else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            // The list mode here uses a single vertical column.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new List_dataAdapter(getContext(), list, categoryName);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Takes the category, the folder path and the media type. Call this before onCreateView.
     */
    public void setName(String category, String path, String type) {
        // Static, so every instance and the static helpers share the values from the most recent
        // call.
        folderPath = path;
        categoryName = category;
        mediaType = type;
    }

}
