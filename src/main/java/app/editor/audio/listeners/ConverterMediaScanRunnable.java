/*
 * Asks the media scanner to index the converter activity's outputPath and ignores the scan result.
 * Passing null for MIME types lets the scanner infer the type from the file.
 * ConverterExecutionCallback posts it 200 ms after a successful conversion.
 */
package app.editor.audio.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;

public class ConverterMediaScanRunnable implements Runnable {
    public final AudioConverterActivity activity;

    @Override
    public void run() {
        AudioConverterActivity activity = this.activity;
        MediaScannerConnection.scanFile(activity, new String[]{activity.outputPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String str, Uri uri) {
            }
        });
    }

    public ConverterMediaScanRunnable(AudioConverterActivity activity) {
        this.activity = activity;
    }
}
