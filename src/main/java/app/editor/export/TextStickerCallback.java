package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.ui.textinput.AudioTrimView;

/**
 * Bundles the activity, a shared flag array and the trim view for use as an AudioTrimView
 * listener.
 */
public class TextStickerCallback implements AudioTrimView.Listener {
    public final GlitchArtVideoPhoto_MainActivity activity;

    public final boolean[] flags;

    public final AudioTrimView stickerView;

    public TextStickerCallback(GlitchArtVideoPhoto_MainActivity activity, boolean[] flags, AudioTrimView stickerView){
        this.activity=activity;
        this.flags=flags;
        this.stickerView=stickerView;
    }
}
