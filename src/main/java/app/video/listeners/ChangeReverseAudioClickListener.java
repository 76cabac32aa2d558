/*
 * Opens the audio picker from the reverse-video screen when clicked. The pick comes back to the
 * activity under request code 2525.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import app.media.codec.MediaUtils;
import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

public class ChangeReverseAudioClickListener implements View.OnClickListener {
    public final VideoReverseVideoActivity activity;

    public ChangeReverseAudioClickListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AudioSelectionActivity.class);
        // Here the extra under MediaUtils.pathIntentKey holds the int 1, not the string list that
        // other screens send under the same key.
        intent.putExtra(MediaUtils.pathIntentKey, 1);
        activity.startActivityForResult(intent, 2525);
    }
}
