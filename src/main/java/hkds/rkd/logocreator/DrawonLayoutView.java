/*
 * Lets the user draw on a transparent layer in one of two styles, chosen by the static
 * Editorpagescreen_activity.brushMode: freehand strokes kept in canvasBitmap, or clusters of
 * randomly sized, rotated bitmaps that plotPattern stamps into overlayBitmap through addShape.
 * onTouchEvent routes each gesture by that flag and by mode, which the host sets with setPaintMode
 * and setEraseMode. Erasing goes through erase, which clears along tempPath. canvasBitmap exists
 * only after onSizeChanged. overlayBitmap is made at the view's size by the first stamp or by
 * clearAll. setBitmap must supply pattern images before any stamp is drawn.
 */
package hkds.rkd.logocreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Drawing surface with two behaviours chosen by Editorpagescreen_activity.brushMode. When it is
 * false, PAINT builds drawPath, which is shown live with circlePaint and drawn into canvasBitmap
 * on ACTION_UP. When it is true, touches stamp bitmap patterns into overlayBitmap. ERASE clears
 * pixels of overlayBitmap and canvasBitmap in both cases.
 */
public class DrawonLayoutView extends View {
    /**
     * Stamped patterns at view size. It stays null until plotPattern, addSunflowerPattern or
     * clearAll creates it, and onDraw draws it only when it is not null.
     */
    Bitmap overlayBitmap;
    /**
     * Source images for addShape. setBitmap replaces this reference with the caller's list, so
     * that list is used directly.
     */
    ArrayList<Bitmap> patternBitmaps = new ArrayList<>();
    /**
     * Strokes the live freehand path, commits it to canvasBitmap and outlines the eraser circle.
     * setColor and setBrushSize update it.
     */
    Paint circlePaint;
    boolean erasing = false;
    /**
     * Kept only for the host through the getter and setter; nothing in this view draws with it.
     */
    private float lastBrushSize;
    /**
     * Shared by overlay drawing in onDraw, by addShape and by addSunflowerPattern, which leaves
     * its last colour, style and stroke width on it.
     */
    Paint paint;
    /**
     * Eraser path of the current drag. Each down restarts it with a one-pixel segment so that a
     * tap still clears a dot, each move extends it, and an up resets it.
     */
    Path tempPath = new Path();
    /**
     * True from an erase down until the up; in pattern mode onDraw shows the eraser outline only
     * while it is set.
     */
    boolean touched = false;
    /**
     * Last touch point. In pattern PAINT it is also the point of the last stamp, and moves are
     * measured against it.
     */
    float touchX;
    float touchY;
    /**
     * Pixel width for freehand strokes and, at each erase down, for the eraser.
     */
    private float brushSize;
    /**
     * Committed freehand strokes, recreated blank on each size change.
     */
    private Bitmap canvasBitmap;
    private Path drawPath;
    private Canvas canvas;

    public DrawonLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both branches build the same dithering paint, so the flag has no effect here.
        if(Editorpagescreen_activity.brushMode) {
            paint = new Paint(Paint.DITHER_FLAG);
        }else {
            paint = new Paint(Paint.DITHER_FLAG);
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        // brushSize is still 0 at this point, because it is first assigned further down.
        paint.setStrokeWidth(brushSize);


        // eraserPaint and eraseSize are field initialisers, so they are ready here even though
        // they are declared further down. The CLEAR mode makes every pixel the stroke covers
        // transparent.
        eraserPaint.setAlpha(0);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        // This starting width lasts only until the first erase down, which replaces it with
        // brushSize.
        eraserPaint.setStrokeWidth(Editorpagescreen_activity.dpToPx(getContext() , eraseSize));


        circlePaint = new Paint();

        // Both branches set up circlePaint the same way: a round-capped stroke in the current
        // colour, with its width taken from the resource integer, which also seeds lastBrushSize.
        if(Editorpagescreen_activity.brushMode) {
            circlePaint.setColor(paintColor);
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeJoin(Paint.Join.ROUND);
            circlePaint.setStrokeCap(Paint.Cap.ROUND);

            brushSize = getResources().getInteger(R.integer.dimenmediumsze);
            lastBrushSize = brushSize;
            circlePaint.setStrokeWidth(brushSize);

        }else {
            circlePaint.setColor(paintColor);
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeJoin(Paint.Join.ROUND);
            circlePaint.setStrokeCap(Paint.Cap.ROUND);

            brushSize = getResources().getInteger(R.integer.dimenmediumsze);
            lastBrushSize = brushSize;
            circlePaint.setStrokeWidth(brushSize);
        }
        drawPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh bitmap is made on every size change, so strokes committed before a resize are
        // not carried over.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The committed paint strokes show in both modes. Without patterns, onDraw shows the overlay
        // with the live path on top. With patterns, it shows the overlay and, during an erase drag,
        // an outline circle whose radius is eraseSize / 2 in integer division (25 gives 12).
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
        if(!Editorpagescreen_activity.brushMode) {
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, 0, 0, paint);
            }
            canvas.drawPath(drawPath, circlePaint);
        }else{
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, 0, 0, paint);
                if (touched)
                    canvas.drawCircle(touchX, touchY, eraseSize / 2, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in FALSE mode declines the gesture, so the view gets no further events
        // for it.
        if (mode == Mode.FALSE) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
           case MotionEvent.ACTION_DOWN:
               if(!Editorpagescreen_activity.brushMode) {
                   touchX = x;
                   touchY = y;
                   if (mode == Mode.PAINT) {
                       drawPath.moveTo(x, y);
                   } else if (mode == Mode.ERASE) {
                       // The eraser width follows the current brush size, already in pixels, at
                       // the start of each stroke, with the fraction dropped.
                       eraseSize = (int) brushSize;
                       eraserPaint.setStrokeWidth(eraseSize);
                       tempPath = new Path();
                       tempPath.moveTo(x, y);
                       tempPath.lineTo(x + 1, y + 1);
                       erase(tempPath, eraserPaint);
                       touched = true;
                   }
               }else{
                    touchX = x;
                   touchY = y;
                  if (mode == Mode.ERASE) {
                     eraseSize = (int) brushSize;
                     eraserPaint.setStrokeWidth(eraseSize);
                     tempPath = new Path();
                     tempPath.moveTo(x, y);
                     tempPath.lineTo(x + 1, 1 + y);
                     erase(tempPath, eraserPaint);
                     touched = true;
                 } else {
                    // Only PAINT stamps on a down in pattern mode.
                    plotPattern(x, y);
                 }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(!Editorpagescreen_activity.brushMode){
                    if (mode == Mode.PAINT) {
                        drawPath.lineTo(x, y);
                    } else if (mode == Mode.ERASE) {
                        touchX = x;
                        touchY = y;
                        touched = true;
                        tempPath.lineTo(x, y);
                        erase(tempPath, eraserPaint);
                    }
                }else{
                  // A new stamp is made only when the finger has moved at least twice radius on
                  // either axis from the last stamp. With a view 1000 px wide and penBrushSize 5,
                  // radius is 200, so the gap is 400 px.
                  float dx = Math.abs(x - touchX);
                  float dy = Math.abs(y - touchY);
                  if (mode == Mode.PAINT) {
                        if (dx >= radius * 2 || dy >= radius * 2) {
                            touchX = x;
                            touchY = y;
                            plotPattern(x, y);
                       }
                    } else if (mode == Mode.ERASE) {
                       touchX = x;
                      touchY = y;
                      touched = true;
                       tempPath.lineTo(x, y);
                      erase(tempPath, eraserPaint);
                  }
                }
                break;
            case MotionEvent.ACTION_UP:
                // In pattern mode, a lift far enough from the last stamp gets one more stamp, and
                // an erase lift ends the drag; both return early. A short PAINT lift falls through
                // to the shared freehand code below.
                if(Editorpagescreen_activity.brushMode){
                    float dx = Math.abs(x - touchX);
                    float dy = Math.abs(y - touchY);
                    if (mode == Mode.PAINT) {
                        if (dx >= radius * 2 || dy >= radius * 2) {
                            touchX = x;
                            touchY = y;
                            plotPattern(x, y);
                            invalidate();
                            return true;
                        }
                    } else if (mode == Mode.ERASE) {
                        touchX = x;
                        touchY = y;
                        touched = false;
                        tempPath.lineTo(x, y);
                        // The path is emptied before erase, so that call clears nothing; it only
                        // requests a redraw after touched has gone false.
                        tempPath.reset();
                        erase(tempPath, eraserPaint);
                        invalidate();
                       return true;
                    }

                }
                if (mode == Mode.PAINT) {
                    if(erasing) {
                        // Commits the live path to canvasBitmap with the paint that showed it, and
                        // starts the next stroke on an empty path.
                        canvas.drawPath(drawPath, circlePaint);
                    }else {
                        canvas.drawPath(drawPath, circlePaint);
                    }
                    drawPath.reset();
                } else if (mode == Mode.ERASE) {
                    touchX = x;
                    touchY = y;
                    touched = false;
                    tempPath.lineTo(x, y);
                    tempPath.reset();
                    erase(tempPath, eraserPaint);
                }
                break;
        }
        // Events that were not returned early end here with a redraw and true, which keeps the
        // gesture coming.
        invalidate();
        return true;
    }
    Paint eraserPaint = new Paint();
    /**
     * Ring radius for stamps in pixels, width / penBrushSize in integer division. Each stamp
     * recomputes it, and onTouchEvent reads it for stamp spacing.
     */
    int radius;
    /**
     * Upper bound of shape sizes. plotPattern sets it to radius, so the starting 50 is overwritten
     * by the first stamp.
     */
    double patternSize = 50;
    Random r = new Random();
    /**
     * Has no bitmap until plotPattern or clearAll binds it to overlayBitmap.
     */
    Canvas overlayCanvas = new Canvas();

    Mode mode = Mode.PAINT;

    /**
     * Divisor of the view width for radius, so larger values give smaller stamps. A value of 0
     * would make the integer division throw ArithmeticException.
     */
    int penBrushSize=5;
    /**
     * Eraser width in pixels once a down has copied brushSize into it. onDraw draws the outline
     * circle at half of this value.
     */
    int eraseSize = 25;
    /**
     * Changes only the freehand and outline colour; paint, which draws the stamps, keeps its own
     * colour. previousColor ends equal to the new colour.
     */
    public void setColor(int newColor){
        invalidate();
        Log.e("newColor",newColor+"-");
        //update the color
        paintColor = newColor;
        Log.e("paintColor",paintColor+"-");
        circlePaint.setColor(newColor);

        previousColor=paintColor;

        invalidate();
    }
    /**
     * Converts a size in dp to pixels for the display density; for example, 10 at density 2.0
     * gives 20 px. The live path is redrawn wider at once, and the eraser takes the new width at
     * the next down.
     */
    public void setBrushSize(float newSize){
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                newSize, getResources().getDisplayMetrics());
        brushSize=pixelAmount;
        circlePaint.setStrokeWidth(pixelAmount);
    }

    public void setLastBrushSize(float lastSize){
        lastBrushSize=lastSize;
    }
    public float getLastBrushSize(){
        return lastBrushSize;
    }
    /**
     * The argument is ignored. This discards the live path and every committed paint stroke.
     */
    public void setErase(boolean isErase){
        drawPath.reset();
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }
    /**
     * false sets Mode.FALSE, which makes onTouchEvent ignore touches. true always returns to
     * PAINT, which also leaves ERASE.
     */
    public void setPaintMode(boolean drawTrue) {
        if (drawTrue)
            mode = Mode.PAINT;
        else
            mode = Mode.FALSE;
    }
    public void setEraseMode() {
        this.mode = Mode.ERASE;
    }

    /**
     * Draws into whatever bitmap overlayCanvas holds, which is set only by plotPattern and
     * clearAll, and into canvasBitmap, which holds the committed paint strokes. postInvalidate
     * also works when called off the UI thread.
     */
    private void erase(Path path, Paint eraserPaint) {
        overlayCanvas.drawPath(path, eraserPaint);
        canvas.drawPath(path, eraserPaint);
        postInvalidate();
    }

    /**
     * Stamps ten shapes around the touch point. One is centred on the point, three sit 120 degrees
     * apart on a ring of radius / 2, and six sit 60 degrees apart on a ring of radius; each ring
     * starts at a random angle. Each side is a random value below radius, and subtracting half of
     * it from the anchor centres the box there. With width 1000 and penBrushSize 5 the rings lie
     * 100 px and 200 px out.
     */
    public void plotPattern(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        radius = width / penBrushSize;
        patternSize = radius;
        // The overlay is created once at the current view size. Binding overlayCanvas on every
        // call also lets erase reach the overlay.
        if (overlayBitmap == null)
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlayCanvas.setBitmap(overlayBitmap);
        // nextFloat lies in [0, 1), so after truncation the size runs from 0 up to patternSize
        // minus one, for example 0 to 199 when the radius is 200.
        int size = (int) (patternSize * r.nextFloat());
        int moveXFromCenter = size / 2;
        int moveYFromCenter = size / 2;
        addShape(size,size, (int) x - moveXFromCenter, (int) y - moveYFromCenter,overlayCanvas);



        Random rm=new Random();
        int startAngle = rm.nextInt(360);

        for (int j = 0; j < 3; j++) {
            int size1 = (int) (patternSize * r.nextFloat());
            int widthFromCornerToCenter = size1 / 2;
            // radius / 2 is integer division done before the float multiply, so an odd radius such
            // as 201 gives a ring of 100.
            int xFromCenter = (int) (radius / 2 * (float) Math.cos(Math.toRadians(startAngle)) + x);
            int yFromCenter = (int) (radius / 2 * (float) Math.sin(Math.toRadians(startAngle)) + y);
            addShape(size1, size1, xFromCenter - widthFromCornerToCenter, yFromCenter - widthFromCornerToCenter,overlayCanvas);

            startAngle += 120;
        }
        startAngle = rm.nextInt(360);
        for (int j = 0; j < 6; j++) {
            int size1 = (int) (patternSize * r.nextFloat());
            int widthFromCornerToCenter = size1 / 2;
            int xFromCenter = (int) (radius * (float) Math.cos(Math.toRadians(startAngle)) + x);
            int yFromCenter = (int) (radius * (float) Math.sin(Math.toRadians(startAngle)) + y);
            addShape(size1, size1, xFromCenter - widthFromCornerToCenter, yFromCenter - widthFromCornerToCenter,overlayCanvas);
            startAngle += 60;
        }
        postInvalidate();
    }
    public Bitmap shapeBitmap;
    /**
     * patternBitmaps must not be empty: nextInt(0) throws IllegalArgumentException.
     */
    public void addShape(int h, int w, int left, int top, Canvas c) {
        // With a single pattern that image is used directly; otherwise each shape picks one at
        // random.
        if (patternBitmaps.size() == 1) {
            shapeBitmap = patternBitmaps.get(0);
        } else {
            shapeBitmap = patternBitmaps.get(new Random().nextInt(patternBitmaps.size()));
        }
        Matrix m = new Matrix();
        m.reset();
        // Scales the pattern to fit the w by h box without distortion, centred in it. It then
        // moves the box to left, top and rotates it by a random whole degree from 0 to 359 about
        // the box centre.
        m.setRectToRect(new RectF(0.0f, 0.0f, shapeBitmap.getWidth(), shapeBitmap.getHeight()), new RectF(0.0f, 0.0f, w, h), Matrix.ScaleToFit.CENTER);
        m.postTranslate(left, top);
        m.postRotate(new Random().nextInt(360), left + (w / 2), top + (h / 2));
        c.drawBitmap(shapeBitmap, m, paint);
    }

    /**
     * Seven colours for addSunflowerPattern, picked with r.nextInt(colorPalette.length), which
     * always stays in range.
     */
    private final int[] colorPalette = {Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN, Color.parseColor("#FF7F00"), Color.parseColor("#00ffff"), Color.parseColor("#8b00ff")};

    /**
     * Uses the same ring layout as plotPattern but draws ten circles instead of bitmaps. Each has
     * a random radius below 30 px, a palette colour, a stroke width of a fifth of its radius, and
     * a coin flip between outline and fill. It draws through its own Canvas and does not rebind
     * overlayCanvas.
     */
    public void addSunflowerPattern(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        if (overlayBitmap == null)
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        radius = width / penBrushSize;
        DrawViewPointModel topPoints = new DrawViewPointModel(x, y, (r.nextFloat() * 30), colorPalette[r.nextInt(colorPalette.length)]);
        Canvas osc = new Canvas(overlayBitmap);
        paint.setColor(topPoints.colour);
        if (r.nextFloat() > 0.5) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setStrokeWidth(topPoints.radius / 5.0f);
        osc.drawCircle(topPoints.x, topPoints.y, topPoints.radius, paint);

        Random rm=new Random();

        int startAngle = rm.nextInt(360);
        for (int j = 0; j < 3; j++) {
            DrawViewPointModel out = new DrawViewPointModel(x + (radius / 2 * (float) Math.cos(Math.toRadians(startAngle))), y + (radius / 2 * (float) Math.sin(Math.toRadians(startAngle))), (r.nextFloat() * 30), colorPalette[r.nextInt(colorPalette.length)]);
            paint.setColor(out.colour);
            if (r.nextFloat() > 0.5) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            paint.setStrokeWidth(out.radius / 5.0f);
            osc.drawCircle(out.x, out.y, out.radius, paint);
            startAngle += 120;
        }
        startAngle = rm.nextInt(360);
        for (int j = 0; j < 6; j++) {
            DrawViewPointModel out = new DrawViewPointModel(x + (radius * (float) Math.cos(Math.toRadians(startAngle))), y + (radius * (float) Math.sin(Math.toRadians(startAngle))), (r.nextFloat() * 30), colorPalette[r.nextInt(colorPalette.length)]);
            paint.setColor(out.colour);
            if (r.nextFloat() > 0.5) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            paint.setStrokeWidth(out.radius / 5.0f);
            osc.drawCircle(out.x, out.y, out.radius, paint);
            startAngle += 60;
        }
        postInvalidate();
    }

    /**
     * FALSE makes onTouchEvent decline touches. PAINT and ERASE act differently depending on
     * brushMode.
     */
    enum Mode {
        PAINT, ERASE, FALSE
    }








    /**
     * Field initialisers run before the constructor body, so this is BLACK when the constructor
     * applies it.
     */
    int paintColor = Color.BLACK;
    int previousColor = paintColor;
    public void setBitmap(ArrayList<Bitmap> bitmaps)
    {
        patternBitmaps = bitmaps;
        Log.e("arr1 arr_btm11", patternBitmaps.size() + "");
    }
    public void setPenBrushSize(int size){
        penBrushSize=size;
    }
    /**
     * Replaces the overlay with a blank bitmap at the current size and rebinds overlayCanvas to
     * it. Freehand strokes in canvasBitmap stay, unlike with setErase.
     */
    public void clearAll(){
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        overlayCanvas.setBitmap(overlayBitmap);
        postInvalidate();
    }
}
