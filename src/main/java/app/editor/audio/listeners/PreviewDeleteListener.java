package app.editor.audio.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.audio.AudioPreviewActivity;

import java.io.File;

/**
 * Deletes the previewed file, then closes the dialog and finishes, with RESULT_OK (-1) only when the file was deleted.
 */
public class PreviewDeleteListener implements View.OnClickListener {
    public final String path;
    public final AudioPreviewActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        boolean deleted = false;
        try {
            File delete_file = new File(this.path);
            deleted = delete_file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when deletion fails or throws; RESULT_OK is set only when delete succeeded.
        this.dialog.dismiss();
        if (deleted) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    public PreviewDeleteListener(AudioPreviewActivity activity, String path, Dialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;

    }
}
