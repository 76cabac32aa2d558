/*
 * A StatisticsCallback that TrimFragment registers through Config.enableStatisticsCallback; it
 * keeps no reference to the fragment, and apply ignores each Statistics update.
 */
package app.audio.trim;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class FfmpegLogCallbackImpl implements StatisticsCallback {

    public FfmpegLogCallbackImpl(TrimFragment trimFragment) {

    }

    @Override
    public void apply(Statistics message) {

    }
}
