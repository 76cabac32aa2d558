/*
 * Opens VideoPreviewActivity with the collected split output paths as a string list extra under
 * MediaUtils.pathIntentKey, then finishes the split activity.
 */
package app.video.listeners;

import android.content.Intent;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity;
import com.evnotec.editor.ui.activity.video.VideoSplitActivity.SplitMarker;

import app.media.codec.MediaUtils;

import java.util.ArrayList;

// Callback when preview is generated after split
public class SplitPreviewCallback implements SplitMarker {
    public final VideoSplitActivity activity;
    /**
     * Raw ArrayList expected to hold path strings; putStringArrayListExtra receives it through an
     * unchecked conversion.
     */
    public final ArrayList videoPaths;

    public SplitPreviewCallback(VideoSplitActivity videoSplitActivity, ArrayList arrayList) {
        this.activity = videoSplitActivity;
        this.videoPaths = arrayList;
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this.activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, this.videoPaths);
        this.activity.startActivity(intent);
        // Finishing takes the split screen off the back stack, so returning from the preview does
        // not land on it.
        this.activity.finish();
    }
}
