/*
 * When the video finishes, resets the play icon, rewinds the video view, pauses playback through
 * the editor and rewinds any attached music player to its start.
 */
package app.editor.media;

import android.media.MediaPlayer;

import com.evnotec.editor.R;

import com.google.android.exoplayer2.ExoPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final BaseVideoView editor;

    public CompletionListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        editor.playView.setImageResource(R.drawable.ic_play_editor_video);
        // With muteVideo set, the video goes back to 0; otherwise it goes back to the trim
        // window's start.
        if (editor.muteVideo) {
            editor.videoView.seekTo(0);
        } else {
            editor.videoView.seekTo(editor.startPosition);
        }

        editor.pausePlayback();
        //rewind the music player when playback has completed

        if (editor.musicPlayer != null) {
            ExoPlayer mp = editor.musicPlayer;
            mp.seekTo(0L);
        }
    }
}
