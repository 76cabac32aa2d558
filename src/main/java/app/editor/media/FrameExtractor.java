/*
 * Fills a video splitter's thumbnail views with frames sampled from its media, and is meant to run
 * off the UI thread. Each loop pass decodes one frame, scales it to 50 dp square and posts a
 * setter to the given handler, so the view is touched on that handler's thread. Slot 0 of the
 * shared frames array holds the last non-null frame and serves as the fallback.
 */
package app.editor.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import app.media.codec.MediaUtils;

import com.evnotec.editor.views.VideoSpliterView;

public class FrameExtractor implements Runnable {

    public final VideoSpliterView videoSpliterView;
    public final Bitmap[] frames;
    public final Handler handler;

    public FrameExtractor(VideoSpliterView videoSpliterView, Bitmap[] bitmapArr, Handler handler) {
        this.videoSpliterView = videoSpliterView;
        this.frames = bitmapArr;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            System.gc();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
            retriever.setDataSource(videoSpliterView.mediaLabel);
            // timem is in milliseconds and getFrameAtTime takes microseconds, hence the factor
            // 1000; option 2 asks for the closest sync frame.
            long timem = 1;
            for (int i = 0; i < videoSpliterView.thumbViews.size(); i++) {
                Bitmap frm = retriever.getFrameAtTime(1000 * timem, 2); //unit in microsecond
                if (frm != null) {
                    this.frames[0] = frm;
                }
                Bitmap bitmap;
                try {
                    bitmap = Bitmap.createScaledBitmap(frm, ((MediaUtils) null).dpToPx(videoSpliterView.context, 50), ((MediaUtils) null).dpToPx(videoSpliterView.context, 50), true);
                } catch (Exception e) {
                    // If scaling failed, for example because no frame came back, the last good
                    // frame is reused; if there is none yet, this thumbnail is skipped.
                    if (this.frames[0] == null) {
                        continue;
                    }
                    bitmap = Bitmap.createScaledBitmap(this.frames[0], ((MediaUtils) null).dpToPx(videoSpliterView.context, 50), ((MediaUtils) null).dpToPx(videoSpliterView.context, 50), true);
                }
                timem += 1200L;
                long j = (long) videoSpliterView.durationMs;
                // Clamp near the end: with durationMs 3000, timem goes 1, 1201, 2401, and then
                // 3601 becomes 1800.
                if (((long) timem) > j) {
                    timem = j - 1200L;
                }
                final int i2 = i;
                final Bitmap finalBitmap = bitmap;
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameExtractor.this.videoSpliterView.thumbViews.get(i2).setImageBitmap(finalBitmap);
                    }
                });
            }
            } finally {
                retriever.release();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
