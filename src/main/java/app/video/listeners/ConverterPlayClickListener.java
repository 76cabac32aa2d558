package app.video.listeners;

import android.view.View;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

/**
 * Toggles playback; every start begins a new three-second timer, and earlier ones are not
 * cancelled.
 */
public class ConverterPlayClickListener implements View.OnClickListener {
    public final VideoConverterActivity activity;

    // Constructor to initialize the listener with the VideoConverterActivity
    public ConverterPlayClickListener(VideoConverterActivity activity) {
        this.activity = activity;
    }

    // Handle click events on the play/pause button
    @Override
    public void onClick(View v) {
        // Check if the video is currently playing
        if (activity.videoView.isPlaying()) {
            activity.pauseVideo();  // Pause the video if it is playing
        } else {
            // If the video is not playing, reset to the start time and start playback
            activity.videoView.seekTo(activity.startTimeMs);
            // Together with the seek, starting always goes back to startTimeMs instead of the
            // pause point.
            activity.videoView.start();  // Start the video

            // Update the UI to reflect the video is playing
            activity.btnPlay.setVisibility(View.VISIBLE);  // Show the play button
            activity.btnPlay.setImageResource(R.drawable.ic_pause_editor_video);  // Change to pause icon

            // If the progress handler is not already handling progress updates, start handling
            if (!activity.progressHandler.pending) {
                // The pending flag keeps repeated presses from starting a second message loop.
                activity.progressHandler.pending = true;  // Set the flag to indicate progress handling
                activity.progressHandler.sendEmptyMessage(0);  // Send a message to start the handler
            }

            // Hide the button again after three seconds of playback
            new ConverterPlaybackTimer(activity, 3000, 1000).start();
        }
    }
}
