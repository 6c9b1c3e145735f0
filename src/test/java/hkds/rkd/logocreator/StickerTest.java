/*
 * Tests stickers in the editor: adding them from a category sample, from a category's More grid
 * and from the symbols grid; a back press that adds none; and moving, resizing, deleting, fading
 * and tinting one. Stickers are read from Editorpagescreen_activity.totstckrlist, a static list,
 * so each test checks it just after opening its own editor. A sticker's image is compared pixel by
 * pixel with the asset it came from. Its position is read from the FrameLayout margins and sizes
 * of the image and of its resize and delete handles.
 */
package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import logo.stickerhelper.StickerLinear;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static Bitmap stickerImage(StickerLinear sticker) {
        // The sticker's picture is the background of its imgvw, not the image view's own drawable.
        return ((BitmapDrawable) sticker.imgvw.getBackground()).getBitmap();
    }

    private static Bitmap asset(Editorpagescreen_activity editor, String folder, int index) throws Exception {
        // The file is the one at that index in AssetManager's listing of the folder. The sameAs
        // checks hold only if the app picks from the same listing order.
        return BitmapFactory.decodeStream(editor.getAssets().open(folder + "/" + editor.getAssets().list(folder)[index]));
    }

    private static FrameLayout.LayoutParams place(View view) {
        // The cast throws ClassCastException if the view's parent is not a FrameLayout.
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void categorySampleMoreAndSymbolEachAddASticker() throws Exception {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        assertEquals(1, Editorpagescreen_activity.totstckrlist.size());
        // The editor opened by AppFlow starts with one sticker: row 0's first sample, which is the
        // first image in "logoemojy1".
        assertTrue(stickerImage(Editorpagescreen_activity.totstckrlist.get(0)).sameAs(asset(editor, "logoemojy1", 0)));

        editor.findViewById(R.id.logoedtrop1).performClick();
        ChooseLogoCategorypagescreen_activity category = AppFlow.next(editor, ChooseLogoCategorypagescreen_activity.class);
        // Row 1's More button opens a grid for the "logoemojy2" folder.
        AppFlow.categoryRow(category, 1).findViewById(R.id.moretx).performClick();
        ChooseLogosubStickerpagescreen_activity more = AppFlow.next(category, ChooseLogosubStickerpagescreen_activity.class);
        assertEquals("logoemojy2", more.getIntent().getStringExtra("cat"));
        GridView grid = more.findViewById(R.id.substickergrid);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        AppFlow.deliverResult(category, more);
        // The chosen sticker comes back in two steps: from the grid to the category screen, then
        // from the category screen to the editor.
        AppFlow.deliverResult(editor, category);
        assertEquals(2, Editorpagescreen_activity.totstckrlist.size());
        assertTrue(stickerImage(Editorpagescreen_activity.totstckrlist.get(1)).sameAs(asset(editor, "logoemojy2", 3)));

        editor.findViewById(R.id.logoedtrop3).performClick();
        ChooseLogosubStickerpagescreen_activity symbols = AppFlow.next(editor, ChooseLogosubStickerpagescreen_activity.class);
        grid = symbols.findViewById(R.id.substickergrid);
        // The symbols grid has one cell for every file in "logosymbols".
        assertEquals(editor.getAssets().list("logosymbols").length, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppFlow.deliverResult(editor, symbols);
        assertEquals(3, Editorpagescreen_activity.totstckrlist.size());
        // The newest sticker, at index 2, becomes the selected one.
        assertEquals(2, Editorpagescreen_activity.selstckrindxval);
        assertTrue(stickerImage(Editorpagescreen_activity.totstckrlist.get(2)).sameAs(asset(editor, "logosymbols", 1)));
    }

    @Test
    public void pickerBackAddsNoSticker() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        editor.findViewById(R.id.logoedtrop3).performClick();
        ChooseLogosubStickerpagescreen_activity symbols = AppFlow.next(editor, ChooseLogosubStickerpagescreen_activity.class);
        symbols.findViewById(R.id.screenback).performClick();
        AppFlow.deliverResult(editor, symbols);
        // Back returns no sticker, so the count stays at 1.
        assertEquals(1, Editorpagescreen_activity.totstckrlist.size());
    }

    @Test
    public void aNewEditorListsOnlyItsOwnSticker() {
        AppFlow.openEditor();
        Editorpagescreen_activity second = AppFlow.openEditor();
        // totstckrlist is static and outlives the first editor, yet it must hold only the second
        // editor's sticker, inside that editor's own frame.
        assertEquals(1, Editorpagescreen_activity.totstckrlist.size());
        assertEquals(second.edtrfrmobj, Editorpagescreen_activity.totstckrlist.get(0).getParent());
    }

    @Test
    public void stickerMovesResizesAndIsDeletedByItsHandles() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        StickerLinear sticker = Editorpagescreen_activity.totstckrlist.get(0);
        int left = place(sticker.imgvw).leftMargin, top = place(sticker.imgvw).topMargin;
        int width = place(sticker.imgvw).width, height = place(sticker.imgvw).height;
        int handleLeft = place(sticker.imgpshresize).leftMargin, deleteTop = place(sticker.imgdeletevw).topMargin;

        // Touches reach the image through the canvas, as a finger's would.
        float x = left + width / 2f, y = top + height / 2f;
        // A drag from the image's centre moves the image and both handles by the same (30, 15).
        // For example, a left margin of 100 becomes 130.
        AppFlow.drag(editor.edtrfrmobj, x, y, x + 30, y + 15);
        assertEquals(left + 30, place(sticker.imgvw).leftMargin);
        assertEquals(top + 15, place(sticker.imgvw).topMargin);
        assertEquals(handleLeft + 30, place(sticker.imgpshresize).leftMargin);
        assertEquals(deleteTop + 15, place(sticker.imgdeletevw).topMargin);

        x = place(sticker.imgpshresize).leftMargin + place(sticker.imgpshresize).width / 2f;
        y = place(sticker.imgpshresize).topMargin + place(sticker.imgpshresize).height / 2f;
        // Dragging the resize handle's centre by (20, 40) makes the image 20 wider and 40 taller,
        // while its left and top margins stay where they were.
        AppFlow.drag(editor.edtrfrmobj, x, y, x + 20, y + 40);
        assertEquals(width + 20, place(sticker.imgvw).width);
        assertEquals(height + 40, place(sticker.imgvw).height);
        FrameLayout.LayoutParams image = place(sticker.imgvw), resize = place(sticker.imgpshresize);
        // After the resize, the resize handle's centre sits on the image's bottom-right corner.
        // The delete handle's centre, measured with the resize handle's width, lines up with the
        // image's right edge.
        assertEquals(image.leftMargin + image.width, resize.leftMargin + resize.width / 2);
        assertEquals(image.topMargin + image.height, resize.topMargin + resize.height / 2);
        assertEquals(image.leftMargin + image.width, place(sticker.imgdeletevw).leftMargin + resize.width / 2);

        x = place(sticker.imgdeletevw).leftMargin + place(sticker.imgdeletevw).width / 2f;
        y = place(sticker.imgdeletevw).topMargin + place(sticker.imgdeletevw).height / 2f;
        // A zero-length drag is a press and a lift on the delete handle. The sticker is then
        // hidden with INVISIBLE, not removed from the list.
        AppFlow.drag(editor.edtrfrmobj, x, y, x, y);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
    }

    @Test
    public void opacityAndColourBarsChangeTheSelectedSticker() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        StickerLinear sticker = Editorpagescreen_activity.totstckrlist.get(0);
        editor.findViewById(R.id.logoedtrop6).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linopacitylay).getVisibility());
        ((SeekBar) editor.findViewById(R.id.opasekbr)).setProgress(40);
        // Opacity progress 40 gives an alpha of 0.4, the progress divided by 100.
        assertEquals(0.4f, sticker.imgvw.getAlpha(), 0.001f);

        editor.findViewById(R.id.logoedtrop8).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lincolorfilterlay).getVisibility());
        ((SeekBar) editor.findViewById(R.id.sekcolrfltr)).setProgress(43);
        // Colour bar progress 43 must put a MULTIPLY filter with #3E2723 on the image's background
        // drawable.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#3E2723"), PorterDuff.Mode.MULTIPLY),
                sticker.imgvw.getBackground().getColorFilter());
    }
}
