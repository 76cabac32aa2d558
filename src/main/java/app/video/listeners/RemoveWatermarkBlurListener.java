/*
 * Feeds the seek bar's value to the crop overlay's image blur and shows the same number in
 * tv_blur.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.evnotec.editor.ui.activity.video.VideoRemoveWatermarkActivity;

public class RemoveWatermarkBlurListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoRemoveWatermarkActivity activity;

    public RemoveWatermarkBlurListener(VideoRemoveWatermarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply; a setProgress from code leaves the blur and the label unchanged.
        if (fromUser) {
            activity.civ.cropOverlay.setImageBlur(progress);
            activity.tv_blur.setText(progress + "");
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
