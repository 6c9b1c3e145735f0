/*
 * Lets the user pick a logo image, either from bundled asset categories or as a square-cropped
 * camera or gallery photo, and hands it back to the calling screen. The "from" extra chooses
 * between the symbol list and the sticker list. Rows are bound through checkfolname, which turns a
 * shown name into an asset folder and leaves that category's index in seltid for the row's "more"
 * handler. Results go back through setResult with an "isgallery" extra, while the bitmap itself is
 * placed in a static field: galbitobj for cropped photos, or the sub-sticker screen's stckrbitobj
 * for tapped samples. Photos follow request codes 100 (camera) or 101 (gallery), then 1011 (crop),
 * and request 600 covers the full-category screen.
 */
package hkds.rkd.logocreator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import hkds.rkd.logocropper.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooseLogoCategorypagescreen_activity extends Activity {

    /**
     * File name for the camera capture, placed in the external storage root or, when that is not
     * mounted, in the app's files directory.
     */
    public static final String tmpflobj = "temp_photo.jpg";
    /**
     * Holds the cropped photo after request 1011, for the caller to read once this screen finishes
     * with "isgallery" set to "yes".
     */
    public static Bitmap galbitobj;
    /**
     * Set only by the camera button, just before request 100 starts; the request-100 branch of
     * onActivityResult copies from this file.
     */
    File fltmpcam;
    RecyclerView categoryrecycler_view;
    ImageLoader logoimgldr;
    ImageView choseimggalopt, backfrmlogo;
    SearchView logoSearchView;
    /**
     * Compared case-insensitively with "symbol" when the adapter is built, in checkfolname and in
     * RecycleMoreClickHandler, so the same mode governs listing, folder lookup and the extras sent
     * on.
     */
    String fromval;
    CategoryAdapter adapter;
    /**
     * Written by checkfolname during each row bind and read at once by the same bind, so its value
     * only means something between those two steps.
     */
    int seltid;

    int[] logstckrtyparr = new int[]{R.drawable.logstckrtyp1, R.drawable.logstckrtyp2, R.drawable.logstckrtyp3, R.drawable.logstckrtyp4,
            R.drawable.logstckrtyp5, R.drawable.logstckrtyp6, R.drawable.logstckrtyp7, R.drawable.logstckrtyp8, R.drawable.logstckrtyp9, R.drawable.logstckrtyp10
            , R.drawable.logstckrtyp11, R.drawable.logstckrtyp12, R.drawable.logstckrtyp13, R.drawable.logstckrtyp14
            , R.drawable.logstckrtyp15};

    /**
     * Parallel to stckrnamearr: the display name at index i uses the asset folder at index i. Both
     * arrays hold 32 entries.
     */
    String[] stckrfoldrarr = new String[]{"logoemojy1", "logoemojy2", "logoemojy3", "logoemojy4", "logoemojy5", "logoemojy6", "logoemojy7",
            "logoemojy8", "logoemojy9", "logoemojy10", "logoemojy11", "logoemojy12", "logoemojy13", "logoemojy14", "logoemojy15", "logoemojy16"
            , "logoemojy17", "logoemojy18", "logoemojy19", "logoemojy20", "logoemojy21", "logoemojy22", "logoemojy23", "logoemojy24", "logoemojy25",
            "logoemojy26", "logoemojy27", "logoemojy28", "logoemojy29", "logoemojy30", "logoemojy31", "logoemojy32"};

    String[] stckrnamearr = new String[]{"3D Logo", "Agriculture", "Animals And Birds", "Art and Design", "Beauty", "Business", "Butterfly", "Camera",
            "Car and Transport", "Communication", "Computer", "Education", "Entertainment", "Event", "Festival", "Flower", "Food and Restaurant"
            , "Health and Care", "Holiday", "Kids and Toys", "Lifestyle", "Retail and Sales", "Sports", "Shape", "Circle", "Leaf", "Social", "Party",
            "Corporate", "Property", "Music and Video", "Heart"};

    /**
     * In symbol mode each of these names doubles as its own asset folder name.
     */
    String[] symstrarr = new String[]{"Stickers", "Feather", "Hearts", "Smileys", "Strokes"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.chooselogocategorypagescreen);
        loadFbBanner(this, findViewById(R.id.banner_container));

        // A fresh builder with no detectors installs an empty VM policy, which switches off
        // StrictMode's file-URI exposure check that the platform applies by default to apps
        // targeting Android 7.0 and later. The camera intent's Uri.fromFile output would otherwise
        // be rejected.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Must run before the adapter binds any row, because onBindViewHolder loads its previews
        // through logoimgldr.
        initImageLoader();
        choseimggalopt = findViewById(R.id.selectgaleryimg);
        categoryrecycler_view = findViewById(R.id.categoryrecycler_view);
        logoSearchView = findViewById(R.id.logoSearchView);
        backfrmlogo = findViewById(R.id.screenback);
        categoryrecycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Intent iobj = getIntent();
        if (iobj != null) {
            if (iobj.getExtras() != null) {
                // "from" decides which name array the adapter lists. Any value other than
                // "symbol", in any letter case, falls back to the sticker categories.
                fromval = iobj.getStringExtra("from");

                if (fromval.equalsIgnoreCase("symbol")) {
                    adapter = new CategoryAdapter(ChooseLogoCategorypagescreen_activity.this, symstrarr);
                    categoryrecycler_view.setAdapter(adapter);
                } else {
                    adapter = new CategoryAdapter(ChooseLogoCategorypagescreen_activity.this, stckrnamearr);
                    categoryrecycler_view.setAdapter(adapter);
                }
            }
        }
        // Each keystroke in the search box is passed to the adapter's filter, so the list narrows
        // while the user types.
        logoSearchView.setOnQueryTextListener(new SearchQueryListener());
        choseimggalopt.setOnClickListener(new CameraGalleryClickListener());
        backfrmlogo.setOnClickListener(new BackClickListener());
    }

    /**
     * Adds a 50dp-high banner from the com.facebook.ads SDK to the given container. The placement
     * ID comes from a string resource, and every listener callback is left empty.
     */
    public void loadFbBanner(Activity activity, LinearLayout bannerflbaad) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner6), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        AdListener adListener = new AdListener() {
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
        adView.buildLoadAdConfig().withAdListener(adListener);
        bannerflbaad.addView(adView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child activity leaves this screen open with no result set.
        if (resultCode != RESULT_OK) {

            return;
        }

        // Request 600 means the full-category screen closed with RESULT_OK, so this screen also
        // closes and reports a non-gallery choice.
        if (requestCode == 600) {

            Intent localIntent1 = new Intent();
            localIntent1.putExtra("isgallery", "no");
            setResult(RESULT_OK, localIntent1);
            finish();
        } else {

            if (requestCode == 100) {

                try {
                    // The manufacturer string is lower-cased in the English locale before the
                    // check, and the half-second pause runs only when it matches. An interruption
                    // is just logged, and the copy goes ahead.
                    if (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("samsung")) {
                        Thread.sleep(500);
                    }
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }

                try {

                    // The camera and gallery branches both copy into this same file in the
                    // external storage root, so the cropper always receives one fixed path.
                    // Opening the FileOutputStream in copyimagefile truncates any earlier
                    // contents.
                    File filetocrop = new File(Environment.getExternalStorageDirectory() + "/" + "1.jpg");
                    File tempPhotoFile = new File(fltmpcam.getAbsolutePath());

                    try {

                        if (!filetocrop.exists()) {
                            filetocrop.createNewFile();
                        }

                        copyimagefile(tempPhotoFile, filetocrop);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Equal aspectX and aspectY values (3 and 3) ask CropImage for a square crop.
                    // Its result comes back as request 1011.
                    Intent i = new Intent(getApplicationContext(), CropImage.class);
                    i.putExtra("image-path", filetocrop.getAbsolutePath());
                    i.putExtra("aspectX", 3);
                    i.putExtra("aspectY", 3);
                    startActivityForResult(i, 1011);

                } catch (Exception localIOException) {

                }
            } else if (requestCode == 101) {

                // The picked image's content Uri. returnimagepathuri is tried first, and if it
                // throws, returnimagepathlolipopversion is tried; only when both fail does the
                // toast appear.
                Uri str = data.getData();
                String photostr = null;
                try {
                    photostr = returnimagepathuri(getApplicationContext(), str);
                } catch (Exception e) {
                    try {
                        photostr = returnimagepathlolipopversion(getApplicationContext(), str);
                    } catch (Exception c) {
                        Toast.makeText(getApplicationContext(), "Load Image failed. Try again", Toast.LENGTH_LONG).show();
                    }
                }
                try {

                    File filetocrop = new File(Environment.getExternalStorageDirectory() + "/" + "1.jpg");
                    // When neither lookup produced a path, photostr is still null, so this throws
                    // and the empty catch below leaves the screen open without starting a crop.
                    File tempPhotoFile = new File(photostr);

                    try {

                        if (!filetocrop.exists()) {
                            filetocrop.createNewFile();
                        }

                        copyimagefile(tempPhotoFile, filetocrop);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(getApplicationContext(), CropImage.class);
                    i.putExtra("image-path", filetocrop.getAbsolutePath());
                    i.putExtra("aspectX", 3);
                    i.putExtra("aspectY", 3);
                    startActivityForResult(i, 1011);

                } catch (Exception localIOException) {

                }

            } else if (requestCode == 1011) {

                // CropImage reports the saved crop under "image-path". Without it nothing is
                // decoded and the screen stays open.
                String imgstr = data.getStringExtra("image-path");

                if (imgstr != null) {
                    // The decoded crop goes into the static field before finish(), so it is
                    // already set by the time the caller receives the "yes" result.
                    galbitobj = BitmapFactory.decodeFile(imgstr);
                    Intent localIntent = new Intent();
                    localIntent.putExtra("isgallery", "yes");
                    setResult(RESULT_OK, localIntent);
                    finish();
                }

            }
        }
    }

    /**
     * Copies the whole file through channels, replacing the destination's contents; both streams
     * are closed even when the copy fails.
     */
    public static void copyimagefile(File sourceFile, File destlocation) throws IOException {

        try (FileInputStream fileinputstrbj = new FileInputStream(sourceFile);
             FileOutputStream fileoutputstrbj = new FileOutputStream(destlocation)) {
            FileChannel fsourceChannelsr = fileinputstrbj.getChannel();
            FileChannel fdestChannelrr = fileoutputstrbj.getChannel();
            // Copies from position 0 for size() bytes, so the whole source is copied whatever
            // position the stream is at.
            fsourceChannelsr.transferTo(0, fsourceChannelsr.size(), fdestChannelrr);
        }

    }

    /**
     * Asks only for the DATA column and throws if the provider does not supply it; the cursor is
     * closed either way.
     */
    public static String returnimagepathlolipopversion(Context context, Uri contentUri) {

        String[] projectionobj = {MediaStore.Images.Media.DATA};
        // Unlike returnimagepathuri, this asks the provider for the DATA column alone.
        Cursor objcrs = context.getContentResolver().query(contentUri, projectionobj, null, null, null);
        try {
            int column_index = objcrs.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            objcrs.moveToFirst();
            return objcrs.getString(column_index);
        } finally {
            objcrs.close();
        }

    }

    /**
     * Resolves a picked Uri to a file path by reading the DATA column of the first row. Any
     * exception thrown here sends onActivityResult on to returnimagepathlolipopversion.
     */
    public static String returnimagepathuri(Context context, Uri contentUri) {

        Cursor objc = context.getContentResolver().query(contentUri, null, null, null, null);
        // A provider that returns no cursor gets the Uri's own path back unchanged.
        if (objc == null) {
            return contentUri.getPath();
        }
        try {
            // getColumnIndex gives -1 when DATA is absent. getString then fails, and that failure
            // triggers the caller's fallback.
            objc.moveToFirst();
            int column_index = objc.getColumnIndex(MediaStore.Images.Media.DATA);
            return objc.getString(column_index);
        } finally {
            objc.close();
        }

    }

    /**
     * Handles a tap on one of a row's six sample images. logopath is an asset-relative path such
     * as a category folder name, a slash, and a file name.
     */
    class RecycleClickHandler implements View.OnClickListener {
        String logopath;

        RecycleClickHandler(String recpath) {
            logopath = recpath;
        }

        @Override
        public void onClick(View v) {
            try {
                InputStream stckrstream = getAssets().open(logopath);
                // The sticker is decoded into the sub-sticker screen's static field, which is
                // where the caller reads non-gallery choices from.
                ChooseLogosubStickerpagescreen_activity.stckrbitobj = BitmapFactory.decodeStream(stckrstream);
                stckrstream.close();
                Intent localIntent = new Intent();
                localIntent.putExtra("isgallery", "no");
                // Reached only when the asset opened and decoded without an IOException. Otherwise
                // the error is logged and the screen stays open.
                setResult(RESULT_OK, localIntent);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters on every text change rather than on submit. Returning false in both callbacks leaves
     * SearchView's default handling in place.
     */
    class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            // Filter.filter runs performFiltering on a worker thread and then publishResults on
            // the UI thread, so the list changes after this call returns.
            adapter.getFilter().filter(newText);

            return false;
        }
    }

    /**
     * Opens the full contents of one category. recposition is an index into the name arrays, taken
     * from seltid at bind time, not an adapter position.
     */
    class RecycleMoreClickHandler implements View.OnClickListener {
        int recposition;

        RecycleMoreClickHandler(int position) {
            recposition = position;
        }

        @Override
        public void onClick(View v) {

            Intent iobj = new Intent(ChooseLogoCategorypagescreen_activity.this, ChooseLogosubStickerpagescreen_activity.class);
            // Symbol mode sends the symbol name as the folder and a fixed "Symbol" title. Sticker
            // mode sends the parallel folder and display name for the same index, for example
            // index 17 sends "logoemojy18" with "Health and Care".
            if (fromval.equalsIgnoreCase("symbol")) {
                iobj.putExtra("cat", symstrarr[recposition]);
                iobj.putExtra("strtit", "Symbol");
            } else {
                iobj.putExtra("cat", stckrfoldrarr[recposition]);
                iobj.putExtra("strtit", stckrnamearr[recposition]);
            }
            // A RESULT_OK from this screen comes back as request 600, which then closes this
            // screen as well.
            startActivityForResult(iobj, 600);
        }
    }

    /**
     * Lists category names, each row showing six preview images from its asset folder. Filtering
     * changes only which names are shown; the lookups into the folder arrays stay keyed by name.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements Filterable {
        /**
         * The full array the adapter was built with. Filtered lists are published into shownNames
         * and never into this field.
         */
        private final String[] categoryNames;

        private Context mContext;
        CustomFilter filter;
        /**
         * The names currently displayed, which also drive getItemCount and onBindViewHolder.
         */
        List<String> shownNames;

        public CategoryAdapter(Context context, String[] names) {
            mContext = context;
            categoryNames = names;

            // shownNames starts as a fixed-size view of the array; the filter later replaces it
            // with whatever list it publishes.
            shownNames = Arrays.asList(categoryNames);
        }

        @Override
        public Filter getFilter() {
            // Created on the first query and reused afterwards. At that first call shownNames is
            // still the full list, because only this filter ever replaces it, so the filter always
            // searches every category.
            if (filter == null) {
                filter = new CustomFilter(shownNames, this);
            }
            return filter;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.categoryrecycleritem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String[] listImages;
            try {
                // checkfolname maps a display name back to its asset folder by position in
                // stckrnamearr or symstrarr and also stores that index in seltid, so it must run
                // before the "more" handler below is built.
                String ptf = checkfolname(shownNames.get(position));
                if (ptf != null) {
                    // Previews are the first six entries in the order AssetManager.list returns
                    // them, and the same six paths are given to the tap handlers below.
                    listImages = getAssets().list(ptf);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[0], holder.catsample1);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[1], holder.catsample2);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[2], holder.catsample3);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[3], holder.catsample4);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[4], holder.catsample5);
                    logoimgldr.displayImage("assets://" + ptf + "/" + listImages[5], holder.catsample6);
                    holder.txcatname.setText(shownNames.get(position));
                    // The handler receives the index that checkfolname just left in seltid, not
                    // the adapter position, because filtering reorders and shortens shownNames.
                    holder.moretx.setOnClickListener(new RecycleMoreClickHandler(seltid));
                    holder.catsample1.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[0]));
                    holder.catsample2.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[1]));
                    holder.catsample3.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[2]));
                    holder.catsample4.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[3]));
                    holder.catsample5.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[4]));
                    holder.catsample6.setOnClickListener(new RecycleClickHandler(ptf + "/" + listImages[5]));
                }
            } catch (IOException e) {
                // The row is left as it was when the folder listing fails.
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e1) {
                // A folder holding fewer than six files stops binding at the first missing index;
                // the images already set stay, while the name and click handlers for that row are
                // not set.
                e1.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            // Follows the filtered list, so a query matching nothing leaves the list empty.
            return shownNames.size();
        }

        /**
         * Looks up the name label, the "more" button and the six sample image views once per
         * inflated row, so rebinding does not search the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txcatname;
            public ImageView moretx;
            public ImageView catsample1;
            public ImageView catsample2;
            public ImageView catsample3;
            public ImageView catsample4;
            public ImageView catsample5;
            public ImageView catsample6;

            public ViewHolder(View view) {
                super(view);

                txcatname = view.findViewById(R.id.txcatname);
                moretx = view.findViewById(R.id.moretx);
                catsample1 = view.findViewById(R.id.catsample1);
                catsample2 = view.findViewById(R.id.catsample2);
                catsample3 = view.findViewById(R.id.catsample3);
                catsample4 = view.findViewById(R.id.catsample4);
                catsample5 = view.findViewById(R.id.catsample5);
                catsample6 = view.findViewById(R.id.catsample6);
            }
        }

    }

    /**
     * Substring search over category names, ignoring case by upper-casing both the query and each
     * name.
     */
    class CustomFilter extends Filter {
        CategoryAdapter adapter;
        /**
         * The list captured at construction, which is the full name list (see getFilter). Every
         * query is checked against it, not against the last result.
         */
        List<String> filterList;

        public CustomFilter(List<String> filterList, CategoryAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query keeps the whole list.
            if (constraint != null && constraint.length() > 0) {

                // Example: typing "car" becomes "CAR", which in sticker mode matches "Car and
                // Transport" and "Health and Care" in that order.
                constraint = constraint.toString().toUpperCase();

                List<String> filteredNames = new ArrayList<>();
                // Keeps the names that contain the query.
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).toUpperCase().contains(constraint)) {
                        filteredNames.add(filterList.get(i));
                    }
                }

                results.count = filteredNames.size();
                results.values = filteredNames;
            } else {
                results.count = filterList.size();
                // An empty query publishes the captured list itself, so every category returns in
                // its original order.
                results.values = filterList;

            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replacing shownNames and calling notifyDataSetChanged makes every visible row
            // rebind, and each rebind calls checkfolname again for the name now at that position.
            adapter.shownNames = (List<String>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a small popup under the gallery button offering camera or gallery, and each choice
     * dismisses the popup after starting its activity.
     */
    class CameraGalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final PopupWindow galerycamerapopup = new PopupWindow(ChooseLogoCategorypagescreen_activity.this);
            // PopupWindow on older platform versions dismisses on an outside touch only when it
            // has a background drawable, so an empty one is set.
            galerycamerapopup.setBackgroundDrawable(new BitmapDrawable());

            View customView = getLayoutInflater().inflate(R.layout.galerycamerapopup, null);
            galerycamerapopup.setContentView(customView);

            ImageView galbtnimg = customView.findViewById(R.id.galleryImageView);
            ImageView camerabtnimg = customView.findViewById(R.id.cameraImageView);

            camerabtnimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.gc();
                    // The capture file goes to the external storage root when that is mounted, and
                    // into the app's private files directory otherwise. A failure to create it
                    // beforehand is only logged.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        fltmpcam = new File(Environment.getExternalStorageDirectory(), tmpflobj);
                        if (!fltmpcam.exists()) {
                            try {
                                fltmpcam.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    } else
                        fltmpcam = new File(getFilesDir(), tmpflobj);

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT asks the camera app to write the full-size picture into
                    // fltmpcam, which the request-100 branch later copies for cropping.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fltmpcam));

                    try {
                        startActivityForResult(takePictureIntent, 100);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        // With no camera app installed, the error is logged, no request 100
                        // arrives, and the popup is still dismissed.
                        localActivityNotFoundException.printStackTrace();
                    }
                    galerycamerapopup.dismiss();
                }
            });

            galbtnimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.gc();
                    // Picks from the shared external image collection. The chosen item's Uri comes
                    // back in the result's data for request 101.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    startActivityForResult(i, 101);
                    galerycamerapopup.dismiss();
                }
            });

            // Focusable together with outside-touchable lets a tap outside the popup, or the back
            // key, close it.
            galerycamerapopup.setFocusable(true);
            galerycamerapopup.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            galerycamerapopup.setOutsideTouchable(true);
            // Anchored directly below the gallery button with no offset.
            galerycamerapopup.showAsDropDown(choseimggalopt, 0, 0);
        }
    }

    /**
     * The on-screen back arrow follows the same path as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller treats going back as no choice.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Configures the shared ImageLoader singleton that onBindViewHolder uses.
     */
    private void initImageLoader() {
        logoimgldr = ImageLoader.getInstance();
        // Memory and disk caching keep scrolling cheap, and resetViewBeforeLoading clears a
        // recycled row's image view so it does not show the previous category while the new
        // preview loads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).
                resetViewBeforeLoading(true).build()).build();
        logoimgldr.init(config);
    }

    /**
     * In symbol mode the name is itself the asset folder, as RecycleMoreClickHandler sends it. In
     * sticker mode it returns null for names not in the sticker list, and the row is then left
     * unbound.
     */
    String checkfolname(String s) {
        Log.e("catname", s + "-");
        if (fromval.equalsIgnoreCase("symbol")) {
            // indexOf gives -1 when the name is not a symbol name, and that value is what the
            // row's "more" handler then receives.
            seltid = Arrays.asList(symstrarr).indexOf(s);
            return s;
        }
        // The name is matched case-insensitively against each entry in turn, and the first match
        // yields both seltid and the folder at the same index; for example, "Health and Care" is
        // found at 17 and maps to "logoemojy18".
        for (int i = 0; i < stckrnamearr.length; i++) {
            if (s.equalsIgnoreCase(stckrnamearr[i])) {
                Log.e("catid", i + "-");
                Log.e("stckrfoldrarr", stckrfoldrarr[i] + "-");
                seltid = i;
                return stckrfoldrarr[i];
            }
        }
        // seltid keeps whatever value the previous lookup left when no name matches.
        return null;
    }
}
