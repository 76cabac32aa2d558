/*
 * Receives progress and completion events from GLMovieRecorder while a slideshow is exported. Both
 * events are moved onto the host activity's UI thread, because they change views: the progress
 * dialog, its text and toasts. Progress is handed to ProgressTextUpdater, which writes into this
 * object's progressText. On finish the dialog is closed, the time elapsed since startTime is
 * logged, and the output file is either reported as saved or deleted.
 */
package app.export.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import app.media.codec.MediaUtils;

import com.hw.photomovie.record.GLMovieRecorder;

/**
 * Encoder callback holding the export state and its progress views.
 */
public class ExportCallback implements GLMovieRecorder.OnRecordListener {
    public final File outputFile;
    public final long startTime;
    public final SlideShowHost host;
    public final Dialog progressDialog;
    public final Context context;
    public final GLMovieRecorder encoder;
    public final TextView progressText;

    public ExportCallback(SlideShowHost host, File outputFile, long startTime, Dialog progressDialog, Context context, GLMovieRecorder encoder, TextView progressText) {
        this.host = host;
        this.outputFile = outputFile;
        this.startTime = startTime;
        this.progressDialog = progressDialog;
        this.context = context;
        this.encoder = encoder;
        this.progressText = progressText;
    }

    @Override
    public void onRecordProgress(int recordedDuration, int totalDuration) {
        // A new ProgressTextUpdater is created for each event, so every update carries its own
        // progress and total values.
        host.activity.runOnUiThread(new ProgressTextUpdater(this, recordedDuration, totalDuration));
    }

    /** Closes the progress dialog and tells whether the slideshow was saved; a failed one is removed. */
    @Override
    public void onRecordFinish(final boolean success) {
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                MediaUtils.logDebug("slideshow", "recorded in " + (System.currentTimeMillis() - startTime) + " ms: " + success);
                // An empty file counts as a failure even when the recorder reports success; a true
                // result with a file length of 0 takes the else branch and deletes the file.
                if (success && outputFile.length() > 0) {
                    // Only the name of the containing folder is shown; a file inside a folder
                    // named Slideshows gives "Slideshow saved to Slideshows".
                    Toast.makeText(context, "Slideshow saved to " + outputFile.getParentFile().getName(), Toast.LENGTH_SHORT).show();
                } else {
                    outputFile.delete();
                    Toast.makeText(context, "Failed to save the slideshow", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
