/*
 * Keeps three linked images. The first is the decoded bitmap, shrunk by a power-of-two sample
 * until no side exceeds 2048. The second is an oriented copy with the rotation and flips applied.
 * The third is a matrix that fits that copy into the view. The crop window lives in
 * oriented-bitmap pixels. Touches are mapped through the inverse matrix to edit it, and onDraw
 * maps it back to draw the dimmed surround, border and guides. Loading and cropping run on worker
 * threads and post results back to the main thread. Crop rectangles are reported scaled up by the
 * sample size.
 */
package com.evnotec.editor.views.mycropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.core.views.cropper.CropResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen's image view: shows the image, lets the user move and resize a crop window over it, rotates and
 * flips it, and writes the part under the window to a file. Loading and saving run off the main thread and report to
 * the two listeners on it.
 */
public class MyCropImageView extends View {

    /**
     * In onDraw, OFF never draws the thirds lines, ON_TOUCH draws them only during a drag, and ON
     * always draws them.
     */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** How the written crop is sized against the requested width and height. */
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(MyCropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(MyCropImageView view, CropResult result);
    }

    /**
     * Longest allowed side of the decoded bitmap; larger images are sampled down by powers of two.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * Smallest crop window side, in oriented-bitmap pixels, enforced while dragging edges.
     */
    private static final float MIN_CROP_SIZE = 20f;

    public OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    public OnCropImageCompleteListener mOnCropImageCompleteListener;
    public boolean mFlipHorizontally;
    public boolean mFlipVertically;
    public Guidelines guidelines = Guidelines.ON_TOUCH;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix displayMatrix = new Matrix();
    /**
     * In oriented-bitmap pixels, not view pixels; an empty window makes the next applyImageMatrix
     * reset it to the whole image.
     */
    private final RectF cropWindow = new RectF();

    private Uri imageUri;
    private Bitmap original;
    /**
     * Rebuilt as a new bitmap on every applyImageMatrix rather than changed in place.
     */
    private Bitmap oriented;
    private int degrees;
    /**
     * The factor decoding shrank the image by; getCropRect and getWholeImageRect multiply by it.
     */
    private int loadedSampleSize = 1;

    /**
     * Corner drags combine 1 (left) or 2 (right) with 4 (top) or 8 (bottom); 16 moves the whole
     * window; 0 means no drag.
     */
    private int dragMode;
    private float lastX;
    private float lastY;
    private boolean touching;

    public MyCropImageView(Context context) {
        this(context, null);
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.argb(170, 255, 255, 255));
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getRotatedDegrees() {
        return degrees;
    }

    /** Loads the image at uri off the main thread; the set-image listener hears the outcome. */
    public void setImageUriAsync(Uri uri) {
        // Set at once, so getImageUri returns the new uri while loading and even if the load
        // fails.
        imageUri = uri;
        new Thread(() -> {
            Bitmap bitmap = null;
            int sample = 1;
            Exception error = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // The first pass reads only the dimensions. The stream is opened again for the
                // real decode because this pass has consumed it.
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                // Example: 5000x3000 needs 2500x1500 at sample 2, still over 2048, then 1250x750
                // at sample 4, which fits.
                while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                try (InputStream in = open(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                // decodeStream signals undecodable data with null, so that case becomes an error
                // for the listener.
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final int sampleSize = sample;
            final Exception failure = error;
            // The state is swapped on the main thread, where onDraw and touch handling read it. On
            // failure the previous image stays and the listener receives the exception.
            mainHandler.post(() -> {
                if (loaded != null) {
                    original = loaded;
                    loadedSampleSize = sampleSize;
                    degrees = 0;
                    mFlipHorizontally = false;
                    mFlipVertically = false;
                    // Emptying the window makes applyImageMatrix select the whole new image.
                    cropWindow.setEmpty();
                    applyImageMatrix(getWidth(), getHeight(), true, false);
                }
                if (mOnSetImageUriCompleteListener != null) {
                    mOnSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "MyCropImageView-load").start();
    }

    private InputStream open(Uri uri) throws IOException {
        // A uri without a scheme is treated as a plain file path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    public void rotateBy(int by) {
        if (original == null) {
            return;
        }
        // Keeps the angle in 0..359 even for negative turns: 0 turned by -90 gives (-90 + 360) %
        // 360 = 270.
        degrees = ((degrees + by) % 360 + 360) % 360;
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    public void flipHorizontally() {
        mFlipHorizontally = !mFlipHorizontally;
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    /**
     * Rebuilds the shown image from the rotation and flips and fits it into width x height; a change of the image's
     * shape resets the crop window to the whole image.
     */
    public void applyImageMatrix(float width, float height, boolean center, boolean animate) {
        if (original == null) {
            return;
        }
        Matrix orient = new Matrix();
        orient.postRotate(degrees);
        // Rotation first, then the mirror in the rotated image's axes.
        orient.postScale(mFlipHorizontally ? -1 : 1, mFlipVertically ? -1 : 1);
        // -1 when nothing has been built yet, so the first build always resets the window.
        int oldW = oriented == null ? -1 : oriented.getWidth();
        int oldH = oriented == null ? -1 : oriented.getHeight();
        // A transformed createBitmap takes the rotated bounding box, so 90 and 270 degrees swap
        // width and height.
        oriented = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), orient, true);
        // The window is kept when the oriented size is unchanged, as after a flip or a 180 degree
        // turn. It is reset when a quarter turn swaps the sides.
        if (oriented.getWidth() != oldW || oriented.getHeight() != oldH || cropWindow.isEmpty()) {
            cropWindow.set(0, 0, oriented.getWidth(), oriented.getHeight());
        }
        displayMatrix.reset();
        // At zero view size, as before layout, the matrix stays identity until onSizeChanged calls
        // this again.
        if (width > 0 && height > 0) {
            // Example: a 2000x1000 image in a 1000x1000 view gives scale 0.5, and centring shifts
            // it down by (1000 - 500) / 2 = 250.
            float scale = Math.min(width / oriented.getWidth(), height / oriented.getHeight());
            displayMatrix.postScale(scale, scale);
            if (center) {
                displayMatrix.postTranslate((width - oriented.getWidth() * scale) / 2f,
                        (height - oriented.getHeight() * scale) / 2f);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h, true, false);
    }

    /** The crop window on the loaded image, in full-size image pixels. */
    public Rect getCropRect() {
        if (oriented == null) {
            return null;
        }
        // Example: sample 4 turns a window of (100, 50, 400, 300) into (400, 200, 1600, 1200).
        return new Rect(Math.round(cropWindow.left * loadedSampleSize), Math.round(cropWindow.top * loadedSampleSize),
                Math.round(cropWindow.right * loadedSampleSize), Math.round(cropWindow.bottom * loadedSampleSize));
    }

    /** The four corners of the crop window (left-top, right-top, right-bottom, left-bottom), in full-size image pixels. */
    public float[] getCropPoints() {
        Rect r = getCropRect();
        if (r == null) {
            // Eight zeros when no image is loaded.
            return new float[8];
        }
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public Rect getWholeImageRect() {
        if (original == null) {
            return null;
        }
        // Built from the unrotated decoded bitmap, while getCropRect uses oriented coordinates.
        return new Rect(0, 0, original.getWidth() * loadedSampleSize, original.getHeight() * loadedSampleSize);
    }

    /**
     * Writes the image under the crop window to saveUri (sized by options against reqWidth x reqHeight) off the main
     * thread; the crop-complete listener gets the result.
     */
    public void cropAndSave(int reqWidth, int reqHeight, RequestSizeOptions options, Uri saveUri,
                            Bitmap.CompressFormat saveFormat, int saveQuality) {
        // Everything the worker needs is captured here on the calling thread. Because
        // applyImageMatrix replaces oriented instead of changing it, later rotations or drags
        // leave this job alone.
        final Bitmap source = oriented;
        // Rounded in decoded pixels, so the saved crop has the decoded resolution, not the
        // sample-scaled one of getCropRect.
        final Rect window = new Rect(Math.round(cropWindow.left), Math.round(cropWindow.top),
                Math.round(cropWindow.right), Math.round(cropWindow.bottom));
        final float[] points = getCropPoints();
        final Rect cropRect = getCropRect();
        final Rect whole = getWholeImageRect();
        final int rotation = degrees;
        final Uri sourceUri = imageUri;
        final int sampleSize = loadedSampleSize;
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image is loaded");
                }
                // Math.max keeps a collapsed window from asking for a zero-sized bitmap.
                Bitmap cropped = Bitmap.createBitmap(source, window.left, window.top,
                        Math.max(1, window.width()), Math.max(1, window.height()));
                // Any failure here, in resizing or in writing, ends up as the error of the
                // CropResult.
                cropped = resize(cropped, reqWidth, reqHeight, options);
                try (OutputStream out = openOutput(saveUri)) {
                    cropped.compress(saveFormat, saveQuality, out);
                }
            } catch (Exception e) {
                error = e;
            }
            // Built on success and on failure alike; error is null only when the file was written.
            CropResult result = new CropResult(sourceUri, saveUri, error, points, cropRect, rotation, whole,
                    sampleSize);
            mainHandler.post(() -> {
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }, "MyCropImageView-crop").start();
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        // NONE, SAMPLING, a null option or a non-positive size leave the crop at its own size.
        if (reqWidth <= 0 || reqHeight <= 0 || options == null || options == RequestSizeOptions.NONE
                || options == RequestSizeOptions.SAMPLING) {
            return bitmap;
        }
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        // Example: an 800x600 crop with 400x400 requested gives scale min(0.5, 0.67) = 0.5, so
        // 400x300. With 1000x1000 requested the scale is 1.25, so RESIZE_INSIDE keeps 800x600
        // while RESIZE_FIT enlarges to 1000x750.
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            // Missing parent folders are created so that the stream can be opened.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot write " + uri);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (oriented == null) {
            return;
        }
        canvas.drawBitmap(oriented, displayMatrix, null);
        RectF image = new RectF(0, 0, oriented.getWidth(), oriented.getHeight());
        RectF window = new RectF(cropWindow);
        // Both rectangles are now in view pixels.
        displayMatrix.mapRect(image);
        displayMatrix.mapRect(window);
        // Full-width strips above and below the window, then side strips only between its top and
        // bottom, so no area is dimmed twice.
        canvas.drawRect(image.left, image.top, image.right, window.top, dimPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, dimPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                // Lines at one and two thirds of the window in each direction.
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    /** Drags move the crop window, or resize it when they start near one of its corners. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (oriented == null) {
            return false;
        }
        // The inverse maps the touch into oriented-bitmap pixels, the crop window's own units.
        Matrix inverse = new Matrix();
        displayMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 24 dp turned into bitmap pixels by dividing by the display scale, which
                // mapRadius(1) returns for this uniform matrix. Density 2 at scale 0.5 gives 48 /
                // 0.5 = 96 px. The 0.001 floor avoids dividing by zero.
                float slop = 24 * getResources().getDisplayMetrics().density / Math.max(0.001f, displayMatrix.mapRadius(1f));
                boolean nearLeft = Math.abs(p[0] - cropWindow.left) < slop;
                boolean nearRight = Math.abs(p[0] - cropWindow.right) < slop;
                boolean nearTop = Math.abs(p[1] - cropWindow.top) < slop;
                boolean nearBottom = Math.abs(p[1] - cropWindow.bottom) < slop;
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    // Corners win over moving. Near left and top gives 1 | 4 = 5; when a narrow
                    // window is near both sides, left and top are taken.
                    dragMode = (nearLeft ? 1 : 2) | (nearTop ? 4 : 8);
                } else if (cropWindow.contains(p[0], p[1])) {
                    dragMode = 16;
                } else {
                    // Touches away from the window and its corners are not consumed, so the rest
                    // of that gesture goes elsewhere.
                    return false;
                }
                touching = true;
                lastX = p[0];
                lastY = p[1];
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - lastX;
                float dy = p[1] - lastY;
                lastX = p[0];
                lastY = p[1];
                float w = oriented.getWidth();
                float h = oriented.getHeight();
                if (dragMode == 16) {
                    // The offset is clamped so the moved window stays inside the image at its
                    // current size.
                    dx = Math.max(-cropWindow.left, Math.min(w - cropWindow.right, dx));
                    dy = Math.max(-cropWindow.top, Math.min(h - cropWindow.bottom, dy));
                    cropWindow.offset(dx, dy);
                } else {
                    if ((dragMode & 1) != 0) {
                        // Each dragged edge stays inside the image and at least MIN_CROP_SIZE from
                        // the opposite edge.
                        cropWindow.left = Math.max(0, Math.min(cropWindow.right - MIN_CROP_SIZE, cropWindow.left + dx));
                    }
                    if ((dragMode & 2) != 0) {
                        cropWindow.right = Math.min(w, Math.max(cropWindow.left + MIN_CROP_SIZE, cropWindow.right + dx));
                    }
                    if ((dragMode & 4) != 0) {
                        cropWindow.top = Math.max(0, Math.min(cropWindow.bottom - MIN_CROP_SIZE, cropWindow.top + dy));
                    }
                    if ((dragMode & 8) != 0) {
                        cropWindow.bottom = Math.min(h, Math.max(cropWindow.top + MIN_CROP_SIZE, cropWindow.bottom + dy));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragMode = 0;
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without changing the window.
                return true;
        }
    }
}
