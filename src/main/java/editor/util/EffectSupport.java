package editor.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The random helper of the glitch effects, and the filter and ratio lists that the editor builds
 * into its effect container.
 */
public class EffectSupport {
    public static RecyclerView filterRecycler;
    public static RecyclerView ratioRecycler;

    /** A uniform random value in [min, max). */
    public static double randomInRange(double min, double max) {
        return min + Math.random() * (max - min);
    }
}
