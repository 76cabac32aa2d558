package app.audio.trim;

import e.c.a.g_2;
import e.c.a.h_2;

/**
 * Receives ffmpeg statistics and drops them. Nothing is stored.
 */
public class FfmpegStatisticsCallbackImpl implements g_2 {

    public FfmpegStatisticsCallbackImpl(TrimFragment trimFragment) {

    }

    @Override
    public void a(h_2 statistics) {

    }
}
