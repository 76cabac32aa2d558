package editor.glitch.filter;

import com.evnotec.editor.R;

/**
 * Names, colours and icons of the glitch editor: effect rows (row 0 is undo, row N applies effect
 * type N), their timeline colours and thumbnails, and the colour filters by filter index.
 */
public class ColorPalette {

    /** Effect row names; the index is the effect type, row 0 undoes the last range. */
    public static String[] effectNames = {
            "Undo",
            "Glitch",
            "Blocks",
            "Strips",
            "Scan",
            "Sweep",
            "Flicker",
            "Zoom",
            "Pulse",
            "Beat",
            "Shift",
            "Wide Shift",
            "Noise 1",
            "Noise 2",
            "Noise 3",
            "Noise 4",
            "Noise 5",
            "Noise 6",
            "Wave 1",
            "Wave 2",
            "Shake 1",
            "Shake 2"
    };

    /** Colours (#RRGGBB) by effect type; entries 1.. also colour new stickers and music segments. */
    public static String[] colors = {
            "#9E9E9E",
            "#F44336",
            "#E91E63",
            "#9C27B0",
            "#673AB7",
            "#3F51B5",
            "#2196F3",
            "#03A9F4",
            "#00BCD4",
            "#009688",
            "#4CAF50",
            "#8BC34A",
            "#CDDC39",
            "#FFEB3B",
            "#FFC107",
            "#FF9800",
            "#FF5722",
            "#795548",
            "#607D8B",
            "#D81B60",
            "#1E88E5",
            "#43A047"
    };

    /** Effect row thumbnails, by effect type. */
    public static int[] effectIcons = {
            R.drawable.ic_effect_0,
            R.drawable.ic_effect_1,
            R.drawable.ic_effect_2,
            R.drawable.ic_effect_3,
            R.drawable.ic_effect_4,
            R.drawable.ic_effect_5,
            R.drawable.ic_effect_6,
            R.drawable.ic_effect_7,
            R.drawable.ic_effect_8,
            R.drawable.ic_effect_9,
            R.drawable.ic_effect_10,
            R.drawable.ic_effect_11,
            R.drawable.ic_effect_12,
            R.drawable.ic_effect_13,
            R.drawable.ic_effect_14,
            R.drawable.ic_effect_15,
            R.drawable.ic_effect_16,
            R.drawable.ic_effect_17,
            R.drawable.ic_effect_18,
            R.drawable.ic_effect_19,
            R.drawable.ic_effect_20,
            R.drawable.ic_effect_21
    };

    /** Colour filters by filter index; 0 leaves the colours as they are. */
    public static String[] filterNames = {"Normal", "Mono", "Sepia", "Invert", "Warm", "Cool"};

    public static String[] names = filterNames;
}
