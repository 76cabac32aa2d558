package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.PhotoPreviewActivity;

import java.io.File;

public class PhotoDeleteListener implements View.OnClickListener {
    public final PhotoPreviewActivity activity;
    public final String path;
    public final Dialog dialog;

    public PhotoDeleteListener(PhotoPreviewActivity activity, String path, Dialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean deleted = false;
        try {
            // The dialog closes regardless; the result is set only when the delete succeeded.
            deleted = new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        // RESULT_OK tells the caller the photo was deleted before this screen finishes.
        if (deleted) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
