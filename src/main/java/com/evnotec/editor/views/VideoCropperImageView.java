/*
 * Stacks a centre-fitted ImageView under a crop overlay of the same size, and keeps the overlay's
 * bounds equal to the rectangle the fitted bitmap actually covers. The bounds are recomputed when
 * a bitmap is set and when the view changes size. getActualCropRect uses those bounds to turn the
 * overlay's crop rectangle from view coordinates back into bitmap pixels.
 */
package com.evnotec.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture (a video frame, or a clear bitmap over the playing video) with a movable,
 * resizable crop rectangle over it.
 */
public class VideoCropperImageView extends FrameLayout {
    public final ImageView imageView;
    public final VideoCropperCropOverlayView cropOverlay;
    public Bitmap bitmap;

    public VideoCropperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlay = new VideoCropperCropOverlayView(context);
        // Added second, so the overlay is drawn over the picture and gets touches before it.
        addView(cropOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Before the first layout the size is 0 x 0, so this returns early and onSizeChanged sets
        // the bounds later.
        updatePictureBounds(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePictureBounds(w, h);
    }

    // Where FIT_CENTER puts the bitmap inside a w x h view
    private void updatePictureBounds(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        // Example: a 1920x1080 bitmap in a 1080x1920 view gives scale min(0.5625, 1.78) = 0.5625,
        // so dw = 1080, dh = 607.5 and the top edge is (1920 - 607.5) / 2 = 656.25.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        cropOverlay.setBounds(new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2));
    }

    /**
     * The crop rectangle in the bitmap's pixels.
     */
    public RectF getActualCropRect() {
        RectF bounds = cropOverlay.bounds;
        RectF crop = cropOverlay.cropRect;
        if (bitmap == null || bounds.isEmpty()) {
            return new RectF();
        }
        // One factor serves both axes because the fit keeps the aspect ratio; 1080-wide bounds
        // over a 1920-wide bitmap give 1.78, so a crop left at view x 540 becomes bitmap x 960.
        float scale = bitmap.getWidth() / bounds.width();
        return new RectF((crop.left - bounds.left) * scale, (crop.top - bounds.top) * scale,
                (crop.right - bounds.left) * scale, (crop.bottom - bounds.top) * scale);
    }
}
