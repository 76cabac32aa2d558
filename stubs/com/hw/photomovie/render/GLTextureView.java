/** Stand-in for PhotoMovie's GLTextureView (yellowcath; not served by any registry): the movie's preview surface; here a plain view showing the current photo, without GL. */
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GLTextureView extends ImageView {
    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setBackgroundColor(Color.BLACK);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
