/*
 * A LogCallback whose constructor discards the TrimAdapter it receives and whose apply ignores
 * every log message.
 */
package app.audio.trim;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

public class AdapterStatisticsCallback implements LogCallback {

    public AdapterStatisticsCallback(TrimAdapter trimAdapter) {

    }

    @Override
    public void apply(LogMessage statistics) {

    }

}
