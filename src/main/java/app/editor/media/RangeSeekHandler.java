/*
 * Links the trim range seek bar to the editor. Releasing a thumb applies the new value through
 * onTrimSeek, while moving one pauses playback and previews a frame; the press and
 * release-without-up callbacks do nothing.
 */
package app.editor.media;

import com.evnotec.editor.views.VideoRangeSeekBarView;

import app.video.callbacks.RangeSeekBarListener;

public final class RangeSeekHandler implements RangeSeekBarListener {
    public final BaseVideoView editor;

    public RangeSeekHandler(BaseVideoView videoEditor) {
        editor = videoEditor;
    }

    @Override
    public void onHandleDown(VideoRangeSeekBarView videoRangeSeekBarView, int thumb, float value) {
    }

    @Override
    public void onHandleUp(VideoRangeSeekBarView videoRangeSeekBarView, int thumb, float value) {
        BaseVideoView.onTrimSeek(editor, thumb, value);
    }


    @Override
    public void onHandleMoved(VideoRangeSeekBarView videoRangeSeekBarView, int thumb, float value) {
        // Queued messages of type 2 are dropped before pausing, and the preview uses startPosition
        // as it stands when the move is reported.
        editor.progressHandler.removeMessages(2);
        editor.pausePlayback();
        editor.extractFrame(editor.startPosition);
    }

    @Override
    public void onHandleReleased(VideoRangeSeekBarView videoRangeSeekBarView, int thumb, float value) {
    }
}
