/*
 * Lists the image assets of one asset folder in a grid and returns the tapped image as a decoded
 * bitmap. The folder comes from the "cat" extra and the title from "strtit", with "Symbols" when
 * that is absent. The file names are read once in onCreate and are shared by the adapter and the
 * click listener through the same positions. A tap decodes the asset into the static stckrbitobj,
 * which the caller reads after RESULT_OK. Back, whether from the key or the on-screen button,
 * returns RESULT_CANCELED.
 */
package hkds.rkd.logocreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of every image in the assets folder named by the "cat" extra; a tap hands the image back
 * through stckrbitobj with "isgallery" = "no".
 */
public class ChooseLogosubStickerpagescreen_activity extends Activity {

    /**
     * Static, so the bitmap is still there after this activity finishes and the caller can read
     * it. It holds the last pick until the next one replaces it.
     */
    public static Bitmap stckrbitobj;
    String catfolder;
    /**
     * Starts as an empty array, so a failed asset listing leaves an empty grid and getCount has an
     * array to read.
     */
    String[] stckrnames = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooselogosubstickerpagescreen);
        // The loader has to be set up before the adapter's first displayImage call. Its default
        // options keep loaded cells in memory.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build())
                .build());

        catfolder = getIntent().getStringExtra("cat");
        String title = getIntent().getStringExtra("strtit");
        ((TextView) findViewById(R.id.subtitle)).setText(title != null ? title : "Symbols");
        try {
            stckrnames = getAssets().list(catfolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        GridView grid = findViewById(R.id.substickergrid);
        grid.setAdapter(new StickerGridAdapter());
        grid.setOnItemClickListener(new StickerClickListener());
        findViewById(R.id.screenback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    class StickerClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position indexes the same stckrnames array that the adapter shows, which
                // keeps the picked file matched to the tapped cell.
                InputStream stckrstream = getAssets().open(catfolder + "/" + stckrnames[position]);
                stckrbitobj = BitmapFactory.decodeStream(stckrstream);
                stckrstream.close();
                setResult(RESULT_OK, new Intent().putExtra("isgallery", "no"));
                finish();
            } catch (IOException e) {
                // If opening or closing the asset fails, the activity stays open and no result is
                // set.
                e.printStackTrace();
            }
        }
    }

    class StickerGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stckrnames.length;
        }

        @Override
        public Object getItem(int position) {
            return stckrnames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.logoadpttem, parent, false);
            ImageLoader.getInstance().displayImage("assets://" + catfolder + "/" + stckrnames[position], (ImageView) cell.findViewById(R.id.subimageview));
            return cell;
        }
    }
}
