/*
 * Builds 200x200 square images of frames spaced through a video on a background AsyncTask and
 * collects them in frames. videoUri and duration (in milliseconds) must be set before task is
 * executed with a Context as its first parameter, and clearing active stops extraction. Each frame
 * is center-cropped by cropToSquare, drawn onto one shared black canvas bitmap and copied out by a
 * PNG encode and decode. frames is reassigned to the growing list after every addition.
 */
package editor.aspect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import app.media.codec.MediaUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoThumbnailLoader {
    public final Context context;
    public long startTime;
    public long endTime;
    public Bitmap coverBitmap;
    public ThumbnailTask task;
    public List<Bitmap> frames;

    public long duration; //duration of video
    public boolean active;
    public Uri videoUri;
    public long frameInterval;

    static {
        new ArrayList<>();
    }

    /**
     * The string argument is not stored. The task is created here but not started, and active
     * starts true so a started task runs.
     */
    public VideoThumbnailLoader(Context context, String str) {
        active = true;
        this.context = context;
        task = new ThumbnailTask();
    }

    /**
     * Center-crops to the largest square and recycles the input, so callers must not reuse it; any
     * exception, including a null input, yields null.
     */
    public Bitmap cropToSquare(Bitmap orgBitmap) {

        try {
            int orgbmpWidth = orgBitmap.getWidth();
            int orgbmpHeight = orgBitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale((int) (((float) orgbmpWidth / (float) orgbmpHeight) * ((float) 200)) / ((float) orgbmpWidth), (float) 200 / (float) orgbmpHeight);
            Bitmap croppedBmp;

            // Wide or square input keeps its full height, so 1920x1080 crops 1080x1080 from x =
            // 960 - 540 = 420. Tall input trims top and bottom instead.
            if (orgBitmap.getWidth() >= orgBitmap.getHeight()) {
                croppedBmp = Bitmap.createBitmap(orgBitmap, orgBitmap.getWidth() / 2 - orgBitmap.getHeight() / 2, 0, orgBitmap.getHeight(), orgBitmap.getHeight());
            } else {
                croppedBmp = Bitmap.createBitmap(orgBitmap, 0, orgBitmap.getHeight() / 2 - orgBitmap.getWidth() / 2, orgBitmap.getWidth(), orgBitmap.getWidth());
            }
            orgBitmap.recycle();
            return croppedBmp;
        } catch (Exception e) {
            return null;
        }
    }

    public class ThumbnailTask extends AsyncTask<Context, Void, Void> {

        public ThumbnailTask() {
        }

        @Override
        public Void doInBackground(Context[] contexts) {
            if (!active) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(contexts[0], videoUri);
            Bitmap frameAtTime = retriever.getFrameAtTime();
            Bitmap croppedBmp = cropToSquare(frameAtTime);
            // A failed first-frame crop ends the task with frames never assigned.
            if (croppedBmp == null) {
                MediaUtils.releaseRetriever(retriever);
                return null;
            }

            // The cropped bitmap is square, so ratio is 1: width becomes 200 and frameStep becomes
            // 1500 ms.
            float ratio = (float) croppedBmp.getWidth() / (float) croppedBmp.getHeight();
            int height = 200;
            int width = (int) (ratio * ((float) height));
            long frameStep = (long) (ratio * 1500.0f);
            Bitmap createBitmap = Bitmap.createBitmap(height, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            List<Bitmap> arrayList = new ArrayList<>();
            canvas.drawRect(new Rect(0, 0, height, height), paint);
            // For a 10000 ms duration this samples 0, 1500, ... 9000 ms, seven frames in all. A
            // frame whose crop returns null throws inside the try and is skipped.
            for (long timeMs = 0; timeMs <= duration; timeMs += frameStep) {
                try {
                    if (active) {
                        System.gc();
                        // getFrameAtTime takes microseconds, hence timeMs * 1000.
                        Bitmap cropToSquare = cropToSquare(retriever.getFrameAtTime(timeMs * 1000));
                        paint.setColor(-1);
                        int width2 = cropToSquare.getWidth();
                        int height2 = cropToSquare.getHeight();
                        canvas.drawBitmap(cropToSquare, new Rect(0, 0, width2, height2), new Rect(0, 0, width, height), paint);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The PNG round trip copies the shared canvas bitmap, because the next
                        // frame draws over it.
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        Bitmap decodeStream = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
                        arrayList.add(decodeStream);
                        frames = arrayList;
                    } else {
                        // Clearing active mid-loop releases the retriever and returns, keeping the
                        // frames gathered so far.
                        retriever.release();
                        return null;
                    }
                } catch (Exception e) {
                }
            }
            croppedBmp.recycle();
            MediaUtils.releaseRetriever(retriever);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
