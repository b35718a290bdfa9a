/*
 * Shows the files of one folder as a grid or as a two-column list, and offers static helpers that
 * copy, delete or share the files the user has selected. setName stores the category, folder and
 * media type in static fields. onCreateView then calls get_list, which refills the shared static
 * list newest first and sets is_grid, and builds the adapter for that mode over the same list. The
 * copy, delete and share helpers act on the paths in MyWork.finalList and then reset the selection
 * on the adapter that is_grid names, so they need onCreateView to have built that adapter first.
 */
package com.welravio.ymapp.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Recived_File extends Fragment {
    GridView gridView;
   RecyclerView recyclerView;
    /**
     * Only one of the two adapters is built per onCreateView, chosen by is_grid, and the static
     * helpers use the one that matches the current is_grid.
     */
    public static List_dataAdapter adapter;
    public static Adapter_Module_List adapter_module_list;
    /**
     * get_list sets this only when a file reaches one of its branches, so an empty or all-hidden
     * folder keeps the previous value.
     */
    public static boolean is_grid = true;
    static String categoryName;
    static ImageFileFilter imageFilter;
    static Context context;
    static String folderPath;
    static String mediaType;
    /**
     * The same list instance is handed to the adapter, so get_list's clear and add calls change
     * what it shows after notifyDataSetChanged.
     */
    public static ArrayList<String> list= new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    public Recived_File() {
    }

    /**
     * Copies each path in sources into DataModel.application_folder under the same file name,
     * overwriting any file with that name. The first exception ends the loop and is only logged,
     * and the method then returns false. Each file's streams are closed once it is copied.
     */
    public static boolean copyFileFromUri(Context context, List<String> sources) {
        // Declared outside the loop so the finally block can close the pair left open when an
        // exception interrupts a copy.
        InputStream in = null;
        FileOutputStream outputStream = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                for (int i=0;i<sources.size();i++) {

                    File file = new File(sources.get(i));
                    in = contentResolver.openInputStream(Uri.fromFile(file));
                    if (Environment.getExternalStorageDirectory() != null) {
                    }
                    else {
                        Log.d("TAG", "Failed to get root");
                    }

                    Log.e("List", "size" + file.getAbsolutePath());
                        File folder = new File(DataModel.application_folder);
                        folder.mkdirs();
                        // Only the file name is kept, so two sources with the same name from
                        // different folders end up as one file, with the later copy winning.
                        outputStream = new FileOutputStream(folder+"/"+file.getName());
                        Log.e("saveDirect",folder+"/"+file.getName());
                    Log.e("TAG", "Output Stream Opened successfully");
                    byte[] buffer = new byte[1000];
                    int bytesRead = 0;
                    // read returns -1 at end of stream. The >= 0 test also lets a zero-length read
                    // through, which writes nothing.
                    while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                    FileManager.close(in, outputStream);

                }
                    // Shown once, after every source has been copied. categoryName is the static
                    // value last set by setName.
                    Toast.makeText(context,categoryName+" saved Succesfully..",Toast.LENGTH_SHORT).show();
                // Clears the selection marks on the active adapter so the grid or list redraws
                // without them.
                if (Recived_File.is_grid) {
                    adapter_module_list.setSelected(false);
                    adapter_module_list.notifyDataSetChanged();
                } else {
                    adapter.setSelected(false);
                    adapter.notifyDataSetChanged();
                }
            } catch(Exception e) {
                Log.e("TAG", "Exception occurred " + e.getMessage());
                return false;
            } finally {
                FileManager.close(in, outputStream);
            }
            return true;
    }


    /**
     * Deletes every existing path in MyWork.finalList. A path that is already gone is skipped, and
     * a failed delete is only logged. An exception stops the whole method at once, so the list is
     * not reloaded, the selection stays and no toast is shown.
     */
    public static void deleteimgs(Context context) {
        for(int i = 0; i< MyWork.finalList.size(); i++)
        {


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
                return;
            }

        }

        // Reloading drops the deleted files from the shared list. get_list also empties
        // MyWork.finalList.
        get_list();
        MyWork.finalList.clear();
        if (Recived_File.is_grid) {
            adapter_module_list.setSelected(false);
            adapter_module_list.notifyDataSetChanged();
        } else {
            adapter.setSelected(false);
            adapter.notifyDataSetChanged();
        }

        Toast.makeText(context,"Data Deleted SuccessFully",Toast.LENGTH_SHORT).show();


    }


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
     * Rebuilds list from folderPath and empties the selection first. With no folderPath both stay
     * empty. Hidden files and directories are skipped. In status mode only files that
     * ImageFileFilter.accept passes are kept. Otherwise the category decides: a media category
     * such as "Images" keeps every file and picks the grid, and any other category picks the list
     * and drops names ending in "opus".
     */
    public static void get_list() {
        if(list!=null)
            list.clear();
        if(MyWork.finalList!=null)
        MyWork.finalList.clear();


        if (folderPath == null)
            return;
        File file1 = new File(folderPath);

        imageFilter = new ImageFileFilter();



        // listFiles gives null when the path is not a readable directory. The toast is then shown
        // and the method returns with an empty list.
        File[] listFile = file1.listFiles();
        if (listFile == null) {
            Toast.makeText(context,"Please Create Image and Video",Toast.LENGTH_LONG).show();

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
            Log.e("","");


            // A name starting with "." counts as hidden. Names from a listing are never empty, so
            // substring(0, 1) is in range.
            if (listFile[i].isDirectory() || listFile[i].getName().substring(0, 1).equals(".")) {

            } else {
                // mediaType and categoryName must already be set by setName, because equals is
                // called on them here.
                if(mediaType.equals(DataModel.status_type)){
                    if (imageFilter.accept(listFile[i])) {
                        is_grid=true;
                        list.add(listFile[i].getAbsolutePath());
                    }
                }
                else if(categoryName.equals("Recent Story")||categoryName.equals("Images")||categoryName.equals("Videos") || categoryName.equals("Gifs") || categoryName.equals("Profile Photos") || categoryName.equals("Wallpaper"))
                {
                    is_grid=true;
                    Log.e("hello","gello");
                    list.add(listFile[i].getAbsolutePath());
                }
                else {

                // Set before the opus check, so a folder holding only opus files still switches to
                // the list view.
                is_grid=false;
                    if(listFile[i].getAbsolutePath().endsWith("opus")){
                    }
                    else {
                        Log.e("hello","=="+categoryName);
                        list.add(listFile[i].getAbsolutePath());
                    }
                }
            }

        }
    }



    public void manage_visiblae(View v){


    }


    /**
     * The parameters are ignored. The fragment gets its state only from setName.
     */
    public static Recived_File newInstance(String param1, String param2) {
        return new Recived_File();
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

        View view = inflater.inflate(R.layout.fragment_recived__file, container, false);
        // Kept static so get_list can show toasts when called from the static helpers. The
        // application context outlives the activity, so the activity is not held here.
        context=getContext().getApplicationContext();
        gridView=view.findViewById(R.id.recived_file_item);
        recyclerView=view.findViewById(R.id.list_recived_file_item);
        // allow file:// URIs to be passed to other apps
        try {
            // If the method cannot be found or invoked, the stack trace is printed and view
            // creation goes on.
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int height =getContext().getResources().getDisplayMetrics().heightPixels;
        final int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Must run before the is_grid test below, because get_list is what decides the mode.
        get_list();
        if(is_grid){
            gridView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
         adapter_module_list = new Adapter_Module_List(getContext(),R.layout.gallarydirectory,list,categoryName,Recived_File.mediaType);
          gridView.setAdapter(adapter_module_list);
         adapter_module_list.notifyDataSetChanged();
        }
        else {
            gridView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            recyclerView.setLayoutManager( new GridLayoutManager(getContext(),2));
             adapter= new List_dataAdapter(getContext(),list,Recived_File.categoryName);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        // Assumes onCreateView has already built the adapter for the current is_grid.
        if (is_grid) {
            adapter_module_list.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static void share(Context context,String str)
    {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND_MULTIPLE);
            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            share.setType(str);
            ArrayList<Uri> files = new ArrayList<Uri>();

            for (String path : MyWork.finalList) {
                Uri uri = Uri.fromFile(new File(path));
                files.add(uri);
            }

            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            context.startActivity(share);

        }
        catch (Exception e){
            Toast.makeText(context,"cant share this File...",Toast.LENGTH_SHORT).show();

        }
            // The selection is emptied whether or not the share started.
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
     * Takes the category name, the folder path and the media type. onCreateView lists from these,
     * so call this before the view is created.
     */
    public  void setName(String category,String path,String type)
    {

        // These fields are static, so the last call wins for every instance and for the static
        // helpers.
        categoryName=category;
        folderPath=path;
        mediaType=type;
    }

}
