/*
 * Extends TextView so that each of its three constructors applies the typeface loaded from the app
 * asset logocomnfont.ttf, whether the view is built in code or inflated from XML.
 */
package logo.stickerhelper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ComonText extends TextView {
    public ComonText(Context context) {
        super(context);
        createFont();
    }
    public ComonText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }
    public ComonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }
    private void createFont() {
        // A new Typeface is created from the asset for each instance that is built.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "logocomnfont.ttf");
        setTypeface(font);
    }
}
