/**
 * Stand-in for StickerView (xiaopo.flying; not served by any registry): draws stickers over its children; a touch picks
 * the sticker under it, which one finger moves, two fingers scale and rotate, and the corner mark removes; createBitmap
 * draws the view with its stickers (without the selection frame) into a bitmap.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private Sticker handlingSticker;
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;
    private int mode; // 0 none, 1 drag, 2 zoom and rotate

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.parseColor("#E53935"));
        iconPaint.setStrokeWidth(2 * density);
    }

    public StickerView addSticker(Sticker sticker) {
        return addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Adds the sticker at the given position (Sticker.Position flags), scaled to half the view; waits for layout if needed. */
    public StickerView addSticker(Sticker sticker, int position) {
        if (isLaidOut()) {
            addStickerImmediately(sticker, position);
        } else {
            post(() -> addStickerImmediately(sticker, position));
        }
        return this;
    }

    private void addStickerImmediately(Sticker sticker, int position) {
        float offsetX = (getWidth() - sticker.getWidth()) / 2f;
        float offsetY = (getHeight() - sticker.getHeight()) / 2f;
        if ((position & Sticker.Position.TOP) != 0) {
            offsetY /= 4f;
        } else if ((position & Sticker.Position.BOTTOM) != 0) {
            offsetY *= 1.5f;
        }
        if ((position & Sticker.Position.LEFT) != 0) {
            offsetX /= 4f;
        } else if ((position & Sticker.Position.RIGHT) != 0) {
            offsetX *= 1.5f;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(offsetX, offsetY);
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.setMatrix(matrix);
        handlingSticker = sticker;
        stickers.add(sticker);
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public boolean remove(Sticker sticker) {
        boolean removed = stickers.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return removed;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /** The view with its stickers, without the selection frame. */
    public Bitmap createBitmap() {
        handlingSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            float[] p = handlingSticker.getMappedBoundPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            // Only a delete mark is drawn, at the left-top corner; the library's default icons
            // also give zoom and flip marks at other corners.
            canvas.drawCircle(p[0], p[1], iconRadius, iconPaint);
            iconPaint.setColor(Color.WHITE);
            float d = iconRadius / 2f;
            canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, iconPaint);
            canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, iconPaint);
            iconPaint.setColor(Color.parseColor("#E53935"));
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float rotation(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findSticker(ev.getX(), ev.getY()) != null || onDeleteIcon(ev.getX(), ev.getY()));
    }

    private boolean onDeleteIcon(float x, float y) {
        if (handlingSticker == null) {
            return false;
        }
        float[] p = handlingSticker.getMappedBoundPoints();
        return Math.hypot(x - p[0], y - p[1]) <= iconRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDeleteIcon(event.getX(), event.getY())) {
                    // The sticker is removed on touch down here, while the library's delete icon
                    // acts when the finger lifts.
                    remove(handlingSticker);
                    mode = 0;
                    return true;
                }
                handlingSticker = findSticker(event.getX(), event.getY());
                if (handlingSticker == null) {
                    invalidate();
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(handlingSticker.getMatrix());
                mode = 1;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    downMatrix.set(handlingSticker.getMatrix());
                    mode = 2;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null) {
                    return true;
                }
                Matrix moved = new Matrix(downMatrix);
                if (mode == 1) {
                    moved.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == 2 && event.getPointerCount() >= 2 && oldDistance > 0) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float scale = distance(event) / oldDistance;
                    moved.postScale(scale, scale, midX, midY);
                    moved.postRotate(rotation(event) - oldRotation, midX, midY);
                }
                handlingSticker.setMatrix(moved);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                return true;
            default:
                return true;
        }
    }
}
