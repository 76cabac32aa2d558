/*
 * Seeks the photo creator activity's baseVideoPlayer to the value of sb_range.getMinThumbValue()
 * once the player is prepared, so playback starts at the range bar's minimum thumb.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class PhotoCreatorSeekPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToPhotoCreatorActivity photoCreatorActivity;

    public PhotoCreatorSeekPreparedListener(VideoToPhotoCreatorActivity mainActivity) {
        photoCreatorActivity = mainActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        photoCreatorActivity.baseVideoPlayer.seekTo(photoCreatorActivity.sb_range.getMinThumbValue());
    }
}
