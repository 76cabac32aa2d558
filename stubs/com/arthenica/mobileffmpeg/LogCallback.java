package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's LogCallback (not served by any registry): receives each line that ffmpeg logs. */
public interface LogCallback {
    void apply(LogMessage message);
}
