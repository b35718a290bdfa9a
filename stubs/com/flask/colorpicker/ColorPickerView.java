// Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served by the registry):
// a wheel of density rings by density hues (hue by angle, saturation growing outwards, full
// brightness). A touch picks the colour of the cell under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Paints density rings of density dots, with hue set by angle and saturation growing by ring at
 * full brightness, plus a swatch of the selected colour in the corner. A touch selects the cell
 * under the finger, and the listener hears of it only when the finger lifts. WHEEL_TYPE is
 * declared but never consulted when drawing, whereas the QuadFlask library draws a different wheel
 * for FLOWER and CIRCLE.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** The wheel's colour at (x, y), or 0 outside the wheel. */
    private int colorAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (radius <= 0 || distance > radius) {
            return 0;
        }
        int ring = Math.min(density - 1, (int) (distance / radius * density));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int segment = (int) (angle / 360 * density);
        return cellColor(ring, segment);
    }

    private int cellColor(int ring, int segment) {
        return Color.HSVToColor(new float[]{segment * 360f / density, (ring + 1) / (float) density, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cellRadius = radius / density / 2f;
        for (int ring = 0; ring < density; ring++) {
            float r = (ring + 0.5f) * radius / density;
            for (int segment = 0; segment < density; segment++) {
                double angle = Math.toRadians((segment + 0.5) * 360.0 / density);
                paint.setColor(cellColor(ring, segment));
                canvas.drawCircle(getWidth() / 2f + (float) (r * Math.cos(angle)), getHeight() / 2f + (float) (r * Math.sin(angle)), cellRadius, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(cellRadius * 2, cellRadius * 2, cellRadius * 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = colorAt(event.getX(), event.getY());
        if (color != 0) {
            setSelectedColor(color);
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
