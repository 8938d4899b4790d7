package com.example.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.photocollege.cheesing.Glob.Globals;
import com.example.photocollege.cheesing.MainActivity;
import com.example.photocollege.myAds.SplashActivity;
import com.example.photocollege.util.Utility;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Walks the app from its launcher, as a user would, and saves real PNG files for it to show. */
public class AppStart {
    public static MainActivity home() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent home = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** The intent that the home screen's button starts. */
    public static Intent openMyCreation() {
        MainActivity home = home();
        home.findViewById(R.id.btnMyCreation).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Saves a real PNG under the edit folder, as the editor would. */
    public static File saveImage(String name) throws Exception {
        File file = new File(Utility.getAppDir() + "/" + Globals.Edit_Folder_name + "/" + name);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/drawable/no_image.png"), file.toPath());
        assertEquals(true, file.length() > 0);
        return file;
    }
}
