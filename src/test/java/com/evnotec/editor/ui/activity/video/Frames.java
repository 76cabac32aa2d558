package com.evnotec.editor.ui.activity.video;

import static org.junit.Assert.assertTrue;

/** Compares video frames (packed RGB) with the source turned and flipped the way a view shows it. */
final class Frames {
    private Frames() {
    }

    /** The source mirrored (h: left-right, v: top-bottom), then turned clockwise by angle; [0]=w, [1]=h in dims. */
    static byte[] transform(byte[] src, int w, int h, int angle, boolean hflip, boolean vflip, int[] dims) {
        byte[] img = src.clone();
        int cw = w, ch = h;
        if (hflip || vflip) {
            byte[] f = new byte[img.length];
            for (int y = 0; y < ch; y++)
                for (int x = 0; x < cw; x++) {
                    int sx = hflip ? cw - 1 - x : x, sy = vflip ? ch - 1 - y : y;
                    System.arraycopy(img, (sy * cw + sx) * 3, f, (y * cw + x) * 3, 3);
                }
            img = f;
        }
        for (int turn = 0; turn < angle / 90; turn++) {
            byte[] r = new byte[img.length];
            int nw = ch, nh = cw;
            for (int y = 0; y < nh; y++)
                for (int x = 0; x < nw; x++) {
                    // clockwise: the output pixel (x, y) comes from the input (y, ch - 1 - x)
                    System.arraycopy(img, ((ch - 1 - x) * cw + y) * 3, r, (y * nw + x) * 3, 3);
                }
            img = r;
            cw = nw;
            ch = nh;
        }
        dims[0] = cw;
        dims[1] = ch;
        return img;
    }

    static double meanDiff(byte[] a, byte[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        return (double) sum / a.length;
    }

    /**
     * The output is close to the expected picture, and further from every other turn and flip of the
     * source that differs from it.
     */
    static void assertClosest(String label, byte[] src, int w, int h, byte[] out, int angle, boolean hflip, boolean vflip) {
        int[] d = new int[2];
        byte[] expected = transform(src, w, h, angle, hflip, vflip, d);
        assertTrue(label + ": output size", out.length == expected.length);
        double hit = meanDiff(out, expected);
        assertTrue(label + ": differs from the expected picture by " + hit, hit < 12);
        for (int a = 0; a < 360; a += 90)
            for (int f = 0; f < 4; f++) {
                int[] d2 = new int[2];
                byte[] other = transform(src, w, h, a, (f & 1) != 0, (f & 2) != 0, d2);
                if (d2[0] != d[0] || meanDiff(other, expected) < 20) continue;
                double miss = meanDiff(out, other);
                assertTrue(label + ": closer to turn " + a + " flips " + f + " (" + miss + " vs " + hit + ")", hit < miss);
            }
    }
}
