/*
 * Starts an asynchronous FFmpeg trim of the cutter activity's video when a range is picked in the
 * player, and ignores the player's other events. The output path is built from the source file
 * name, a timestamp and the source extension in the "videocutter" output directory. The selected
 * length goes into the activity's ratio field and the execution id into startPosition.
 * CutterResultCallback receives the result with the destination path, and CutterProgressListener
 * gets the statistics.
 */
package app.video.listeners;

import android.net.Uri;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;
import app.util.AdUtils;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoCutterActivity;

import java.io.File;

public class CutterTrimCallback implements VideoPlayerCallback {
    public final VideoCutterActivity cutterActivity;

    public CutterTrimCallback(VideoCutterActivity mainActivity) {
        cutterActivity = mainActivity;
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onRangeSelected(Uri uri, long startMillis, long endMillis, long durationMillis) {
        String fileP = new File(cutterActivity.videoPath).getName();
        // lastIndexOf takes the final dot, so "clip.mov" gives extension ".mov" and base "clip",
        // and "a.b.mp4" gives ".mp4" and base "a.b"; a name with no dot keeps its whole name and
        // gets ".mp4".
        int dotIndex = fileP.lastIndexOf(".");
        String extension = dotIndex < 0 ? ".mp4" : fileP.substring(dotIndex);
        String destinationPath = MediaUtils.getOutputDirectory(cutterActivity, "videocutter") + "/";
        // The result looks like <dir>/clip_<millis>.mov; the timestamp keeps repeated cuts of the
        // same file from sharing a name unless they start in the same millisecond.
        destinationPath += (dotIndex < 0 ? fileP : fileP.substring(0, dotIndex)) + "_" + System.currentTimeMillis() + extension;
        AdUtils.logConcat("opPath:", "" + destinationPath, cutterActivity.logTag);
        // Milliseconds become seconds; for example, start 2500 and end 10000 give a span of 7.5
        // and a seek of 2.5.
        float inputSeconds = (endMillis - startMillis) / 1000f;
        cutterActivity.ratio = endMillis - startMillis;
        float v = startMillis / 1000F;
        // This quoted command string is built only for the debug log below; the execution uses the
        // argument array, where each path is a separate element and needs no quotes.
        StringBuilder stringBuilder = new StringBuilder().append(" -ss ").append(v).append(" -i '");
        stringBuilder.append(cutterActivity.videoPath).append("' -t ").append(inputSeconds).append(" -preset ultrafast '");
        String preYUV = AdUtils.appendAndBuild(stringBuilder, destinationPath, "'");
        MediaUtils.logDebug(cutterActivity.logTag, "ffmpeg command:" + preYUV);
        // Clears statistics left from any earlier run before this job starts reporting.
        Config.resetStatistics();
        // Placing -ss before -i seeks in the input before decoding, and -t limits the output to
        // the selected span.
        String[] ffmpegArguments = {"-ss", String.valueOf(v), "-i", cutterActivity.videoPath, "-t", String.valueOf(inputSeconds), "-preset", "ultrafast", destinationPath};
        // The execution id returned by executeAsync is kept in the activity's startPosition field.
        cutterActivity.startPosition = FFmpeg.executeAsync(ffmpegArguments, new CutterResultCallback(cutterActivity, destinationPath));
        // The statistics callback is global to mobile-ffmpeg, so registering it here replaces any
        // callback set earlier.
        Config.enableStatisticsCallback(new CutterProgressListener(cutterActivity));
    }
}
