/*
 * Draws the palette as equal-width cells across the view and turns a touch position into a cell
 * index. setColors replaces the palette, setSelectedColor marks a cell by its colour value, and a
 * touch marks the cell under the finger and reports that colour to the listener.
 */
package hkds.rkd.logotextsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells; a touch picks the cell under the finger, marks it and tells the listener.
 */
public class LineColorPicker extends View {

    private final Paint cellpaint = new Paint();
    private int[] colors = new int[0];
    /**
     * -1 means no cell is marked.
     */
    private int selectedindx = -1;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellpaint.setAntiAlias(true);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        // When a colour appears more than once, the last matching cell wins. A colour that is not
        // in the palette leaves the mark where it was.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedindx = i;
            }
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max keeps the division defined for an empty palette, and the loop then draws
        // nothing.
        float cellwdth = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            cellpaint.setColor(colors[i]);
            // The marked cell is drawn lower, leaving a strip of the background above it.
            float top = i == selectedindx ? getHeight() / 4f : 0;
            canvas.drawRect(i * cellwdth, top, (i + 1) * cellwdth, getHeight(), cellpaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            // Returning false passes the touch on when there is nothing to pick or the view has no
            // width yet.
            return false;
        }
        // Example: a width of 300 with five colours puts x = 130 in cell 130 * 5 / 300 = 2. The
        // clamp below keeps a finger dragged past either edge on the first or last cell.
        int indx = (int) (event.getX() * colors.length / getWidth());
        indx = Math.max(0, Math.min(colors.length - 1, indx));
        // A down always reports, even on the cell already marked. A move reports only when it
        // crosses into another cell.
        if (indx != selectedindx || event.getAction() == MotionEvent.ACTION_DOWN) {
            selectedindx = indx;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[indx]);
            }
        }
        return true;
    }
}
