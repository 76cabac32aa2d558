package app.video.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoPreviewActivity;

import java.io.File;

public class PreviewDeleteClickListener implements View.OnClickListener{

    public final VideoPreviewActivity activity;
    public final String path;
    public final Dialog dialog;

    public PreviewDeleteClickListener(VideoPreviewActivity activity, String path, Dialog dialog) {
        this.activity=activity;
        this.path=path;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // The screen closes with RESULT_OK only when the file was deleted, so the caller can
        // tell whether the file is gone.
        boolean deleted = false;
        try {
            deleted = new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        activity.setResult(deleted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();    }
}
