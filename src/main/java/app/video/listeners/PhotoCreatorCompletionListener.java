/*
 * Asks the photo creator activity to stop playback when the media player reaches the end of the
 * video; the player argument is not used.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoCreatorCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoToPhotoCreatorActivity photoCreatorActivity;

    public PhotoCreatorCompletionListener(VideoToPhotoCreatorActivity mainActivity) {
        photoCreatorActivity = mainActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        photoCreatorActivity.stopPlayback();
    }
}
