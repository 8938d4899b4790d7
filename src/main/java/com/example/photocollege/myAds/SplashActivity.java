package com.example.photocollege.myAds;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.photocollege.cheesing.MainActivity;
import com.pesonal.adsdk.AppManage;

import java.util.ArrayList;

/**
 * The launcher: sets up the ad SDK, so its preferences exist before any screen reads them, and
 * opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    /** The ad switches; the screens read the first entry, and show no ads while it is empty. */
    public static ArrayList<AdModel> adModelArrayList = new ArrayList<AdModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManage.getInstance(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
