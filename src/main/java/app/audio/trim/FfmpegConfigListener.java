/*
 * Receives FFmpeg statistics during an export and ignores them; the adapter passed in is not kept.
 */
package app.audio.trim;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class FfmpegConfigListener implements StatisticsCallback {

    public FfmpegConfigListener(TrimAdapter adapter) {

        super();

    }
    @Override
    public void apply(Statistics statistics) {

    }

}
