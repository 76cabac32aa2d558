/*
 * A PlaybackCallback that adds no members and keeps no reference to the activity it is given.
 */
package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.video.callbacks.PlaybackCallback;

public class EffectTimelineTouchListener implements PlaybackCallback {
    public EffectTimelineTouchListener(GlitchArtVideoPhoto_MainActivity activity) {
    }
}
