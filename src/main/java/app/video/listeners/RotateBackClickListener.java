/*
 * Routes the click to the rotate activity's onBackPressed, so this button behaves exactly like
 * system Back, including any override.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class RotateBackClickListener implements View.OnClickListener {
    public final VideoRotateActivity rotateActivity;

    public RotateBackClickListener(VideoRotateActivity mainActivity) {
        rotateActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        rotateActivity.onBackPressed();
    }
}
