/*
 * Turns a TextModel into a placed, sized, rotated, coloured TextView with a chosen background,
 * draws an optional grey frame over the text, and passes only touch down and touch up to a
 * TouchEventListener. setTextInfo copies every setting in one call, so a later model replaces the
 * earlier look completely. setBorderVisibility and setOnTouchCallbackListener work on their own
 * and can be called before or after it.
 */
package calnovik.textstck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows a styled text from a TextModel at its place, size and rotation, with an optional border,
 * and reports touches to its listener.
 */
public class AutoSetDataText extends TextView {

    private final Paint borderpaint = new Paint();
    private boolean borderVisible;
    private TouchEventListener listener;

    public AutoSetDataText(Context context) {
        super(context);
        borderpaint.setStyle(Paint.Style.STROKE);
        borderpaint.setStrokeWidth(2);
        borderpaint.setColor(Color.GRAY);
    }

    public void setTextInfo(TextModel model) {
        setLayoutParams(new RelativeLayout.LayoutParams(model.getWidth(), model.getHeight()));
        setX(model.getX());
        setY(model.getY());
        setRotation(model.getRotation());
        setText(model.getText());
        if (!model.getFontName().isEmpty()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), model.getFontName()));
        }
        int txcolor = model.getTextColor();
        // Text alpha is a percentage scaled to 0-255 with integer arithmetic: 50 gives 50 * 255 /
        // 100 = 127. The alpha already in the model's colour is dropped.
        setTextColor(Color.argb(model.getTextAlpha() * 255 / 100, Color.red(txcolor), Color.green(txcolor), Color.blue(txcolor)));
        setShadowLayer(model.getShadowRadius(), 0, 0, model.getShadowColor());
        // A drawable name wins over a colour. Only when the name is "0" is bgColor used, and a
        // bgColor of 0 there means no background at all.
        if (!"0".equals(model.getBgDrawable())) {
            setBackgroundResource(getResources().getIdentifier(model.getBgDrawable(), "drawable", getContext().getPackageName()));
        } else if (model.getBgColor() != 0) {
            setBackgroundColor(model.getBgColor());
        } else {
            setBackground(null);
        }
        // The alpha is applied after the choice, so it affects a drawable and a plain colour
        // alike. The null check covers the no-background branch.
        if (getBackground() != null) {
            getBackground().setAlpha(model.getBgAlpha());
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Inset by one pixel so the two-pixel stroke is not half cut off at the view's edges.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderpaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onTouchDown(this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onTouchUp(this);
            }
        }
        // Always consuming the event keeps the rest of the gesture coming to this view, so the
        // listener gets the up that matches each down.
        return true;
    }

    public interface TouchEventListener {
        void onDelete();

        void onDoubleTap();

        void onTouchDown(View view);

        void onTouchUp(View view);

        void onEdit(View view, String text);
    }
}
