/*
 * Builds a sticker from an inflated layout that holds an image view and resize and delete handle
 * views, all placed by FrameLayout margins. The drawables, the image size, the handle size and the
 * position come from XML attributes, or from setDrawable at runtime. On its first measure it sizes
 * the image and either centres it in the parent or uses the left and top attributes. It then
 * places the resize handle over the image's bottom-right corner and the delete handle on its right
 * edge. Touch listeners on the children drag the image or hide the sticker, and tint and alpha
 * setters restyle the image.
 */
package logo.stickerhelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.util.Random;

public class StickerLinear extends LinearLayout {

    /**
     * When true, the image is centred in the parent size passed to setViewToAttr; when false, the
     * left and top attribute offsets are used.
     */
    private boolean bolincenter = true;
    /**
     * Image and handle sizes are in pixels; flt1dp is pixels per dp, e.g. 3.0 on a 3x screen, so a
     * 50dp default becomes 150 px.
     */
    private float fltimgwdth, fltimghgt, pshimgwdth, pshimghgt, flt1dp;
    private Drawable imgdrwl, deletimgdrwl, resizeimgdrwl;
    private int lftval = 0, tpval = 0;

    public ImageView imgvw, imgdeletevw, imgpshresize;
    /**
     * Holds 44 tint colours; setStickerColorFilter indexes it, so valid indices run from 0 to 43.
     */
    String txcolpallete[] = {"#FFFFFF", "#6D4C41", "#8D6E63", "#E64A19", "#FF7043", "#FF6F00", "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853", "#69F0AE",
            "#9E9D24", "#D4E157", "#1B5E20", "#4CAF50", "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F", "#00BCD4", "#4DD0E1", "#1565C0", "#2196F3", "#BBDEFB",
            "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7", "#B39DDB", "#4A148C", "#8E24AA", "#BA68C8", "#AD1457", "#E91E63", "#F06292", "#D50000", "#F44336",
            "#212121", "#616161", "#9E9E9E", "#3E2723"};

    Random rdmobj = new Random();
    private boolean hasSetParamsForView = false;

    public void setDrawable(Drawable drb) {

        imgdrwl = drb;
        // mutate gives this sticker its own drawable state, so the colour filter set later doesn't
        // spread to other users of the same resource.
        imgdrwl = imgdrwl.mutate();

        // Doubles the intrinsic size, e.g. a 120x80 image is shown at 240x160 px.
        fltimgwdth = (imgdrwl.getIntrinsicWidth() * 2);
        fltimghgt = (imgdrwl.getIntrinsicHeight() * 2);

        // Lays out against a fixed 1000x1000 area; when centred, a 240-wide image gets left margin
        // 500-120=380. The measure flag isn't set here, so a first measure afterwards lays out
        // again with the real parent size.
        setViewToAttr(1000, 1000);
    }

    public void setStickerAlpha(float alpharef) {
        // Takes a 0-100 percentage; 50 becomes alpha 0.5.
        imgvw.setAlpha(alpharef / 100);
        invalidate();
    }

    public void setStickerColorFilter(int indxrf) {
        // MULTIPLY scales the image's colours by the chosen one, so white at index 0 leaves it
        // unchanged. imgdrwl must already be set, either by setDrawable or by the image attribute.
        imgdrwl.setColorFilter(new PorterDuffColorFilter(Color.parseColor(txcolpallete[indxrf]), PorterDuff.Mode.MULTIPLY));
        imgvw.setBackgroundDrawable(imgdrwl);
        invalidate();
    }

    public StickerLinear(Context context) {
        this(context, null);
    }

    public StickerLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Computed before parseAttr because the dimension defaults there are multiples of a dp.
        flt1dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

        parseAttr(context, attrs);

        // The child views exist only after this inflate, so they are wired up here, while their
        // sizes and margins wait for the first measure.
        View v = View.inflate(context, R.layout.stickerhelperlayout, null);
        addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        imgpshresize = v.findViewById(R.id.stickerresz);
        imgdeletevw = v.findViewById(R.id.stickerdelete);
        imgvw = v.findViewById(R.id.stckrview);

        // The drag listener on the image also gets both handles so that it can move them along
        // with the image.
        imgpshresize.setOnTouchListener(new StickerTouchListener(imgvw));
        imgdeletevw.setOnTouchListener(new DeleteTouchListener());
        imgvw.setOnTouchListener(new ComonViewTouchListener(imgpshresize, imgdeletevw));

    }

    private void parseAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickerLinear);
            if (ta != null) {

                // Only the attributes actually present in the XML are visited, by index.
                int mAttrCount = ta.getIndexCount();
                for (int i = 0; i < mAttrCount; i++) {
                    int mAttr = ta.getIndex(i);

                    // Attributes that are absent leave their fields at their initial values, such
                    // as 0 sizes.
                    if (mAttr == R.styleable.StickerLinear_stckrincenter) {
                        bolincenter = ta.getBoolean(mAttr, true);
                    } else if (mAttr == R.styleable.StickerLinear_stckrimage) {
                        imgdrwl = ta.getDrawable(mAttr);
                    } else if (mAttr == R.styleable.StickerLinear_stckrimageheight) {
                        fltimghgt = ta.getDimension(mAttr, (200 * flt1dp));
                    } else if (mAttr == R.styleable.StickerLinear_stckrimagewidth) {
                        fltimgwdth = ta.getDimension(mAttr, (200 * flt1dp));
                    } else if (mAttr == R.styleable.StickerLinear_stckrresizeimage) {
                        resizeimgdrwl = ta.getDrawable(mAttr);
                    } else if (mAttr == R.styleable.StickerLinear_stckrdeleteimage) {
                        deletimgdrwl = ta.getDrawable(mAttr);
                    } else if (mAttr == R.styleable.StickerLinear_stckrhandlewidth) {
                        pshimgwdth = ta.getDimension(mAttr, (50 * flt1dp));
                    } else if (mAttr == R.styleable.StickerLinear_stckrhandleheight) {
                        pshimghgt = ta.getDimension(mAttr, (50 * flt1dp));
                    } else if (mAttr == R.styleable.StickerLinear_stckrleft) {
                        lftval = (int) ta.getDimension(mAttr, (0 * flt1dp));
                    } else if (mAttr == R.styleable.StickerLinear_stckrtop) {
                        tpval = (int) ta.getDimension(mAttr, (0 * flt1dp));
                    }

                }
                // Returns the TypedArray to the framework's pool; it must not be used after this
                // call.
                ta.recycle();

            }
        }
    }


    /**
     * parwdth and parhgt are the area the image is centred in; each drawable is applied only when
     * set, so otherwise the layout's own backgrounds remain.
     */
    private void setViewToAttr(int parwdth, int parhgt) {
        if (imgdrwl != null) {
            imgvw.setBackgroundDrawable(imgdrwl);
        }
        if (deletimgdrwl != null) {
            imgdeletevw.setBackgroundDrawable(deletimgdrwl);
        }
        if (resizeimgdrwl != null) {
            imgpshresize.setBackgroundDrawable(resizeimgdrwl);
        }

        FrameLayout.LayoutParams imgparam = (FrameLayout.LayoutParams) imgvw.getLayoutParams();
        imgparam.width = (int) fltimgwdth;
        imgparam.height = (int) fltimghgt;

        int marginleft = 0;
        int margintop = 0;
        if (bolincenter) {
            // Example: a 1080x1500 parent and a 240x160 image give margins 420 and 670.
            marginleft = (parwdth / 2) - (imgparam.width / 2);
            margintop = (parhgt / 2) - (imgparam.height / 2);
        } else {
            // Negative offsets are clamped to 0.
            marginleft = lftval > 0 ? lftval : 0;
            margintop = tpval > 0 ? tpval : 0;
        }

        imgparam.leftMargin = marginleft;
        imgparam.topMargin = margintop;
        imgvw.setLayoutParams(imgparam);

        FrameLayout.LayoutParams resizeparam = (FrameLayout.LayoutParams) imgpshresize.getLayoutParams();

        resizeparam.width = (int) pshimgwdth;
        resizeparam.height = (int) pshimghgt;

        // Centres the resize handle on the image's bottom-right corner, e.g. 420+240-25 = 635 for
        // a 50-px handle.
        resizeparam.leftMargin = (int) ((imgparam.leftMargin + fltimgwdth) - (pshimgwdth / 2));
        resizeparam.topMargin = (int) ((imgparam.topMargin + fltimghgt) - (pshimghgt / 2));
        imgpshresize.setLayoutParams(resizeparam);


        FrameLayout.LayoutParams deleteparam = (FrameLayout.LayoutParams) imgdeletevw.getLayoutParams();
        deleteparam.width = (int) pshimgwdth;
        deleteparam.height = (int) pshimghgt;

        // The delete handle's horizontal centre sits on the image's right edge, and its top is
        // half a handle height below the image's top.
        deleteparam.leftMargin = (int) (imgparam.leftMargin + imgparam.width - (pshimgwdth / 2));
        deleteparam.topMargin = (int) (imgparam.topMargin + (pshimghgt / 2));
        imgdeletevw.setLayoutParams(deleteparam);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that this view's measured size is recorded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Passes the raw measure specs on; setParamsForView decodes their sizes.
        setParamsForView(widthMeasureSpec, heightMeasureSpec);
    }

    private void setParamsForView(int parentWidth, int parentHeight) {

        // Nothing happens until layout params are attached, and the flag stays unset, so a later
        // measure can still do the layout.
        if (getLayoutParams() != null) {
            // Runs once per view, so later measures, including those after drags, leave the
            // margins alone.
            if (!hasSetParamsForView) {
                hasSetParamsForView = true;

                // MATCH_PARENT takes the size from the measure spec, e.g. a 1080-px spec gives
                // 1080; any other value is used as it is.
                int parentWdht = (getLayoutParams().width == LayoutParams.MATCH_PARENT) ? MeasureSpec.getSize(parentWidth) : getLayoutParams().width;
                int parentHt = (getLayoutParams().height == LayoutParams.MATCH_PARENT) ? MeasureSpec.getSize(parentHeight) : getLayoutParams().height;
                setViewToAttr(parentWdht, parentHt);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A down that reaches the container itself hides this sticker's handles.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            hidePushView();
        }

        return super.onTouchEvent(event);
    }

    /**
     * GONE makes both handles take no space while hidden; ComonViewTouchListener calls this on
     * every sticker before it shows the touched one's handles.
     */
    public void hidePushView() {
        imgpshresize.setVisibility(GONE);
        imgdeletevw.setVisibility(GONE);
    }

    public void showPushView() {
        imgpshresize.setVisibility(VISIBLE);
        imgdeletevw.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole sticker on the first down; INVISIBLE keeps its space in the layout.
     * Returning true consumes every touch on the delete handle.
     */
    class DeleteTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    setVisibility(View.INVISIBLE);
                default:
                    break;
            }
            return true;
        }

    }
}
