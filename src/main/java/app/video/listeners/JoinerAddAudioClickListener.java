/*
 * Opens the audio selection screen from the joiner, passing the integer 1 under pathIntentKey and
 * asking for a result.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.media.codec.MediaUtils;

import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import com.evnotec.editor.ui.activity.video.VideoJoinerActivity;

public class JoinerAddAudioClickListener implements View.OnClickListener{

    public final VideoJoinerActivity activity;

    public JoinerAddAudioClickListener(VideoJoinerActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        ComponentActivity activity = this.activity;
        Intent intent = new Intent(activity, AudioSelectionActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, 1);
        // The chosen audio comes back to the joiner's onActivityResult under request code 2525, so
        // that handler has to check for the same number.
        activity.startActivityForResult(intent, 2525);
    }
}
