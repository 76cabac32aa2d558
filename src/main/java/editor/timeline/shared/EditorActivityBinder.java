package editor.timeline.shared;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

/**
 * Made once per editor in its constructor, with the editor; it keeps nothing.
 */
public class EditorActivityBinder {
    public EditorActivityBinder(GlitchArtVideoPhoto_MainActivity activity) {
    }
}
