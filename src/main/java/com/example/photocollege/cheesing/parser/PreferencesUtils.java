package com.example.photocollege.cheesing.parser;

import android.content.Context;
import android.content.SharedPreferences;

/** One instance over the app's SharedPreferences. */
public class PreferencesUtils {
    private static PreferencesUtils instance;
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils(context.getApplicationContext());
        }
        return instance;
    }
}
