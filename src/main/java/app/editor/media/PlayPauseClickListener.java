/*
 * Routes a click on the play/pause control to the editor's static playPause toggle, the same call
 * TapListener uses for single taps.
 */
package app.editor.media;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final BaseVideoView editor;

    public PlayPauseClickListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoView.playPause(editor);
    }
}
