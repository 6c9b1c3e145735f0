/*
 * Tests how a photo becomes a sticker or a background through the CropImage screen. The photo
 * comes from the camera or the gallery on the category screen, or from the gallery tab inside the
 * editor. writePhoto makes a PNG that is red on its left half and blue on its right, so the colour
 * at an edge of the crop shows which part of the photo was kept. The test plays the system's part:
 * it writes the file the intent names, returns results with receiveResult or
 * AppFlow.deliverResult, and starts each next screen with AppFlow.next.
 */
package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MainActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import hkds.rkd.logocropper.CropImage;
import logo.stickerhelper.StickerLinear;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropTest {

    /** A photo twice as wide as high, red on its left half and blue on its right. */
    private static void writePhoto(File file, int width) throws Exception {
        // The height is half the width: 200 gives a 200 x 100 photo, and 300 gives 300 x 150.
        Bitmap photo = Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        // The clip limits the second drawColor to the right half. With width 200, columns 100 to
        // 199 are blue and columns 0 to 99 stay red.
        canvas.clipRect(width / 2, 0, width, width / 2);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colours exact, so the crop's pixels can be checked against pure red
            // and blue.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Home, Create logo, the category screen's photo button and the popup's option with that id. */
    private static ChooseLogoCategorypagescreen_activity pickPhotoOption(Delegate_MainActivity home, int option) {
        home.findViewById(R.id.createlogo).performClick();
        ChooseLogoCategorypagescreen_activity category = AppFlow.next(home, ChooseLogoCategorypagescreen_activity.class);
        category.findViewById(R.id.selectgaleryimg).performClick();
        // The photo button shows a popup window, not a new activity. The popup is found through
        // the application's shadow, and the option is clicked inside its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        return category;
    }

    /** Saves the crop of the photo that parent handed to CropImage, and returns it to parent. */
    private static void cropAndReturn(Activity parent) {
        CropImage crop = AppFlow.next(parent, CropImage.class);
        // The crop screen must be asked for an aspectX of 3.
        assertEquals(3, crop.getIntent().getIntExtra("aspectX", 0));
        crop.findViewById(R.id.cropsave).performClick();
        // The crop screen's result goes back to the parent on the request the parent made.
        AppFlow.deliverResult(parent, crop);
    }

    private static void assertStickerIsCroppedPhoto(Delegate_MainActivity home, ChooseLogoCategorypagescreen_activity category) {
        // The category screen's result goes to home first, which then starts the editor holding
        // the new sticker in totstckrlist.
        AppFlow.deliverResult(home, category);
        AppFlow.next(home, Editorpagescreen_activity.class);
        StickerLinear sticker = Editorpagescreen_activity.totstckrlist.get(0);
        Bitmap image = ((BitmapDrawable) sticker.imgvw.getBackground()).getBitmap();
        // The photo is 200 x 100, yet the sticker must come back 100 x 100, a square crop.
        assertEquals(100, image.getWidth());
        assertEquals(100, image.getHeight());
    }

    @Test
    public void cameraPhotoIsCroppedSquareIntoASticker() throws Exception {
        Delegate_MainActivity home = AppFlow.startHome();
        ChooseLogoCategorypagescreen_activity category = pickPhotoOption(home, R.id.cameraImageView);
        // peek leaves the request in the queue, so getNextStartedActivityForResult below can still
        // take it and answer it.
        Intent camera = shadowOf(category).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written at the path of the camera intent's EXTRA_OUTPUT URI, where the
        // intent asks for the picture.
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200);
        // The result's data intent is empty, so the only photo on offer is the file at the output
        // path.
        shadowOf(category).receiveResult(shadowOf(category).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        cropAndReturn(category);
        assertStickerIsCroppedPhoto(home, category);
    }

    @Test
    public void galleryPhotoIsCroppedSquareIntoASticker() throws Exception {
        Delegate_MainActivity home = AppFlow.startHome();
        ChooseLogoCategorypagescreen_activity category = pickPhotoOption(home, R.id.galleryImageView);
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        writePhoto(photo, 200);
        Intent pick = shadowOf(category).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result carries a file: URI to the photo as its data.
        shadowOf(category).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        cropAndReturn(category);
        assertStickerIsCroppedPhoto(home, category);
    }

    /** The editor's gallery tab, a photo picked there, and the crop screen it leads to. */
    private static CropImage cropFromGalleryTab(Editorpagescreen_activity editor) throws Exception {
        // logoedtrop5 opens the gallery tab, and gallerybackground starts the pick request
        // answered below.
        editor.findViewById(R.id.logoedtrop5).performClick();
        editor.findViewById(R.id.gallerybackground).performClick();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        writePhoto(photo, 300);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return AppFlow.next(editor, CropImage.class);
    }

    @Test
    public void editorGalleryTabCropsAMovedFrameIntoTheBackground() throws Exception {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        CropImage crop = cropFromGalleryTab(editor);
        // The frame starts in the middle of the photo; a drag to the right moves it onto the blue half,
        // at a place that falls between the photo's pixels.
        View frame = ((ViewGroup) crop.findViewById(R.id.cropframe)).getChildAt(0);
        // The drag moves 200 to the right along y = 100.
        AppFlow.drag(frame, 100, 100, 300, 100);
        crop.findViewById(R.id.cropsave).performClick();
        AppFlow.deliverResult(editor, crop);
        Bitmap background = ((BitmapDrawable) editor.logobackgroundimage.getDrawable()).getBitmap();
        // The background comes back as a 150 x 150 square, the photo's full height.
        assertEquals(150, background.getWidth());
        assertEquals(150, background.getHeight());
        int left = background.getPixel(2, 50);
        // In a 300 x 150 photo, the only 150-wide square that is blue at its left edge starts at x
        // = 150. The thresholds allow for blending where the crop falls between the photo's
        // pixels.
        assertTrue(Color.blue(left) > 240 && Color.red(left) < 15);
    }

    @Test
    public void cancelledCropLeavesTheBackground() throws Exception {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        CropImage crop = cropFromGalleryTab(editor);
        crop.findViewById(R.id.cropcancel).performClick();
        // Cancel must return RESULT_CANCELED before its result is delivered.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        AppFlow.deliverResult(editor, crop);
        // A freshly opened editor has no background drawable, and the cancelled crop must leave it
        // that way.
        assertNull(editor.logobackgroundimage.getDrawable());
    }
}
