package hkds.rkd.logocreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    /** What the drawing view shows, as pixels. */
    private static Bitmap drawn(DrawonLayoutView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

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
        editor.findViewById(R.id.logoedtrop4).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linbrush).getVisibility());
        editor.findViewById(R.id.glitterimage8).performClick();
        assertEquals(4, editor.gliterbitlist.size());

        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        Bitmap pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.logoglitterh1);
        int patternColour = pattern.getPixel(pattern.getWidth() / 2, pattern.getHeight() / 2);
        assertTrue(countColour(drawn(canvas), patternColour) > 0);
        assertEquals(canvas.getWidth() / 14, canvas.radius);

        ((SeekBar) editor.findViewById(R.id.glitersekbar)).setProgress(6);
        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        assertEquals(canvas.getWidth() / 8, canvas.radius);

        ((SeekBar) editor.findViewById(R.id.glitteropasek)).setProgress(51);
        assertEquals(0.2f, canvas.getAlpha(), 0.001f);
    }

    @Test
    public void paintDrawsInThePickedColourAndSizeAndResetClears() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        DrawonLayoutView canvas = editor.custmdrwvw;
        editor.findViewById(R.id.logoedtrop7).performClick();
        AppFlow.idle();
        View picker = editor.findViewById(R.id.paintcolorpicker);
        // The first of the 44 palette cells.
        AppFlow.tap(picker, 2, picker.getHeight() / 2f);
        int picked = Color.parseColor("#6D4C41");

        AppFlow.drag(editor.edtrfrmobj, 20, 30, 200, 30);
        assertEquals(picked, drawn(canvas).getPixel(110, 30));
        assertFalse(drawn(canvas).getPixel(110, 38) == picked);

        editor.findViewById(R.id.ChooseDrawSize).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.imgbtnlargebrsh).performClick();
        assertEquals(picked, drawn(canvas).getPixel(110, 38));

        editor.findViewById(R.id.ResetDrawing).performClick();
        assertEquals(0, countColour(drawn(canvas), picked));
    }

    @Test
    public void withNeitherBrushNorPaintATouchDrawsNothing() {
        Editorpagescreen_activity editor = AppFlow.openEditor();
        DrawonLayoutView canvas = editor.custmdrwvw;
        AppFlow.drag(editor.edtrfrmobj, 20, 30, 200, 30);
        assertEquals(canvas.getWidth() * canvas.getHeight(), countColour(drawn(canvas), Color.TRANSPARENT));
        // The brush button's second tap turns the brush off again.
        editor.findViewById(R.id.logoedtrop4).performClick();
        editor.findViewById(R.id.logoedtrop4).performClick();
        AppFlow.tap(editor.edtrfrmobj, 60, 60);
        assertEquals(canvas.getWidth() * canvas.getHeight(), countColour(drawn(canvas), Color.TRANSPARENT));
    }
}
