/** Stand-in for PhotoMovie's GLTextureMovieRender (yellowcath; not served by any registry): shows the movie's frames in a GLTextureView. */
package com.hw.photomovie.render;

import android.graphics.Bitmap;

public class GLTextureMovieRender extends GLMovieRenderer {
    private final GLTextureView mGLTextureView;

    public GLTextureMovieRender(GLTextureView glTextureView) {
        mGLTextureView = glTextureView;
    }

    @Override
    public void drawFrame(Bitmap frame) {
        mGLTextureView.post(() -> mGLTextureView.setImageBitmap(frame));
    }
}
