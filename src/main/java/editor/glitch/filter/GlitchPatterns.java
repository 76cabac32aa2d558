package editor.glitch.filter;

import editor.util.EffectSupport;

/**
 * Random bar sets for the glitch filter: up to 20 bars of six values each (left, right, top,
 * bottom, strength, phase) in frame coordinates 0..1.
 */
public class GlitchPatterns {

    /** A fresh set of 5 to 20 random horizontal bars. */
    public static float[] randomBars() {
        int count = 5 + (int) (Math.random() * 16);
        float[] bars = new float[count * 6];
        for (int i = 0; i < count; i++) {
            float left = (float) EffectSupport.randomInRange(0.0, 0.7);
            float top = (float) EffectSupport.randomInRange(0.0, 0.95);
            bars[i * 6] = left;
            bars[i * 6 + 1] = left + (float) EffectSupport.randomInRange(0.2, 1.0);
            bars[i * 6 + 2] = top;
            bars[i * 6 + 3] = top + (float) EffectSupport.randomInRange(0.01, 0.08);
            bars[i * 6 + 4] = (float) EffectSupport.randomInRange(0.01, 0.1);
            bars[i * 6 + 5] = (float) EffectSupport.randomInRange(0.0, 3.0);
        }
        return bars;
    }
}
