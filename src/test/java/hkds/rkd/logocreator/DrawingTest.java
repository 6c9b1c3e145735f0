/*
 * Tests the editor's drawing tools through the app's real screens. Every test opens the editor
 * with AppFlow.openEditor, clicks the tool buttons, sends touches to the editor's frame
 * (edtrfrmobj) and then reads what the drawing view (custmdrwvw) renders. drawn turns that view
 * into a bitmap, and countColour counts exact pixel matches in it, so the checks work on pixels
 * rather than on the view's fields. The glitter test also checks the view's radius and alpha
 * fields, and the paint test ends by decoding the saved file.
 */
package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.Delegate_ShareActivity;
import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    /** What the drawing view shows, as pixels. */
    private static Bitmap drawn(DrawonLayoutView view) {
        // The bitmap takes the view's current size, so the view must already be laid out. A width
        // or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only exact ARGB matches count, so a pixel that differs only in alpha is missed: 0x80FF0000
     * does not count as Color.RED. Every column and row is scanned, so a count of width * height
     * for Color.TRANSPARENT means nothing was drawn.
     */
    private static int countColour(Bitmap bitmap, int colour) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void glitterBrushStampsTheChosenPatternAtThePenSize() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        DrawonLayoutView canvas = editor.custmdrwvw;
        // logoedtrop4 is the brush button. The check that follows shows it opens the linbrush
        // panel before a pattern tile is clicked.
        editor.findViewById(R.id.logoedtrop4).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linbrush).getVisibility());
        editor.findViewById(R.id.glitterimage8).performClick();
        assertEquals(4, editor.gliterbitlist.size());

        // The tap at (60, 60) is the stamp. The pattern's centre pixel, decoded straight from the
        // logoglitterh1 resource, must then appear at least once in the rendered view.
        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        Bitmap pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.logoglitterh1);
        int patternColour = pattern.getPixel(pattern.getWidth() / 2, pattern.getHeight() / 2);
        assertTrue(countColour(drawn(canvas), patternColour) > 0);
        // Integer division: a canvas 700 wide gives a default radius of 700 / 14 = 50.
        assertEquals(canvas.getWidth() / 14, canvas.radius);

        ((SeekBar) editor.findViewById(R.id.glitersekbar)).setProgress(6);
        // The size bar is set to 6 before this tap, and the tap comes before the radius is read.
        // With a 700-wide canvas the expected radius is 700 / 8 = 87.
        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        assertEquals(canvas.getWidth() / 8, canvas.radius);

        ((SeekBar) editor.findViewById(R.id.glitteropasek)).setProgress(51);
        // A progress of 51 gives an alpha of 51 / 255 = 0.2.
        assertEquals(0.2f, canvas.getAlpha(), 0.001f);

        // A tap on a tile's frame, around its picture, picks that pattern too.
        editor.findViewById(R.id.glitterrelative21).performClick();
        // Clicking a tile's frame adds a fifth entry, after the four from the first tile.
        assertEquals(5, editor.gliterbitlist.size());
    }

    /** Picks the cell at index of the 44 colours in the paint bar's picker. */
    private static void pickPaintColour(Editorpagescreen_activity editor, int index) {
        // The picker is split into 44 equal columns, and the tap lands in the centre of the chosen
        // one. For example, index 9 on a picker 440 wide gives x = 9.5 * 10 = 95, at half the
        // picker's height.
        View picker = editor.findViewById(R.id.paintcolorpicker);
        AppFlow.tap(picker, (index + 0.5f) * picker.getWidth() / 44, picker.getHeight() / 2f);
    }

    @Test
    public void paintStrokesKeepTheirColourAndSizeStayUnderTheBrushAndResetClears() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        DrawonLayoutView canvas = editor.custmdrwvw;
        // logoedtrop7 opens the paint bar. The idle call runs what the click posted to the main
        // looper before the picker's width is read for taps.
        editor.findViewById(R.id.logoedtrop7).performClick();
        AppFlow.idle();
        // These are the colours the test expects at picker indexes 9 and 34.
        int green = Color.parseColor("#00C853");
        int pink = Color.parseColor("#AD1457");
        pickPaintColour(editor, 9);
        AppFlow.drag(editor.edtrfrmobj, 20, 30, 200, 30);
        pickPaintColour(editor, 34);
        // The size button opens a dialog, and the large brush is picked from the latest dialog
        // shown.
        editor.findViewById(R.id.ChooseDrawSize).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgbtnlargebrsh).performClick();
        AppFlow.drag(editor.edtrfrmobj, 20, 80, 200, 80);

        // The first stroke stays green and thin; the second is pink and thick.
        Bitmap shown = drawn(canvas);
        // Both strokes run along fixed rows (y = 30 and y = 80), so x = 110 lies on each of them.
        // A pixel 8 below the thin stroke is clear, while 8 below the thick one is still pink.
        assertEquals(green, shown.getPixel(110, 30));
        assertEquals(Color.TRANSPARENT, shown.getPixel(110, 38));
        assertEquals(pink, shown.getPixel(110, 80));
        assertEquals(pink, shown.getPixel(110, 88));

        editor.findViewById(R.id.ResetDrawing).performClick();
        // Reset must remove both colours, not just the latest stroke.
        assertEquals(0, countColour(drawn(canvas), green) + countColour(drawn(canvas), pink));

        // Paint stays in the logo, on screen and saved, while the glitter brush is chosen and the
        // screen lays itself out again: the panels lie over the canvas, which keeps its size.
        AppFlow.drag(editor.edtrfrmobj, 20, 30, 200, 30);
        // No colour is picked after the reset, so this stroke is drawn in pink, the last colour
        // chosen. The canvas height is read now so it can be compared after the glitter panel
        // opens.
        int height = canvas.getHeight();
        editor.findViewById(R.id.logoedtrop4).performClick();
        AppFlow.idle();
        assertEquals(height, canvas.getHeight());
        // (30, 30) lies on the stroke that ran from (20, 30) to (200, 30).
        assertEquals(pink, drawn(canvas).getPixel(30, 30));
        // A touch on the brush panel's blank part stays with the panel.
        ViewGroup panels = (ViewGroup) editor.findViewById(R.id.linbrush).getParent();
        // The tap goes to the panels' parent, 20 in from the panels' right edge and 10 below their
        // top. sameAs compares every pixel before and after the tap.
        Bitmap before = drawn(canvas);
        AppFlow.tap((View) panels.getParent(), panels.getWidth() - 20, panels.getTop() + 10);
        assertTrue(before.sameAs(drawn(canvas)));
        editor.findViewById(R.id.saveursimage).performClick();
        // The save button starts the share screen, and the file path comes from that screen's
        // "ipath" extra.
        Bitmap saved = BitmapFactory.decodeFile(AppFlow.next(editor, Delegate_ShareActivity.class).getIntent().getStringExtra("ipath"));
        assertEquals(height, saved.getHeight());
        int pixel = saved.getPixel(30, 30);
        // The file is decoded as saved, so each channel is allowed to differ by up to 16 rather
        // than matched exactly.
        assertEquals(Color.red(pink), Color.red(pixel), 16);
        assertEquals(Color.green(pink), Color.green(pixel), 16);
        assertEquals(Color.blue(pink), Color.blue(pixel), 16);
    }

    @Test
    public void withNeitherBrushNorPaintATouchDrawsNothing() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        DrawonLayoutView canvas = editor.custmdrwvw;
        // No tool button has been clicked yet. The drag must leave every pixel transparent.
        AppFlow.drag(editor.edtrfrmobj, 20, 30, 200, 30);
        assertEquals(canvas.getWidth() * canvas.getHeight(), countColour(drawn(canvas), Color.TRANSPARENT));
        // The brush button's second tap turns the brush off again.
        editor.findViewById(R.id.logoedtrop4).performClick();
        // The second click on the same button turns the brush off. The tap below must then draw
        // nothing.
        editor.findViewById(R.id.logoedtrop4).performClick();
        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        assertEquals(canvas.getWidth() * canvas.getHeight(), countColour(drawn(canvas), Color.TRANSPARENT));
    }
}
