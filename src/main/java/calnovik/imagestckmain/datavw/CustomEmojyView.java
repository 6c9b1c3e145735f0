/*
 * Draws nothing but an optional grey hairline outline around its own bounds; setBorderVisibility
 * switches it and asks for a redraw, and the border starts out shown.
 */
package calnovik.imagestckmain.datavw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * An image sticker view whose border the editor hides before saving.
 */
public class CustomEmojyView extends View {

    private final Paint borderpaint = new Paint();
    private boolean borderVisible = true;

    public CustomEmojyView(Context context) {
        super(context);
        borderpaint.setStyle(Paint.Style.STROKE);
        borderpaint.setColor(Color.GRAY);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderVisible) {
            // The right and bottom edges sit at width - 1 and height - 1 so the outline lands on
            // the view's last pixel and not just outside it.
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, borderpaint);
        }
    }
}
