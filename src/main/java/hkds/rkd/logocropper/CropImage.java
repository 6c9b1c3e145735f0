/*
 * Crops an image file to a fixed aspect ratio and returns the path of the cropped copy. onCreate
 * decodes the "image-path" extra and adds a CropView, which fits the image into itself, centres
 * the largest frame of the asked aspect, and lets a drag slide that frame within the image. On
 * Save, cropInBitmap maps the frame from view pixels to bitmap pixels, and saveCrop cuts that
 * region and writes it as JPEG into the cache directory. The new path comes back under the same
 * "image-path" key.
 */
package hkds.rkd.logocropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at "image-path" with a crop frame of aspect "aspectX" by "aspectY" that the
 * user drags over it. Save writes the framed part to a file and returns its "image-path"; Cancel
 * returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

    Bitmap srcbitmap;
    CropView cropview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        Intent intent = getIntent();
        // decodeFile gives null for a file that is missing or can't be decoded, and that case is
        // handled just below.
        srcbitmap = BitmapFactory.decodeFile(intent.getStringExtra("image-path"));
        if (srcbitmap == null) {
            Toast.makeText(this, "Load Image failed. Try again", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            // Returning here stops the setup, because CropView needs a bitmap to work out its
            // sizes.
            return;
        }
        // Both aspect parts default to 1, which gives a square frame when the caller sends
        // neither.
        cropview = new CropView(this, srcbitmap, intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
        ((FrameLayout) findViewById(R.id.cropframe)).addView(cropview);

        findViewById(R.id.cropcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.cropsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        Rect crop = cropview.cropInBitmap();
        // createBitmap needs a region that lies inside the source, and the clamping in
        // cropInBitmap ensures that.
        Bitmap cropped = Bitmap.createBitmap(srcbitmap, crop.left, crop.top, crop.width(), crop.height());
        File out = new File(getCacheDir(), "crop" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Toast.makeText(this, "Crop failed. Try again", Toast.LENGTH_LONG).show();
            // On a write failure the activity stays open, so Save can be tried again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", out.getAbsolutePath()));
        finish();
    }

    /**
     * Draws the image fitted into the view and the largest frame of the asked aspect inside it;
     * a drag moves the frame, kept within the image.
     */
    static class CropView extends View {
        private final Bitmap bitmap;
        private final int aspectx, aspecty;
        private final RectF imgrect = new RectF();
        private final RectF frame = new RectF();
        private final Paint framepaint = new Paint();
        private float lastx, lasty;

        CropView(Context context, Bitmap bitmap, int aspectx, int aspecty) {
            super(context);
            this.bitmap = bitmap;
            this.aspectx = aspectx;
            this.aspecty = aspecty;
            framepaint.setStyle(Paint.Style.STROKE);
            framepaint.setStrokeWidth(4);
            framepaint.setColor(Color.WHITE);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Fit scale: a 1000 x 500 bitmap in a 500 x 500 view gives min(0.5, 1.0) = 0.5. The
            // image is then drawn 500 x 250, centred from top 125 to bottom 375.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
            imgrect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            // The frame is the largest size of the asked aspect that fits the drawn image. For 1:1
            // on that 500 x 250 image it is 250 x 250, centred at (125, 125)-(375, 375).
            float fscale = Math.min(iw / aspectx, ih / aspecty);
            float fw = aspectx * fscale, fh = aspecty * fscale;
            frame.set(imgrect.centerX() - fw / 2, imgrect.centerY() - fh / 2, imgrect.centerX() + fw / 2, imgrect.centerY() + fh / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imgrect, null);
            canvas.drawRect(frame, framepaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The step is clamped between the gaps to the image edges, so the frame cannot
                // leave the image. With the frame touching the left edge the lower bound is 0, and
                // any leftward motion is dropped.
                float dx = Math.max(imgrect.left - frame.left, Math.min(imgrect.right - frame.right, event.getX() - lastx));
                float dy = Math.max(imgrect.top - frame.top, Math.min(imgrect.bottom - frame.bottom, event.getY() - lasty));
                frame.offset(dx, dy);
                invalidate();
            }
            // The position is stored for every event, including the down, so the first move is
            // measured from where the finger landed.
            lastx = event.getX();
            lasty = event.getY();
            return true;
        }

        /**
         * The frame in the bitmap's own whole pixels: the width rounded, the height from it by the
         * aspect, and the place rounded and kept within the bitmap.
         */
        Rect cropInBitmap() {
            // Continuing the example, the scale is 1000 / 500 = 2. A frame at (125, 125) with
            // width 250 gives width 500, height 500 * 1 / 1 = 500, left round(125 * 2) = 250 and
            // top (125 - 125) * 2 = 0. The result is Rect(250, 0, 750, 500).
            float scale = bitmap.getWidth() / imgrect.width();
            int width = Math.min(bitmap.getWidth(), Math.round(frame.width() * scale));
            int height = Math.min(bitmap.getHeight(), Math.round((float) width * aspecty / aspectx));
            int left = Math.max(0, Math.min(bitmap.getWidth() - width, Math.round((frame.left - imgrect.left) * scale)));
            int top = Math.max(0, Math.min(bitmap.getHeight() - height, Math.round((frame.top - imgrect.top) * scale)));
            return new Rect(left, top, left + width, top + height);
        }
    }
}
