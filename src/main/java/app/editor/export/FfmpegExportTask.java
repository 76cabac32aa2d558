/*
 * Runs the second export pass. It reads the first pass's file at the activity's output path and
 * measures its frame size with a MediaPlayer. It builds the ffmpeg arguments: input 0 is that
 * file, an optional silent audio source comes next, then one input per sticker, then one per music
 * segment. A filter graph scales and chains the sticker overlays and delays, scales and mixes the
 * music. Before the command runs, the activity's output path is moved to the new file; any
 * exception undoes the saving state instead.
 */
package app.editor.export;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daasuu.mp4compose.composer.Mp4Composer;

import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import app.editor.export.source.ExportSource;
import app.media.model.SegmentRegistry;
import app.media.model.SharedLists;
import app.ui.textinput.ImageStickerView;
import app.ui.textinput.TextStickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds and runs one ffmpeg pass that overlays every SharedLists.views entry on the current
 * output and mixes in each SegmentRegistry segment. It listens to the first pass (the composer):
 * its progress is shown, and when it completes this pass starts on the main thread.
 */
public class FfmpegExportTask implements Mp4Composer.Listener {

    public final GlitchArtVideoPhoto_MainActivity activity;
    public final ExportSource source;
    public final File outputDir;

    public FfmpegExportTask(GlitchArtVideoPhoto_MainActivity activity, ExportSource source, File outputDir) {
        this.activity = activity;
        this.source = source;
        this.outputDir = outputDir;
    }

    @Override
    public void onProgress(double progress) {
        // Progress arrives as a fraction and the cast truncates it, so 0.456 becomes 45.
        activity.exportProgress = (int) (progress * 100.0);
    }

    @Override
    public void onCompleted() {
        // Posting through a Handler on the main looper runs executeExport on the main thread,
        // whatever thread the composer reports completion on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeExport();
            }
        });
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onFailed(Exception exception) {
        // Only logs the error; unlike the catch in executeExport, this leaves isSaving, the
        // pending flag and the saving dialog unchanged.
        Log.d("VideoCreationException", "" + exception);
    }

    public void executeExport() {
        // Pass 1 starts at the trim start: sticker and music times, kept in source time, are shifted to it
        // (music that starts before it starts with the video, as the trimmer moves such stickers along).
        long trimStartMs = this.activity.mediaItems.get(0).startTime;
        String cmd = "";
        String stickerInput ;
        int videoWidth;
        int videoHeight;
        try {

            // The player is stored on the activity and prepared only to read the frame size of the
            // first pass's output; that size is used for every scale filter.
            this.activity.mediaPlayer = new MediaPlayer();
            try {
                MediaPlayer mediaPlayer = this.activity.mediaPlayer;
                GlitchArtVideoPhoto_MainActivity mainActivity = this.activity;
                Context activityContext = GlitchArtVideoPhoto_MainActivity.getActivityContext(mainActivity);
                mainActivity = this.activity;
                mediaPlayer.setDataSource(activityContext, Uri.parse(GlitchArtVideoPhoto_MainActivity.getOutputPath(mainActivity)));
                this.activity.mediaPlayer.prepare();
            } catch (IOException ignored) {
            }

            videoWidth = this.activity.mediaPlayer.getVideoWidth();
            videoHeight = this.activity.mediaPlayer.getVideoHeight();
            String videoHeight2 = "videoWidth--+--" + videoWidth + "___+" + "videoHeight____ " + videoHeight;
            Log.d("VideoPlayerDuration", videoHeight2);

            // The pending flag stays set while ffmpeg runs, and the catch below clears it on
            // failure.
            GlitchArtVideoPhoto_MainActivity.setExportPending(this.activity, true);

            String absolutePath = new File(this.outputDir, GlitchArtVideoPhoto_MainActivity.getOutputFileName()).getAbsolutePath();
            ArrayList cmdList = new ArrayList();

            cmdList.add("-i");

            // Input 0 is the first pass's output, so [0:v] and [0] in the graph refer to it.
            cmdList.add(GlitchArtVideoPhoto_MainActivity.getOutputPath(this.activity));

            GlitchArtVideoPhoto_MainActivity mainActivity;
            // stickerCount is the input index of the audio that gets the volume filter. It is 0
            // when the file at the input path has an audio track, so [0:a] is used. Otherwise it
            // is 1, and a silent anullsrc input is added at index 1.
            boolean checkResult = GlitchArtVideoPhoto_MainActivity.hasAudioTrack(mainActivity = this.activity, GlitchArtVideoPhoto_MainActivity.getInputPath(mainActivity));
            if (checkResult) {
                this.activity.stickerCount = 0;
            } else {
                this.activity.stickerCount = 1;
                cmdList.add("-f");
                cmdList.add("lavfi");
                cmdList.add("-i");
                cmdList.add("anullsrc");
            }

            // Sticker i becomes input i + 1 + stickerCount, in list order. Entries later in the
            // list are overlaid later and so end up on top;
            // StickerSelectionListener.onBringToFront moves a sticker to the end for that reason.
            for (int index = 0; index < SharedLists.views.size(); index++) {
                cmdList.add("-i");
                // Any entry that is not a ImageStickerView is cast to TextStickerView; another type
                // throws and the catch below ends the export.
                cmdList.add(SharedLists.views.get(index) instanceof ImageStickerView ?
                        ((ImageStickerView) SharedLists.views.get(index)).getStickerPath() :
                        ((TextStickerView) SharedLists.views.get(index)).getStickerPath());
            }

            // Each segment's name is passed as an input path, after all sticker inputs.
            for (int index = 0; index < SegmentRegistry.segments.size(); index++) {
                cmdList.add("-i");
                cmdList.add(SegmentRegistry.segments.get(index).getName());
            }

            cmdList.add("-filter_complex");
            // The base graph always sets the chosen audio's volume as [sa]. When there are no
            // stickers, the video is scaled to the measured size as [temp], which is mapped later.
            // The trailing semicolon is left off only when nothing follows.
            if (SegmentRegistry.segments.size() == 0 && SharedLists.views.size() == 0) {
                cmd = ("[" + this.activity.stickerCount) + ":a]volume=" + GlitchArtVideoPhoto_MainActivity.getVideoVolume(this.activity) + "[sa];[0:v]scale=" + videoWidth + ":" + videoHeight + "[temp]";
            } else {
                cmd=     SharedLists.views.size() == 0 ? ("[" + this.activity.stickerCount) + ":a]volume=" + GlitchArtVideoPhoto_MainActivity.getVideoVolume(this.activity) + "[sa];[0:v]scale=" + videoWidth + ":" + videoHeight + "[temp];" : ("[" + this.activity.stickerCount) + ":a]volume=" + GlitchArtVideoPhoto_MainActivity.getVideoVolume(this.activity) + "[sa];";
            }


            // Each overlay after the first reads [outN], the label the previous overlay received
            // when the next iteration appended it. For example, with two stickers and no music the
            // graph is [0][sc1]overlay…[out1];[out1][sc2]overlay…[finalout]. Only the last overlay
            // is labelled [finalout].
            for (int idx = 0; idx < SharedLists.views.size(); idx++) {
                // Output labels for the first overlay and for the chained overlays
                String firstLabel;
                String chainLabel = "[finalout]";

                if (idx == SharedLists.views.size() - 1) {
                     stickerInput = "[finalout]";
                    Log.d("checkFFMPEG", "called1");
                } else {
                     stickerInput = "";
                    Log.d("checkFFMPEG", "called2");
                }

                // When music follows, the last overlay's label ends with a semicolon so the audio
                // chain can be appended directly.
                if (SegmentRegistry.segments.size() > 0 && idx == SharedLists.views.size() - 1) {
                     stickerInput = "[finalout]";
                    firstLabel = "[finalout];";
                    Log.d("checkFFMPEG", "called3");
                } else if (SegmentRegistry.segments.size() == 0 && SharedLists.views.size() > 2) {
                    firstLabel = "";
                     stickerInput = "";
                    Log.d("checkFFMPEG", "called4");
                } else {
                    firstLabel = stickerInput;
                }

                if (SharedLists.views.size() == 1 && SharedLists.views.size() > 2) {
                    firstLabel = "";
                    Log.d("checkFFMPEG", "called5");
                } else if (SharedLists.views.size() == 1) {
                    firstLabel = "[finalout]";
                    Log.d("checkFFMPEG", "called6");
                }

                // On the last sticker, chainLabel and firstLabel both become the final output
                // label, so a single sticker at index 0 also ends in [finalout].
                if (idx == SharedLists.views.size() - 1) {
                    if (SegmentRegistry.segments.size() != 0) {
                        chainLabel = "[finalout];";
                    }
                    Log.d("checkFFMPEG", "called1");
                    firstLabel = chainLabel;
                } else {
                    chainLabel = stickerInput;
                }

                // The text and image branches build the same filter text; they differ only in the
                // cast used to read the start and end durations.
                if (!(SharedLists.views.get(idx) instanceof ImageStickerView)) {
                    if (idx != 0) {
                        cmd = (cmd + "[out" + idx) + "];[" + ((idx + 1) + this.activity.stickerCount) + "]scale=" + videoWidth + ":" + videoHeight + "[sc" + (idx + 1) + "];[out" + idx + "][sc" + (idx + 1) + "]overlay=0:0:enable='between(t,";
                        // Times are divided by 1000.0, so fractions of a second are kept: 2500
                        // becomes 2.5.
                        String position2 = cmd + ((((TextStickerView) SharedLists.views.get(idx)).getmStartDuration() - trimStartMs) / 1000.0) + "," + ((((TextStickerView) SharedLists.views.get(idx)).getmEndDuration() - trimStartMs) / 1000.0) + ")'" + chainLabel;
                        cmd = position2;
                    } else {
                        // The first overlay draws its scaled sticker onto the raw input [0]; the
                        // branches for later stickers read from the previous [outN] instead.
                        cmd = (cmd + "[" + ((idx + 1) + this.activity.stickerCount) + "]scale=" + videoWidth + ":" + videoHeight + "[sc" + (idx + 1) + "];[0][sc" + (idx + 1) + "]overlay=0:0:enable='between(t,");
                        String position3 = cmd + ((((TextStickerView) SharedLists.views.get(idx)).getmStartDuration() - trimStartMs) / 1000.0) + "," + ((((TextStickerView) SharedLists.views.get(idx)).getmEndDuration() - trimStartMs) / 1000.0) + ")'" + firstLabel;

                        cmd = position3;

                    }

                } else if (idx != 0) {
                    cmd = (cmd + "[out" + idx) + "];[" + ((idx + 1) + this.activity.stickerCount) + "]scale=" + videoWidth + ":" + videoHeight + "[sc" + (idx + 1) + "];[out" + idx + "][sc" + (idx + 1) + "]overlay=0:0:enable='between(t,";
                    String position2 = cmd + ((((ImageStickerView) SharedLists.views.get(idx)).getmStartDuration() - trimStartMs) / 1000.0) + "," + ((((ImageStickerView) SharedLists.views.get(idx)).getmEndDuration() - trimStartMs) / 1000.0) + ")'" + chainLabel;

                    cmd = position2;
                } else {
                    // The enable window is between(t, start, end) in seconds after the trim start.
                    // For example, a sticker from 3000 to 5000 ms with trimStartMs 1000 is shown
                    // from 2.0 to 4.0.
                    cmd = (cmd + "[" + ((idx + 1) + this.activity.stickerCount) + "]scale=" + videoWidth + ":" + videoHeight + "[sc" + (idx + 1) + "];[0][sc" + (idx + 1) + "]overlay=0:0:enable='between(t,");
                    String position3 = cmd + ((((ImageStickerView) SharedLists.views.get(idx)).getmStartDuration() - trimStartMs) / 1000.0) + "," + ((((ImageStickerView) SharedLists.views.get(idx)).getmEndDuration() - trimStartMs) / 1000.0) + ")'" + firstLabel;
                    cmd = position3;

                }
            }

            // stickerInput is reused here as the label of the mixed music. One segment leaves
            // [au1] as it is; with two or more, the loop below replaces it with the last [finN].
            if (SegmentRegistry.segments.size() == 1) {
                stickerInput = "[au1]";
            } else {
                stickerInput = "";
            }

            for (int idx = 0; idx < SegmentRegistry.segments.size(); idx++) {
                int audioIdx = idx + 1;
                // For segment 0 with two stickers and a silent source, streamIdx is 1 + 2 + 1 = 4,
                // the index after all sticker inputs.
                int streamIdx = audioIdx + SharedLists.views.size() + this.activity.stickerCount;
                float vol = SegmentRegistry.segments.get(idx).getVolume() / 100.0f;
                // The delay is applied to both channels and clamped at zero. A segment starting at
                // 7000 ms with trimStartMs 2000 gets adelay=5000|5000. A volume of 50 gives
                // volume=0.5.
                cmd = cmd + ("[" + streamIdx) + "]adelay=" + Math.max(0L, (long) (SegmentRegistry.segments.get(idx).getStartTime() - trimStartMs)) + "|" + Math.max(0L, (long) (SegmentRegistry.segments.get(idx).getStartTime() - trimStartMs)) + "[adl" + idx + "];[adl" + idx + "]volume=" + vol + "[au" + audioIdx + "];";

            }

            // The music tracks are mixed pairwise into a chain. With three segments this gives
            // [au1][au2]amix[fin0], then [au3][fin0]amix[fin1], and the last label is [fin1].
            for (int idx = 0; idx < SegmentRegistry.segments.size() - 1; idx++) {
                if (idx == 0) {
                    cmd = cmd + ("[au" + (idx + 1)) + "][au" + (idx + 2) + "]amix[fin" + idx + "];";
                    stickerInput = "[fin" + idx + "]";
                } else {
                    cmd = cmd + "[au" + (idx + 1 + 1) + "][fin" + (idx - 1) + "]amix[fin" + idx + "];";
                    stickerInput = "[fin" + idx + "]";
                }
            }

            // The video's own audio [sa] is mixed with the music result as [fin]; with no segments
            // the graph ends without this step.
            cmd = SegmentRegistry.segments.size() > 0 ? cmd + "[sa]" + stickerInput + "amix[fin]" : cmd;

            cmdList.add(cmd);
            // These map choices must match the labels built above: [finalout] only exists when
            // there are stickers, and [temp] only when there are none.
            if (SharedLists.views.size() != 0) {
                cmdList.add("-map");
                cmdList.add("[finalout]");
            } else {
                cmdList.add("-map");
                cmdList.add("[temp]");
            }


            if (SegmentRegistry.segments.size() != 0) {
                cmdList.add("-map");
                cmdList.add("[fin]");
            } else {
                cmdList.add("-map");
                cmdList.add("[sa]");
            }

            cmdList.add("-vcodec");
            cmdList.add("libx264");
            cmdList.add("-preset");
            cmdList.add("ultrafast");
            // -shortest ends the output with its shortest stream, and -t caps it at the activity's
            // videoDuration.
            cmdList.add("-shortest");
            cmdList.add("-t");
            // Fractional seconds: a videoDuration of 12900 gives -t 12.9.
            cmdList.add(String.valueOf(this.activity.videoDuration / 1000.0));
            cmdList.add(absolutePath);
            // The order matters: the temp path must take the old output path before setOutputPath
            // replaces it with the new file.
            GlitchArtVideoPhoto_MainActivity.setTempFilePath(this.activity, GlitchArtVideoPhoto_MainActivity.getOutputPath(this.activity));
            GlitchArtVideoPhoto_MainActivity.setOutputPath(this.activity, absolutePath);
            GlitchArtVideoPhoto_MainActivity.incrementSavePass(this.activity);

            // The raw list holds only Strings, so each element is cast when the array for the
            // command is built.
            String[] cmdArray = new String[cmdList.size()];
            for (int i = 0; i < cmdList.size(); i++) {
                cmdArray[i] = (String) cmdList.get(i);
            }

            String cmdListString = "cmd as list" + Arrays.asList(cmdArray);
            Log.d("TestFileLogCheckFFMPEG", cmdListString);

            this.activity.runFfmpegCommand(cmdArray);

        } catch (Exception exception) {
            // Any failure, including a bad list entry, is logged, ends the save as a failed final run does and is not rethrown.
            Log.d("VideoCreationException", "" + exception);
            // Clears the pending and saving flags and closes the saving dialog, so the user is not
            // left waiting on a save that never started.
            GlitchArtVideoPhoto_MainActivity.setExportPending(this.activity, false);
            this.activity.isSaving = false;
            this.activity.savingDialog.dismiss();
            if (this.activity.playbackTicker != null) {
                this.activity.playbackTicker.messageCode = 1;
            }
        }
    }
}
