package app.video.callbacks;

/**
 * Callback interface for receiving progress updates.
 */
public interface ProgressCallback {

    /**
     * Types are mixed: startTime is an int, endTime a float.
     */
    void onProgress(int progressCounter, int startTime, float endTime);
}
