package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's Statistics (not served by any registry): one progress report of a run, read from
 * ffmpeg's -progress output. Time is in milliseconds, size in bytes, bitrate in kbit/s, speed as a factor of real time.
 */
public class Statistics {
    private final long executionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final int time;
    private final double bitrate;
    private final double speed;

    public Statistics(long executionId, int videoFrameNumber, float videoFps, float videoQuality, long size, int time,
                      double bitrate, double speed) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Statistics{executionId=" + executionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", size=" + size
                + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + '}';
    }
}
