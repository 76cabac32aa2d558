/*
 * Opens the mixer's output in the preview screen through launchPreview(). It wraps the single path
 * in a list under MediaUtils.pathIntentKey, starts VideoPreviewActivity, and then finishes the
 * mixer.
 */
package app.video.listeners;

import android.content.Intent;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class VideoMixerPreviewLauncher implements VideoAudioMixerActivity.Marker {

    public final VideoAudioMixerActivity activity;
    public final String path;

    public VideoMixerPreviewLauncher(VideoAudioMixerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void launchPreview() {
        // The extra is a string list even for one file; e.g. a single output path becomes a
        // one-element list.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(path);
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, arrayList);
        activity.startActivity(intent);
        // Finishing removes the mixer from the back stack, so Back from the preview does not
        // return to it.
        activity.finish();
    }
}
