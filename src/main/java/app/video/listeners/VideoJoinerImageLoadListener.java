/*
 * Captures the size of an image loaded through Glide for the video joiner. When the resource is
 * ready, it logs the drawable's intrinsic width and height. It stores them as a two-element array
 * in the first video info's extraRect1. Both callbacks return false, leaving Glide's normal
 * handling of the target in place.
 */
package app.video.listeners;

import android.graphics.drawable.Drawable;

import app.media.codec.MediaUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

import app.util.AdUtils;

public class VideoJoinerImageLoadListener implements RequestListener {

    public final VideoJoinerActivity activity;

    public VideoJoinerImageLoadListener(VideoJoinerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object req, Target t, boolean b) {
        // Failures are not recorded, so extraRect1 keeps whatever value it had before.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object req, Target t, DataSource dataSource, boolean b) {
        // The request must produce a Drawable, or this cast throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        MediaUtils.logDebug(this.activity.tag, AdUtils.newStringBuilder("img1:w:").append(drawable.getIntrinsicWidth()).append(":h:").append(drawable.getIntrinsicHeight()).toString());
        int[] iArr = new int[2];
        iArr[0] = drawable.getIntrinsicWidth();
        iArr[1] = drawable.getIntrinsicHeight();
        // Stored as {width, height}; e.g. a 1920×1080 drawable gives {1920, 1080}.
        activity.videoInfos[0].extraRect1 = iArr;
        return false;
    }
}
