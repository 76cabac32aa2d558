package app.ui.textinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * What the image and the text sticker share: a view laid over the whole video that the user drags by
 * its bounds, with an edit frame, the sticker's time window, its timeline badge rectangle and the PNG
 * path written at export.
 */
public abstract class OverlayStickerView extends View {

    protected boolean inEdit;
    private long mStartDuration;
    private long mEndDuration;
    private String stickerPath;
    private Rect clickableRect = new Rect();
    protected final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float centerX = -1f;
    protected float centerY = -1f;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean moved;

    protected OverlayStickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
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

    /** The sticker's bounds in view coordinates, centred on its position. */
    protected abstract RectF stickerBounds();

    /** Places the sticker in the middle of the view until it is first moved. */
    protected void centreIfUnplaced() {
        if (!moved && centerX < 0f) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
    }

    /** Starts a drag on a touch inside the bounds; false (touch not taken) outside them. */
    protected boolean startDrag(float x, float y) {
        if (!stickerBounds().contains(x, y)) {
            return false;
        }
        dragging = true;
        moved = true;
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the sticker with the finger and ends the drag; whether the event was part of a drag. */
    protected boolean continueDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    centerX += event.getX() - lastX;
                    centerY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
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
