package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.video.callbacks.PlaybackCallback;

/**
 * A PlaybackCallback with no state; the activity argument is not stored.
 */
public class SlotListenerH implements PlaybackCallback {
    public SlotListenerH(GlitchArtVideoPhoto_MainActivity activity) {
    }
}
