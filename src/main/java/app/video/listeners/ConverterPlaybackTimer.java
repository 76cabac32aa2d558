package app.video.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

// Countdown timer that hides the play button once it runs out during playback
public class ConverterPlaybackTimer extends CountDownTimer {
    public final VideoConverterActivity activity;

    // Constructor to initialize the timer with the activity reference and parameters
    public ConverterPlaybackTimer(VideoConverterActivity activity, long millisInFuture, long countDownInterval) {
        // onTick does nothing, so only millisInFuture matters here.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    // Called when the timer finishes
    @Override
    public void onFinish() {
        // Check if the video is playing and if the play button is visible
        if (activity.videoView.isPlaying() && activity.btnPlay.getVisibility() == View.VISIBLE) {
            // If playback stopped before the timer ends, the button stays visible.
            activity.btnPlay.setVisibility(View.GONE); // Hide the play button if the video is playing
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
