/*
 * Checks how the My Creation and Share screens react to the switches of the first AdModel and to
 * the BannerAdLoadPlace string stored in AppManage's preferences. Each case restarts the app
 * through AppStart.home, which points mysharedpreferences at the app's preferences, then stores
 * the place and the switches before the screen is created. Banners are counted as children of
 * banner_container, where AppManage.showBanner adds one TextView each time. Interstitial calls are
 * counted as log lines under the AppManage tag.
 */
package com.example.photocollege.cheesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.photocollege.AppStart;
import com.example.photocollege.R;
import com.example.photocollege.myAds.AdModel;
import com.example.photocollege.myAds.SplashActivity;
import com.pesonal.adsdk.AppManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** The ad switches of both screens, read from the first ad model and the stored banner place. */
@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(MyCreationActivity.class, ShareActivity.class);

    @After
    public void clearAdModels() {
        // adModelArrayList is static and outlives each test, so a model left behind would turn ads
        // on in the next test's screens.
        SplashActivity.adModelArrayList.clear();
    }

    /** Starts the app, stores the banner place and the switches, then creates the screen. */
    private ActivityController<? extends Activity> create(Class<? extends Activity> screen, String place, String banner, String inter) {
        AppStart.home();
        // commit writes the value before the screen reads it; a null place removes the key, as
        // putString does with null.
        AppManage.mysharedpreferences.edit().putString("BannerAdLoadPlace", place).commit();
        // Cleared again because each test creates several screens in one loop.
        SplashActivity.adModelArrayList.clear();
        // A null banner leaves the list empty, the case where the screens must show no ads.
        if (banner != null) {
            AdModel model = new AdModel();
            model.MyCreationActivity_ON_OFF_BannerAds = model.ShareActivity_ON_OFF_BannerAds = banner;
            model.MyCreationActivity_ON_OFF_InterAds = model.ShareActivity_ON_OFF_InterAds = inter;
            SplashActivity.adModelArrayList.add(model);
        }
        // Only create runs; callers step through start and resume themselves to see when the
        // banner appears.
        return Robolectric.buildActivity(screen).create();
    }

    private int banners(ActivityController<? extends Activity> screen) {
        return ((ViewGroup) screen.get().findViewById(R.id.banner_container)).getChildCount();
    }

    @Test
    public void bannerShownOnceFromStoredPlace() {
        for (Class<? extends Activity> screen : SCREENS) {
            ActivityController<? extends Activity> onCreate = create(screen, "onCreate", "on", "off");
            assertEquals(1, banners(onCreate));
            // With place onCreate the banner is there after create, and resuming must not add a
            // second one.
            assertEquals(1, banners(onCreate.start().resume()));

            ActivityController<? extends Activity> onResume = create(screen, "onResume", "on", "off");
            assertEquals(0, banners(onResume));
            // With place onResume nothing shows after create; the banner comes with resume.
            assertEquals(1, banners(onResume.start().resume()));
        }
    }

    @Test
    public void noAdWhenSwitchOffNoPlaceOrNoModel() {
        for (Class<? extends Activity> screen : SCREENS) {
            assertEquals(0, banners(create(screen, "onCreate", "off", "off").start().resume()));
            // A null place leaves no stored key, and then no banner shows even though the switch
            // is on.
            assertEquals(0, banners(create(screen, null, "on", "off").start().resume()));
            ActivityController<? extends Activity> noModel = create(screen, "onCreate", null, null).start().resume();
            assertEquals(0, banners(noModel));
            // With an empty model list the screen must keep running rather than close.
            assertFalse(noModel.get().isFinishing());
        }
        // Across all six screens built here, no interstitial call may be logged.
        assertEquals(0, ShadowLog.getLogsForTag("AppManage").size());
    }

    @Test
    public void interstitialSwitchLoadsAndShowsInterstitial() {
        for (Class<? extends Activity> screen : SCREENS) {
            create(screen, "onCreate", "off", "on");
        }
        // Two screens with the interstitial switch on give four log lines, two per screen, and the
        // last must be the show call.
        assertEquals(4, ShadowLog.getLogsForTag("AppManage").size());
        assertEquals("ShowInterstitialAdsOnCreate", ShadowLog.getLogsForTag("AppManage").get(3).msg);
    }
}
