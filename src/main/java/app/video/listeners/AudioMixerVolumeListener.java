package app.video.listeners;

import android.widget.CompoundButton;

import app.editor.media.BaseVideoView;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

/**
 * Checkbox that chooses whether the video's own sound is kept in the mix.
 */
public class AudioMixerVolumeListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoAudioMixerActivity activity;

    public AudioMixerVolumeListener(VideoAudioMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed skips changes made by setChecked in code, so only user taps change the flag
        // and the volume.
        if (buttonView.isPressed()) {
            // Update the flag to keep track of video audio
            activity.keepVideoAudio = isChecked;
            
            // Mute or unmute the video audio based on the checkbox state
            BaseVideoView videoView = activity.vt_audiovideomixer;
            // videoMute is set even when no player exists yet.
            videoView.videoMute = !isChecked;
            
            // Set the volume level based on the checkbox state
            if (isChecked) {
                // Unmute video audio
                if (videoView.videoMediaPlayer != null) {
                    // 1.0 is full volume on both channels.
                    videoView.videoMediaPlayer.setVolume(1.0f, 1.0f);
                }
            } else {
                // Mute video audio
                if (videoView.videoMediaPlayer != null) {
                    videoView.videoMediaPlayer.setVolume(0.0f, 0.0f);
                }
            }
        }
    }
}
