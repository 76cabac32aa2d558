/*
 * Seeks the photo creator activity's baseVideoPlayer to position 50 once the player is prepared;
 * it acts on that field rather than on the mp argument.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoCreatorPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToPhotoCreatorActivity photoCreatorActivity;

    public PhotoCreatorPreparedListener(VideoToPhotoCreatorActivity mainActivity) {
        photoCreatorActivity = mainActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        photoCreatorActivity.baseVideoPlayer.seekTo(50);
    }
}
