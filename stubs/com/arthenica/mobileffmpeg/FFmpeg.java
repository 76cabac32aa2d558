package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for mobile-ffmpeg's FFmpeg (not served by any registry): runs each command as a process of the system's
 * ffmpeg (system property "ffmpeg.path", default /usr/bin/ffmpeg) on a background thread, reports its end to the
 * ExecuteCallback on the main thread with ffmpeg's exit code (255 once cancelled), and cancels runs by id.
 */
public class FFmpeg {
    static final AtomicLong executionIdCounter = new AtomicLong(3000);

    private static final Object lock = new Object();
    /** Runs started by executeAsync that have not ended, by id. */
    private static final Map<Long, FFmpegExecution> executions = new LinkedHashMap<>();
    private static final Map<Long, Process> processes = new LinkedHashMap<>();
    private static final Set<Long> cancelled = new HashSet<>();

    private FFmpeg() {
    }

    /** Splits the command at spaces outside single or double quotes, dropping the quotes, and runs it. */
    public static long executeAsync(String command, ExecuteCallback executeCallback) {
        return executeAsync(parseArguments(command), executeCallback);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = executionIdCounter.incrementAndGet();
        synchronized (lock) {
            executions.put(executionId, new FFmpegExecution(executionId));
        }
        Thread thread = new Thread(() -> {
            int returnCode = ProcessRunner.runFFmpeg(executionId, arguments, process -> {
                synchronized (lock) {
                    processes.put(executionId, process);
                    return !cancelled.contains(executionId);
                }
            });
            synchronized (lock) {
                if (cancelled.remove(executionId)) returnCode = Config.RETURN_CODE_CANCEL;
                processes.remove(executionId);
                executions.remove(executionId);
            }
            int code = returnCode;
            new Handler(Looper.getMainLooper()).post(() -> executeCallback.apply(executionId, code));
        }, "mobile-ffmpeg-" + executionId);
        thread.setDaemon(true);
        thread.start();
        return executionId;
    }

    /** Cancels every run that has not ended. */
    public static void cancel() {
        synchronized (lock) {
            for (Long executionId : new ArrayList<>(executions.keySet())) cancel(executionId);
        }
    }

    /** Ends the run with this id (its callback gets 255); an id that is not running is ignored. */
    public static void cancel(long executionId) {
        synchronized (lock) {
            if (!executions.containsKey(executionId)) return;
            cancelled.add(executionId);
            Process process = processes.get(executionId);
            if (process != null) process.destroy();
        }
    }

    /** The runs started by executeAsync that have not ended yet. */
    public static List<FFmpegExecution> listExecutions() {
        synchronized (lock) {
            return new ArrayList<>(executions.values());
        }
    }

    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
            } else if (c == ' ' && !inSingle && !inDouble) {
                if (current.length() > 0) arguments.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
