/*
 * Enumerates ten filter kinds, from NONE through five numbered LUT entries.
 */
package app.model;

public enum FilterType {
    NONE, CAMEO, GRAY, KUWAHARA, SNOW, LUT1, LUT2, LUT3, LUT4, LUT5
}
