/*
 * Tests the home screen's buttons, saving a logo from the editor, the share screen's intents, and
 * the saved-logos list with its share and delete actions. Clicks go to real views, and
 * AppFlow.next or the shadow's getNextStartedActivity take each started intent off the queue in
 * order, so each one is read only once. Saved files are found through the "ipath" extra, then
 * decoded and checked by pixel. Share intents are checked by assertSharesFile, which wants a
 * content URI whose path ends in the file's name.
 */
package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MainActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_MyCreationActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_ShareActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSaveTest {

    @Test
    public void homeAsksForStorageAndOpensEachScreen() {
        Delegate_MainActivity home = AppFlow.startHome();
        // startHome has already run the activity's setup. The first permission in the latest
        // request must be storage writing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        home.findViewById(R.id.createlogo).performClick();
        // This call takes the intent off the queue, so the AppFlow.next calls below see only the
        // intents started after it.
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseLogoCategorypagescreen_activity.class.getName(), create.getComponent().getClassName());
        // assertNotEquals passes when the extra is absent (null) as well as when it holds some
        // other text.
        assertNotEquals("symbol", create.getStringExtra("from"));
        home.findViewById(R.id.mylogos).performClick();
        AppFlow.next(home, MyLogoCreationpagescreen_activity.class);
        home.findViewById(R.id.mycreations).performClick();
        AppFlow.next(home, Delegate_MyCreationActivity.class);
    }

    @Test
    public void savedLogoIsSharedAndHomeReturns() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        // The editor opened here has one sticker from the first category's first sample, so the
        // saved image is not blank.
        editor.findViewById(R.id.saveursimage).performClick();

        Delegate_ShareActivity share = AppFlow.next(editor, Delegate_ShareActivity.class);
        File saved = new File(share.getIntent().getStringExtra("ipath"));
        // The file goes straight into Delegate_MainActivity.saveimgpath, as a .jpg, with the
        // editor frame's width.
        assertEquals(new File(Delegate_MainActivity.saveimgpath), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap logo = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.edtrfrmobj.getWidth(), logo.getWidth());
        // The sticker sits in the middle of the canvas; the corner is the white background.
        assertNotEquals(Color.WHITE, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2) | 0x0F0F0F);
        assertEquals(Color.WHITE, logo.getPixel(2, 2) | 0x0F0F0F);

        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent whatsapp = shadowOf(share).getNextStartedActivity();
        // The WhatsApp button targets the package directly instead of opening a chooser.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSharesFile(whatsapp, saved);
        share.findViewById(R.id.iv_Share_More).performClick();
        // Share More wraps its send intent in a chooser, so the file is checked on the
        // EXTRA_INTENT it carries.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), saved);

        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Delegate_MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home both starts the main screen and finishes the share screen.
        assertTrue(share.isFinishing());
    }

    /**
     * The stream must be a content: URI, not a file: one. Only the end of its path is compared
     * with the file's name.
     */
    private static void assertSharesFile(Intent send, File file) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(file.getName()));
    }

    @Test
    public void myLogosOpensSharesAndDeletesASavedLogo() throws Exception {
        Delegate_MainActivity home = AppFlow.startHome();
        File folder = new File(Delegate_MainActivity.saveimgpath);
        // The folder may not exist before anything is saved. If it already exists, mkdirs returns
        // false, and that result is not checked.
        folder.mkdirs();
        File logo = new File(folder, "logo1.jpg");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // A blank 20 x 20 JPEG is enough, because only the file's presence and path are
            // checked.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        home.findViewById(R.id.mylogos).performClick();
        MyLogoCreationpagescreen_activity myLogos = AppFlow.next(home, MyLogoCreationpagescreen_activity.class);
        GridView grid = myLogos.findViewById(R.id.logocreation);
        // The grid counts the files in the folder, and the test expects exactly the one written
        // above.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShareLogoPicturepagescreen_activity shown = AppFlow.next(myLogos, ShareLogoPicturepagescreen_activity.class);
        // The item click passes the file's absolute path in the "ipath" extra.
        assertEquals(logo.getAbsolutePath(), shown.getIntent().getStringExtra("ipath"));

        shown.findViewById(R.id.shareimage).performClick();
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        assertSharesFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), logo);

        shown.findViewById(R.id.deleteimage).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves the file. The idle call runs any posted work before the file
        // is checked.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        assertTrue(logo.exists());
        shown.findViewById(R.id.deleteimage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertFalse(logo.exists());
        // After the delete, the shown screen starts the list screen again, and the new list is
        // empty.
        MyLogoCreationpagescreen_activity list = AppFlow.next(shown, MyLogoCreationpagescreen_activity.class);
        assertEquals(0, ((GridView) list.findViewById(R.id.logocreation)).getAdapter().getCount());
    }
}
