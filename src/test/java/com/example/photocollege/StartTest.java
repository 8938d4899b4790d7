/*
 * Follows the app's entry path: the manifest's launcher is SplashActivity, which starts
 * MainActivity and finishes, and the home button then starts MyCreationActivity.
 */
package com.example.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.photocollege.cheesing.MainActivity;
import com.example.photocollege.cheesing.MyCreationActivity;
import com.example.photocollege.myAds.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWhoseButtonOpensMyCreation() {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager checks the manifest's launcher
        // declaration, not a class the test picks.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        // openMyCreation builds its own splash and home; only the class of the intent the button
        // starts is checked.
        assertEquals(MyCreationActivity.class.getName(), AppStart.openMyCreation().getComponent().getClassName());
    }
}
