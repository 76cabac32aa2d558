/*
 * When a range is picked on the reverse screen, builds an FFmpeg command that trims and reverses
 * that range, starts it asynchronously and registers a progress callback. One of three paths is
 * chosen in order: keep the clip's own audio when the movie-audio switch is on, else loop the
 * chosen music under the video, else produce video only. reverseOrderIndex picks the layout: 0 is
 * reversed only, 1 is reversed then original, and 2 is original then reversed.
 */
package app.video.listeners;

import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.evnotec.editor.ui.activity.video.VideoReverseVideoActivity;

import java.util.Arrays;

import app.media.codec.MediaUtils;
import app.video.callbacks.VideoPlayerCallback;

public class ReverseVideoListener implements VideoPlayerCallback {
    public final VideoReverseVideoActivity activity;

    public ReverseVideoListener(VideoReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSelected(Uri uri, long min, long max, long duration) {
        // The range is kept in musicViewIds as int milliseconds; the cast truncates the long
        // values.
        activity.musicViewIds[0] = (int) min;
        activity.musicViewIds[1] = (int) max;

        // The timestamp in the file name gives each run its own output file.
        String outputPath = MediaUtils.getOutputDirectory(activity, "REVERSE") + "/rev_" + System.currentTimeMillis() + ".mp4";

        // Default filter, used by the order index 2 cases that set no filter of their own
        String filterArgs = "'reverse,fifo[r1];[0][r1]concat=n=2[v1]'";
        int ss = activity.musicViewIds[0];
        // Example: min 3000 and max 8000 give ss 3000 and diff 5000, written as -ss 3000ms -t
        // 5000ms.
        int diff = activity.musicViewIds[1] - activity.musicViewIds[0];
        String str_cmd_movieaudio = null;
        String s;

        if (activity.sw_movieaudio.isChecked()) {
            MediaUtils.logDebug(activity.logTag, "ischecked");
            // Putting -ss and -t before -i trims the input itself. Each single quote in the path
            // becomes '"'"', which closes the quoted text, adds a quoted quote and reopens it, in
            // the shell style.
            String inputArgs = "-ss " + ss + "ms -t " + diff + "ms -i '" + activity.videoPath.replace("'", "'\"'\"'") + "' " ;
            if (activity.hasAudioTrack) {
                if (activity.reverseOrderIndex == 0) {
                    // For order 0 with audio, the reversed video and the reversed audio are mapped
                    // side by side.
                    filterArgs = "'reverse,fifo[r1];areverse[a1]'";
                    str_cmd_movieaudio = "-map " + "[r1]" + " -map " + "[a1]";
                } else if (activity.reverseOrderIndex == 1) {
                    // For order 1, reversed video is joined before the original, and reversed
                    // audio before the original audio.
                    s = "'reverse,fifo[r1]" + ";[r1]" + "[0]" + "concat=n=2" + "[v1]" + ";areverse[a1];[a1][0:a]concat=n=2:v=0:a=1[a1]'";
                    filterArgs = s;
                    str_cmd_movieaudio = "-map " + "[v1]" + " -map " + "[a1]";
                } else if (activity.reverseOrderIndex == 2) {
                    // Order 2 mirrors order 1 with the original part first.
                    s = "'reverse,fifo[r1]" + ";[0]" + "[r1]" + "concat=n=2" + "[v1]" + ";areverse[a1];[0][a1]concat=n=2:v=0:a=1[a1]'";
                    filterArgs = s;
                    str_cmd_movieaudio = "-map " + "[v1]" + " -map " + "[a1]";
                } else {
                    filterArgs = null;
                }
            } else if (activity.reverseOrderIndex == 0) {
                // Without an audio track, only video labels are mapped.
                str_cmd_movieaudio = "-map " + "[r1]";
                filterArgs = "'reverse,fifo[r1]'";
            } else if (activity.reverseOrderIndex == 1) {
                filterArgs = "'reverse,fifo[r1]" + ";[r1]" + "[0]" + "concat=n=2[v1]'";
                str_cmd_movieaudio = "-map " + "[v1]";
            } else if (activity.reverseOrderIndex == 2) {
                // Order 2 keeps the default filter set at the top, which already puts the original
                // before the reversed part.
                str_cmd_movieaudio = "-map " + "[v1]";
            } else {
                filterArgs = null;
            }
            String finalCmd = inputArgs + " -filter_complex " + filterArgs + " " + str_cmd_movieaudio + " -preset ultrafast " + "'" + outputPath + "'";
            String[] finalCmdArgs = MediaUtils.splitArguments(finalCmd);
            MediaUtils.logDebug(activity.logTag, "finalCmd : " + Arrays.asList(finalCmdArgs));
            // Statistics from an earlier run are cleared before this run starts.
            Config.resetStatistics();
            int durationMs = diff;
            // The expected output length doubles when the original and reversed parts are joined:
            // a 5000 ms range gives 10000 ms for order 1 or 2.
            if (activity.reverseOrderIndex != 0 && (activity.reverseOrderIndex == 1 || activity.reverseOrderIndex == 2)) {
                durationMs *= 2;
            }
            // executeAsync returns the execution id, which is stored in startTimeMs. The
            // completion callback receives the output path.
            activity.startTimeMs = FFmpeg.executeAsync(finalCmdArgs, new ReverseVideoExecuteCallback(activity, outputPath));
            Config.enableStatisticsCallback(new ReverseStatisticsListener(activity, durationMs));
            // Returning here keeps the music and video-only paths below from also running.
            return;
        }

        MediaUtils.logDebug(activity.logTag, "ischecked_not");
        if (activity.hasMusic) {
            // -stream_loop -1 repeats the music input without end, and -shortest then stops the
            // output when the video ends.
            String inputArgs = "-ss " + ss + "ms -t " + diff + "ms -i '" + activity.videoPath.replace("'", "'\"'\"'") + "'" + " -stream_loop -1" + " -i " + "'" + activity.audioPath.replace("'", "'\"'\"'") + "'";
            if (activity.reverseOrderIndex == 0) {
                filterArgs = "'reverse,fifo[r1]'";
                // -map 1 takes the streams of the music input as the output's audio.
                str_cmd_movieaudio = "-map " + "[r1]" + " -map 1 -shortest";
            } else if (activity.reverseOrderIndex == 1) {
                filterArgs = "'reverse,fifo[r1]" + ";[r1]" + "[0]" + "concat=n=2" + "[v1]" + "'";
                str_cmd_movieaudio = "-map " + "[v1]" + " -map 1 -shortest";
            } else if (activity.reverseOrderIndex == 2) {
                str_cmd_movieaudio = "-map " + "[v1]" + " -map 1 -shortest";
            } else {
                filterArgs = null;
            }
            String finalCmd = inputArgs + " -filter_complex " + filterArgs + " " + str_cmd_movieaudio + " -preset ultrafast " + "'" + outputPath + "'";
            String[] finalCmdArgs = MediaUtils.splitArguments(finalCmd);
            MediaUtils.logDebug(activity.logTag, "finalCmd : " + Arrays.asList(finalCmdArgs));
            Config.resetStatistics();
            int durationMs = diff;
            if (activity.reverseOrderIndex != 0 && (activity.reverseOrderIndex == 1 || activity.reverseOrderIndex == 2)) {
                durationMs = diff * 2;
            }
            activity.startTimeMs = FFmpeg.executeAsync(finalCmdArgs, new ReverseVideoExecuteCallback(activity, outputPath));
            Config.enableStatisticsCallback(new ReverseStatisticsListener(activity, durationMs));
            return;
        }

        // With neither movie audio nor music, the output has video only.
        String inputArgs = "-ss " + ss + "ms -t " + diff + "ms -i '" + activity.videoPath.replace("'", "'\"'\"'") + "' ";
        if (activity.reverseOrderIndex == 0) {
            filterArgs = "'reverse,fifo[r1]'";
            str_cmd_movieaudio = "-map " + "[r1]";
        } else if (activity.reverseOrderIndex == 1) {
            filterArgs = "'reverse,fifo[r1]" + ";[r1]" + "[0]" + "concat=n=2[v1]'";
            str_cmd_movieaudio = "-map " + "[v1]";
        } else if (activity.reverseOrderIndex == 2) {
            str_cmd_movieaudio = "-map " + "[v1]";
        } else {
            filterArgs = null;
        }
        String finalCmd = inputArgs + " -filter_complex " + filterArgs + " " + str_cmd_movieaudio + " -preset ultrafast " + "'" + outputPath + "'";
        String[] finalCmdArgs = MediaUtils.splitArguments(finalCmd);
        MediaUtils.logDebug(activity.logTag, "finalCmd : " + Arrays.asList(finalCmdArgs));
        Config.resetStatistics();
        int durationMs = diff;
        if (activity.reverseOrderIndex != 0 && (activity.reverseOrderIndex == 1 || activity.reverseOrderIndex == 2)) {
            durationMs = diff * 2;
        }
        activity.startTimeMs = FFmpeg.executeAsync(finalCmdArgs, new ReverseVideoExecuteCallback(activity, outputPath));
        Config.enableStatisticsCallback(new ReverseStatisticsListener(activity, durationMs));
    }

    /**
     * The remaining player callbacks need no action here.
     */
    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPause2() {
    }
}
