/*
 * Runs when the ad step of the fast/slow motion screen ends: it opens the preview screen for the
 * single output path given at construction and closes the creator screen.
 */
package app.video.listeners;

import android.content.Intent;

import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.video.VideoFastSlowMotionCreatorActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class FastSlowPreviewCallback implements VideoFastSlowMotionCreatorActivity.VideoFastSlowMarker {

    public final VideoFastSlowMotionCreatorActivity activity;
    public final String path;

    public FastSlowPreviewCallback(VideoFastSlowMotionCreatorActivity activity, String path) {
        this.activity = activity;
        this.path= path;
    }

    @Override
    public void onAdFinished() {
        // The preview screen gets a list under pathIntentKey, here holding only this output path.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(path);
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, arrayList);
        activity.startActivity(intent);
        // Finishing removes the creator from the back stack, so Back from the preview does not
        // return to it.
        activity.finish();
    }
}
