package com.example.photocollege.cheesing.parser;

import android.content.Context;

/** One instance for the app; the share screen only obtains it and reads nothing through it. */
public class PreferencesUtils {
    private static PreferencesUtils instance;

    public static PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils();
        }
        return instance;
    }
}
