/*
 * Cuts the selected range out of the current track into a new MP3 with FFmpeg when the export
 * control is clicked. It first stops the progress ticker and releases the shared player, builds an
 * output path under the app's files directory and hides the trim panel. Then it starts FFmpeg
 * asynchronously, and FfmpegExecuteListener later hands the result file to the adapter's callback.
 */
package app.audio.trim;

import android.util.Log;
import android.view.View;

import app.util.AdUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.util.Arrays;

public class ExportListener implements View.OnClickListener {
    public final TrimAdapter adapter;

    public ExportListener(TrimAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.handler.removeCallbacks(adapter.progressTicker);
        if (TrimAdapter.player != null) {
            TrimAdapter.player.pause();
            TrimAdapter.player.release();
            TrimAdapter.player = null;
        }
        String messageDir = adapter.context.getFilesDir().getAbsolutePath() + "/veResources/";
        File file = new File(messageDir);
        if (!file.exists()) file.mkdirs();
        // The file is named by the current time so each export gets a new file, and the path is
        // stored on the adapter because FfmpegExecuteListener reads it after FFmpeg finishes.
        adapter.outputPath = messageDir + System.currentTimeMillis() + ".mp3";
        // Placing -ss before -i seeks in the input, -t gives the cut length, and -c:a copy keeps
        // the audio stream without re-encoding; for example startMs 15000 and endMs 45000 give -ss
        // 00:00:15 -t 00:00:30.
        String[] command = new String[]{
                "-ss", AdUtils.newStringBuilder("").append(TrimAdapter.formatHms(adapter.startMs)).toString(),
                "-i", adapter.sourcePath,
                "-t", AdUtils.newStringBuilder("").append(TrimAdapter.formatHms(adapter.endMs - adapter.startMs)).toString(),
                "-async", "1", "-c:a", "copy", adapter.outputPath
        };

        adapter.trimPanel.setVisibility(View.GONE);

        Log.d("Log_to_TestValues11", "" + String.valueOf(Arrays.asList(command)));

        Config.resetStatistics();
        Config.enableStatisticsCallback(new FfmpegConfigListener(adapter));

        FFmpeg.executeAsync(command, new FfmpegExecuteListener(adapter));

        Config.enableLogCallback(new AdapterStatisticsCallback(adapter));
    }

}
