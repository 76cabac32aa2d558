/*
 * Fills a table once, when the class loads, that turns an AspectRatio ordinal into case index 1 to
 * 6; r_ori stays at the default 0.
 */
package editor.aspect;

public class AspectRatioIndexMap {

    // Maps each ratio's ordinal to its switch case index
    public static final int ratioOrdinals[];

    static {
        // Sized from the enum, so every ordinal is in range.
        ratioOrdinals = new int[AspectRatio.values().length];
        ratioOrdinals[AspectRatio.r_1_1.ordinal()] = 1;
        ratioOrdinals[AspectRatio.r_16_9.ordinal()] = 2;
        ratioOrdinals[AspectRatio.r_9_16.ordinal()] = 3;
        ratioOrdinals[AspectRatio.r_4_3.ordinal()] = 4;
        ratioOrdinals[AspectRatio.r_3_4.ordinal()] = 5;
        try {
            ratioOrdinals[AspectRatio.r_4_5.ordinal()] = 6;
        } catch (NoSuchFieldError e2) {
        }
    }
}
