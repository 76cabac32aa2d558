package app.video.listeners;

import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoAudioMixerActivity;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Once the video range is chosen, puts the trimmed music over that range, either mixed with the
 * video's sound or replacing it.
 */
public class AudioMixerRangeListener implements VideoPlayerCallback {
    public final VideoAudioMixerActivity activity;

    public AudioMixerRangeListener(VideoAudioMixerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSelected(Uri uri, long start, long end, long duration) {
        // Update the trim range for the video
        this.activity.videoTrimRange[0] = (int) start;
        // Both bounds are cast to int milliseconds and go into -ss and -to below.
        this.activity.videoTrimRange[1] = (int) end;

        // Get output directory and generate output file path
        String outputDirectory = MediaUtils.getOutputDirectory(this.activity, "VIDEOAUDIOMIXER");
        // The output is always an .mp4 named mixer_<millis>, so each run writes a new file.
        String outputFilePath = outputDirectory + "/mixer_" + System.currentTimeMillis() + ".mp4";

        // Scale the volume percentage down to a factor for FFmpeg
        float volume = this.activity.musicVolume / 100f;

        // In every branch atrim cuts the music to musicTrimRange, asetpts restarts its timestamps
        // at zero, aloop=-1 repeats it without end, and volume scales it, e.g. musicVolume 50
        // gives 0.5.
        String audioFilter;
        String mapOption;

        // Determine how to process the audio based on the 'keepVideoAudio' status
        if (this.activity.keepVideoAudio) {
            // Only when isVideoFile is set does the video's own audio [0:a] go into amix;
            // duration=shortest ends the mix with the shorter input.
            if (this.activity.isVideoFile) {
                // Combine the video audio with the new audio track
                audioFilter = "[1]atrim=" + this.activity.musicTrimRange[0] + "ms:"
                        + this.activity.musicTrimRange[1] + "ms,asetpts=(PTS-STARTPTS),aloop=-1:2e+09,volume="
                        + volume + "[a1];[a1][0:a]amix=duration=shortest[fa]";
                mapOption = " -map 0:v -map [fa]:a ";
            } else {
                // Only use the new audio track
                audioFilter = "[1]atrim=" + this.activity.musicTrimRange[0] + "ms:"
                        + this.activity.musicTrimRange[1] + "ms,asetpts=(PTS-STARTPTS),aloop=-1:2e+09,volume="
                        + volume + "[fa]";
                // -shortest is needed when the endlessly looped music is the only audio, or the
                // output would not end with the video.
                mapOption = " -map 0:v -map [fa]:a -shortest";
            }
        } else {
            // Only use the new audio track (mute video audio)
            audioFilter = "[1]atrim=" + this.activity.musicTrimRange[0] + "ms:"
                    + this.activity.musicTrimRange[1] + "ms,asetpts=(PTS-STARTPTS),aloop=-1:2e+09,volume="
                    + volume + "[fa]";
            mapOption = " -map 0:v -map [fa]:a -shortest";
        }

        // Construct the main FFmpeg command
        List<String> command = new ArrayList<>(Arrays.asList("-ss", this.activity.videoTrimRange[0] + "ms", "-to",
                this.activity.videoTrimRange[1] + "ms", "-i", String.valueOf(this.activity.videoPath),
                "-i", String.valueOf(this.activity.musicPath), "-filter_complex", audioFilter));
        command.addAll(Arrays.asList(MediaUtils.splitArguments(mapOption)));
        command.addAll(Arrays.asList("-preset", "ultrafast", outputFilePath));

        // Turn the command into an array for execution
        String[] commandArray = command.toArray(new String[0]);
        Config.resetStatistics();
        MediaUtils.logDebug(this.activity.logTag, "cmd:" + Arrays.asList(commandArray)); // Log the command array

        // Execute FFmpeg command with a callback for results
        this.activity.timestamp = FFmpeg.executeAsync(commandArray, new FfmpegResultCallback(this.activity, outputFilePath));
        // The progress updater is set after the run starts.
        Config.enableStatisticsCallback(new ProgressTextUpdater(this.activity)); // Update progress
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }
}
