package app.ui.textinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * An image sticker laid over the whole video (added MATCH_PARENT): it draws its bitmap, which the
 * user drags; in edit mode it shows a frame and a delete corner. It also carries the sticker's time
 * window, its timeline colour and badge rectangle, and the PNG path written at export.
 */
public class ImageStickerView extends OverlayStickerView {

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
    private OperationListener operationListener;
    private final Matrix matrix = new Matrix();

    public ImageStickerView(Context context) {
        super(context);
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










    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /** The bitmap's bounds in view coordinates: its own size, at most half the view, centred on its position. */
    @Override
    protected RectF stickerBounds() {
        centreIfUnplaced();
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
                if (!startDrag(x, y)) {
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onSelect(this);
                    operationListener.onBringToFront(this);
                }
                return true;
            default:
                return continueDrag(event);
        }
    }
}
