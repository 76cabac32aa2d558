package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoToPhotoCreatorActivity;

public class CaptureClickListener implements View.OnClickListener {
    public final VideoToPhotoCreatorActivity activity;

    public CaptureClickListener(VideoToPhotoCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getCurrentFocus returns null when no view has focus, so CaptureSingleFrame may receive
        // null.
        activity.CaptureSingleFrame(activity.getCurrentFocus());
    }
}
