/*
 * Clamps a seek bar's progress to the range 30..90 and shows it as a percentage label. It stores
 * the clamped value in the compress activity's spareIntI field, which CompressSaveClickListener
 * later copies as the bitrate percent.
 */
package app.video.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evnotec.editor.ui.activity.video.VideoCompreessActivity;

public class CompressBitrateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCompreessActivity compressActivity;
    public final SeekBar seekBar;
    public final TextView sizeLabel;

    public CompressBitrateSeekListener(VideoCompreessActivity mainActivity, SeekBar sB, TextView tV) {
        compressActivity = mainActivity;
        seekBar = sB;
        sizeLabel = tV;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keep the value within 30..90 percent
        if (progress >= 90){
            progress = 90;
            // Writing the clamped value back moves the thumb; if the bar was past 90, this
            // re-enters onProgressChanged with 90, which passes both checks unchanged.
            this.seekBar.setProgress(90);
        }
        if (progress <= 30){
            progress = 30;
            // For example, a drag to 10 snaps the thumb to 30, so the label reads 30% and
            // spareIntI becomes 30.
            this.seekBar.setProgress(30);
        }
        // After clamping, progress is already 30..90, so this branch catches exactly 90; 95
        // becomes 90 above and lands here.
        if(progress >= 90){
            sizeLabel.setText("90" + "%");
            compressActivity.spareIntI = 90;
        }else {
            sizeLabel.setText(progress + "%");
            compressActivity.spareIntI = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
