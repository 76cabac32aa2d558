package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's LogMessage (not served by any registry): one line of ffmpeg's log and the run it came from. */
public class LogMessage {
    private final long executionId;
    private final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getText() {
        return text;
    }
}
