package com.example.photocollege.cheesing.Glob;

import java.io.File;
import java.util.ArrayList;

/**
 * Values shared between the screens: the saved-image list, the folder the edited images are saved
 * in and the path of the image the share screen shows.
 */
public class Globals {
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    public static String Edit_Folder_name = "PhotoCollege";
    public static String urlForShareImage = "";

    /** Adds the path of every image file under dir, sub-folders included, to IMAGEALLARY. */
    public static void listAllImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listAllImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }
}
