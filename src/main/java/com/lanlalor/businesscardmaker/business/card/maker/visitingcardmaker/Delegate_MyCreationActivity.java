/*
 * Screen that lists the user's saved images in a grid, with a banner ad at the top and an
 * empty-state image when there are none. Every onResume rebuilds the view: it gets storage access
 * if needed, refills the shared Delegate_Glob.IMAGEALLARY from a folder on external storage,
 * orders the list newest-first by path string, and binds a new Delegate_CreationAdapter to it. The
 * permission result callback can refill the list, and a denial sets a flag that stops the next
 * resume from asking again.
 */
package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.Collections;

public class Delegate_MyCreationActivity extends Activity {

    private Delegate_CreationAdapter galleryAdapter;
    private GridView lstList;
    private ImageView bback, noImage;
    /** Set by a denied storage request, so that this screen does not ask again at once. */
    private boolean storageDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_activity_my_creation);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is added only once, in onCreate, while the image grid is rebuilt on each
        // resume.
        loadFbBanner(this, adContainer);
    }

    public void loadFbBanner(final Activity activity, LinearLayout mBannerContainer) {
        // The placement id comes from a string resource. Every listener callback below is empty,
        // so load errors and clicks have no effect on this screen.
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);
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
        mBannerContainer.addView(adView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding here refreshes the grid each time the screen comes back into view, for example
        // after a delete elsewhere.
        bindView();
    }

    private void bindView() {

        noImage = findViewById(R.id.novideoimg);
        lstList = findViewById(R.id.lstList);
        getImages();

        // The visibility check runs before the adapter is bound, and it uses whatever getImages
        // left in the shared list, which is empty if permission has not yet been granted.
        if (Delegate_Glob.IMAGEALLARY.size() <= 0) {
            noImage.setVisibility(View.VISIBLE);
            lstList.setVisibility(View.GONE);
        } else {
            noImage.setVisibility(View.GONE);
            lstList.setVisibility(View.VISIBLE);
        }

        bback = findViewById(R.id.back);
        bback.setOnClickListener(new BackClickListener());

        // Sorting and then reversing gives descending order by path string. For example, [a.jpg,
        // c.jpg, b.jpg] becomes [a, b, c] and then [c, b, a].
        Collections.sort(Delegate_Glob.IMAGEALLARY);
        Collections.reverse(Delegate_Glob.IMAGEALLARY);
        // Passes the shared list itself, so deletes in the adapter shrink
        // Delegate_Glob.IMAGEALLARY directly.
        galleryAdapter = new Delegate_CreationAdapter(this, Delegate_Glob.IMAGEALLARY);
        lstList.setAdapter(galleryAdapter);
    }

    private void getImages() {
        // Before Android M, storage permission is granted at install, so it is not checked at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchImage();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fetchImage();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !storageDenied) {
            // Request code 5 must match the case in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        }
    }

    private void fetchImage() {
        // Clearing first stops images found on an earlier resume from appearing twice.
        Delegate_Glob.IMAGEALLARY.clear();

        // The folder is an absolute /mnt/sdcard path joined with the folder name kept in
        // Delegate_Glob.
        final File folder = new File("/mnt/sdcard/" + Delegate_Glob.Edit_Folder_name + "/");
        Delegate_Glob.listAllImages(folder);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 5:
                // A denial is kept for this screen: asking again at once would be denied again,
                // and the empty state shows instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchImage();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    storageDenied = true;
                }
                break;
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Delegate_MyCreationActivity.this.finish();
        }
    }

}
