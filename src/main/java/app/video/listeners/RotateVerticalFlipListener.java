/*
 * Toggles the vertical flip on the rotate activity's preview. It mirrors textureView with scaleY
 * -1 and back with 1, and swaps the background of iv_operation[3] between selected and unselected.
 * The flipVertical flag holds the state between clicks.
 */
package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoRotateActivity;

public class RotateVerticalFlipListener implements View.OnClickListener {
    public final VideoRotateActivity rotateActivity;

    public RotateVerticalFlipListener(VideoRotateActivity mainActivity) {
        rotateActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Toggled before the branch, so the branch applies the new state; two clicks bring both
        // the view and the flag back to where they started.
        rotateActivity.flipVertical = !rotateActivity.flipVertical;

        if(rotateActivity.flipVertical){
            // A scale of -1 mirrors the view around its pivot, which is the centre by default;
            // only the displayed preview changes here.
            rotateActivity.textureView.setScaleY(-1);
            rotateActivity.iv_operation[3].setBackground(rotateActivity.getResources().getDrawable(R.drawable.selected_round_corner_5));
        }else{
            rotateActivity.textureView.setScaleY(1);
            rotateActivity.iv_operation[3].setBackground(rotateActivity.getResources().getDrawable(R.drawable.unselected_round_corner_5));
        }
    }
}
