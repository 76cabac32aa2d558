package app.ui.textinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image sticker laid over the whole video (added MATCH_PARENT): it draws its bitmap, which the
 * user drags; in edit mode it shows a frame and a delete corner. It also carries the sticker's time
 * window, its timeline colour and badge rectangle, and the PNG path written at export.
 */
public class ImageStickerView extends View {

    /**
     * Told when the sticker is touched (select, then bring to front) and when its delete corner is
     * tapped.
     */
    public interface OperationListener {
        void onSelect(ImageStickerView sticker);

        void onDelete();

        void onBringToFront(ImageStickerView sticker);
    }

    private static final float DELETE_SIZE = 48f;

    private Bitmap stickerBitmap;
    private int stickerResourceId;
    private int color;
    private boolean inEdit;
    private long mStartDuration;
    private long mEndDuration;
    private String stickerPath;
    private Rect clickableRect = new Rect();
    private OperationListener operationListener;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX = -1f;
    private float centerY = -1f;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public ImageStickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.stickerBitmap = bitmap;
        invalidate();
    }

    public void setStickerBitmap(Bitmap bitmap) {
        this.stickerBitmap = bitmap;
    }

    public Bitmap getStickerbitmap() {
        return stickerBitmap;
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setStickerResourceId(int resId) {
        this.stickerResourceId = resId;
    }

    public int getStickerResourceId() {
        return stickerResourceId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setmStartDuration(long startMs) {
        this.mStartDuration = startMs;
    }

    public long getmStartDuration() {
        return mStartDuration;
    }

    public void setmEndDuration(long endMs) {
        this.mEndDuration = endMs;
    }

    public long getmEndDuration() {
        return mEndDuration;
    }

    public void setStickerPath(String path) {
        this.stickerPath = path;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public void setClickableRect(Rect rect) {
        this.clickableRect = rect;
    }

    public Rect getClickableRect() {
        return clickableRect;
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /** The bitmap's bounds in view coordinates: its own size, at most half the view, centred on its position. */
    private RectF stickerBounds() {
        if (centerX < 0f) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(1f, Math.min(getWidth() / 2f / stickerBitmap.getWidth(), getHeight() / 2f / stickerBitmap.getHeight()));
        }
        float halfW = stickerBitmap.getWidth() * scale / 2f;
        float halfH = stickerBitmap.getHeight() * scale / 2f;
        return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickerBitmap == null) {
            return;
        }
        RectF bounds = stickerBounds();
        matrix.setRectToRect(new RectF(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(stickerBitmap, matrix, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawRect(bounds.left - DELETE_SIZE / 2f, bounds.top - DELETE_SIZE / 2f,
                    bounds.left + DELETE_SIZE / 2f, bounds.top + DELETE_SIZE / 2f, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF bounds = stickerBounds();
                if (inEdit && Math.abs(x - bounds.left) <= DELETE_SIZE / 2f && Math.abs(y - bounds.top) <= DELETE_SIZE / 2f) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onSelect(this);
                    operationListener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                return dragging;
        }
    }
}
