package app.editor.audio.listeners;

import com.evnotec.editor.ui.activity.audio.AudioSplitActivity;
import com.evnotec.editor.views.AudioSpliterView;

/**
 * Listener for the splitter view; holds the activity but handles no callbacks.
 */
public class SplitterCallbackHolder implements AudioSpliterView.OnSeekListener {

    /**
     * Stored here, but nothing in this class reads it.
     */
    public final AudioSplitActivity activity;

    public SplitterCallbackHolder(AudioSplitActivity activity) {
        this.activity = activity;
    }
}
