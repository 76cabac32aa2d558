/**
 * Stand-in for colorpicker's ColorPickerView (QuadFlask; not served by any registry): a wheel of colour dots (hue
 * round the wheel, saturation outwards) at the set lightness and alpha; a touch picks the nearest dot and tells the
 * OnColorChangedListeners.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private float lightness = 1f;
    private int alpha = 255;
    private float selectedHue;
    private float selectedSaturation;
    private int selectedColor = Color.WHITE;
    private final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Selects color (its hue and saturation on the wheel, its value as the lightness); listeners hear it unless told not to. */
    public void setColor(int color, boolean silent) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedHue = hsv[0];
        selectedSaturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color);
        update(!silent);
    }

    /** Lightness from 0 (black) to 1. */
    public void setLightness(float lightness) {
        this.lightness = Math.max(0f, Math.min(1f, lightness));
        update(true);
    }

    public float getLightness() {
        return lightness;
    }

    /** Alpha from 0 (clear) to 1. */
    public void setAlphaValue(float alpha) {
        this.alpha = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        update(true);
    }

    private void update(boolean notify) {
        selectedColor = Color.HSVToColor(alpha, new float[]{selectedHue, selectedSaturation, lightness});
        invalidate();
        if (notify) {
            for (OnColorChangedListener listener : colorChangedListeners) {
                listener.onColorChanged(selectedColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.92f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float step = r / density;
        for (int ring = 0; ring <= density; ring++) {
            float ringRadius = ring * step;
            int dots = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * ringRadius / step));
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.35f * ring / density) : step * 0.45f;
            for (int i = 0; i < dots; i++) {
                float hue = 360f * i / dots;
                float sat = (float) ring / density;
                double angle = Math.toRadians(hue);
                paint.setColor(Color.HSVToColor(alpha, new float[]{hue, sat, lightness}));
                canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                        cy - (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
            }
        }
        double selAngle = Math.toRadians(selectedHue);
        selectionPaint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (selectedSaturation * r * Math.cos(selAngle)),
                cy - (float) (selectedSaturation * r * Math.sin(selAngle)), step * 0.6f, selectionPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = getHeight() / 2f - event.getY();
            float r = radius();
            float step = r / density;
            int ring = Math.min(density, Math.round((float) Math.hypot(dx, dy) / step));
            float ringRadius = ring * step;
            int dots = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * ringRadius / step));
            double hue = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            selectedHue = ring == 0 ? 0 : (Math.round(hue / (360.0 / dots)) % dots) * 360f / dots;
            selectedSaturation = (float) ring / density;
            update(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
