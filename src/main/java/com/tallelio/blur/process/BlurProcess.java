package com.tallelio.blur.process;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap by a radius, returning the blurred copy.
 */
public interface BlurProcess {
    Bitmap blur(Bitmap original, float radius);
}
