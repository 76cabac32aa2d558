package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's Config (not served by any registry): the return codes and the process-wide log and
 * statistics callbacks that every run reports to (from its background thread, as the library does).
 */
public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics;

    private Config() {
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static Statistics getLastReceivedStatistics() {
        return lastReceivedStatistics;
    }

    /** Forgets the last received statistics. */
    public static void resetStatistics() {
        lastReceivedStatistics = null;
    }

    static void log(long executionId, String text) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(executionId, text));
        } else {
            android.util.Log.d("mobile-ffmpeg", text);
        }
    }

    static void statistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}
