/*
 * When muting completes, this opens the preview screen with the output file and closes the mute
 * screen.
 */
package app.video.listeners;

import android.content.Intent;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;
import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.util.ArrayList;

public class MuteCompleteListener implements VideoMuteVideoActivity.MuteCompleteCallback{

    private final VideoMuteVideoActivity activity;
    private final String filePath;

    public MuteCompleteListener(VideoMuteVideoActivity activity, String filePath){
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        ArrayList<String> videoTreaks = new ArrayList<>();
        // The single output path is wrapped in a list because the extra is passed as a string
        // ArrayList.
        videoTreaks.add(filePath);
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putStringArrayListExtra(MediaUtils.pathIntentKey, videoTreaks);
        activity.startActivity(intent);
        // Finishing after the start call removes the mute screen from the back stack, so pressing
        // back in the preview does not return to it.
        activity.finish();
    }
}
