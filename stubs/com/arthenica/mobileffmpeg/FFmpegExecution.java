package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's FFmpegExecution (not served by any registry): an async run that has not ended yet. */
public class FFmpegExecution {
    private final long executionId;

    public FFmpegExecution(long executionId) {
        this.executionId = executionId;
    }

    public long getExecutionId() {
        return executionId;
    }
}
