package app.editor.audio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The split screen's timeline strip: one bar per second of the audio, drawn across the view's
 * width in the wave colour. The bars only mark time; they do not show the audio's loudness.
 */
public class WaveformView extends View {
    public int durationMs;
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        super(context);
        wavePaint.setColor(Color.WHITE);
    }

    public void setWaveForm(int durationMs) {
        this.durationMs = durationMs;
        invalidate();
    }

    public void setWaveProgressColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = durationMs / 1000;
        if (bars <= 0 || getWidth() == 0) {
            return;
        }
        float step = getWidth() / (float) bars;
        float middle = getHeight() / 2f;
        for (int i = 0; i < bars; i++) {
            // Heights alternate between a half and a quarter of the strip, so seconds are easy to count.
            float half = (i % 2 == 0 ? 0.5f : 0.25f) * middle;
            float x = i * step + step / 2f;
            canvas.drawRect(x - 1f, middle - half, x + 1f, middle + half, wavePaint);
        }
    }
}
