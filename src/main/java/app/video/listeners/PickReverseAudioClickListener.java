package app.video.listeners;

import android.content.Intent;
import android.view.View;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class PickReverseAudioClickListener implements View.OnClickListener {
    public final VideoReverseVideoActivity activity;

    public PickReverseAudioClickListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AudioSelectionActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, 1);
        // Request code 2525 is how the activity's result handler recognises this pick; the int 1
        // is sent under pathIntentKey.
        activity.startActivityForResult(intent, 2525);
    }
}
