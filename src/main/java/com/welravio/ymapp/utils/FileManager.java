/*
 * Keeps one shared list of media file paths for the app's folder under the public Pictures
 * directory. initPhotosPaths rebuilds the list from disk, addPhoto and addVideo insert new files
 * at the front, and positions index into the list for paths, file URIs and removal. close is a
 * separate static helper for closing streams.
 */
package com.welravio.ymapp.utils;

import android.os.Environment;

import com.welravio.ymapp.MyApp;
import com.welravio.ymapp.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class FileManager {

  private static FileManager instance;
  private ArrayList<String> arrFiles = new ArrayList<>();
  public boolean fileDeleted = false;

  public static FileManager getInstance() {
    if(instance == null) {
      instance = new FileManager();
    }
    return instance;
  }

  public void addPhoto(File file) {
    arrFiles.add(0, file.toString());
  }

  public void addVideo(File file) {
    arrFiles.add(0, file.getAbsolutePath());
  }

  /**
   * Removes only the list entry, not the file on disk, and sets fileDeleted, which nothing here
   * resets.
   */
  public void deleteFile(int position) {
    fileDeleted = true;
    arrFiles.remove(position);
  }

  public int getFilesCount() {
    return arrFiles.size();
  }

  /**
   * Position 0 holds the most recently added entry, because additions go to the front of the list.
   */
  public String getNewPhotoUri() {
    return getUriForPosition(0);
  }

  /**
   * Returns null for an empty list or an index past the end. A negative index still throws.
   */
  public String getPath(int position) {
    String str = null;
    if(!arrFiles.isEmpty()) {
      if(arrFiles.size() > position) {
        str = arrFiles.get(position);
      }
    }
    return str;
  }

  public String getUriForPosition(int position) {
    if(arrFiles.isEmpty()) {
      return null;
    }

    // Unlike getPath, this checks only for an empty list, so an index past the end throws.
    return "file:///" + arrFiles.get(position);
  }

  /**
   * Closes each stream that was opened. A null one is skipped, and a failing close is only printed.
   */
  public static void close(Closeable... streams) {
    for (Closeable stream : streams) {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void initPhotosPaths() {
    arrFiles.clear();
    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyApp.getContext().getString(R.string.folder_name));

    if (!directory.exists()) {
      // A folder that has just been created has nothing to list, so the list stays empty.
      directory.mkdirs();
    } else {
      File[] files = directory.listFiles();
      if(files != null) {
        for (File child : files) {
          arrFiles.add(child.getAbsolutePath());
        }
      }

      // Paths are sorted in descending string order, not by file date, so .../b.jpg comes before
      // .../a.jpg.
      Collections.sort(arrFiles, Collections.reverseOrder());
    }
  }

}
