/*
 * Prepared-listener for the reverse screen whose only effect is a debug log line, so the player is
 * left as it was when it became ready.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

import app.media.codec.MediaUtils;

public class ReversePreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoReverseVideoActivity activity;

    public ReversePreparedListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MediaUtils.logDebug(activity.logTag, "prepared:");
    }
}
