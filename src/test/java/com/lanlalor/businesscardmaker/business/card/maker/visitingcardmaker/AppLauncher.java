package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity under Robolectric, as a person opening it would, and
 * saves a picture of the screen. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // setup() runs create through resume and makes the activity visible, so the decor view is
        // laid out before it is drawn.
        Activity home = Robolectric.buildActivity(Delegate_MainActivity.class).setup().get();
        // The path is relative to the working folder, and "target" must already exist or
        // FileOutputStream throws.
        System.out.println("Screen saved to " + saveScreen(home, new File("target/home-screen.png")).getAbsolutePath());
    }

    static File saveScreen(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a width or height of 0, so the window must have been laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
