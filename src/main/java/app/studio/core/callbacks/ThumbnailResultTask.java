package app.studio.core.callbacks;

import android.graphics.Bitmap;

import com.evnotec.editor.views.VideoTimeLineView;

import java.util.ArrayList;

/**
 * Runs on the main thread: adds the loaded thumbnails to the list that the view draws for the
 * selected video and redraws.
 */
public class ThumbnailResultTask implements Runnable {
    public final VideoTimeLineView view;
    public final ArrayList<Bitmap> bitmaps;

    public ThumbnailResultTask(VideoTimeLineView view, ArrayList<Bitmap> bitmaps) {
        this.view = view;
        this.bitmaps = bitmaps;
    }

    @Override
    public void run() {
        if (view.multipleVideos && view.selectedVideo != 0) {
            view.secondTrackBitmaps.addAll(bitmaps);
        } else {
            view.firstTrackBitmaps.addAll(bitmaps);
        }
        view.loading = false;
        view.invalidate();
    }
}
