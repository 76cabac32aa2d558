package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's StatisticsCallback (not served by any registry): receives each progress report of a run. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
