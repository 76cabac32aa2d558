package app.editor.export;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.ui.textinput.TextStickerView;

/**
 * Bundles the activity, a shared flag array and the trim view for use as an TextStickerView
 * listener.
 */
public class TextStickerCallback implements TextStickerView.Listener {
    public final GlitchArtVideoPhoto_MainActivity activity;

    public final boolean[] flags;

    public final TextStickerView stickerView;

    public TextStickerCallback(GlitchArtVideoPhoto_MainActivity activity, boolean[] flags, TextStickerView stickerView){
        this.activity=activity;
        this.flags=flags;
        this.stickerView=stickerView;
    }
}
