/*
 * At the end of a video, pauses through the fragment, shows the play icon and moves both the
 * player and the seek bar back to 0, so the next play starts from the beginning.
 */
package app.editor.preview;

import android.media.MediaPlayer;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.VideoPreviewFragment;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewFragment fragment;

    public VideoCompletionListener(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.pausePlayback();
        fragment.iv_preview.setImageResource(R.drawable.ic_play_preview);
        fragment.baseVideoPlayer.seekTo(0);
        fragment.sb.setProgress(0);

    }
}
