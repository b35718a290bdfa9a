// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served by the registry): an
// ImageView whose picture fits the view and zooms to twice its size around the tapped point on a
// double tap, and back on the next one. Single taps still reach the click listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Only this constructor exists here, so inflating from layout XML fails, unlike PhotoView, which
 * also takes an AttributeSet.
 */
public class PhotoView extends AppCompatImageView {
    private static final float DOUBLE_TAP_SCALE = 2f;
    private final GestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only switches between 1x and 2x; PhotoView steps through its
                // minimum, medium and maximum scales, and also pinch-zooms and pans.
                scale = scale == 1f ? DOUBLE_TAP_SCALE : 1f;
                applyMatrix(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix(w / 2f, h / 2f);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        applyMatrix(getWidth() / 2f, getHeight() / 2f);
    }

    /** Fits the picture to the view, centred, then scales it by the current zoom around (px, py). */
    private void applyMatrix(float px, float py) {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        m.postScale(scale, scale, px, py);
        setImageMatrix(m);
    }
}
