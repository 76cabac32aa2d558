/*
 * Once the fragment's video player is prepared, moves it to the 10 ms position; nothing else is
 * done on preparation.
 */
package app.editor.preview;

import android.media.MediaPlayer;

import com.evnotec.editor.ui.fragments.VideoPreviewFragment;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewFragment fragment;

    public VideoPreparedListener(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.baseVideoPlayer.seekTo(10);
    }
}
