package app.ui.textinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker laid over the whole video (added MATCH_PARENT): its text drawn in its colour and
 * font on a speech-bubble image, which the user drags; in edit mode it shows a frame. It also
 * carries the sticker's time window, its timeline badge rectangle and the PNG path written at export.
 */
public class TextStickerView extends View {

    /** The sticker's owner; the view itself calls nothing on it. */
    public interface Listener {
    }

    private Bitmap bubble;
    private String mStr = "";
    private int color = Color.BLACK;
    private boolean inEdit;
    private long mStartDuration;
    private long mEndDuration;
    private String stickerPath;
    private Rect clickableRect = new Rect();
    private Listener operationListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX = -1f;
    private float centerY = -1f;
    private float lastX;
    private float lastY;
    private boolean dragging;

    /**
     * @param bubbleResId the bubble image's resource id, or -1 for none yet
     * @param startMs     the start of the sticker's time window
     */
    public TextStickerView(Context context, int bubbleResId, long startMs) {
        super(context);
        textPaint.setTextSize(40f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        if (bubbleResId != -1) {
            setImageResource(bubbleResId);
        }
        mStartDuration = startMs;
    }

    public void setImageResource(int resId) {
        bubble = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    public void setFontStyle(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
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

    public void setOperationListener(Listener listener) {
        this.operationListener = listener;
    }

    /** The bubble's bounds: wide enough for the text plus a margin, centred on the sticker's position. */
    private RectF stickerBounds() {
        if (centerX < 0f) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
        float halfW = textPaint.measureText(mStr) / 2f + 40f;
        float halfH = textPaint.getTextSize() + 20f;
        return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = stickerBounds();
        if (bubble != null) {
            canvas.drawBitmap(bubble, null, bounds, null);
        }
        textPaint.setColor(color);
        canvas.drawText(mStr, bounds.centerX(), bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!stickerBounds().contains(x, y)) {
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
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
