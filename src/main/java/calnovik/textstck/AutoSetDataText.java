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
        setLayoutParams(new RelativeLayout.LayoutParams(model.getWdthval(), model.getHgtval()));
        setX(model.getFlptx());
        setY(model.getFlptyval());
        setRotation(model.getFlaavl());
        setText(model.getTxvlaobj());
        if (!model.getTxstlyval().isEmpty()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), model.getTxstlyval()));
        }
        int txcolor = model.getTxclrval();
        setTextColor(Color.argb(model.getTxaplghvl() * 255 / 100, Color.red(txcolor), Color.green(txcolor), Color.blue(txcolor)));
        setShadowLayer(model.getShdprcval(), 0, 0, model.getShdclr());
        if (!"0".equals(model.getBkgrsdrblwal())) {
            setBackgroundResource(getResources().getIdentifier(model.getBkgrsdrblwal(), "drawable", getContext().getPackageName()));
        } else if (model.getBkgclrvvl() != 0) {
            setBackgroundColor(model.getBkgclrvvl());
        } else {
            setBackground(null);
        }
        if (getBackground() != null) {
            getBackground().setAlpha(model.getIntaplval());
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
