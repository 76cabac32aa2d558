/*
 * Blurs a bitmap by copying it into a mutable ARGB_8888 bitmap and passing the copy to a native
 * function from the "blur" library. That function works on the copy in place, using one thread per
 * available processor, and the copy is returned. The radius is cast to int, so 2.9 becomes 2.
 */
package com.tallelio.blur.process;

import android.graphics.Bitmap;

public class NativeBlurProcess implements BlurProcess {

    @Override
    public Bitmap blur(Bitmap image, float radius) {
        Bitmap resultImg = image.copy(Bitmap.Config.ARGB_8888, true);
        functionToBlur(resultImg, (int) radius, Runtime.getRuntime().availableProcessors());
        return resultImg;
    }

    @Override
    public String toString() {
        return "NativeBlurProcess";
    }

    public static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount);

    static {
        // Runs when the class is first loaded, before any call to functionToBlur.
        System.loadLibrary("blur");
    }
}
