/*
 * Draws an attitude indicator: a sky-coloured background with a tinted earth half and a horizon
 * line, shifted by pitch and rotated by roll, then clipped to an oval that fills the view.
 * setAttitude stores the two angles and invalidates the view. onDraw then repaints the scene
 * bitmap through getSrc, builds or reuses the oval mask through getDst, and composites the two
 * with SRC_IN inside an offscreen layer. Both bitmaps are cached between frames, and onSizeChanged
 * discards them so that they are rebuilt at the new size.
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AttitudeIndicator extends View {
  private final Paint mEarthPaint;
  private final Paint mPitchLadderPaint;
  private final Paint mMinPlanePaint;
  private final Paint mBottomPitchLadderPaint;

  private int mWidth;
  private int mHeight;

  private float mPitch = 0; // pitch in degrees
  private float mRoll = 0; // roll in degrees

  private static final boolean LOG_FPS = false;

  private final PorterDuffXfermode mXfermode;
  private Bitmap mSrcBitmap, mDstBitmap;
  private Canvas mSrcCanvas;
  private final Paint mBitmapPaint;

  private long frameCountStartedAt = 0;
  private long frameCount = 0;

  // Total vertical degrees of pitch that should be able to fit on the "ladder"
  private static final float TOTAL_VISIBLE_PITCH_DEGREES = 90;

  private static final int SKY_COLOR = Color.parseColor("#05DF72");
  private static final int EARTH_COLOR = Color.parseColor("#BC000000");
  private static final int MIN_PLANE_COLOR = Color.parseColor("#E8D4BB");

  public AttitudeIndicator(Context context) {
    this(context, null);
  }

  public AttitudeIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    // SRC_IN keeps source pixels only where the destination already has alpha, which is what clips
    // the rectangular scene to the oval.
    mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    mBitmapPaint = new Paint();
    mBitmapPaint.setFilterBitmap(false);

    mEarthPaint = new Paint();
    mEarthPaint.setAntiAlias(true);
    mEarthPaint.setColor(EARTH_COLOR);

    mPitchLadderPaint = new Paint();
    mPitchLadderPaint.setAntiAlias(true);
    mPitchLadderPaint.setColor(Color.WHITE);
    mPitchLadderPaint.setStrokeWidth(3);

    mBottomPitchLadderPaint = new Paint();
    mBottomPitchLadderPaint.setAntiAlias(true);
    mBottomPitchLadderPaint.setColor(Color.WHITE);
    mBottomPitchLadderPaint.setStrokeWidth(3);
    // At half alpha, the two lower diagonal lines read fainter than the full-white horizon line.
    mBottomPitchLadderPaint.setAlpha(0x80);

    mMinPlanePaint = new Paint();
    mMinPlanePaint.setAntiAlias(true);
    mMinPlanePaint.setColor(MIN_PLANE_COLOR);
    mMinPlanePaint.setStrokeWidth(5);
    mMinPlanePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldW, int oldH) {
    super.onSizeChanged(width,  height, oldW, oldH);
    mWidth = width;
    mHeight = height;
    // The cached scene and mask are rebuilt at the new size on the next draw.
    mSrcBitmap = null;
    mDstBitmap = null;
  }

  /**
   * Counts frames and logs the count once at least one second has passed since the window began,
   * then starts a new window. It runs only when LOG_FPS is true.
   */
  private void countFps() {
    frameCount++;
    if(frameCountStartedAt == 0) {
      frameCountStartedAt = System.currentTimeMillis();
    }

    if(System.currentTimeMillis() - frameCountStartedAt >= 1000) {
      Log.i("xx", "FPS: " + frameCount);
      frameCount = 0;
      frameCountStartedAt = System.currentTimeMillis();
    }
  }

  /**
   * Built on the first draw after each size change, so mWidth and mHeight must be nonzero by then
   * or createBitmap throws. The red oval only supplies alpha for the SRC_IN blend; its colour never shows.
   */
  private Bitmap getDst() {
    if(mDstBitmap == null) {
      mDstBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(mDstBitmap);

      c.drawColor(Color.TRANSPARENT);

      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setColor(0xffff0000);
      c.drawOval(new RectF(0, 0, mWidth, mHeight), p);
    }
    return mDstBitmap;
  }

  private Bitmap getSrc() {
    if(mSrcBitmap == null) {
      mSrcBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
      mSrcCanvas = new Canvas(mSrcBitmap);
    }

    Canvas c = mSrcCanvas;

    // The integer division happens before the float conversion, so odd sizes round down: a width
    // of 301 gives a centerX of 150.0.
    final float centerX = mWidth / 2;
    final float centerY = mHeight / 2;
    final float mainPlaneCenterX = centerX;
    final float mainPlaneCenterY = centerY;
    final int minorLineLength = mWidth / 8;
    final float mainPlaneWidth = mWidth / 6;
    final float mainPlaneHeight = mHeight / 6;
    RectF mainPlaneRect = new RectF(mainPlaneCenterX - mainPlaneWidth, mainPlaneCenterY - mainPlaneHeight, mainPlaneCenterX + mainPlaneWidth, mainPlaneCenterY + mainPlaneHeight);
    final int mainPlaneArcRadius = mWidth / 6;

    // Clear what was in the canvas before
    c.drawColor(SKY_COLOR);

    c.save();
    c.rotate(mRoll, centerX, centerY); // Roll rotation is the outer-most layer
    // Pitch moves the scene by its share of the 90-degree span times the view height: pitch 45 on
    // a 400-pixel view shifts it 200 pixels. Because this comes after rotate, the shift follows
    // the rolled axis.
    c.translate(0, mPitch / TOTAL_VISIBLE_PITCH_DEGREES * mHeight);

    // Draw the Earth
    c.drawRect(-mWidth, centerY, mWidth * 2, mHeight * 2, mEarthPaint);

    int horizontalLineSpacing = mHeight / 12;

    // Horizontal pitch line
    c.drawLine(-mWidth, centerY, mWidth * 2, centerY, mPitchLadderPaint);

    for(int i = 1; i <= 4; i++) {
      int scaledI = i;
    }

    // mWidth / 12 is integer division, done before scaling. A width of 240 gives 20 * 3.5 = 70, so
    // each line runs 70 pixels across and 70 down, at 45 degrees.
    float distToCorner = mWidth / 12 * 3.5f;
    c.drawLine(centerX, centerY, centerX - distToCorner, centerY + distToCorner, mBottomPitchLadderPaint);
    c.drawLine(centerX, centerY, centerX + distToCorner, centerY + distToCorner, mBottomPitchLadderPaint);

    // mSrcCanvas is reused on every frame, so it must go back to an untransformed state before the
    // next call rotates and translates it again.
    c.restore();

    return mSrcBitmap;
  }

  public float getPitch() {
    return mPitch;
  }

  public float getRoll() {
    return mRoll;
  }

  /**
   * The layer spans the whole view. API 26 and later use the overload without save flags, and
   * older versions pass ALL_SAVE_FLAG.
   */
  private int saveLayer(Canvas canvas) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return canvas.saveLayer(0, 0, mWidth, mHeight, null);
    } else {
      return canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Bitmap csrc = getSrc();
    Bitmap cdst = getDst();

    // The mask is drawn first and the scene second, with SRC_IN, inside an isolated layer. This
    // way the blend uses only the mask's alpha and not whatever is already on the window canvas.
    final int sc = saveLayer(canvas);
    canvas.drawBitmap(cdst, 0, 0, mBitmapPaint);
    mBitmapPaint.setXfermode(mXfermode);
    canvas.drawBitmap(csrc, 0, 0, mBitmapPaint);
    // The paint is shared between frames, so the mode is cleared here to let the mask draw
    // normally next time.
    mBitmapPaint.setXfermode(null);
    canvas.restoreToCount(sc);

    if(LOG_FPS) {
      countFps();
    }
  }

  /**
   * The values are stored without clamping. invalidate schedules onDraw, which rebuilds the scene
   * from them.
   */
  public void setAttitude(float pitch, float roll) {
    mPitch = pitch;
    mRoll = roll;
    invalidate();
  }
}
