package app.ui.textinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

/**
 * A text sticker laid over the whole video (added MATCH_PARENT): its text drawn in its colour and
 * font on a speech-bubble image, which the user drags; in edit mode it shows a frame. It also
 * carries the sticker's time window, its timeline badge rectangle and the PNG path written at export.
 */
public class TextStickerView extends OverlayStickerView {

    /** The sticker's owner; the view itself calls nothing on it. */
    public interface Listener {
    }

    private Bitmap bubble;
    private String mStr = "";
    private int color = Color.BLACK;
    private Listener operationListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param bubbleResId the bubble image's resource id, or -1 for none yet
     * @param startMs     the start of the sticker's time window
     */
    public TextStickerView(Context context, int bubbleResId, long startMs) {
        super(context);
        textPaint.setTextSize(40f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (bubbleResId != -1) {
            setImageResource(bubbleResId);
        }
        setmStartDuration(startMs);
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










    public void setOperationListener(Listener listener) {
        this.operationListener = listener;
    }

    /** The bubble's bounds: wide enough for the text plus a margin, centred on the sticker's position. */
    @Override
    protected RectF stickerBounds() {
        centreIfUnplaced();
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
                return startDrag(x, y);
            default:
                return continueDrag(event);
        }
    }
}
