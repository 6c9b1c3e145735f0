package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout with rounded corners
 */
public class Delegate_RoundCornerFrameLayout extends FrameLayout {

  // This is our clip path that will be used to draw rounded corners on the content
  private final Path stencilPath = new Path();

  // The default corner radius
  private float cornerRadius = 0;

  /**
   * Constructor for a new Round Corner Frame Layout
   *
   * @param context The context to use
   */
  public Delegate_RoundCornerFrameLayout(Context context) {
    this(context, null);
  }

  /**
   * Constructor for a new Round Corner Frame Layout from XML
   *
   * @param context The context to use
   * @param attrs   The xml attributes to apply
   */
  public Delegate_RoundCornerFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor for a new Round Corner Frame Layout from XML
   *
   * @param context  The context to use
   * @param attrs    The xml attributes to apply
   * @param defStyle The default style to use
   */
  public Delegate_RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // The radius defaults to 0, which gives square corners.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Delegate_RoundCornerFrameLayout, 0, 0);
    try {
      cornerRadius = ta.getDimension(R.styleable.Delegate_RoundCornerFrameLayout_roundcornerradius, 0);
    } finally {
      // TypedArray instances are pooled, so recycle must run even if reading fails.
      ta.recycle();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The path is rebuilt on every size change so the clip always covers the current bounds.
    stencilPath.reset();
    // addRoundRect with separate float bounds needs API 21. Below that the path stays empty, and
    // clipping to it hides all the children.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      stencilPath.addRoundRect(
              0,
              0,
              w,
              h,
              cornerRadius,
              cornerRadius,
              Path.Direction.CW
      );
    }
    stencilPath.close();

  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Saving before the clip and restoring afterwards keeps the clip from affecting anything drawn
    // after the children.
    final int save = canvas.save();
    // Remove the childs rendering that are outside of the clip path
    // This gives us the rounded corners
    canvas.clipPath(stencilPath);

    super.dispatchDraw(canvas);
    canvas.restoreToCount(save);
  }

}
