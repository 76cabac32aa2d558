package app.audio.trim;

import app.ffmpeg.FFmpegCallback;
import app.ffmpeg.FFmpegStatistics;

public class FfmpegConfigListener implements FFmpegCallback {

    public FfmpegConfigListener(TrimAdapter adapter) {

        super();

    }
    /**
     * Empty, so FFmpeg statistics passed here have no effect.
     */
    @Override
    public void onStatistics(FFmpegStatistics statistics) {

    }

}
