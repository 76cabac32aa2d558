/*
 * Toggles the editor's playback on a confirmed single tap through the same playPause call the play
 * button uses, and reports the tap as consumed.
 */
package app.editor.media;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    public final BaseVideoView editor;

    public TapListener(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        BaseVideoView.playPause(editor);
        return true;
    }
}
