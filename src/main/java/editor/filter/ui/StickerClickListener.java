package editor.filter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.editor.export.StickerSelectionListener;
import app.media.model.SharedLists;
import app.ui.textinput.StickerItem;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

/**
 * Adds a new sticker for the tapped id over the video. Its time window starts near the current
 * playback position and never runs past the clip end.
 */
public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be the main activity itself.
        GlitchArtVideoPhoto_MainActivity instance = (GlitchArtVideoPhoto_MainActivity) (adapter.context);
        // A one-element array lets the listener and this method share a mutable flag.
        final boolean[] flag = {false};
        final StickerItem stickerItem = new StickerItem(instance);
        int id = adapter.stickerIds.get(position);
        stickerItem.setImageResource(id);
        stickerItem.setStickerResourceId(id);
        stickerItem.setColor(instance.pickRandomColor());
        stickerItem.setOperationListener(new StickerSelectionListener(instance, flag, stickerItem));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        instance.stickerContainer.addView(stickerItem, params);

        // The default window is 4000 ms from the playhead, used when it ends before the clip end.
        // For example, a playhead at 2000 with clip end 10000 gives 2000 to 6000.
        if (((int) instance.videoPlayer.getCurrentPosition() + 4000) < instance.mediaList.get(0).clipEndMs) {
            instance.trimStart = (int) instance.videoPlayer.getCurrentPosition();
            instance.trimEnd = (int) instance.videoPlayer.getCurrentPosition() + 4000;
            instance.stickerTimeRangeBar.setRange((int) instance.videoPlayer.getCurrentPosition(), (int) instance.videoPlayer.getCurrentPosition() + 4000);
        } else {
            // Otherwise the window ends at the clip end and starts no later than 1000 ms before
            // it. For example, with clip end 10000, playhead 9500 gives 9000 to 10000, and
            // playhead 7000 gives 7000 to 10000.
            instance.trimStart = (instance.videoPlayer.getCurrentPosition() > instance.mediaList.get(0).clipEndMs - 1000L ? (int) instance.mediaList.get(0).clipEndMs - 1000 : (int) instance.videoPlayer.getCurrentPosition());
            instance.trimEnd = (int) instance.mediaList.get(0).clipEndMs;
        }

        // trimStart and trimEnd are activity fields, so each new sticker overwrites them before
        // copying them here.
        stickerItem.setmStartDuration(instance.trimStart);
        stickerItem.setmEndDuration(instance.trimEnd);
        SharedLists.views.add(stickerItem);
        instance.selectStickerView(stickerItem);
    }
}
