/*
 * Handles an ImageStickerView's operations. Selecting takes the edit state off the current text
 * sticker and the previously selected sticker, then selects the new one. Deleting removes this
 * listener's own sticker from SharedLists.views and the container. Bringing to front moves the
 * sticker to the end of SharedLists.views, which the export overlays last. The one-slot
 * mCurrentEditMode array is shared with the caller.
 */
package app.editor.export;

import android.view.View;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.media.model.SharedLists;
import app.ui.textinput.TextStickerView;
import app.ui.textinput.ImageStickerView;

import java.util.ArrayList;

public class StickerSelectionListener implements ImageStickerView.OperationListener {

    public final GlitchArtVideoPhoto_MainActivity activity;
    public final boolean[] mCurrentEditMode;
    public final ImageStickerView sticker;

    public StickerSelectionListener(GlitchArtVideoPhoto_MainActivity activity,
                                    boolean[] mCurrentEditMode,
                                    ImageStickerView sticker) {
        this.activity = activity;
        this.mCurrentEditMode = mCurrentEditMode;
        this.sticker = sticker;
    }

    @Override
    public void onSelect(ImageStickerView stickerItem) {
        // Selection only happens while the shared flag is false; after onDelete sets it to true,
        // every onSelect is ignored until other code clears it.
        if (!mCurrentEditMode[0]) {
            mCurrentEditMode[0] = false;
            TextStickerView selected = activity.currentTextSticker;
            if (selected != null) {
                selected.setInEdit(false);
            }
            // Any selectedSticker that is not a ImageStickerView is treated as an TextStickerView.
            View obj = GlitchArtVideoPhoto_MainActivity.selectedSticker;
            if (obj instanceof ImageStickerView) {
                ((ImageStickerView) obj).setInEdit(false);
            } else if (obj != null) {
                ((TextStickerView) obj).setInEdit(false);
            }
            // selectedSticker is static, so it holds one selection across the whole activity.
            GlitchArtVideoPhoto_MainActivity.selectedSticker = stickerItem;
            stickerItem.setInEdit(true);
        }
    }

    @Override
    public void onDelete() {
        // The sticker removed is the one this listener was built for, not a parameter.
        mCurrentEditMode[0] = true;
        GlitchArtVideoPhoto_MainActivity.selectedSticker = null;
        SharedLists.views.remove(sticker);
        activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onBringToFront(ImageStickerView stickerItem) {
        int pos = SharedLists.views.indexOf(stickerItem);
        // A sticker that is already last is left where it is.
        if (pos == SharedLists.views.size() - 1) return;

        ImageStickerView current  = (ImageStickerView) SharedLists.views.remove(pos);
        ArrayList<View> viewList = SharedLists.views;
        // Adding at index size appends the sticker, so [a, b, c] with b brought to front becomes
        // [a, c, b].
        viewList.add(viewList.size(), current);
    }
}
