package app.studio.core.callbacks;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.evnotec.editor.views.VideoTimeLineView;

import java.util.ArrayList;

/**
 * Takes frameCount frames spread evenly over the timeline view's video, each cut to a square of
 * sizePx, and hands them back to the view on the main thread.
 */
public class ThumbnailRunnable implements Runnable {
    public final VideoTimeLineView view;
    public final int frameCount;
    public final int sizePx;
    public final String id;
    public final long delay;
    public final String serial;

    public ThumbnailRunnable(VideoTimeLineView view, int frameCount, int sizePx, String id, long delay, String serial) {
        this.view = view;
        this.frameCount = frameCount;
        this.sizePx = sizePx;
        this.id = id;
        this.delay = delay;
        this.serial = serial;
    }

    @Override
    public void run() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (delay > 0) {
                Thread.sleep(delay);
            }
            retriever.setDataSource(view.getContext(), view.videoUri);
            long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            // One frame at the start of each of frameCount equal slices
            long intervalUs = durationUs / frameCount;
            for (int i = 0; i < frameCount; i++) {
                Bitmap frame = retriever.getFrameAtTime(i * intervalUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                bitmaps.add(frame == null ? null : ThumbnailUtils.extractThumbnail(frame, sizePx, sizePx));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoTimeLineView.postLoadedBitmaps(view, bitmaps);
    }
}
