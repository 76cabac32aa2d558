/*
 * Keeps two rectangles in view pixels: bounds, the picture area given by setBounds, and cropRect,
 * the crop rectangle inside it. A down event picks a drag mode through hitTest, each move applies
 * moveBy or resizeCorner, and the view is then redrawn. Changing the bounds or the aspect
 * recentres the rectangle through resetCropRect. Drawing dims the four strips outside the
 * rectangle and adds a border, corner handles and, optionally, a blurred patch.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop rectangle over a VideoCropperImageView's picture: drag inside it to move it, drag a
 * corner to resize it (keeping aspectX:aspectY when fixedAspect is set). With overlayEnabled it
 * also shows overlayBitmap blurred inside the rectangle.
 */
public class VideoCropperCropOverlayView extends View {
    public boolean fixedAspect;
    /**
     * Setting the aspect fields directly leaves the rectangle as it is; setAspect also resets it.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    public Bitmap overlayBitmap;
    public boolean overlayEnabled;
    /**
     * A negative value is treated as 0 when the patch is drawn.
     */
    public int blur;

    // Picture bounds and crop rectangle, in this view's pixels
    public final RectF bounds = new RectF();
    public final RectF cropRect = new RectF();

    /**
     * 24 dp. At density 3 that is 72 px, the half-width of the square a corner press must land in.
     */
    private final float touchRadius;
    /**
     * 32 dp: resizeCorner keeps width and height at least this large, whereas resetCropRect does
     * not apply it.
     */
    private final float minSize;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    // 0 none, 1 move, 2..5 corners left-top, right-top, left-bottom, right-bottom
    private int dragMode;
    private float lastX, lastY;

    public VideoCropperCropOverlayView(Context context) {
        this(context, null);
    }

    public VideoCropperCropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 32 * density;
        // Black with alpha 0x99, so the picture stays visible but darkened outside the crop.
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
    }

    public void setBounds(RectF picture) {
        // Equal bounds are ignored, so a repeated layout pass does not throw away the user's crop.
        if (picture.equals(bounds)) {
            return;
        }
        bounds.set(picture);
        resetCropRect();
    }

    public void setAspect(boolean fixed, int x, int y) {
        fixedAspect = fixed;
        aspectX = x;
        aspectY = y;
        resetCropRect();
    }

    public void setImageBlur(int blur) {
        this.blur = blur;
        invalidate();
    }

    /**
     * Centres the rectangle on the picture at 80% of its size, or of the largest fixed-aspect
     * rectangle that fits.
     */
    public void resetCropRect() {
        float w = bounds.width();
        float h = bounds.height();
        if (fixedAspect && aspectX > 0 && aspectY > 0) {
            // Compares the aspect ratios without division. For bounds of 1000 by 500 at 1:1, 1000
            // > 500, so w becomes 500; the 80% step then gives a 400 by 400 rectangle in the
            // centre.
            if (w * aspectY > h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        w *= 0.8f;
        h *= 0.8f;
        cropRect.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setBounds has given a non-empty picture area.
        if (bounds.isEmpty()) {
            return;
        }
        if (overlayEnabled && overlayBitmap != null) {
            drawBlurredPatch(canvas);
        }
        // The top and bottom strips span the full width, and the side strips only span the
        // rectangle's height, so no area is darkened twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, cropRect.top, dimPaint);
        canvas.drawRect(bounds.left, cropRect.bottom, bounds.right, bounds.bottom, dimPaint);
        canvas.drawRect(bounds.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, bounds.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        // The handles are a third of the touch radius. At 72 px that gives 24 px dots.
        float r = touchRadius / 3;
        canvas.drawCircle(cropRect.left, cropRect.top, r, handlePaint);
        canvas.drawCircle(cropRect.right, cropRect.top, r, handlePaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, r, handlePaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, r, handlePaint);
    }

    // The part of overlayBitmap under the rectangle, scaled down by 1 + blur and drawn back up
    private void drawBlurredPatch(Canvas canvas) {
        // Factors that turn view pixels into bitmap pixels. A 2000 px wide bitmap over 1000 px
        // bounds gives sx 2.
        float sx = overlayBitmap.getWidth() / bounds.width();
        float sy = overlayBitmap.getHeight() / bounds.height();
        int x = Math.max(0, (int) ((cropRect.left - bounds.left) * sx));
        int y = Math.max(0, (int) ((cropRect.top - bounds.top) * sy));
        int w = Math.min(overlayBitmap.getWidth() - x, (int) (cropRect.width() * sx));
        int h = Math.min(overlayBitmap.getHeight() - y, (int) (cropRect.height() * sy));
        if (w < 1 || h < 1) {
            return;
        }
        Bitmap patch = Bitmap.createBitmap(overlayBitmap, x, y, w, h);
        // A blur of 0 keeps the patch at full size. A blur of 3 shrinks it to a quarter, and
        // stretching it back over cropRect with filtering smears it.
        int factor = 1 + Math.max(0, blur);
        Bitmap small = Bitmap.createScaledBitmap(patch, Math.max(1, w / factor), Math.max(1, h / factor), true);
        canvas.drawBitmap(small, null, cropRect, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // A false return on the down event means the view receives none of the rest of
                // that gesture, so touches away from the rectangle pass through.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode > 1) {
                    resizeCorner(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragMode != 0;
                dragMode = 0;
                return handled;
            default:
                return false;
        }
    }

    private int hitTest(float x, float y) {
        // Corners are tested before the interior, so a press near a corner resizes the rectangle
        // rather than moving it.
        if (near(x, y, cropRect.left, cropRect.top)) return 2;
        if (near(x, y, cropRect.right, cropRect.top)) return 3;
        if (near(x, y, cropRect.left, cropRect.bottom)) return 4;
        if (near(x, y, cropRect.right, cropRect.bottom)) return 5;
        if (cropRect.contains(x, y)) return 1;
        return 0;
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit area is a square of side 2 × touchRadius, not a circle.
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    // Moves the rectangle, stopping at the picture's edges
    public void moveBy(float dx, float dy) {
        // dx is clamped so neither edge leaves the bounds. With bounds.left 100, cropRect.left 110
        // and dx −30, the move becomes −10.
        dx = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, dx));
        dy = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    // Moves one corner to (x, y) while the opposite corner stays put
    public void resizeCorner(int corner, float x, float y) {
        boolean left = corner == 2 || corner == 4;
        boolean top = corner == 2 || corner == 3;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        // The room available runs from the fixed corner to the bounds edge on the side being
        // dragged.
        float maxW = left ? anchorX - bounds.left : bounds.right - anchorX;
        float maxH = top ? anchorY - bounds.top : bounds.bottom - anchorY;
        float w = Math.max(minSize, Math.min(maxW, Math.abs(anchorX - x)));
        float h = Math.max(minSize, Math.min(maxH, Math.abs(anchorY - y)));
        if (fixedAspect && aspectX > 0 && aspectY > 0) {
            // Height follows width. At 16:9 a width of 320 gives 180; if that exceeds maxH, the
            // height is capped and the width recomputed from it.
            h = w * aspectY / aspectX;
            if (h > maxH) {
                h = maxH;
                w = h * aspectX / aspectY;
            }
        }
        // The rectangle is rebuilt outward from the anchor, towards the side of the dragged
        // corner.
        cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
