package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the outside ad SDK, which no registry serves: it shows no real ads and uses no
 * network. Only the members the app calls are here.
 */
public class AppManage {
    private static final String TAG = "AppManage";
    public static SharedPreferences mysharedpreferences;
    public static String[] ADMOB_B = {""};
    public static String[] FACEBOOK_B = {""};
    private static AppManage instance;

    /** Keeps one instance; points mysharedpreferences at the app's SharedPreferences. */
    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        mysharedpreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return instance;
    }

    /** Puts a plain placeholder in place of a banner ad. */
    public void showBanner(ViewGroup container, String admobId, String facebookId) {
        TextView banner = new TextView(container.getContext());
        banner.setText("Ad");
        container.addView(banner);
    }

    public void loadInterstitialAd(Activity activity) {
        Log.i(TAG, "loadInterstitialAd");
    }

    public void ShowInterstitialAdsOnCreate(Activity activity) {
        Log.i(TAG, "ShowInterstitialAdsOnCreate");
    }

    /** Closes the activity; no ad is shown first. */
    public void CloseActivityWithAds(Activity activity, String flag) {
        activity.finish();
    }
}
