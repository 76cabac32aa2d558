package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's ExecuteCallback (not served by any registry): told on the main thread when an async run ends. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
