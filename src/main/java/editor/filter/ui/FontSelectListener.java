package editor.filter.ui;

import android.graphics.Typeface;
import android.view.View;

import app.ui.textinput.TextStickerView;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

/**
 * Applies the tapped font only when the selected sticker is an TextStickerView. Any other selection,
 * including none, ignores the tap.
 */
public class FontSelectListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontSelectListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GlitchArtVideoPhoto_MainActivity.selectedSticker instanceof TextStickerView) {
            // The typeface is loaded from its file again on each tap.
            Typeface selectedFont = Typeface.createFromFile(adapter.fontPaths.get(position));
            ((TextStickerView) GlitchArtVideoPhoto_MainActivity.selectedSticker).setFontStyle(
                    selectedFont);
        }
    }
}
