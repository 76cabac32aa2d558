/*
 * Passes playback progress reports to the editor's onPlaybackProgress; only the progress value is
 * forwarded, and the seek label and current time are dropped.
 */
package app.editor.media;

import app.video.callbacks.ProgressCallback;

public final class TimeChangeHandler implements ProgressCallback {
    public final BaseVideoView editor;


    public TimeChangeHandler(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public final void onProgress(int progress, int seekTimeLabel, float currentTime) {
        BaseVideoView.onPlaybackProgress(editor, progress);
    }
}
