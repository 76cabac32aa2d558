package editor.glitch.filter;

import android.content.Context;

import com.daasuu.mp4compose.filter.GlFilter;

import app.editor.export.source.ExportSource;

/**
 * The glitch editor's filter, shared by the preview and the export: it holds the values the editor
 * computes for the current time (glitch mode, bars, progress values, random offset), the colour
 * filter index and the letterbox scales of the source inside the output frame. The fields are
 * written from the UI thread; drawing with them is the GL renderer's part.
 */
public class GlitchFilter extends GlFilter implements ExportSource {

    /** 0 for no glitch; otherwise the glitch look (1, 3, 4, 5, 7, 8, 10 to 21; 100 is the flicker of 6). */
    public int effectMode;
    /** Up to 20 bars of six values: left, right, top, bottom, strength and phase, in 0..1 frame coordinates. */
    public float[] barData = new float[0];
    public float progress;
    public float secondaryProgress;
    public float randomOffset;
    /** The source's size inside the output frame, as a share of each axis (letterbox or pillarbox). */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    /** Index into ColorPalette.filterNames; 0 leaves the colours as they are. */
    public int filterIndex;

    public GlitchFilter(Context context) {
        super();
    }
}
