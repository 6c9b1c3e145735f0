/*
 * Robolectric tests that drive a freshly opened Editorpagescreen_activity by clicking views found
 * by id, then check the activity's public fields and views. They cover adding a text sticker, then
 * changing its colour and font, dragging it and selecting it again; dropping an empty text sticker
 * on save; setting a background colour and loading the asset lists behind the three background
 * tabs; and turning an activity result into styled text. Each test gets its own editor from
 * AppFlow.openEditor, so no state carries between tests.
 */
package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnovik.textstck.AutoSetDataText;
import hkds.rkd.logotextsticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextAndBackgroundTest {

    /**
     * Counts only the direct children of edtrfrmobj that are TextSticker instances, so other
     * children in that frame do not change the count the save test relies on.
     */
    private static int textStickers(Editorpagescreen_activity editor) {
        int count = 0;
        for (int i = 0; i < editor.edtrfrmobj.getChildCount(); i++) {
            count += editor.edtrfrmobj.getChildAt(i) instanceof TextSticker ? 1 : 0;
        }
        return count;
    }

    @Test
    public void textStickerTakesTextColourAndFontAndMoves() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        editor.findViewById(R.id.logoedtrop2).performClick();
        AppFlow.idle();
        TextSticker sticker = editor.curtxstckr;
        // The new sticker must be both the last child of the frame and the activity's current
        // sticker.
        assertEquals(sticker, editor.edtrfrmobj.getChildAt(editor.edtrfrmobj.getChildCount() - 1));
        sticker.textViewArt.setText("Brand");

        View picker = editor.findViewById(R.id.textcolorpicker);
        // Taps 2 px in from the picker's right edge, at half its height; the assert pins the
        // colour the picker reports for that spot.
        AppFlow.tap(picker, picker.getWidth() - 2, picker.getHeight() / 2f);
        assertEquals(Color.parseColor("#3E2723"), sticker.textViewArt.getCurrentTextColor());

        Typeface before = sticker.textViewArt.getTypeface();
        RecyclerView fonts = editor.findViewById(R.id.txstylestickerrecycler);
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // assertNotSame compares object identity only, so it proves a new Typeface was applied,
        // not which font.
        assertNotSame(before, sticker.textViewArt.getTypeface());

        // A second text ends the first's editing: a drag then moves it and a tap selects it.
        editor.findViewById(R.id.logoedtrop2).performClick();
        AppFlow.idle();
        float x = sticker.getX();
        AppFlow.drag(sticker, 10, 10, 60, 10);
        // A drag from (10,10) to (60,10) should shift the sticker 50 px right; the 0.5 tolerance
        // absorbs float rounding.
        assertEquals(x + 50, sticker.getX(), 0.5f);
        editor.findViewById(R.id.logoedtrop6).performClick();
        // After the logoedtrop6 click the text panel must be hidden, so the following tap is what
        // shows it again.
        assertEquals(View.GONE, editor.findViewById(R.id.textstickerlay).getVisibility());
        AppFlow.tap(sticker, 10, 10);
        assertEquals(sticker, editor.curtxstckr);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textstickerlay).getVisibility());
    }

    @Test
    public void emptyTextIsDroppedAtSave() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        editor.findViewById(R.id.logoedtrop2).performClick();
        assertEquals(1, textStickers(editor));
        editor.findViewById(R.id.saveursimage).performClick();
        // The sticker's text was never set, so saving must remove it.
        assertEquals(0, textStickers(editor));
    }

    @Test
    public void backgroundColourAndAssetTabs() throws Exception {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        editor.findViewById(R.id.logoedtrop5).performClick();
        editor.findViewById(R.id.backgroundcolor).performClick();
        AppFlow.idle();
        View picker = editor.findViewById(R.id.bkgcolorpicker);
        AppFlow.tap(picker, 2, picker.getHeight() / 2f);
        assertEquals(Color.parseColor("#6D4C41"), ((ColorDrawable) editor.logobackgroundimage.getBackground()).getColor());

        RecyclerView list = editor.findViewById(R.id.bkgrecycler_view);
        // tabs and folders are parallel arrays; entry i of each must name the same background
        // kind.
        int[] tabs = {R.id.backgroundimage, R.id.gradientbackground, R.id.texturebackground};
        String[] folders = {"logobackground", "gradientbackground", "texturebackground"};
        for (int i = 0; i < tabs.length; i++) {
            editor.findViewById(tabs[i]).performClick();
            AppFlow.idle();
            assertEquals(editor.getAssets().list(folders[i]).length, list.getAdapter().getItemCount());
        }
        // Relies on the texture tab being clicked last in the loop, and on the adapter listing
        // files in the same order as AssetManager.list, which needs at least two texture files.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        String texture = "texturebackground/" + editor.getAssets().list("texturebackground")[1];
        // Bitmap.sameAs compares size, config and pixels, so it matches the decoded file, not the
        // same object.
        assertTrue(((BitmapDrawable) editor.logobackgroundimage.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(editor.getAssets().open(texture))));
    }

    @Test
    public void styledTextResultAddsThatText() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        Intent result = new Intent().putExtra("imgchngtxt", "Hello").putExtra("tColor", Color.GREEN)
                .putExtra("fontName", "cardtextstyle2.ttf").putExtra("X", 30).putExtra("Y", 40);
        // Request code 502 with RESULT_OK is the path that reads these extras.
        shadowOf(editor).callOnActivityResult(502, Activity.RESULT_OK, result);
        // Assumes colrlayrelative was empty before, so the new text is its first child.
        AutoSetDataText text = (AutoSetDataText) editor.colrlayrelative.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertEquals(30f, text.getX(), 0f);
        assertEquals(40f, text.getY(), 0f);
    }
}
