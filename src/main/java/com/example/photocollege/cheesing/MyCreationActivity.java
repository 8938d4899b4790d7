/*
 * Shows the images saved in the app's edit folder as a grid, or a placeholder image when there are
 * none, and places ads on that screen. onCreate and onResume read the first entry of
 * SplashActivity.adModelArrayList and the BannerAdLoadPlace preference to decide on interstitial
 * and banner ads. bindView then reads storage, sorts the shared Globals.IMAGEALLARY list and hands
 * that same list to MyPhotoGridAdapter. On Android 6.0 and later, reading waits for the storage
 * permission, and a grant runs bindView again.
 */
package com.example.photocollege.cheesing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.photocollege.R;
import com.example.photocollege.cheesing.Glob.Globals;
import com.example.photocollege.myAds.SplashActivity;
import com.example.photocollege.util.Utility;
import com.pesonal.adsdk.AppManage;

import java.io.File;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ImageView icBack;
    /**
     * Ties the requestPermissions calls to the matching case in onRequestPermissionsResult, so
     * both places must use this same value.
     */
    private static final int MY_REQUEST_CODE = 5;
    private GridView photoGrid;
    ImageView noImage;

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is shown here only when the preference names onResume; onCreate handles the
        // "onCreate" value, so at most one of the two places shows it.
        if (AppManage.mysharedpreferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            // Checked before get(0), so a null or empty ad list skips ads instead of throwing.
            if (SplashActivity.adModelArrayList != null && SplashActivity.adModelArrayList.size() > 0) {
                if (SplashActivity.adModelArrayList.get(0).MyCreationActivity_ON_OFF_BannerAds.equalsIgnoreCase("on")) {
                    AppManage.getInstance(MyCreationActivity.this).showBanner(findViewById(R.id.banner_container), AppManage.ADMOB_B[0], AppManage.FACEBOOK_B[0]);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_activity_my_creation);

        if (SplashActivity.adModelArrayList != null && SplashActivity.adModelArrayList.size() > 0) {

            // The interstitial is loaded and then immediately asked to show while the screen is
            // still being created.
            if (SplashActivity.adModelArrayList.get(0).MyCreationActivity_ON_OFF_InterAds.equalsIgnoreCase("on")) {
                AppManage.getInstance(MyCreationActivity.this).loadInterstitialAd(MyCreationActivity.this);
                AppManage.getInstance(MyCreationActivity.this).ShowInterstitialAdsOnCreate(MyCreationActivity.this);
            }

            if (AppManage.mysharedpreferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (SplashActivity.adModelArrayList.get(0).MyCreationActivity_ON_OFF_BannerAds.equalsIgnoreCase("on")) {
                    AppManage.getInstance(MyCreationActivity.this).showBanner(findViewById(R.id.banner_container), AppManage.ADMOB_B[0], AppManage.FACEBOOK_B[0]);
                }
            }
        }

        getSupportActionBar().hide();
        bindView();

    }

    @Override
    public void onBackPressed() {
        // Closing goes through AppManage.CloseActivityWithAds rather than super.onBackPressed; the
        // icBack arrow calls this method too, so both exits share one path.
        AppManage.getInstance(MyCreationActivity.this).CloseActivityWithAds(MyCreationActivity.this, "True");
    }

    private void bindView() {
        noImage = findViewById(R.id.novideoimage);
        icBack = findViewById(R.id.icBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        photoGrid = findViewById(R.id.photosGridView);
        // If permission is still pending, getImage only asks for it, so the checks below see
        // Globals.IMAGEALLARY unchanged until onRequestPermissionsResult calls bindView again.
        getImage();
        if (Globals.IMAGEALLARY.size() > 0) {
            Log.e("dddd1", "" + Globals.IMAGEALLARY);
            noImage.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            Log.e("dddd", "" + Globals.IMAGEALLARY);
            noImage.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
        }
        // Natural string order reversed gives descending paths, e.g. [".../a.jpg", ".../c.jpg",
        // ".../b.jpg"] becomes c, b, a.
        Collections.sort(Globals.IMAGEALLARY);
        Collections.reverse(Globals.IMAGEALLARY);
        Log.e("dddd2", "" + Globals.IMAGEALLARY);
        // The adapter keeps this same list object, so deletions made in the grid also change
        // Globals.IMAGEALLARY.
        photoGrid.setAdapter(new MyPhotoGridAdapter(this, Globals.IMAGEALLARY));
    }

    private void getImage() {
        // Below API 23, permissions are granted at install time, so storage is read without a
        // runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchImage();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // On a grant, bindView runs again: it finds the views, reattaches the back
                // listener, fetches the images and builds a fresh adapter.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bindView();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
                break;
        }
    }

    private void fetchImage() {
        // Empties the shared list before Globals.listAllImages is given the folder <app
        // dir>/<Edit_Folder_name>/.
        Globals.IMAGEALLARY.clear();
        Globals.listAllImages(new File(Utility.getAppDir() + "/" + Globals.Edit_Folder_name + "/"));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}
