package app.video.listeners;

import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoMuteVideoActivity;
import app.util.AdUtils;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;

import java.io.File;

/**
 * Once a range is chosen, runs FFmpeg to write only that range of the video, without its audio, to
 * a new file.
 */
public class MuteVideoRangeListener implements VideoPlayerCallback {
    public final VideoMuteVideoActivity activity;

    public MuteVideoRangeListener(VideoMuteVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSelected(Uri uri, long start, long end, long duration) {
        // Store the selected range in activity
        activity.trimRange[0] = (int) start;
        // Positions are cast to int milliseconds, e.g. start 2000 and end 5000 give -ss 2000ms -t
        // 3000ms.
        activity.trimRange[1] = (int) end;

        // Prepare output file path
        File outputVideoFile = new File(activity.videoPath);
        String outFileName = outputVideoFile.getName();
        // A name with no dot is kept whole and gets ".mp4".
        int dotIndex = outFileName.lastIndexOf(".");
        String videoNameWithoutExt = dotIndex < 0 ? outFileName : outFileName.substring(0, dotIndex);
        String extension = dotIndex < 0 ? ".mp4" : outFileName.substring(dotIndex);
        // The millisecond timestamp keeps names apart, e.g. clip.mp4 becomes
        // mutevideo/clip_<millis>.mp4.
        String fullOutputPath = MediaUtils.getOutputDirectory(this.activity, "mutevideo") + "/" + videoNameWithoutExt + "_" + System.currentTimeMillis() + extension;
        AdUtils.logConcat("op path:", fullOutputPath, activity.logTag);

        // Length of the selected range
        int muteDuration = activity.trimRange[1] - activity.trimRange[0];

        // FFmpeg arguments: cut the selected range and drop the audio stream
        String[] splitCommand = new String[]{
                "-ss", activity.trimRange[0] + "ms",
                "-t", muteDuration + "ms",
                "-i", activity.videoPath,
                "-an",
                "-preset", "ultrafast",
                fullOutputPath
        };

        Config.resetStatistics();

        // Execute FFmpeg command with result and progress listeners
        activity.executionId = FFmpeg.executeAsync(splitCommand, new MuteVideoResultCallback(activity, fullOutputPath));
        // The progress listener gets muteDuration, the length of the output.
        Config.enableStatisticsCallback(new MuteVideoProgressListener(activity, muteDuration));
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
