/*
 * After watermark removal, opens the preview screen for the single finished output path.
 */
package app.video.listeners;

import android.content.Intent;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

import java.util.ArrayList;

import app.media.codec.MediaUtils;

public class RemoveWatermarkCallback implements VideoRemoveWatermarkActivity.WatermarkOption {
    public final VideoRemoveWatermarkActivity activity;
    public final String path;

    public RemoveWatermarkCallback(VideoRemoveWatermarkActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void openPreview() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        // The preview screen takes a list, so the one path is wrapped in a one-element ArrayList
        // under the shared path key.
        intent.putExtra(MediaUtils.pathIntentKey, paths);
        activity.startActivity(intent);
        // Finishing takes this screen off the back stack, so Back from the preview does not return
        // to it.
        activity.finish();
    }
}
