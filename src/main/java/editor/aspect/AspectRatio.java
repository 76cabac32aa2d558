/*
 * Seven aspect-ratio constants, which AspectRatioIndexMap numbers by their ordinals.
 */
package editor.aspect;

public enum AspectRatio {
    r_ori(0), r_1_1(1), r_16_9(2), r_9_16(3), r_4_3(4), r_3_4(5), r_4_5(6);

    AspectRatio(int value) {
    }
}
