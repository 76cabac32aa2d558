/** Stand-in for Mp4Composer-android's FillMode (daasuu, a fork with NOSCALE; not served by any registry): how the source fills the output frame. */
package com.daasuu.mp4compose;

public enum FillMode {
    /** Scaled to fit inside the frame, the rest padded black. */
    PRESERVE_ASPECT_FIT,
    /** Scaled to cover the frame, the overflow cut off. */
    PRESERVE_ASPECT_CROP,
    CUSTOM,
    /** The fork's mode: no fitting by the composer; the source covers the whole frame (the filter does any fitting). */
    NOSCALE
}
