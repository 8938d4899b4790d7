/*
 * Shows the image at Globals.urlForShareImage and shares it, either through the system chooser or
 * directly to one of three app packages, and places ads as the other screens do. onCreate sets up
 * ads, replaces the StrictMode VM policy, gets PreferencesUtils and calls bindView. bindView wires
 * every button to this activity's onClick and starts the Glide load. onClick builds one send
 * intent carrying a FileProvider content URI, and the view id then picks home navigation, the
 * chooser or a package-targeted send. Back and the home icon both start MainActivity with
 * CLEAR_TOP and NEW_TASK.
 */
package com.example.photocollege.cheesing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.photocollege.R;
import com.example.photocollege.cheesing.Glob.Globals;
import com.example.photocollege.cheesing.parser.PreferencesUtils;
import com.example.photocollege.myAds.SplashActivity;
import com.pesonal.adsdk.AppManage;

import java.io.File;
import java.util.Random;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivHome, shareImage, ivMore, ivFacebook, ivInsta, ivWhatsapp;
    private TextView txtSave;
    private Handler handler = new Handler();
    private int height, width;
    private Random random;
    private PreferencesUtils pref;
    private String path = "";
    private int progressStatus = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Banner placement follows the same preference rule as MyCreationActivity: only the
        // "onResume" value shows it here.
        if (AppManage.mysharedpreferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (SplashActivity.adModelArrayList != null && SplashActivity.adModelArrayList.size() > 0) {
                if (SplashActivity.adModelArrayList.get(0).ShareActivity_ON_OFF_BannerAds.equalsIgnoreCase("on")) {
                    AppManage.getInstance(ShareActivity.this).showBanner(findViewById(R.id.banner_container), AppManage.ADMOB_B[0], AppManage.FACEBOOK_B[0]);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_activity_share);

        if (SplashActivity.adModelArrayList != null && SplashActivity.adModelArrayList.size() > 0) {

            // The interstitial is loaded and asked to show during creation, when the first ad
            // model's flag is "on".
            if (SplashActivity.adModelArrayList.get(0).ShareActivity_ON_OFF_InterAds.equalsIgnoreCase("on")) {
                AppManage.getInstance(ShareActivity.this).loadInterstitialAd(ShareActivity.this);
                AppManage.getInstance(ShareActivity.this).ShowInterstitialAdsOnCreate(ShareActivity.this);
            }

            if (AppManage.mysharedpreferences.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (SplashActivity.adModelArrayList.get(0).ShareActivity_ON_OFF_BannerAds.equalsIgnoreCase("on")) {
                    AppManage.getInstance(ShareActivity.this).showBanner(findViewById(R.id.banner_container), AppManage.ADMOB_B[0], AppManage.FACEBOOK_B[0]);
                }
            }
        }
        getSupportActionBar().hide();
        // A builder with no detections enabled yields a policy with no VM checks, and it replaces
        // any policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        pref = PreferencesUtils.getInstance(ShareActivity.this);
        bindView();
    }

    private void bindView() {
        ivHome = findViewById(R.id.icHome);
        ivHome.setOnClickListener(this);
        shareImage = findViewById(R.id.main_share_image);
        txtSave = findViewById(R.id.txt_save);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivInsta = findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);
        setImageBitmap();
    }

    private void setImageBitmap() {
        Glide.with(ShareActivity.this).load(Globals.urlForShareImage).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and txtSave keeps its earlier
                // text.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The label changes only once the image has actually loaded.
                txtSave.setText("Image Saved");
                // Returning false lets Glide still put the drawable into shareImage.
                return false;
            }
        }).into(shareImage);
    }

    @Override
    public void onClick(View view) {
        // Built on every click, including the home icon, which does not use it; the path must lie
        // under a FileProvider root or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(
                ShareActivity.this,
                "com.baklavacollegemaker.photocollege.fileprovider",
                new File(Globals.urlForShareImage));
        grantUriPermission(getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The text begins with Edit_Folder_name, not the app name as in MyPhotoGridAdapter.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Globals.Edit_Folder_name + " Create By : " + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        switch (view.getId()) {
            case R.id.icHome:
                Intent home = new Intent(ShareActivity.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // above it in the task.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                break;
            case R.id.ivMore:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.ivFacebook:
                try {
                    // setPackage limits the send to one app. If that app is absent, startActivity
                    // throws ActivityNotFoundException, which is caught here to show the toast.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same navigation as the home icon, followed by an explicit finish of this screen.
        Intent home = new Intent(ShareActivity.this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
