package app.export.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.io.File;

import media.engine.encoder.VideoEncoder;

/**
 * Encoder callback holding the export state and its progress views.
 */
public class ExportCallback implements VideoEncoder.Callback {
    /**
     * All fields are final, so each instance stays tied to one output file, encoder and dialog.
     */
    public final File outputFile;
    public final long startTime;
    public final SlideShowHost host;
    public final Dialog progressDialog;
    public final Context context;
    public final VideoEncoder encoder;
    public final TextView progressText;

    public ExportCallback(SlideShowHost host, File outputFile, long startTime, Dialog progressDialog, Context context, VideoEncoder encoder, TextView progressText) {
        this.host = host;
        this.outputFile = outputFile;
        this.startTime = startTime;
        this.progressDialog = progressDialog;
        this.context = context;
        this.encoder = encoder;
        this.progressText = progressText;
    }


}
