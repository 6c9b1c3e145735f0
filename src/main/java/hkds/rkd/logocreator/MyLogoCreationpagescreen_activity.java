/*
 * Shows the saved images from Delegate_MainActivity.saveimgpath in a grid, with a banner ad in
 * banner_container. onCreate initialises the image loader before the adapter so that rows can
 * display. It then fills createdFiles through fetchallimage and hands that same list to
 * LogoGridAdapter, so a grid position indexes it directly. Tapping a cell opens
 * ShareLogoPicturepagescreen_activity with the file path and closes this screen; the back image
 * also closes it.
 */
package hkds.rkd.logocreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MainActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.io.File;
import java.util.ArrayList;

public class MyLogoCreationpagescreen_activity extends Activity {
    LogoGridAdapter logoAdapter;
    GridView gridView;
    ImageView backImage;
    ImageLoader imageLoader;


    /**
     * Raw folder listing from the last fetchallimage call.
     */
    File[] imageFiles;

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylogocreationpagescreen);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        loadFbBanner(MyLogoCreationpagescreen_activity.this, adContainer);



        // Must run before the adapter is created, because its rows display images through
        // ImageLoader.getInstance.
        initImageLoader();
        gridView = findViewById(R.id.logocreation);
        backImage = findViewById(R.id.screenback);
        logoAdapter = new LogoGridAdapter(this, fetchallimage(), imageLoader);
        gridView.setAdapter(logoAdapter);
        // A transparent selector hides the default highlight on pressed cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        backImage.setOnClickListener(new BackClickListener());
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    public void loadFbBanner(Activity activity, LinearLayout bannerContainer) {
        // The placement id comes from the fb_banner5 string resource. Every listener callback is
        // empty, so load results have no effect here.
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner5), AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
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
        };
        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(listener);

        bannerContainer.addView(adView);
    }
    /**
     * Backs both the adapter and the click handler. fetchallimage appends to it, so calling it a
     * second time would list each file twice.
     */
    ArrayList<String> createdFiles = new ArrayList<>();

    public ArrayList<String> fetchallimage()
    {
        File mFolder = new File(Delegate_MainActivity.saveimgpath);
        // mkdirs also creates missing parents. If it fails, isDirectory is false and the list
        // stays empty.
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        if (mFolder.isDirectory()) {
            // listFiles returns null on an I/O error, and its order is not guaranteed. Walking it
            // from the end adds the files in reverse of that order and skips subfolders.
            imageFiles = mFolder.listFiles();
            if (imageFiles != null) {
                for (int i = imageFiles.length - 1; i >= 0; i--) {

                    if (imageFiles[i].isFile()) {
                        createdFiles.add(imageFiles[i].getAbsolutePath());
                    }

                }
            }
        }

        return createdFiles;
    }
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // Caches in memory and on disc, and clears the target view before each load so that an old
        // image does not linger.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .resetViewBeforeLoading(true)
                        .build())
                .build();
        imageLoader.init(config);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent(MyLogoCreationpagescreen_activity.this.getApplicationContext(), ShareLogoPicturepagescreen_activity.class);
            // position indexes createdFiles directly because the adapter holds that same list. The
            // "from" extra marks the grid as the source.
            intent.putExtra("ipath", createdFiles.get(position));
            intent.putExtra("from", "adpt");
            MyLogoCreationpagescreen_activity.this.startActivity(intent);
            // Because this screen finishes here, back from the share screen does not return to the
            // grid.
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }

    }
}
