package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class Delegate_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ic_back;
    private ImageView iv_whatsapp, iv_instagram, iv_facebook, iv_Share_More, home;
    /**
     * Value of the "from" extra, or null when the intent has no extras or no such key.
     */
    String cntrlval;
    /**
     * Filesystem path from the "ipath" extra; Glide loads it here and onClick wraps it in a File
     * for FileProvider, so it must be set before any click.
     */
    String createdimgpath;
    private ImageView finalimg;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_activity_share);

        LinearLayout fbBannerAdView = findViewById(R.id.banner_container);
        // The banner goes into banner_container before the other views are bound.
        loadFbBanner(Delegate_ShareActivity.this, fbBannerAdView);

        bindview();
    }

    public void loadFbBanner(Activity context, LinearLayout adContainer) {
        // Placement id comes from a string resource; BANNER_HEIGHT_90 requests a 90dp-high banner.
        final AdView adView = new AdView(context, context.getString(R.string.fb_banner4), AdSize.BANNER_HEIGHT_90);
        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The view is added to the layout whatever the load result, and every listener callback
        // above is empty, so load errors are not handled.
        adContainer.addView(adView);
    }

    private void bindview() {
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);
        finalimg = findViewById(R.id.finalimg);
        Intent intent = getIntent();

        // getExtras is checked so an intent with no extras leaves both fields null and the image
        // view empty.
        if (intent != null && intent.getExtras() != null) {
            createdimgpath = intent.getStringExtra("ipath");
            cntrlval = intent.getStringExtra("from");

            if (createdimgpath != null) {
                Glide.with(Delegate_ShareActivity.this).load(createdimgpath).into(finalimg);
            }
        }

        home = findViewById(R.id.home);
        home.setOnClickListener(this);
        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_instagram = findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_Share_More = findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);

    }

    /**
     * True only when an active network exists and is connected or connecting; a null NetworkInfo
     * (no active network) gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        // Built before the switch for every click, and reused by the three single-app cases.
        Intent isharingIntent = new Intent(Intent.ACTION_SEND);
        isharingIntent.setType("image/*");

        // Caption is the app name plus a store link built from this app's package name.
        isharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Created By : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");

        // The authority must match the one the FileProvider is registered under in the manifest,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri imageuri = FileProvider.getUriForFile(Delegate_ShareActivity.this, "com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.provider", new File(createdimgpath));
        isharingIntent.putExtra(Intent.EXTRA_STREAM, imageuri);

        switch (view.getId()) {
            case R.id.iv_Share_More:
                Intent isharingIntent4 = new Intent(Intent.ACTION_SEND);
                isharingIntent4.setType("image/*");
                isharingIntent4.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
                Uri imageuri4 = FileProvider.getUriForFile(Delegate_ShareActivity.this, "com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.provider", new File(createdimgpath));
                isharingIntent4.putExtra(Intent.EXTRA_STREAM, imageuri4);
                startActivity(Intent.createChooser(isharingIntent4, "Share Image using"));
                break;

            case R.id.iv_facebook:

                try {
                    // setPackage limits the intent to one app; if it isn't installed startActivity
                    // throws ActivityNotFoundException, which the catch turns into a toast.
                    isharingIntent.setPackage("com.facebook.katana");

                    isharingIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                    startActivity(isharingIntent);
                } catch (Exception exception6) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.iv_instagram:

                try {
                    isharingIntent.setPackage("com.instagram.android");
                    isharingIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                    startActivity(isharingIntent);
                } catch (Exception exception5) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_whatsapp:

                try {
                    isharingIntent.setPackage("com.whatsapp");
                    isharingIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                    startActivity(isharingIntent);
                } catch (Exception exception4) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            // Back only finishes this activity, returning to whichever screen launched it.
            case R.id.ic_back:
                finish();
                break;

            case R.id.home:
                Intent homeIntent = new Intent(Delegate_ShareActivity.this, Delegate_MainActivity.class);
                // With CLEAR_TOP, if the main activity is already in the task, the activities
                // above it are closed and it is brought forward instead of stacking a new copy;
                // this screen then finishes.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }


    }


}
