/*
 * Builds an atempo audio filter expression from speedIndex and a speed-up or slow-down choice. The
 * tag, x and y fields play no part in that method.
 */
package app.model;

public class TempoFilter {
    /**
     * Defaults to the simple class name, "TempoFilter".
     */
    public String tag = TempoFilter.class.getSimpleName();
    public int speedIndex;
    public int x;
    public int y;

    // speedIndex 1 keeps normal tempo, 2 doubles or halves it, 3 and 4 apply that change twice; other values give null
    public String buildTempoFilter(boolean speedUp) {
        String filterDesc = null;

        if (speedUp) {
            switch (speedIndex) {
                case 1:
                    filterDesc = "atempo=1";

                    break;

                case 2:
                    filterDesc = "atempo=2";

                    break;

                // Chaining two atempo stages multiplies their factors: 2 × 2 gives four times the
                // original tempo.
                case 3:
                    filterDesc = "atempo=2,atempo=2";

                    break;

                case 4:
                    filterDesc = "atempo=2,atempo=2";
                    break;
            }
        } else {
            switch (speedIndex) {
                case 1:
                    filterDesc = "atempo=1";
                    break;

                case 2:
                    filterDesc = "atempo=0.5";

                    break;

                case 3:
                    // Two 0.5 stages multiply to 0.25, a quarter of the original tempo.
                    filterDesc = "atempo=0.5,atempo=0.5";

                    break;

                case 4:
                    filterDesc = "atempo=0.5,atempo=0.5";

                    break;
            }
        }

        return filterDesc;
    }
}
