/*
 * Runs the logo editor: stickers, text, glitter strokes and a background are layered inside one
 * frame, and that frame is saved as a JPEG. onCreate finds the views, starts three interstitial
 * loads, fills the colour pickers and the background list, and, when extras are present, places a
 * first sticker from a bitmap a chooser screen left in a static field. Toolbar handlers switch
 * which bottom panel is open and whether the drawing layer paints. Logo, symbol, gallery and crop
 * screens report back through onActivityResult by request code. The static totstckrlist and
 * selstckrindxval pick the sticker the opacity and colour bars change.
 */
package hkds.rkd.logocreator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MainActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_ShareActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import hkds.rkd.logocropper.CropImage;
import hkds.rkd.logotextsticker.LineColorPicker;
import hkds.rkd.logotextsticker.OnColorChangedListener;
import hkds.rkd.logotextsticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import logo.stickerhelper.StickerLinear;

import calnovik.imagestckmain.datavw.CustomEmojyView;
import calnovik.textstck.AutoSetDataText;
import calnovik.textstck.TextModel;

public class Editorpagescreen_activity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AutoSetDataText.TouchEventListener {

    /**
     * Index into totstckrlist of the sticker that the opacity and colour-filter bars act on. Each
     * newly placed sticker becomes the selection, because this is set to the last index right
     * after the add.
     */
    public static int selstckrindxval = 0;
    AssetManager AssetManagerobj;
    String strsaveflnam;
    ImageLoader imageLoader;
    ArrayList<String> backgroundlist = new ArrayList<String>();
    ArrayList<String> backgroundnamelist = new ArrayList<String>();
    StickerLinear StickerLinearobj;
    RecyclerView bkgrecycler_view;
    LinearLayout linopacitylay;
    InputStream InputStreamobj;
    private SeekBar opasekval, colrfltrsek, glitteropasek;
    SeekBar sekglitterpen;
    TextView backgroundcolor, backgroundimage, texturebackground, gradientbackground, ChooseDrawSize, ResetDrawing;
    /**
     * The text sticker that the text colour picker and the font list change. It is set when a
     * sticker is added or tapped. It stays null until the first one exists, and both the picker
     * and the font handler check for that.
     */
    TextSticker curtxstckr = null;
    /**
     * Frames handed to the drawing view for the glitter brush. onCreate seeds it with one frame,
     * and setBitmapDraw clears and refills it for the chosen pattern.
     */
    ArrayList<Bitmap> gliterbitlist = new ArrayList<Bitmap>();
    private Animation slddownanimation;
    /**
     * Screen width, and screen height less 105 dp of bar space, both in pixels and measured once
     * in onCreate.
     */
    float flscrnwdth, slscrnhght;
    private SeekBar contrstsekval, brightsek, warmthsek, saurnsek, blursek;
    LinearLayout linsekcontr, textstickerlay;
    LinearLayout hsvbackground;
    RecyclerView txstylestickerrecycler;
    /**
     * The 22 glitter pattern tiles. initialization fills every slot and setSelectPattern walks all
     * of them, so a view id missing from the layout would make that walk throw.
     */
    private View[] patrnviewarr2 = new View[22];
    private View[] viewarr1 = new View[5];
    LineColorPicker textcolorPicker, paintcolorpicker, bkgcolorpicker;
    LinearLayout linlayglitterpen, viwadjust, brushlinlay, linpntcolr, linlaycolrfltr;
    FrameLayout edtrfrmobj;
    /**
     * Static, so the sticker views can reach it; onCreate empties it, so it lists only this
     * screen's stickers. Each entry's tag is its index here.
     */
    public static ArrayList<StickerLinear> totstckrlist = new ArrayList<StickerLinear>();
    private View[] layoutviewarr = new View[4];
    /**
     * brushMode is true in brush mode and false in paint-colour mode; editTextMode makes the next
     * 502 result update the last text view instead of adding one.
     */
    public static boolean brushMode = true, editTextMode = false;
    /**
     * Three interstitials, each with its own placement string. interstitialAd is shown when
     * choosing a logo, interstitialAd1 when choosing a symbol, and interstitialAd2 after a save.
     */
    private InterstitialAd interstitialAd, interstitialAd1, interstitialAd2;
    /**
     * Running id for text stickers. addText increments it before use, so the first sticker gets id
     * 1 and every later one a new id.
     */
    int counter = 0;
    RelativeLayout relativeempjycntr, erszrrelative, colrlayrelative;
    ProgressBar progbarobj;
    /**
     * Drawing layer over the logo. Its mode field and setPaintMode decide whether touches paint,
     * erase or do neither.
     */
    DrawonLayoutView custmdrwvw;
    private View[] butnarr = new View[5];
    View patrnvwobj;
    ImageView imgresetpaintopt, imgdrawbtn, logoback, logobackgroundimage, savelogoimage, addlogoimg, logobrushopt, opacityoption, addsymbolopt, paintimgopt, addtextopt, logobackgroundopt, colrfltropt;
    /**
     * Small, medium and large brush widths, read from integer resources in onCreate. Both size
     * dialogs choose among these three.
     */
    private float flmuimbrsh, flsmlbrsh, fllargbrsh;
    ImageView tmpimagview;
    private SeekBar glitterpensek;
    Bitmap bit1, bit2, bit3;
    private View[] sekviewarr = new View[5];
    /**
     * Glitter pen range. The bar's max is (maxvalue - minvalue) / intstepsval = (10 - 4) / 1 = 6
     * steps, and onProgressChanged maps each step back to a pen size.
     */
    int maxvalue = 10;
    int minvalue = 4;
    int intstepsval = 1;
    /**
     * Last progress value seen by the shared onProgressChanged, from whichever bar moved.
     */
    int prcintval = 0;

    static SeekBar sekersz;

    /**
     * Thirty hex colour strings, parsed into an int array in onCreate.
     */
    String stringcolrarr[] = {"#ffffff", "#cccccc", "#999999",
            "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520",
            "#b8860b", "#b8860b", "#ccff66",
            "#adff2f", "#00fa9a", "#00ff7f",
            "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999",
            "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666",
            "#ff3333", "#ff0033", "#cc0033"};

    /**
     * Flags that checkSeekBarChang sets to "ok" once an adjustment bar leaves its neutral value.
     * An empty flag means that adjustment is still untouched.
     */
    String stblurval = "", stbrightval = "", stcontrstval = "", ststruntnval = "", stwrmthval = "";
    SharedPreferences prfobj;

    /**
     * Creates and starts loading the first interstitial; it is shown later by showInterstitialAd,
     * and only if loading has finished by then.
     */
    public void LOADINT() {
        // Builds the ad with the placement id from string resources and starts an asynchronous
        // load. The call returns before the ad is ready.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital5));
        // The listener only logs. Nothing here shows the ad once it loads, so it appears only when
        // showInterstitialAd is called after loading has finished.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("ContentValues", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Shows the first interstitial only if it has finished loading and has not been invalidated.
     * In every other case it returns quietly, so callers need no checks of their own.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    /**
     * Same as LOADINT, but stores the ad in interstitialAd1 under its own placement string; the
     * symbol chooser shows this one.
     */
    public void LOADINT1() {
        interstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.fbintertital3));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("ContentValues", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };

        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Same checks as showInterstitialAd, for interstitialAd1.
     */
    private void showInterstitialAd1() {
        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            if (interstitialAd1.isAdInvalidated()) {
                return;
            }
            interstitialAd1.show();
        }
    }

    /**
     * Same as LOADINT for interstitialAd2, the ad shown after a save.
     */
    public void LOADINT2() {
        interstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fbintertital2));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("ContentValues", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };

        interstitialAd2.loadAd(
                interstitialAd2.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Same checks as showInterstitialAd, for interstitialAd2.
     */
    private void showInterstitialAd2() {
        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            if (interstitialAd2.isAdInvalidated()) {
                return;
            }
            interstitialAd2.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.editorpagescreen);
        // Cleared before any sticker is added, because the intent handling below tags the first
        // sticker with totstckrlist.size() and relies on that being 0.
        totstckrlist.clear();

        // All three ads start loading at creation, so they have time to be ready before the logo,
        // symbol or save buttons are tapped.
        LOADINT();
        LOADINT1();
        LOADINT2();

        // Installs a VM policy built with no checks enabled, which replaces whatever VM policy the
        // process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        logoback = findViewById(R.id.screenback);
        savelogoimage = findViewById(R.id.saveursimage);
        addlogoimg = findViewById(R.id.logoedtrop1);
        logobrushopt = findViewById(R.id.logoedtrop4);
        colrfltropt = findViewById(R.id.logoedtrop8);
        paintimgopt = findViewById(R.id.logoedtrop7);
        opacityoption = findViewById(R.id.logoedtrop6);
        addtextopt = findViewById(R.id.logoedtrop2);
        addsymbolopt = findViewById(R.id.logoedtrop3);
        logobackgroundopt = findViewById(R.id.logoedtrop5);
        edtrfrmobj = findViewById(R.id.edtrmainfrm);
        brushlinlay = findViewById(R.id.linbrush);
        linlaycolrfltr = findViewById(R.id.lincolorfilterlay);
        backgroundimage = findViewById(R.id.backgroundimage);
        gradientbackground = findViewById(R.id.gradientbackground);
        texturebackground = findViewById(R.id.texturebackground);
        ChooseDrawSize = findViewById(R.id.ChooseDrawSize);
        ResetDrawing = findViewById(R.id.ResetDrawing);
        hsvbackground = findViewById(R.id.bkghsv);
        textstickerlay = findViewById(R.id.textstickerlay);
        patrnvwobj = findViewById(R.id.custmgltrptrn);
        opasekval = findViewById(R.id.opasekbr);
        colrfltrsek = findViewById(R.id.sekcolrfltr);
        glitteropasek = findViewById(R.id.glitteropasek);
        textcolorPicker = findViewById(R.id.textcolorpicker);
        paintcolorpicker = findViewById(R.id.paintcolorpicker);
        bkgcolorpicker = findViewById(R.id.bkgcolorpicker);
        glitteropasek.setOnSeekBarChangeListener(this);
        prfobj = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        flscrnwdth = dm.widthPixels;
        // dpToPx scales by the system density. At density 2.0 the 105 dp become 210 px, so on a
        // screen 1920 px tall slscrnhght is 1710.
        slscrnhght = dm.heightPixels - dpToPx(this, 105);
        // The bitmap from the transparent drawable becomes the preview image and the starting
        // value of bit1 to bit3, through setImageBitmap.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.transparent_img);
        linopacitylay = findViewById(R.id.linopacitylay);
        tmpimagview = findViewById(R.id.usrimg);
        custmdrwvw = findViewById(R.id.drawingviewlayout);
        linlayglitterpen = findViewById(R.id.ggliterlinlay);
        patrnvwobj = findViewById(R.id.custmgltrptrn);
        progbarobj = findViewById(R.id.progbr);
        setImageBitmap(icon);
        // Forty-four hex strings are turned into colour ints. The same palette feeds the text,
        // paint and background pickers.
        String[] textcolors = {"#6D4C41", "#8D6E63", "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE", "#9E9D24", "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0", "#2196F3", "#BBDEFB", "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA", "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336", "#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723"};
        int rangevl = textcolors.length;
        Log.e("txcolpallete", rangevl + "-");
        int[] txtcolors = new int[rangevl];
        for (int l = 0; l < rangevl; l++) {
            txtcolors[l] = Color.parseColor(textcolors[l]);
        }
        textcolorPicker.setColors(txtcolors);
        // Each picker starts on the colour at index 22. That index must stay below the palette
        // length of 44.
        textcolorPicker.setSelectedColor(txtcolors[22]);
        paintcolorpicker.setColors(txtcolors);
        paintcolorpicker.setSelectedColor(txtcolors[22]);

        bkgcolorpicker.setColors(txtcolors);
        bkgcolorpicker.setSelectedColor(txtcolors[22]);
        viewarr1[0] = findViewById(R.id.gliterrelative2);
        viewarr1[1] = findViewById(R.id.relativeeraserlay);
        viewarr1[2] = findViewById(R.id.relativelayadjust);
        viewarr1[3] = findViewById(R.id.relativestickerlay);
        viewarr1[4] = findViewById(R.id.relativetestaddlay);
        layoutviewarr[0] = findViewById(R.id.ggliterlinlay);
        layoutviewarr[1] = findViewById(R.id.erserrelativelay);
        layoutviewarr[2] = findViewById(R.id.adjstlinlay);
        layoutviewarr[3] = findViewById(R.id.stckrcntr);
        sekviewarr[0] = findViewById(R.id.relatibrgth);
        sekviewarr[1] = findViewById(R.id.relativeconstrlay);
        sekviewarr[2] = findViewById(R.id.relativesaturtion);
        sekviewarr[3] = findViewById(R.id.relativewartmlay);
        sekviewarr[4] = findViewById(R.id.relativeblurlay);
        butnarr[0] = findViewById(R.id.relativebrgth);
        butnarr[1] = findViewById(R.id.relativconstr);
        butnarr[2] = findViewById(R.id.relativesturtion);
        butnarr[3] = findViewById(R.id.relativwarmt);
        butnarr[4] = findViewById(R.id.relativeblur);
        gliterbitlist.add(BitmapFactory.decodeResource(getResources(), R.drawable.logoglitterk1));
        // The drawing view gets one frame at start, so the glitter brush can draw before any
        // pattern tile is chosen.
        custmdrwvw.setBitmap(gliterbitlist);
        sekglitterpen = findViewById(R.id.glitersekbar);
        sekglitterpen.setOnSeekBarChangeListener(this);
        // With maxvalue 10, minvalue 4 and intstepsval 1, the bar runs from 0 to 6.
        sekglitterpen.setMax(((maxvalue - minvalue) / intstepsval));
        // This must run after the pickers are found, because initialization attaches listeners to
        // them.
        initialization();

        // The same parse loop for stringcolrarr. The resulting colors array stays local to
        // onCreate.
        int range = stringcolrarr.length;
        int[] colors = new int[range];
        for (int n = 0; n < range; n++) {
            colors[n] = Color.parseColor(stringcolrarr[n]);
        }
        backgroundcolor = findViewById(R.id.backgroundcolor);
        // The drawing layer starts in FALSE mode, not painting, until the brush or paint option
        // turns painting on.
        custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
        linpntcolr = findViewById(R.id.linpaintcolrlay);
        imgdrawbtn = findViewById(R.id.btnbrsh);
        imgdrawbtn.setOnClickListener(this);
        imgresetpaintopt = findViewById(R.id.imgresetpnt);
        logobackgroundimage = findViewById(R.id.logobackgroundimage);
        imgresetpaintopt.setOnClickListener(this);
        flsmlbrsh = getResources().getInteger(R.integer.dimensmallsze);
        flmuimbrsh = getResources().getInteger(R.integer.dimenmediumsze);
        fllargbrsh = getResources().getInteger(R.integer.dimnlargesze);
        // The medium width and the starting paint colour are set before the user opens any panel.
        custmdrwvw.setBrushSize(flmuimbrsh);
        custmdrwvw.setColor(Color.parseColor("#FF0000"));
        initImageLoader();
        AssetManagerobj = getAssets();
        // Lists the "logobackground" folder before the adapter below is created, because the
        // adapter reads backgroundlist for its item count and images.
        getAssetImageNames("logobackground");
        bkgrecycler_view = findViewById(R.id.bkgrecycler_view);
        txstylestickerrecycler = findViewById(R.id.txstylestickerrecycler);
        bkgrecycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        txstylestickerrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bkgrecycler_view.setAdapter(new logobackgroundAdapter(this));
        txstylestickerrecycler.setAdapter(new textstyleAdapter(this));

        Toast.makeText(this, "Create Your Brand Logo", Toast.LENGTH_LONG).show();

        // When the screen opens with extras, the first sticker is placed now from a bitmap the
        // chooser screen left in a static field. An "isgallery" value of "no", in any case, picks
        // the sticker bitmap; any other value picks the gallery bitmap.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                linlaycolrfltr.setVisibility(View.VISIBLE);
                if (intent.getStringExtra("isgallery").equalsIgnoreCase("no")) {
                    // inflate with a non-null root attaches the layout to edtrfrmobj and returns
                    // that root. The sticker just added is therefore the root's last child.
                    FrameLayout currntvw = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.customstickerlayout, edtrfrmobj);
                    StickerLinearobj = (StickerLinear) currntvw.getChildAt(currntvw.getChildCount() - 1);
                    // The tag is the sticker's index in totstckrlist, taken as size() before the
                    // add, so it is 0 for the first sticker and 1 for the second.
                    StickerLinearobj.setTag(totstckrlist.size());
                    totstckrlist.add(StickerLinearobj);
                    selstckrindxval = totstckrlist.size() - 1;
                    StickerLinearobj.setDrawable(new BitmapDrawable(ChooseLogosubStickerpagescreen_activity.stckrbitobj));

                    // Hides the handles of every sticker, then shows them only on the new one, so
                    // exactly one sticker looks selected.
                    for (int cntrval = 0; cntrval < totstckrlist.size(); cntrval++) {
                        totstckrlist.get(cntrval).hidePushView();
                    }
                    if (StickerLinearobj != null) {
                        StickerLinearobj.hidePushView();
                    }
                    StickerLinearobj.showPushView();
                } else {
                    FrameLayout currntvw = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.customstickerlayout, edtrfrmobj);
                    StickerLinearobj = (StickerLinear) currntvw.getChildAt(currntvw.getChildCount() - 1);
                    StickerLinearobj.setTag(totstckrlist.size());
                    totstckrlist.add(StickerLinearobj);
                    selstckrindxval = totstckrlist.size() - 1;
                    StickerLinearobj.setDrawable(new BitmapDrawable(ChooseLogoCategorypagescreen_activity.galbitobj));
                    for (int cntrval = 0; cntrval < totstckrlist.size(); cntrval++) {
                        totstckrlist.get(cntrval).hidePushView();
                    }
                    if (StickerLinearobj != null) {
                        StickerLinearobj.hidePushView();
                    }
                    StickerLinearobj.showPushView();
                }
            }
        }
        addlogoimg.setOnClickListener(new LogoOptClickListener());
        addtextopt.setOnClickListener(new TextOptClickListener());
        addsymbolopt.setOnClickListener(new SymbolOptClickListener());
        logobackgroundopt.setOnClickListener(new LogoBackgroundOptClickListener());
        backgroundcolor.setOnClickListener(new BackgroundColorClickListener());
        backgroundimage.setOnClickListener(new BackgroundImageClickListener());
        gradientbackground.setOnClickListener(new GradientBackgroundClickListener());
        texturebackground.setOnClickListener(new TextureBackgroundClickListener());
        findViewById(R.id.gallerybackground).setOnClickListener(new PickGalleryImageClickListener());

        // Toggles the brush panel. If the panel is open, closing it turns painting off; otherwise
        // the drawing view is made visible, put in PAINT mode and the panel is shown. brushMode is
        // set true either way.
        logobrushopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toolbar button shows its pressed image while the other seven show unpressed
                // ones. Every option handler repeats this pattern with its own index.
                addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
                addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
                addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
                logobrushopt.setImageResource(R.drawable.lgedtroptprs4);
                logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
                opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
                paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
                colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
                brushMode = true;
                hsvbackground.setVisibility(View.GONE);
                linpntcolr.setVisibility((View.GONE));
                linlaycolrfltr.setVisibility(View.GONE);
                linopacitylay.setVisibility(View.GONE);
                patrnvwobj.setVisibility(View.VISIBLE);
                if (brushlinlay.getVisibility() == View.VISIBLE) {
                    brushlinlay.setVisibility(View.GONE);
                    custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                    custmdrwvw.setPaintMode(false);
                } else {
                    custmdrwvw.setVisibility(View.VISIBLE);
                    custmdrwvw.mode = DrawonLayoutView.Mode.PAINT;
                    custmdrwvw.setPaintMode(true);
                    brushlinlay.setVisibility(View.VISIBLE);
                }
            }
        });
        // Toggles the opacity panel. It opens only when at least one sticker exists; otherwise a
        // toast is shown. Painting is switched off in both cases.
        opacityoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
                addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
                addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
                logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
                logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
                opacityoption.setImageResource(R.drawable.lgedtroptprs6);
                paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
                colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
                linpntcolr.setVisibility((View.GONE));
                textstickerlay.setVisibility(View.GONE);
                linlaycolrfltr.setVisibility(View.GONE);
                patrnvwobj.setVisibility(View.GONE);
                brushlinlay.setVisibility(View.GONE);
                custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                custmdrwvw.setPaintMode(false);
                if (linopacitylay.getVisibility() == View.VISIBLE) {
                    linopacitylay.setVisibility(View.GONE);
                    linlaycolrfltr.setVisibility(View.GONE);
                } else {
                    if (totstckrlist.size() >= 1) {
                        linopacitylay.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(Editorpagescreen_activity.this, "Please add some sticker to apply Opacity", Toast.LENGTH_SHORT).show();
                    }
                    linlaycolrfltr.setVisibility(View.GONE);
                }
            }
        });

        // This listener replaces the one that initialization gave the same opasekbr bar. Opacity
        // changes therefore land here, not in the activity's onProgressChanged.
        opasekval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the bar value as the selected sticker's alpha. If the index is out of
                // range, get throws and the empty catch makes the move do nothing.
                try {
                    totstckrlist.get(selstckrindxval).setStickerAlpha(progress);

                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Colour-filter panel, with the same toggle and the same at-least-one-sticker check as the
        // opacity option.
        colrfltropt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
                addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
                addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
                logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
                logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
                opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
                paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
                colrfltropt.setImageResource(R.drawable.lgedtroptprs8);
                linpntcolr.setVisibility((View.GONE));
                textstickerlay.setVisibility(View.GONE);
                linopacitylay.setVisibility(View.GONE);
                patrnvwobj.setVisibility(View.GONE);
                brushlinlay.setVisibility(View.GONE);
                custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                custmdrwvw.setPaintMode(false);
                if (linlaycolrfltr.getVisibility() == View.VISIBLE) {
                    linlaycolrfltr.setVisibility(View.GONE);
                    linopacitylay.setVisibility(View.GONE);
                } else {
                    if (totstckrlist.size() >= 1) {
                        linlaycolrfltr.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(Editorpagescreen_activity.this, "Please add some sticker to apply Color", Toast.LENGTH_SHORT).show();
                    }
                    linopacitylay.setVisibility(View.GONE);
                }
            }
        });

        colrfltrsek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress goes to setStickerColorFilter on the selected sticker. As with opacity,
                // exceptions from a missing sticker are swallowed.
                try {
                    if (totstckrlist.size() >= 0) {
                        totstckrlist.get(selstckrindxval).setStickerColorFilter(progress);

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Toggles the paint-colour panel and sets brushMode false. Opening the panel puts the
        // drawing view in PAINT mode; closing it returns the view to FALSE.
        paintimgopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
                addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
                addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
                logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
                logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
                opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
                paintimgopt.setImageResource(R.drawable.lgedtroptprs7);
                colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
                brushMode = false;
                textstickerlay.setVisibility(View.GONE);
                linlaycolrfltr.setVisibility(View.GONE);
                linopacitylay.setVisibility(View.GONE);
                hsvbackground.setVisibility(View.GONE);
                patrnvwobj.setVisibility(View.GONE);
                brushlinlay.setVisibility(View.GONE);
                if (linpntcolr.getVisibility() == View.VISIBLE) {
                    linpntcolr.setVisibility(View.GONE);
                    custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                    custmdrwvw.setPaintMode(false);
                } else {
                    custmdrwvw.mode = DrawonLayoutView.Mode.PAINT;
                    custmdrwvw.setPaintMode(true);
                    linpntcolr.setVisibility(View.VISIBLE);
                    custmdrwvw.setVisibility(View.VISIBLE);
                }
            }
        });

        savelogoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every sticker's handles so they are not drawn into the saved image.
                if (StickerLinearobj != null) {
                    for (int cntrval = 0; cntrval < totstckrlist.size(); cntrval++) {
                        totstckrlist.get(cntrval).hidePushView();
                        StickerLinearobj.hidePushView();
                    }
                }
                try {
                    // Text and emoji views inside colrlayrelative lose their borders for the same
                    // reason. disableAllFocus then clears the text stickers' editing state and
                    // removes empty ones before the capture.
                    final int cntfval = colrlayrelative.getChildCount();
                    for (int cntlop = 0; cntlop < cntfval; ++cntlop) {
                        final View ckvw = colrlayrelative.getChildAt(cntlop);

                        if (ckvw instanceof AutoSetDataText) {
                            ((AutoSetDataText) ckvw).setBorderVisibility(false);
                        }
                        if (ckvw instanceof CustomEmojyView) {
                            ((CustomEmojyView) ckvw).setBorderVisibility(false);
                        }
                    }
                    disableAllFocus();
                    edtrfrmobj.postInvalidate();
                    // The drawing cache renders edtrfrmobj and all its children as one bitmap, so
                    // the saved JPEG holds what the frame shows on screen.
                    edtrfrmobj.setDrawingCacheEnabled(true);
                    edtrfrmobj.buildDrawingCache();
                    Bitmap b = Bitmap.createBitmap(edtrfrmobj.getDrawingCache());
                    edtrfrmobj.destroyDrawingCache();
                    // mkdir creates only the last folder of the path, so the folder above
                    // saveimgpath has to exist already.
                    File dir = new File(Delegate_MainActivity.saveimgpath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    // The millisecond timestamp in the name keeps each save from overwriting an
                    // earlier file.
                    File file = new File(Delegate_MainActivity.saveimgpath + "/BusinessCardMaker" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // Writes at JPEG quality 100. JPEG stores no alpha, so transparent areas lose
                    // their transparency in the file.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // Asks the media scanner to index the new file so gallery apps can find it.
                    MediaScannerConnection.scanFile(Editorpagescreen_activity.this, new String[]{file.getAbsolutePath()}, null, null);
                    Toast.makeText(getApplicationContext(), "Logo Created", Toast.LENGTH_SHORT).show();
                    // Passes the saved path to the share screen as "ipath" and finishes this
                    // screen, removing the editor from the back stack.
                    Intent shareintent = new Intent(Editorpagescreen_activity.this, Delegate_ShareActivity.class);
                    shareintent.putExtra("ipath", file.getAbsolutePath());
                    startActivity(shareintent);
                    finish();
                    showInterstitialAd2();

                } catch (OutOfMemoryError ohh) {
                    Log.e("err", ohh.getMessage() + "-");
                } catch (Exception ohh) {
                    Log.e("err", ohh.getMessage() + "-");
                }
            }
        });
        logoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These text buttons forward to the image buttons through performClick, which routes the
        // tap to the activity's onClick.
        ChooseDrawSize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgdrawbtn.performClick();
            }
        });
        ResetDrawing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgresetpaintopt.performClick();
            }
        });
    }

    /**
     * Logo option: resets the panels, turns painting off and opens the logo chooser with request
     * code 501. The chosen image comes back through onActivityResult.
     */
    class LogoOptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            addlogoimg.setImageResource(R.drawable.lgedtroptprs1);
            addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
            addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
            logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
            logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
            opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
            paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
            colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            textstickerlay.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            hsvbackground.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
            custmdrwvw.setPaintMode(false);
            brushlinlay.setVisibility(View.GONE);
            startActivityForResult(new Intent(Editorpagescreen_activity.this, ChooseLogoCategorypagescreen_activity.class).putExtra("from", "abc"), 501);
            showInterstitialAd();
        }
    }

    /**
     * Text option: shows the font panel, stops painting and adds a new text sticker straight away.
     */
    class TextOptClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
            addtextopt.setImageResource(R.drawable.lgedtroptprs2);
            addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
            logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
            logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
            opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
            paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
            colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
            textstickerlay.setVisibility(View.VISIBLE);
            linpntcolr.setVisibility(View.GONE);
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            hsvbackground.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
            custmdrwvw.setPaintMode(false);
            addText();
        }
    }

    /**
     * Symbol option: opens the sticker chooser on the "logosymbols" category with the same request
     * code 501 as logos, so both return through one branch of onActivityResult.
     */
    class SymbolOptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
            addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
            addsymbolopt.setImageResource(R.drawable.lgedtroptprs3);
            logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
            logobackgroundopt.setImageResource(R.drawable.lgedtroptunprs5);
            opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
            paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
            colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            hsvbackground.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
            custmdrwvw.setPaintMode(false);
            startActivityForResult(new Intent(Editorpagescreen_activity.this, ChooseLogosubStickerpagescreen_activity.class).putExtra("cat", "logosymbols"), 501);
            showInterstitialAd1();
        }
    }

    /**
     * Toggles the background panel. It leaves in place whichever background tab, colour or image
     * list, was last chosen.
     */
    class LogoBackgroundOptClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            addlogoimg.setImageResource(R.drawable.lgedtroptunprs1);
            addtextopt.setImageResource(R.drawable.lgedtroptunprs2);
            addsymbolopt.setImageResource(R.drawable.lgedtroptunprs3);
            logobrushopt.setImageResource(R.drawable.lgedtroptunprs4);
            logobackgroundopt.setImageResource(R.drawable.lgedtroptprs5);
            opacityoption.setImageResource(R.drawable.lgedtroptunprs6);
            paintimgopt.setImageResource(R.drawable.lgedtroptunprs7);
            colrfltropt.setImageResource(R.drawable.lgedtroptunprs8);
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility(View.GONE);
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            if (hsvbackground.getVisibility() == View.VISIBLE) {
                hsvbackground.setVisibility(View.GONE);
            } else {
                hsvbackground.setVisibility(View.VISIBLE);
            }

            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
            custmdrwvw.setPaintMode(false);

        }
    }

    /**
     * Each of the four background tabs marks itself with the border drawable and clears the other
     * three. This tab shows the colour picker instead of the image list.
     */
    class BackgroundColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            bkgrecycler_view.setVisibility(View.GONE);
            bkgcolorpicker.setVisibility(View.VISIBLE);
            backgroundcolor.setBackgroundResource(R.drawable.squarelogoborder);
            backgroundimage.setBackground(null);
            gradientbackground.setBackground(null);
            texturebackground.setBackground(null);


        }
    }

    class BackgroundImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            bkgrecycler_view.setVisibility(View.VISIBLE);
            bkgcolorpicker.setVisibility(View.GONE);
            backgroundimage.setBackgroundResource(R.drawable.squarelogoborder);
            backgroundcolor.setBackground(null);
            gradientbackground.setBackground(null);
            texturebackground.setBackground(null);
            // Refills the shared lists from the folder before a new adapter is set, because the
            // adapter reads them for its count and its content.
            getAssetImageNames("logobackground");
            bkgrecycler_view.setAdapter(new logobackgroundAdapter(Editorpagescreen_activity.this));

        }
    }

    class GradientBackgroundClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            bkgrecycler_view.setVisibility(View.VISIBLE);
            bkgcolorpicker.setVisibility(View.GONE);
            backgroundimage.setBackground(null);
            gradientbackground.setBackgroundResource(R.drawable.squarelogoborder);
            backgroundcolor.setBackground(null);
            texturebackground.setBackground(null);


            // The same tab switch for gradients: the lists are reloaded from the
            // "gradientbackground" folder and a fresh adapter shows them.
            getAssetImageNames("gradientbackground");
            bkgrecycler_view.setAdapter(new logobackgroundAdapter(Editorpagescreen_activity.this));


        }
    }

    class TextureBackgroundClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            textstickerlay.setVisibility(View.GONE);
            linpntcolr.setVisibility((View.GONE));
            linlaycolrfltr.setVisibility(View.GONE);
            linopacitylay.setVisibility(View.GONE);
            patrnvwobj.setVisibility(View.GONE);
            brushlinlay.setVisibility(View.GONE);
            bkgrecycler_view.setVisibility(View.VISIBLE);
            bkgcolorpicker.setVisibility(View.GONE);
            backgroundimage.setBackground(null);
            gradientbackground.setBackground(null);
            texturebackground.setBackgroundResource(R.drawable.squarelogoborder);
            backgroundcolor.setBackground(null);

            // Textures come from the "texturebackground" folder in the same way.
            getAssetImageNames("texturebackground");
            bkgrecycler_view.setAdapter(new logobackgroundAdapter(Editorpagescreen_activity.this));


        }
    }

    /**
     * Clears all tab markers and opens the system image picker with request code 101. The picked
     * image is copied and cropped in onActivityResult before it becomes the background.
     */
    class PickGalleryImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            backgroundcolor.setBackground(null);
            backgroundimage.setBackground(null);
            gradientbackground.setBackground(null);
            texturebackground.setBackground(null);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 101);
        }
    }


    /**
     * Each text sticker gets a unique id from counter so disableAllFocus can find it again by id.
     */
    private void addText() {
        disableAllFocus();
        counter++;
        final TextSticker textSticker = new TextSticker(getApplicationContext());
        // Each new sticker starts with the cardtextstyle4.ttf asset font and blue text.
        textSticker.textViewArt.setTypeface(Typeface.createFromAsset(getAssets(), "cardtextstyle4.ttf"));
        textSticker.setColorText(Color.BLUE);
        textSticker.setId(counter);
        curtxstckr = textSticker;
        // Added directly to edtrfrmobj, so the save capture includes it and disableAllFocus finds
        // it among that frame's children.
        edtrfrmobj.addView(textSticker);
        // Tapping a sticker makes it the current one for colour and font changes and reopens the
        // text panel.
        textSticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                curtxstckr = textSticker;
                textstickerlay.setVisibility(View.VISIBLE);
                linpntcolr.setVisibility((View.GONE));
                linlaycolrfltr.setVisibility(View.GONE);
                linopacitylay.setVisibility(View.GONE);
                hsvbackground.setVisibility(View.GONE);
                patrnvwobj.setVisibility(View.GONE);
                brushlinlay.setVisibility(View.GONE);
                disableAllFocus();
            }
        });
    }

    /**
     * Calls disableAll on every TextSticker child of edtrfrmobj and removes any whose text is
     * empty. The keyboard is hidden once for each text sticker found.
     */
    private void disableAllFocus() {
        int count = edtrfrmobj.getChildCount();
        Log.e("logodev", "count : " + count);
        // Runs from the last child down, so removing an empty sticker skips none of the others.
        for (int i = count - 1; i >= 0; i--) {
            if (edtrfrmobj.getChildAt(i) instanceof TextSticker) {
                // The child is found again by findViewById with its id, which works because
                // addText gives every sticker a distinct id.
                TextSticker textSticker = findViewById(edtrfrmobj.getChildAt(i).getId());
                textSticker.disableAll();
                String val = textSticker.textViewArt.getText().toString();
                if (val.isEmpty()) {
                    edtrfrmobj.removeView(textSticker);
                }
                hideKeyboard(this);
            }
        }
    }

    /**
     * If nothing has focus, getCurrentFocus returns null and the catch swallows the exception, so
     * the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks from the AutoSetDataText views added in onActivityResult. All five are empty, so
     * touches, edits and deletes on those views cause no reaction here.
     */
    @Override
    public void onDelete() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onTouchDown(View view) {

    }

    @Override
    public void onTouchUp(View view) {

    }

    @Override
    public void onEdit(View view, String text) {

    }

    /**
     * Wires the controls that the rest of onCreate depends on: the glitter tiles, the tap handler
     * on the editor frame and the three colour pickers. colrlayrelative is also found here, and
     * both the save handler and the 502 result need it.
     */
    private void initialization() {

        colrlayrelative = findViewById(R.id.edtrrltvlay);
        // glitterpensek is the opasekbr bar, the same view as opasekval.
        glitterpensek = findViewById(R.id.opasekbr);
        glitterpensek.setOnSeekBarChangeListener(this);

        // The ids glitterrelative1 to glitterrelative22 fill slots 0 to 21 in order. Each tile
        // then sends its clicks to the activity's onClick.
        patrnviewarr2[0] = findViewById(R.id.glitterrelative1);
        patrnviewarr2[1] = findViewById(R.id.glitterrelative2);
        patrnviewarr2[2] = findViewById(R.id.glitterrelative3);
        patrnviewarr2[3] = findViewById(R.id.glitterrelative4);
        patrnviewarr2[4] = findViewById(R.id.glitterrelative5);
        patrnviewarr2[5] = findViewById(R.id.glitterrelative6);
        patrnviewarr2[6] = findViewById(R.id.glitterrelative7);
        patrnviewarr2[7] = findViewById(R.id.glitterrelative8);
        patrnviewarr2[8] = findViewById(R.id.glitterrelative9);
        patrnviewarr2[9] = findViewById(R.id.glitterrelative10);
        patrnviewarr2[10] = findViewById(R.id.glitterrelative11);
        patrnviewarr2[11] = findViewById(R.id.glitterrelative12);
        patrnviewarr2[12] = findViewById(R.id.glitterrelative13);
        patrnviewarr2[13] = findViewById(R.id.glitterrelative14);
        patrnviewarr2[14] = findViewById(R.id.glitterrelative15);
        patrnviewarr2[15] = findViewById(R.id.glitterrelative16);
        patrnviewarr2[16] = findViewById(R.id.glitterrelative17);
        patrnviewarr2[17] = findViewById(R.id.glitterrelative18);
        patrnviewarr2[18] = findViewById(R.id.glitterrelative19);
        patrnviewarr2[19] = findViewById(R.id.glitterrelative20);
        patrnviewarr2[20] = findViewById(R.id.glitterrelative21);
        patrnviewarr2[21] = findViewById(R.id.glitterrelative22);
        patrnviewarr2[0].setOnClickListener(this);
        patrnviewarr2[1].setOnClickListener(this);
        patrnviewarr2[2].setOnClickListener(this);
        patrnviewarr2[3].setOnClickListener(this);
        patrnviewarr2[4].setOnClickListener(this);
        patrnviewarr2[5].setOnClickListener(this);
        patrnviewarr2[6].setOnClickListener(this);
        patrnviewarr2[7].setOnClickListener(this);
        patrnviewarr2[8].setOnClickListener(this);
        patrnviewarr2[9].setOnClickListener(this);
        patrnviewarr2[10].setOnClickListener(this);
        patrnviewarr2[11].setOnClickListener(this);
        patrnviewarr2[12].setOnClickListener(this);
        patrnviewarr2[13].setOnClickListener(this);
        patrnviewarr2[14].setOnClickListener(this);
        patrnviewarr2[15].setOnClickListener(this);
        patrnviewarr2[16].setOnClickListener(this);
        patrnviewarr2[17].setOnClickListener(this);
        patrnviewarr2[18].setOnClickListener(this);
        patrnviewarr2[19].setOnClickListener(this);
        patrnviewarr2[20].setOnClickListener(this);
        patrnviewarr2[21].setOnClickListener(this);


        // A tap on the empty editor frame ends text editing, hides the text panel and brings the
        // drawing layer back into view.
        edtrfrmobj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableAllFocus();
                textstickerlay.setVisibility(View.GONE);
                custmdrwvw.setVisibility(View.VISIBLE);
            }
        });

        textcolorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                if (curtxstckr != null) {
                    curtxstckr.setColorText(color);
                }
            }
        });

        // Clears any background bitmap first, because an ImageView draws its image over its
        // background colour.
        bkgcolorpicker.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                logobackgroundimage.setImageBitmap(null);
                logobackgroundimage.setBackgroundColor(color);
            }
        });

        // The paint colour goes straight to the drawing view.
        paintcolorpicker.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int color) {
                custmdrwvw.setColor(color);
            }
        });
    }

    /**
     * Click handler for views that registered the activity itself: the brush and reset buttons,
     * the 22 glitter tiles, and any layout views whose onClick points here. Each case is chosen by
     * view id.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.screenback:
                onBackPressed();
                break;

            case R.id.btnbrsh:
                // Opens the size dialog; the width chosen there becomes both the current and the
                // last brush size.
                showBrushSizeChooserDialog();
                break;
            case R.id.savingusrimage:
                removeSelectionAllLayout();
                break;
            case R.id.imgresetpnt:
                // Clears the strokes already painted.
                custmdrwvw.setErase(true);
                Toast.makeText(Editorpagescreen_activity.this, "Reset Drawing", Toast.LENGTH_SHORT).show();
                break;
            // clrbtnimgbtn calls clearAll on the drawing view, an action separate from the reset
            // above.
            case R.id.clrbtnimgbtn:
                custmdrwvw.clearAll();
                break;
            case R.id.gliterrelative2:
                linsekcontr.setVisibility(View.GONE);
                custmdrwvw.mode = DrawonLayoutView.Mode.PAINT;
                if (linsekcontr.getVisibility() == View.VISIBLE) {

                    linsekcontr.startAnimation(slddownanimation);
                    linsekcontr.setVisibility(View.VISIBLE);

                }
                erszrrelative.setVisibility(View.GONE);
                viwadjust.setVisibility(View.GONE);
                relativeempjycntr.setVisibility(View.GONE);
                break;
            case R.id.relativestickerlay:
                custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                linlayglitterpen.setVisibility(View.GONE);
                erszrrelative.setVisibility(View.GONE);
                viwadjust.setVisibility(View.GONE);

                linsekcontr.setVisibility(View.GONE);

                if (linsekcontr.getVisibility() == View.VISIBLE) {

                    linsekcontr.startAnimation(slddownanimation);
                    linsekcontr.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.relativetestaddlay:
                custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                linlayglitterpen.setVisibility(View.GONE);
                erszrrelative.setVisibility(View.GONE);
                viwadjust.setVisibility(View.GONE);

                relativeempjycntr.setVisibility(View.GONE);

                linsekcontr.setVisibility(View.GONE);
                if (linsekcontr.getVisibility() == View.VISIBLE) {

                    linsekcontr.startAnimation(slddownanimation);
                    linsekcontr.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.relativeeraserlay:
                custmdrwvw.mode = DrawonLayoutView.Mode.ERASE;
                linlayglitterpen.setVisibility(View.GONE);

                viwadjust.setVisibility(View.GONE);

                relativeempjycntr.setVisibility(View.GONE);

                linsekcontr.setVisibility(View.GONE);

                if (linsekcontr.getVisibility() == View.VISIBLE) {

                    linsekcontr.startAnimation(slddownanimation);
                    linsekcontr.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.relativelayadjust:
                custmdrwvw.mode = DrawonLayoutView.Mode.FALSE;
                linlayglitterpen.setVisibility(View.GONE);
                erszrrelative.setVisibility(View.GONE);
                relativeempjycntr.setVisibility(View.GONE);

                linsekcontr.setVisibility(View.GONE);

                if (linsekcontr.getVisibility() == View.VISIBLE) {

                    linsekcontr.startAnimation(slddownanimation);
                    linsekcontr.setVisibility(View.VISIBLE);

                }
                break;

            // A tap reaches here with the tile's id, or with its picture's id through the
            // layout's onClick. Each case marks its tile, then loads that pattern's frames; see
            // setBitmapDraw for the counts.
            case R.id.glitterrelative1:
            case R.id.glitterimage1:
                setSelectPattern(R.id.glitterrelative1);
                // For example, logoglittera with a count of 2 and a non-empty third argument loads
                // logoglittera1, logoglittera2, logoglitterbas1 and logoglitterbas2: four frames
                // in all.
                setBitmapDraw("logoglittera", 2, "white");
                Log.e("Selected id:", "glitterrelative1");
                break;
            case R.id.glitterrelative2:
            case R.id.glitterimage2:
                setSelectPattern(R.id.glitterrelative2);
                setBitmapDraw("logoglitterb", 2, "white");
                Log.e("Selected id:", "glitterrelative2");
                break;
            case R.id.glitterrelative3:
            case R.id.glitterimage3:
                setSelectPattern(R.id.glitterrelative3);
                setBitmapDraw("logoglitterc", 1, "white");
                Log.e("Selected id:", "glitterrelative3");
                break;
            case R.id.glitterrelative4:
            case R.id.glitterimage4:
                setSelectPattern(R.id.glitterrelative4);
                setBitmapDraw("logoglitterd", 2, "white");
                Log.e("Selected id:", "glitterrelative4");

                break;
            case R.id.glitterrelative5:
            case R.id.glitterimage5:
                setSelectPattern(R.id.glitterrelative5);
                setBitmapDraw("logoglittere", 2, "white");
                Log.e("Selected id:", "glitterrelative5");
                break;
            case R.id.glitterrelative6:
            case R.id.glitterimage6:
                setSelectPattern(R.id.glitterrelative6);
                setBitmapDraw("logoglitterf", 1, "white");
                break;
            case R.id.glitterrelative7:
            case R.id.glitterimage7:
                setSelectPattern(R.id.glitterrelative7);
                setBitmapDraw("logoglitterg", 1, "white");

                break;
            case R.id.glitterrelative8:
            case R.id.glitterimage8:
                setSelectPattern(R.id.glitterrelative8);
                // From pattern 8 onward the third argument is empty, so only the pattern's own
                // frames are loaded; here that is four.
                setBitmapDraw("logoglitterh", 4, "");

                break;
            case R.id.glitterrelative9:
            case R.id.glitterimage9:
                setSelectPattern(R.id.glitterrelative9);
                setBitmapDraw("logoglitteri", 4, "");
                break;
            case R.id.glitterrelative10:
            case R.id.glitterimage10:
                setSelectPattern(R.id.glitterrelative10);
                setBitmapDraw("logoglitterj", 4, "");
                break;
            case R.id.glitterrelative11:
            case R.id.glitterimage11:
                setSelectPattern(R.id.glitterrelative11);
                setBitmapDraw("logoglitterk", 4, "");

                break;
            case R.id.glitterrelative12:
            case R.id.glitterimage12:
                setSelectPattern(R.id.glitterrelative12);
                setBitmapDraw("logoglitterl", 4, "");

                break;
            case R.id.glitterrelative13:
            case R.id.glitterimage13:
                setSelectPattern(R.id.glitterrelative13);
                setBitmapDraw("logoglitterm", 4, "");

                break;
            case R.id.glitterrelative14:
            case R.id.glitterimage14:
                setSelectPattern(R.id.glitterrelative14);
                setBitmapDraw("logoglittern", 4, "");

                break;
            case R.id.glitterrelative15:
            case R.id.glitterimage15:
                setSelectPattern(R.id.glitterrelative15);
                setBitmapDraw("logoglittero", 4, "");

                break;
            case R.id.glitterrelative16:
            case R.id.glitterimage16:
                setSelectPattern(R.id.glitterrelative16);
                setBitmapDraw("logoglitterp", 4, "");

                break;
            case R.id.glitterrelative17:
            case R.id.glitterimage17:
                setSelectPattern(R.id.glitterrelative17);
                setBitmapDraw("logoglitterq", 4, "");

                break;
            case R.id.glitterrelative18:
            case R.id.glitterimage18:
                setSelectPattern(R.id.glitterrelative18);
                setBitmapDraw("logoglitterr", 4, "");
                break;
            case R.id.glitterrelative19:
            case R.id.glitterimage19:
                setSelectPattern(R.id.glitterrelative19);
                setBitmapDraw("logoglittert", 4, "");
                break;
            case R.id.glitterrelative20:
            case R.id.glitterimage20:
                setSelectPattern(R.id.glitterrelative20);
                setBitmapDraw("logoglitteru", 4, "");
                break;
            case R.id.glitterrelative21:
            case R.id.glitterimage21:
                setSelectPattern(R.id.glitterrelative21);
                // The last two patterns use five frames each.
                setBitmapDraw("logoglitterv", 5, "");
                break;
            case R.id.glitterrelative22:
            case R.id.glitterimage22:
                setSelectPattern(R.id.glitterrelative22);
                setBitmapDraw("logoglitterw", 5, "");
                break;
        }
    }


    /**
     * Builds the brush dialog from the selectdrawsize layout. Each of its three buttons sets the
     * width, records it as the last brush size and dismisses the dialog.
     */
    private void showBrushSizeChooserDialog() {

        final Dialog brushDialog = new Dialog(this);
        brushDialog.setContentView(R.layout.selectdrawsize);
        brushDialog.setTitle("Brush size:");
        ImageButton smssizbrsh = brushDialog.findViewById(R.id.imgbtnsmalbrsh);
        smssizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                custmdrwvw.setBrushSize(flsmlbrsh);
                custmdrwvw.setLastBrushSize(flsmlbrsh);
                brushDialog.dismiss();
            }
        });
        ImageButton mumsizbrsh = brushDialog.findViewById(R.id.imgbtnmediumbrsh);
        mumsizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmdrwvw.setBrushSize(flmuimbrsh);
                custmdrwvw.setLastBrushSize(flmuimbrsh);
                brushDialog.dismiss();
            }
        });
        ImageButton lrgsizbrsh = brushDialog.findViewById(R.id.imgbtnlargebrsh);
        lrgsizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmdrwvw.setBrushSize(fllargbrsh);
                custmdrwvw.setLastBrushSize(fllargbrsh);
                brushDialog.dismiss();
            }
        });
        brushDialog.show();
    }

    /**
     * The same dialog for the eraser. Each button turns erase on before setting the width and
     * leaves the last brush size untouched, so that still holds the last brush width.
     */
    private void showEraserSizeChooserDialog() {

        final Dialog brushDialog = new Dialog(this);
        brushDialog.setTitle("Eraser size:");
        brushDialog.setContentView(R.layout.selectdrawsize);
        ImageButton smssizbrsh = brushDialog.findViewById(R.id.imgbtnsmalbrsh);
        smssizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmdrwvw.setErase(true);
                custmdrwvw.setBrushSize(flsmlbrsh);
                brushDialog.dismiss();
            }
        });
        ImageButton mumsizbrsh = brushDialog.findViewById(R.id.imgbtnmediumbrsh);
        mumsizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmdrwvw.setErase(true);
                custmdrwvw.setBrushSize(flmuimbrsh);
                brushDialog.dismiss();
            }
        });
        ImageButton lrgsizbrsh = brushDialog.findViewById(R.id.imgbtnlargebrsh);
        lrgsizbrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmdrwvw.setErase(true);
                custmdrwvw.setBrushSize(fllargbrsh);
                brushDialog.dismiss();
            }
        });
        brushDialog.show();
    }

    /**
     * Marks an adjustment as changed when its bar is off neutral: 25 for brightness, contrast,
     * saturation and warmth, and 0 for blur. A brightness bar at 30 sets stbrightval to "ok".
     * Flags are never reset to empty here.
     */
    private void checkSeekBarChang() {
        if (brightsek.getProgress() != 25) {
            stbrightval = "ok";
        }
        if (contrstsekval.getProgress() != 25) {
            stcontrstval = "ok";
        }
        if (saurnsek.getProgress() != 25) {
            ststruntnval = "ok";
        }
        if (warmthsek.getProgress() != 25) {
            stwrmthval = "ok";
        }
        if (blursek.getProgress() != 0) {
            stblurval = "ok";
        }
    }

    /**
     * Builds the frame list from drawable names: resnam plus 1, up to resnam plus rescnt, each
     * looked up by name with getIdentifier. The list is cleared first, and the same list object is
     * then handed to the drawing view.
     */
    private void setBitmapDraw(String resnam, int rescnt, String oldimgstng) {
        gliterbitlist.clear();

        for (int cntval = 0; cntval < rescnt; cntval++) {
            int stresid = getResources().getIdentifier(resnam + String.valueOf(cntval + 1), "drawable", getPackageName());
            gliterbitlist.add(BitmapFactory.decodeResource(getResources(), stresid));
        }
        // Any non-empty value adds the two logoglitterbas frames; the text of the value is never
        // read.
        if (!oldimgstng.equals("")) {
            for (int cntval = 0; cntval < 2; cntval++) {
                int stresid = getResources().getIdentifier("logoglitterbas" + String.valueOf(cntval + 1), "drawable", getPackageName());
                gliterbitlist.add(BitmapFactory.decodeResource(getResources(), stresid));
            }
        }
        custmdrwvw.setBitmap(gliterbitlist);
    }

    /**
     * Shows the bitmap and keeps it in bit1, bit2 and bit3, so all three start on the same image.
     */
    private void setImageBitmap(Bitmap bm) {
        tmpimagview.setImageBitmap(bm);
        bit1 = bm;
        bit2 = bm;
        bit3 = bm;
    }

    private void removeSelectionAllLayout() {
        for (View vwval : viewarr1) {
            vwval.setBackgroundColor(getResources().getColor(R.color.trans));
        }
        if (relativeempjycntr.getVisibility() == View.VISIBLE) {
            relativeempjycntr.startAnimation(slddownanimation);
            relativeempjycntr.setVisibility(View.GONE);
        } else if (linsekcontr.getVisibility() == View.VISIBLE) {
            linsekcontr.startAnimation(slddownanimation);
            linsekcontr.setVisibility(View.GONE);
        } else if (viwadjust.getVisibility() == View.VISIBLE) {
            viwadjust.startAnimation(slddownanimation);
            viwadjust.setVisibility(View.GONE);
        } else if (erszrrelative.getVisibility() == View.VISIBLE) {
            erszrrelative.startAnimation(slddownanimation);
            erszrrelative.setVisibility(View.GONE);
        } else if (linlayglitterpen.getVisibility() == View.VISIBLE) {
            linlayglitterpen.startAnimation(slddownanimation);
            linlayglitterpen.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights one glitter tile by id: the matching tile gets one background colour and the
     * other 21 tiles another.
     */
    public void setSelectPattern(int lyid) {
        for (int cntvl = 0; cntvl < patrnviewarr2.length; cntvl++) {
            if (patrnviewarr2[cntvl].getId() == lyid) {
                patrnviewarr2[cntvl].setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                patrnviewarr2[cntvl].setBackgroundColor(Color.parseColor("#FFEB3B"));
            }
        }
    }

    /**
     * The same highlight rule for the five adjustment buttons: colorPrimaryDark for the match and
     * trans for the rest.
     */
    public void setBtnLay(int relidval) {
        for (int cntvl = 0; cntvl < butnarr.length; cntvl++) {
            if (butnarr[cntvl].getId() == relidval) {
                butnarr[cntvl].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                butnarr[cntvl].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * Shows only the adjustment panel whose id matches and hides the other four.
     */
    public void setLaySelected(int relidval) {
        for (int cntvl = 0; cntvl < sekviewarr.length; cntvl++) {
            if (sekviewarr[cntvl].getId() == relidval) {
                sekviewarr[cntvl].setVisibility(View.VISIBLE);
            } else {
                sekviewarr[cntvl].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by every bar that registered the activity. It stores the progress first, then acts
     * according to the bar's id.
     */
    public void onProgressChanged(SeekBar seekBar, int prog, boolean z) {
        prcintval = prog;
        switch (seekBar.getId()) {
            case R.id.glitersekbar:
                if (prog != maxvalue) {
                    // The step is turned into a pen size in reverse: progress 0 gives 4 + 10 - 0 =
                    // 14 and progress 6 gives 8, so moving the bar right makes the pen thinner.
                    custmdrwvw.setPenBrushSize(minvalue + maxvalue - (intstepsval * prog));
                }
                break;
            case R.id.reszsekbar:
                sekersz.setProgress(prog);
                break;
            case R.id.glitteropasek:
                // Progress is divided by 255 to give the view's alpha; a progress of 128 gives
                // about 0.50.
                custmdrwvw.setAlpha((float) prog / 255);
                break;
            default:
                break;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only RESULT_OK results are handled. Every successful result shows the colour-filter panel
     * before its request code is checked.
     */
    protected void onActivityResult(int rqcod, int rscod, Intent data) {
        super.onActivityResult(rqcod, rscod, data);
        if (rscod == RESULT_OK) {
            linlaycolrfltr.setVisibility(View.VISIBLE);
            // 501 comes from the logo and symbol choosers. It adds a sticker in the same way
            // onCreate adds the first one, including the tag and selection steps.
            if (rqcod == 501) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (data.getStringExtra("isgallery").equalsIgnoreCase("no")) {
                            FrameLayout currntvw = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.customstickerlayout, edtrfrmobj);
                            StickerLinearobj = (StickerLinear) currntvw.getChildAt(currntvw.getChildCount() - 1);
                            StickerLinearobj.setTag(totstckrlist.size());
                            totstckrlist.add(StickerLinearobj);
                            selstckrindxval = totstckrlist.size() - 1;
                            StickerLinearobj.setDrawable(new BitmapDrawable(ChooseLogosubStickerpagescreen_activity.stckrbitobj));
                            for (int cntrval = 0; cntrval < totstckrlist.size(); cntrval++) {
                                totstckrlist.get(cntrval).hidePushView();
                            }
                            if (StickerLinearobj != null) {
                                StickerLinearobj.hidePushView();
                            }
                            StickerLinearobj.showPushView();
                        } else {
                            FrameLayout currntvw = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.customstickerlayout, edtrfrmobj);
                            StickerLinearobj = (StickerLinear) currntvw.getChildAt(currntvw.getChildCount() - 1);
                            StickerLinearobj.setTag(totstckrlist.size());
                            totstckrlist.add(StickerLinearobj);
                            selstckrindxval = totstckrlist.size() - 1;
                            StickerLinearobj.setDrawable(new BitmapDrawable(ChooseLogoCategorypagescreen_activity.galbitobj));
                            for (int cntrval = 0; cntrval < totstckrlist.size(); cntrval++) {
                                totstckrlist.get(cntrval).hidePushView();
                            }
                            if (StickerLinearobj != null) {
                                StickerLinearobj.hidePushView();
                            }
                            StickerLinearobj.showPushView();
                        }
                    }
                }

            } else if (rqcod == 502) {
                // 502 carries a full text style in its extras. Any missing key falls back to the
                // default given beside it; width and height, for example, default to 200 dp
                // converted with dpToPx.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    TextModel textmodelobj = new TextModel();
                    textmodelobj.setX(extras.getInt("X", 0));
                    textmodelobj.setY(extras.getInt("Y", 0));
                    textmodelobj.setWidth(extras.getInt("wi", dpToPx(this, 200)));
                    textmodelobj.setHeight(extras.getInt("he", dpToPx(this, 200)));
                    textmodelobj.setText(extras.getString("imgchngtxt", ""));
                    textmodelobj.setFontName(extras.getString("fontName", ""));
                    textmodelobj.setTextColor(extras.getInt("tColor", Color.parseColor("#4149b6")));
                    textmodelobj.setTextAlpha(extras.getInt("tAlpha", 100));
                    textmodelobj.setShadowColor(extras.getInt("shadowColor", Color.parseColor("#7641b6")));
                    textmodelobj.setShadowRadius(extras.getInt("shadowProg", 5));
                    textmodelobj.setBgColor(extras.getInt("bgColor", 0));
                    textmodelobj.setBgDrawable(extras.getString("bgDrawable", "0"));
                    textmodelobj.setBgAlpha(extras.getInt("bgAlpha", 255));
                    textmodelobj.setRotation(extras.getFloat("rotation", 0.00f));
                    // In edit mode the last child of colrlayrelative is updated in place, so that
                    // child must be an AutoSetDataText. The flag is then reset, so the next result
                    // adds a new view.
                    if (editTextMode) {
                        AutoSetDataText autoSetDataTextobj = (AutoSetDataText) colrlayrelative.getChildAt(colrlayrelative.getChildCount() - 1);
                        autoSetDataTextobj.setTextInfo(textmodelobj);
                        editTextMode = false;
                    } else {
                        // A new text view is added to colrlayrelative. It reports touches back to
                        // this activity and starts with its border shown.
                        AutoSetDataText autoSetDataTextobj = new AutoSetDataText(this);
                        colrlayrelative.addView(autoSetDataTextobj);
                        autoSetDataTextobj.setTextInfo(textmodelobj);
                        autoSetDataTextobj.setOnTouchCallbackListener(this);
                        autoSetDataTextobj.setBorderVisibility(true);
                    }
                }
            } else if (rqcod == 101) {
                // Resolves the picked image's path with one helper and falls back to the other if
                // the first throws. If both fail, the user sees a toast.
                Uri selectedimage = data.getData();
                String stpth = null;
                try {
                    stpth = ChooseLogoCategorypagescreen_activity.returnimagepathuri(getApplicationContext(), selectedimage);
                } catch (Exception e) {
                    try {
                        stpth = ChooseLogoCategorypagescreen_activity.returnimagepathlolipopversion(getApplicationContext(), selectedimage);
                    } catch (Exception ew) {
                        Toast.makeText(getApplicationContext(), "Load Image failed. Try again", Toast.LENGTH_LONG).show();
                    }
                }
                try {
                    // The picture is copied to 1.jpg at the root of external storage. Each pick
                    // overwrites the previous copy, and this copy is what the crop screen edits.
                    File fl = new File(Environment.getExternalStorageDirectory() + "/" + "1" + ".jpg");
                    File fl1 = new File(stpth);
                    try {
                        if (!fl.exists()) {
                            fl.createNewFile();
                        }
                        ChooseLogoCategorypagescreen_activity.copyimagefile(fl1, fl);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(getApplicationContext(), CropImage.class);
                    i.putExtra("image-path", fl.getAbsolutePath());
                    // aspectX and aspectY of 3 and 3 ask the crop screen for a square result,
                    // which returns with request code 1011.
                    i.putExtra("aspectX", 3);
                    i.putExtra("aspectY", 3);

                    startActivityForResult(i, 1011);
                } catch (Exception ohh) {
                }
            } else if (rqcod == 1011) {
                // 1011 is the crop result. Its "image-path" file is decoded and set as the
                // background; a missing path leaves the background as it was.
                String path = data.getStringExtra("image-path");
                if (path != null) {
                    Bitmap btmp = BitmapFactory.decodeFile(path);
                    logobackgroundimage.setImageBitmap(btmp);
                }
            }
        }
    }

    /**
     * Only defers to the default Back handling, which finishes the activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the shared ImageLoader used for the background thumbnails: a weakly held memory
     * cache, caching in memory and on disk, RGB_565 bitmaps at two bytes per pixel, and a 400 ms
     * fade-in.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(400))
                        .build())
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Clears both lists, then adds one entry per file in the asset folder to each, keeping them
     * index-aligned. An empty folder leaves both lists empty, and the list view then shows
     * nothing.
     */
    private void getAssetImageNames(String strflnam) {

        backgroundnamelist.clear();
        backgroundlist.clear();
        String[] files = null;
        try {
            files = getAssets().list(strflnam);
        } catch (IOException e) {
            e.printStackTrace();

        }
        for (int x = 0; x < files.length; x++) {

            backgroundlist.add("assets://" + strflnam + "/" + files[x]);
            backgroundnamelist.add(strflnam + "/" + files[x]);
        }
    }

    /**
     * Lists the fonts named in the cardfontarr array. Each row previews its own font, and a tap
     * applies that font to the current text sticker if there is one.
     */
    class textstyleAdapter extends RecyclerView.Adapter<textstyleAdapter.ViewHolder> {
        private Context mContext;
        private int count = 0;
        String[] txarr;


        public textstyleAdapter(Context context) {
            mContext = context;
            txarr = getResources().getStringArray(R.array.cardfontarr);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.textstylerecycleritem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A new Typeface is created from the asset every time a row binds.
            holder.textstyleview.setTypeface(Typeface.createFromAsset(getAssets(), txarr[position]));
            holder.textstyleview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("position", position + "-");
                    if (curtxstckr != null) {
                        // position is captured as final at bind time, so a tap applies the font of
                        // the row as it was bound.
                        curtxstckr.setFont(Typeface.createFromAsset(getAssets(), txarr[position]));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return txarr.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textstyleview;

            public ViewHolder(View itemView) {
                super(itemView);
                textstyleview = itemView.findViewById(R.id.textstyleview);
            }
        }
    }

    /**
     * Shows the current backgroundlist. A new adapter is set after every folder change, so the
     * list matches the folder listed most recently.
     */
    class logobackgroundAdapter extends RecyclerView.Adapter<logobackgroundAdapter.ViewHolder> {
        private Context mContext;

        public logobackgroundAdapter(Context context) {
            mContext = context;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bkgimgrecycleritem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            imageLoader.displayImage(backgroundlist.get(position), holder.bkgimgview);
            Log.e("position", position + "-");
            holder.bkgimgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On tap, the full asset is opened by its relative path at the same index
                        // and decoded into the background view.
                        InputStreamobj = AssetManagerobj.open(backgroundnamelist.get(position));
                        logobackgroundimage.setImageBitmap(BitmapFactory.decodeStream(InputStreamobj));
                        InputStreamobj.close();

                    } catch (IOException e) {
                        Log.e("err", e.getMessage() + "-");
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return backgroundlist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView bkgimgview;

            public ViewHolder(View itemView) {
                super(itemView);
                bkgimgview = itemView.findViewById(R.id.bkgimgview);
            }
        }
    }

    /**
     * Multiplies by the system display density and truncates toward zero. At density 3.0, 200 dp
     * gives 600 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Divides by densityDpi over 160. At 320 dpi the divisor is 2, so 100 px gives 50 dp.
     */
    public static float pxToDp(Context context, float px) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160F);
    }

}
