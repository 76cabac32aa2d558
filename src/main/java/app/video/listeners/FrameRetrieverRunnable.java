/*
 * Reads one still frame from the video at the millisecond position in unusedIndex and hands it to
 * the handler's thread, which shows it in the preview image. A new retriever is opened and
 * released on each run.
 */
package app.video.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.Log;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

import lombok.SneakyThrows;

public class FrameRetrieverRunnable implements Runnable {
    public final VideoToPhotoCreatorActivity activity;
    public final Handler handler;

    public FrameRetrieverRunnable(VideoToPhotoCreatorActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @SneakyThrows
    @Override
    public void run() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
        mediaMetadataRetriever.setDataSource(activity.videoPath);
        Log.i(activity.logTag, "Curertn time:" + activity.unusedIndex);
        // getFrameAtTime takes microseconds, so the millisecond position is multiplied by 1000:
        // 2500 ms becomes 2,500,000.
        final Bitmap bitmap_frame = mediaMetadataRetriever.getFrameAtTime(activity.unusedIndex * 1000);
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.iv_framepreview.setImageBitmap(bitmap_frame);
            }
        });
        } finally {
        // Releasing in finally frees the native retriever even when reading fails. SneakyThrows
        // lets release's checked exception pass out of run.
        mediaMetadataRetriever.release();
        }
    }
}
