/*
 * Tests the My creations screen, reached through the home screen under Robolectric, with real JPEG
 * files in the edit folder. Each test writes its images and opens the screen by clicking the home
 * button. It then acts through grid cells, the preview dialog, the overflow popup menu and the
 * delete confirmation, and checks the files on disk, the shared URIs, the wallpaper and whether
 * the screen finishes. Permissions are granted before each test and the folder is emptied after
 * it, so the tests do not see each other's files.
 */
package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import hkds.rkd.logocreator.AppFlow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperServiceShadow.class)
public class MyCreationTest {

    /**
     * The first test shows that images written to this folder appear in the screen's grid.
     */
    private final File folder = new File("/mnt/sdcard/" + Delegate_Glob.Edit_Folder_name);

    @Before
    public void grantStorage() {
        // Granted up front so the screen can read the folder without a permission prompt. The
        // denial test overrides this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
    }

    @After
    public void removeImages() {
        // Only plain files are removed, which covers everything these tests create. The folder
        // itself is deleted last, once it is empty.
        File[] files = folder.listFiles();
        for (File file : files != null ? files : new File[0]) {
            file.delete();
        }
        folder.delete();
    }

    private File image(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every test image is 30 x 30, which is the width the wallpaper test checks.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Delegate_MyCreationActivity open() {
        // Opening through the home button tests the intent the app itself starts, not one built
        // here.
        Delegate_MainActivity home = AppFlow.startHome();
        home.findViewById(R.id.mycreations).performClick();
        return AppFlow.next(home, Delegate_MyCreationActivity.class);
    }

    /** The file that a chooser started by activity shares. */
    private static String sharedName(Delegate_MyCreationActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and it carries the real send intent inside
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        return uri.getLastPathSegment();
    }

    private static void clickMenuItem(int index) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A row view is built from the adapter so the popup list can report a click at that index.
        // In these tests, index 0 shares and index 1 deletes.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        AppFlow.idle();
    }

    private static void confirm(int answer) {
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        AppFlow.idle();
    }

    @Test
    public void listsImagesNewestNameFirstOrShowsTheEmptyState() throws Exception {
        Delegate_MyCreationActivity empty = open();
        // With no images in the folder, the empty-state view shows and the grid is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.lstList).getVisibility());

        File older = image("logo1.jpg");
        File newer = image("logo2.jpg");
        // A file that is not an image must stay out of the list.
        new File(folder, "notes.txt").createNewFile();
        Delegate_MyCreationActivity list = open();
        assertEquals(View.GONE, list.findViewById(R.id.novideoimg).getVisibility());
        // logo2 is listed before logo1, which is the newest-name-first order in the test's name.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), Delegate_Glob.IMAGEALLARY);
    }

    @Test
    public void aDeniedStorageRequestIsNotRepeated() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Delegate_MainActivity home = AppFlow.startHome();
        home.findViewById(R.id.mycreations).performClick();
        ActivityController<Delegate_MyCreationActivity> screen = Robolectric.buildActivity(Delegate_MyCreationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Delegate_MyCreationActivity activity = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Feeds the denial back as the system would, using the request the screen itself made.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The screen resumes as the permission dialog closes.
        screen.pause().resume();
        // Getting the same request object back means the resume made no new request.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tapsOnARecycledCellActOnTheImageItShows() throws Exception {
        // In the descending order seen above, the grid holds c, b, a, so a.jpg is at position 2,
        // the third cell.
        File third = image("a.jpg");
        image("b.jpg");
        image("c.jpg");
        Delegate_MyCreationActivity activity = open();
        GridView grid = activity.findViewById(R.id.lstList);
        // The grid scrolls: the cell made for the first image is handed back for the third.
        View cell = grid.getAdapter().getView(0, null, grid);
        // Passing the first cell back as convertView for position 2 imitates scrolling, and the
        // taps below must then act on a.jpg.
        assertTrue(cell == grid.getAdapter().getView(2, cell, grid));

        cell.findViewById(R.id.imgIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgShare).performClick();
        assertEquals(third.getName(), sharedName(activity));

        cell.findViewById(R.id.overflow).performClick();
        clickMenuItem(0);
        assertEquals(third.getName(), sharedName(activity));
        cell.findViewById(R.id.overflow).performClick();
        clickMenuItem(1);
        // Confirming deletes a.jpg, leaves the other two files and closes the screen.
        confirm(R.id.delete_yes);
        assertFalse(third.exists());
        assertEquals(2, folder.list().length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewSetsWallpaperAndDeletesAfterYes() throws Exception {
        File file = image("logo1.jpg");
        Delegate_MyCreationActivity activity = open();
        GridView grid = activity.findViewById(R.id.lstList);
        View cell = grid.getAdapter().getView(0, null, grid);

        cell.findViewById(R.id.imgIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgSetAs).performClick();
        // A wallpaper width of 30 shows that the previewed image itself was set.
        assertEquals(30, WallpaperServiceShadow.wallpaper.getWidth());

        cell.findViewById(R.id.imgIcon).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.imgDelete).performClick();
        // Answering No keeps both the file and the screen open. The same preview dialog is then
        // used again to answer Yes.
        confirm(R.id.delete_no);
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());
        preview.findViewById(R.id.imgDelete).performClick();
        confirm(R.id.delete_yes);
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }
}
