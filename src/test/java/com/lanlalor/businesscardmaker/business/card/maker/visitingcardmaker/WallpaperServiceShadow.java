package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper service for the tests: Robolectric's own shadow of WallpaperManager names
 * classes that SDK 35 lacks, so it cannot load there. This one keeps the bitmap last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {

    /**
     * Static, so a test reads it without reaching the shadow instance. Nothing here clears it, so
     * it keeps the last bitmap from one test to the next.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }

    /**
     * Does nothing: the tests keep no desired wallpaper size.
     */
    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
    }
}
