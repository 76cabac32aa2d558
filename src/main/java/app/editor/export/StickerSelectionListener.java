package app.editor.export;

import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.media.model.SharedLists;
import app.ui.textinput.AudioTrimView;
import app.ui.textinput.StickerItem;

import java.util.ArrayList;

public class StickerSelectionListener implements StickerItem.Listener {

    public final GlitchArtVideoPhoto_MainActivity activity;
    public final boolean[] mCurrentEditMode;
    public final StickerItem sticker;

    public StickerSelectionListener(GlitchArtVideoPhoto_MainActivity activity,
                                    boolean[] mCurrentEditMode,
                                    StickerItem sticker) {
        this.activity = activity;
        this.mCurrentEditMode = mCurrentEditMode;
        this.sticker = sticker;
    }

    @Override
    public void onStickerSelected(StickerItem stickerItem) {
        // Skipped while mCurrentEditMode[0] is true, which onStickerRemoved sets; the array is
        // shared with whoever created this listener.
        if (!mCurrentEditMode[0]) {
            mCurrentEditMode[0] = false;
            AudioTrimView selected = activity.selectedEditableSticker;
            if (selected != null) {
                selected.setInEdit(false);
                // Any selectedSticker that is not a StickerItem is treated as an AudioTrimView.
                View obj = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                if (obj instanceof StickerItem) {
                    ((StickerItem) obj).setInEdit(false);
                } else {
                    ((AudioTrimView) obj).setInEdit(false);
                }
            }
            GlitchArtVideoPhoto_MainActivity.selectedSticker = stickerItem;
            stickerItem.setInEdit(true);
        }
    }

    @Override
    public void onStickerRemoved() {
        mCurrentEditMode[0] = true;
        GlitchArtVideoPhoto_MainActivity.selectedSticker = null;
        // Removing it from SharedLists.views as well stops the export adding an input and overlay
        // for it.
        SharedLists.views.remove(sticker);
        activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onStickerMoved(StickerItem stickerItem) {
        // Moving it to the end makes it the last overlay, drawn on top in the export; if it is
        // already last, nothing changes.
        int pos = SharedLists.views.indexOf(stickerItem);
        if (pos == SharedLists.views.size() - 1) return;

        StickerItem current  = (StickerItem) SharedLists.views.remove(pos);
        ArrayList<View> viewList = SharedLists.views;
        viewList.add(viewList.size(), current);
    }
}
