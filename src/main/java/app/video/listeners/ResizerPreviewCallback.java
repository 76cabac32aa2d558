/*
 * Opens VideoPreviewActivity on the finished resized file when the resize completes, then closes
 * the resizer. The constructor's filesize argument is stored as outputPath and sent as a
 * one-element string list under MediaUtils.pathIntentKey.
 */
package app.video.listeners;

import android.content.Intent;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;
import com.evnotec.editor.ui.activity.video.VideoResizerActivity;
import app.media.codec.MediaUtils;

import java.util.ArrayList;

public class ResizerPreviewCallback implements VideoResizerActivity.ResizeListener {
    public final VideoResizerActivity resizerActivity;
    public final String outputPath;

    public ResizerPreviewCallback(VideoResizerActivity mainActivity, String filesize) {
        resizerActivity = mainActivity;
        outputPath = filesize;
    }

    @Override
    public void onComplete() {
        // The path is wrapped in a list because the extra is sent with putStringArrayListExtra.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(outputPath);
        Intent intent = new Intent(resizerActivity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, arrayList);
        resizerActivity.startActivity(intent);
        // Finishing after startActivity takes the resizer off the back stack, so Back from the
        // preview does not return to it.
        resizerActivity.finish();
    }
}
