package com.example.photocollege.util;

import android.os.Environment;

public class Utility {
    /** The app's folder on external storage, which the FileProvider's paths cover. */
    public static String getAppDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES;
    }
}
