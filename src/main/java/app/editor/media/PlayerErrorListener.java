/*
 * Forwards MediaPlayer errors to the editor's trimmer callback when one is set.
 */
package app.editor.media;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final BaseVideoView editor;

    public PlayerErrorListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (editor.onVideoTrimmer != null) {
            editor.onVideoTrimmer.onError(what, extra);
        }
        // Returning false leaves the error unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }
}
