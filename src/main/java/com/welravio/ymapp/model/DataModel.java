/*
 * Shared folder and subfolder names, kept as mutable static strings. Two of them are full paths
 * taken from external storage when the class first loads. The rest are bare names with no path
 * separators.
 */
package com.welravio.ymapp.model;

import android.os.Environment;

public class DataModel {
    /**
     * This is evaluated once, at class initialization. Because the field is not final, any code
     * can reassign it afterwards.
     */
    public static String application_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whats Web Scan";
    public static String Saved_Story = "Saved Story";
    public static String database = "Databases";
    public static String recent_story = "Recent Story";
    public static String send_recive = "Send_Recive";
    /**
     * Unlike application_folder, this ends with a slash, so a name can be appended to it directly.
     */
    public static String status_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
    public static String status_type = "Status_Type";
    public static String temp_del = ".temp";
    public static String image="Images";
    public static String video="Videos";
    public static String audio="Audios";
    public static String Documents="Documents";
    public static String Voices="Voices";
    public static String Wallpaper="Wallpaper";
    public static String profile="Profile Photos";
}
