package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for mobile-ffmpeg (not served by any registry): runs an argument array as a process of the
 * system's ffmpeg or ffprobe (paths from the system properties "ffmpeg.path" and "ffprobe.path"), handing its log
 * lines to Config's log callback and, for ffmpeg, its -progress reports to Config's statistics callback.
 */
final class ProcessRunner {
    private ProcessRunner() {
    }

    static String ffmpegPath() {
        return System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg");
    }

    static String ffprobePath() {
        return System.getProperty("ffprobe.path", "/usr/bin/ffprobe");
    }

    /** Hooks a started process up to whoever may cancel it; returns false if the run was cancelled already. */
    interface Registry {
        boolean started(Process process);
    }

    /**
     * Runs ffmpeg with the arguments (adding only -nostdin, so it never waits on input, and -progress pipe:1, which
     * feeds the statistics) and returns its exit code.
     */
    static int runFFmpeg(long executionId, String[] arguments, Registry registry) {
        List<String> command = new ArrayList<>();
        command.add(ffmpegPath());
        command.add("-nostdin");
        command.add("-progress");
        command.add("pipe:1");
        for (String argument : arguments) command.add(argument);
        return run(executionId, command, registry, stdout -> readProgress(executionId, stdout));
    }

    /** Runs ffprobe with the arguments, collecting what it prints to stdout in output; returns its exit code. */
    static int runFFprobe(String[] arguments, StringBuilder output) {
        List<String> command = new ArrayList<>();
        command.add(ffprobePath());
        for (String argument : arguments) command.add(argument);
        return run(0, command, process -> true, stdout -> {
            Reader reader = new InputStreamReader(stdout, StandardCharsets.UTF_8);
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) > 0) output.append(buffer, 0, n);
        });
    }

    private interface StreamConsumer {
        void consume(InputStream in) throws IOException;
    }

    private static int run(long executionId, List<String> command, Registry registry, StreamConsumer stdoutConsumer) {
        Process process;
        try {
            process = new ProcessBuilder(command).start();
        } catch (IOException e) {
            Config.log(executionId, "Cannot run " + command.get(0) + ": " + e.getMessage());
            return 1;
        }
        try {
            process.getOutputStream().close();
        } catch (IOException ignored) {
        }
        Thread stdoutReader = new Thread(() -> {
            try {
                stdoutConsumer.consume(process.getInputStream());
            } catch (IOException ignored) {
            }
        }, "mobile-ffmpeg-stdout-" + executionId);
        Thread stderrReader = new Thread(() -> readLog(executionId, process.getErrorStream()),
                "mobile-ffmpeg-stderr-" + executionId);
        stdoutReader.start();
        stderrReader.start();
        if (!registry.started(process)) process.destroy();
        try {
            int returnCode = process.waitFor();
            stdoutReader.join();
            stderrReader.join();
            return returnCode;
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        }
    }

    /** ffmpeg ends its status lines with '\r' and other lines with '\n': each is one log line. */
    private static void readLog(long executionId, InputStream stderr) {
        try (Reader reader = new InputStreamReader(stderr, StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) >= 0) {
                if (c == '\n' || c == '\r') {
                    if (line.length() > 0) Config.log(executionId, line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0) Config.log(executionId, line.toString());
        } catch (IOException ignored) {
        }
    }

    /** Reads the key=value blocks of -progress; each block ends with a progress= line and becomes one Statistics. */
    private static void readProgress(long executionId, InputStream stdout) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stdout, StandardCharsets.UTF_8));
        Map<String, String> block = new HashMap<>();
        String line;
        while ((line = reader.readLine()) != null) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (!key.equals("progress")) {
                block.put(key, value);
                continue;
            }
            float quality = 0;
            for (Map.Entry<String, String> entry : block.entrySet()) {
                // stream_<file>_<stream>_q: the quality of the first video stream that reports one
                if (entry.getKey().startsWith("stream_") && entry.getKey().endsWith("_q")) {
                    quality = (float) number(entry.getValue(), "");
                    break;
                }
            }
            long timeUs = (long) number(block.get("out_time_us"), "");
            Config.statistics(new Statistics(executionId,
                    (int) number(block.get("frame"), ""),
                    (float) number(block.get("fps"), ""),
                    quality,
                    (long) number(block.get("total_size"), ""),
                    (int) Math.max(0, timeUs / 1000),
                    number(block.get("bitrate"), "kbits/s"),
                    number(block.get("speed"), "x")));
            block.clear();
        }
    }

    /** The number in a -progress value such as "422.5kbits/s" or "1.5x"; 0 for "N/A" or a missing value. */
    private static double number(String value, String unit) {
        if (value == null) return 0;
        String v = value.endsWith(unit) ? value.substring(0, value.length() - unit.length()).trim() : value;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
