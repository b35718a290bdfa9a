// Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget, not served by the registry): a
// single-thumb 0..100 slider along the view's width that a touch moves; the listener hears the
// start, every change and the end of a drag.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /**
     * The bounds are fixed at 0 to 100 and cannot be changed, unlike the library's RangeSeekBar,
     * which has setRange.
     */
    private static final float MIN = 0f, MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = MIN;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        this.value = Math.max(MIN, Math.min(MAX, value));
        if (listener != null) {
            listener.onRangeChanged(this, this.value, this.value, false);
        }
        invalidate();
    }

    /** Length of the track and the touch's place along it, in this view's own orientation. */
    protected float trackLength() {
        return getWidth();
    }

    protected float positionOf(MotionEvent event) {
        return event.getX();
    }

    protected float thumbFraction() {
        return (value - MIN) / (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, getHeight() / 2f - 2, getWidth(), getHeight() / 2f + 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbFraction() * getWidth(), getHeight() / 2f, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackLength() <= 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            // isLeft is always true because this stub has one thumb, whereas the library can run
            // in range mode with two.
            listener.onStartTrackingTouch(this, true);
        }
        value = MIN + Math.max(0f, Math.min(1f, positionOf(event) / trackLength())) * (MAX - MIN);
        if (listener != null) {
            listener.onRangeChanged(this, value, value, true);
        }
        invalidate();
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
        return true;
    }
}
