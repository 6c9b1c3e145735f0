/*
 * Wraps an EditText in a frame that switches from typing mode to moving mode. While editing,
 * touches go through to the EditText. Once disableAll runs, nothing in this class turns editing
 * back on, and onInterceptTouchEvent hands every touch to the frame's own onTouchEvent. That
 * method drags the sticker or, for a short tap, calls performClick.
 */
package hkds.rkd.logotextsticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A text sticker: a bordered EditText to type into. After disableAll a tap reaches the sticker's
 * click listener and a drag moves the sticker.
 */
public class TextSticker extends FrameLayout {

    public EditText textViewArt;
    private boolean editing = true;
    /**
     * These hold the raw finger position and the sticker position at the down. Each move places
     * the sticker at its start position plus the finger's raw offset.
     */
    private float downx, downy, startx, starty;
    private boolean dragging;

    public TextSticker(Context context) {
        super(context);
        textViewArt = new EditText(context);
        textViewArt.setHint("Type here");
        textViewArt.setTextSize(28);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.GRAY);
        textViewArt.setBackground(border);
        addView(textViewArt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The EditText and the sticker both wrap their content, so the sticker grows as text is
        // typed.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColorText(int color) {
        textViewArt.setTextColor(color);
    }

    public void setFont(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    /**
     * Ends editing: no focus, no border and no keyboard.
     */
    public void disableAll() {
        editing = false;
        textViewArt.setFocusable(false);
        textViewArt.setFocusableInTouchMode(false);
        textViewArt.clearFocus();
        textViewArt.setBackground(null);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textViewArt.getWindowToken(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !editing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during a drag,
                // which would shift coordinates taken relative to the view.
                downx = event.getRawX();
                downy = event.getRawY();
                startx = getX();
                starty = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downx;
                float dy = event.getRawY() - downy;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Movement starts only after the finger passes the touch slop, then follows every
                // move until the next down. With a slop of 8, a 5-pixel wobble leaves the sticker
                // still, while a 12-pixel move makes it jump the full 12.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    setX(startx + dx);
                    setY(starty + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a tap.
                if (!dragging) {
                    performClick();
                }
                break;
        }
        return true;
    }
}
