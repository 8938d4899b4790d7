package com.example.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.example.photocollege.cheesing.Glob.Globals;
import com.example.photocollege.cheesing.MainActivity;
import com.example.photocollege.myAds.SplashActivity;
import com.example.photocollege.util.Utility;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** Walks the app from its launcher, as a user would, and saves real PNG files for it to show. */
public class AppStart {
    public static MainActivity home() {
        // FileProvider keeps its roots for the process, but each test has its own storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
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

    /** Checks that the activity started a chooser sharing the saved file with the given text prefix. */
    public static void assertSharedInChooser(Activity activity, String file, String prefix) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("content://com.baklavacollegemaker.photocollege.fileprovider/external/Pictures/PhotoCollege/" + file,
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(prefix + " Create By : https://play.google.com/store/apps/details?id=com.example.photocollege",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Saves a real PNG under the edit folder, as the editor would. */
    public static File saveImage(String name) throws Exception {
        File file = new File(Utility.getAppDir() + "/" + Globals.Edit_Folder_name + "/" + name);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/drawable/no_image.png"), file.toPath());
        return file;
    }
}
