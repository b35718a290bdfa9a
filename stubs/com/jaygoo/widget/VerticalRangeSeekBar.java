// Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget, not served by the registry): the same
// slider standing upright, 0 at the bottom and 100 at the top.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float trackLength() {
        return getHeight();
    }

    @Override
    protected float positionOf(MotionEvent event) {
        return getHeight() - event.getY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.GRAY);
        canvas.drawRect(getWidth() / 2f - 2, 0, getWidth() / 2f + 2, getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() * (1 - thumbFraction()), getWidth() / 3f, paint);
    }
}
