/*
 * Caps a seek bar's progress at 80, shows it as a percentage label and stores it in the compress
 * activity's spareIntJ field. The save click listener copies that field as the resolution percent;
 * unlike the bitrate bar there is no lower bound, so 0 passes through.
 */
package app.video.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCompreessActivity compressActivity;
    public final SeekBar seekBar;
    public final TextView sizeLabel;

    public CompressScaleSeekListener(VideoCompreessActivity mainActivity, SeekBar sB, TextView tV) {
        compressActivity = mainActivity;
        seekBar = sB;
        sizeLabel = tV;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keep the value at most 80 percent
        if (progress >= 80){
            progress = 80;
            // Moving the thumb back re-enters this method with 80, which then follows the same
            // path.
            this.seekBar.setProgress(80);
        }

        // After the cap, only exactly 80 reaches this branch; 60 takes the else branch, giving
        // label 60% and spareIntJ 60.
        if(progress >= 80){
            sizeLabel.setText("80" + "%");
            compressActivity.spareIntJ = 80;
        }else {
            sizeLabel.setText(progress + "%");
            compressActivity.spareIntJ = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
