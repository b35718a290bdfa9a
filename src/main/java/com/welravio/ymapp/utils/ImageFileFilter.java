/*
 * accept, as a FileFilter for calls such as File.listFiles, matches picture extensions;
 * acceptVideo and acceptAudio run the same suffix test against their own lists.
 */
package com.welravio.ymapp.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Tells media files apart by their name's extension, in any letter case.
 */
public class ImageFileFilter implements FileFilter {
    private static final String[] IMAGES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String[] VIDEOS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};
    private static final String[] AUDIO = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".opus", ".amr"};

    private static boolean endsWithAny(File file, String[] extensions) {
        // Locale.US keeps the lower-casing from following locale rules such as Turkish, e.g.
        // "IMG.JPG" becomes "img.jpg".
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : extensions) {
            // A plain suffix test, so any name ending in a listed extension matches, directories
            // included.
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean accept(File file) {
        return endsWithAny(file, IMAGES);
    }

    public boolean acceptVideo(File file) {
        return endsWithAny(file, VIDEOS);
    }

    public boolean acceptAudio(File file) {
        return endsWithAny(file, AUDIO);
    }
}
