/*
 * On a tap, creates an image sticker from the tapped resource id with a random color and a
 * selection listener. It adds the sticker to the activity's full-size sticker container, gives it
 * a show time range near the current playback position, registers it in the shared view list, and
 * makes it the selected sticker.
 */
package editor.filter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.editor.export.StickerSelectionListener;
import app.media.model.SharedLists;
import app.ui.textinput.ImageStickerView;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be the main activity for this cast to succeed.
        GlitchArtVideoPhoto_MainActivity instance = (GlitchArtVideoPhoto_MainActivity) (adapter.context);
        // A one-element array lets StickerSelectionListener and this code share a boolean that can
        // be changed after creation.
        final boolean[] flag = {false};
        final ImageStickerView stickerItem = new ImageStickerView(instance);
        int id = adapter.stickerIds.get(position);
        stickerItem.setImageResource(id);
        stickerItem.setStickerResourceId(id);
        stickerItem.setColor(instance.randomStickerColor());
        stickerItem.setOperationListener(new StickerSelectionListener(instance, flag, stickerItem));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        instance.stickerContainer.addView(stickerItem, params);

        // The default range is 4000 ms from the current position. For example, at 10000 with a
        // clip end of 20000, 14000 is below 20000, giving a range of 10000 to 14000.
        if (((int) instance.videoPlayer.getCurrentPosition() + 4000) < instance.mediaItems.get(0).endTime) {
            instance.stickerStart = (int) instance.videoPlayer.getCurrentPosition();
            instance.stickerEnd = (int) instance.videoPlayer.getCurrentPosition() + 4000;
            instance.stickerTimeRangeBar.setProgress((int) instance.videoPlayer.getCurrentPosition(), (int) instance.videoPlayer.getCurrentPosition() + 4000);
        } else {
            // Near the clip end, the range runs to the end and starts no later than 1000 ms before
            // it. For example, at 19500 with end 20000, the range is 19000 to 20000, and at 18000
            // it is 18000 to 20000.
            instance.stickerStart = (instance.videoPlayer.getCurrentPosition() > instance.mediaItems.get(0).endTime - 1000L ? (int) instance.mediaItems.get(0).endTime - 1000 : (int) instance.videoPlayer.getCurrentPosition());
            instance.stickerEnd = (int) instance.mediaItems.get(0).endTime;
            instance.stickerTimeRangeBar.setProgress(instance.stickerStart, instance.stickerEnd);
        }

        // The sticker keeps its own copy of the range, taken from the activity fields just set.
        stickerItem.setmStartDuration(instance.stickerStart);
        stickerItem.setmEndDuration(instance.stickerEnd);
        SharedLists.views.add(stickerItem);
        // Selection is done last, after the sticker is attached, timed and registered.
        instance.selectSticker(stickerItem);
    }
}
